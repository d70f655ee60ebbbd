package com.app.jianguyu.jiangxidangjian.utils;

import java.io.IOException;

/**
 * An exception that is thrown when the underlying input stream
 *  runs out of elements.
 */
public class CEStreamExhausted extends IOException {
}
