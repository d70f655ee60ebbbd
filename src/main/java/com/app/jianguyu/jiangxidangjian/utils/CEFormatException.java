package com.app.jianguyu.jiangxidangjian.utils;

import java.io.IOException;

/**
 * Exception thrown upon invalid CE format.
 */
public class CEFormatException extends IOException {
	/**
	 * Constructs a CEFormatException with msg as the message.
	 */
	public CEFormatException( String msg) {
        // Being an IOException, it must be caught or declared by callers.
        super( msg);
    }
}
