package com.app.jianguyu.jiangxidangjian.text;

/**
 * Rich text rendering for a screen: init when it starts, clear when it goes.
 */
public final class HtmlRenderer {

    private HtmlRenderer() {
    }

    public static void init(Object tag) {
        RichText.bind(tag);
    }

    public static void clear(Object tag) {
        RichText.clear(tag);
    }

    public static RichText fromHtml(String html) {
        return RichText.from(html);
    }
}
