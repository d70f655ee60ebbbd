package com.app.jianguyu.jiangxidangjian.util.text;

import android.text.method.LinkMovementMethod;

/**
 * The one link movement method the texts with clickable spans share.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
