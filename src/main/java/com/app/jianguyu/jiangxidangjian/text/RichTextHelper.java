package com.app.jianguyu.jiangxidangjian.text;

/**
 * Binds the rich texts of a screen: init when it starts, clear when it goes.
 */
public final class RichTextHelper {

    private RichTextHelper() {
    }

    public static void init(Object tag) {
        RichText.bind(tag);
    }

    public static void clear(Object tag) {
        RichText.clear(tag);
    }
}
