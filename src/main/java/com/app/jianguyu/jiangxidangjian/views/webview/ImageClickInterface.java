/*
 * JavaScript bridge methods for a WebView. An image tap opens the photo browser with that single
 * image, while text clicks and page source only produce log lines.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 注入网页的 window.injectedObject：图片点击看大图，链接点击和网页源码只记日志
 */
public class ImageClickInterface {
    private Context context;

    public ImageClickInterface(Context context) {
        this.context = context;
    }

    // 点击网页图片，没有链接时打开大图查看
    @JavascriptInterface
    public void imageClick(String src, String hasLink) {
        // Any non-empty hasLink value means the image sits inside a link, so the tap is left to
        // the page. An empty src is ignored as well.
        if (TextUtils.isEmpty(src) || !TextUtils.isEmpty(hasLink)) {
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(src);
        // Opens the browser on a one-element list, starting at index 0.
        PhotoBrowseActivity.start(context, urls, 0, 1);
    }

    // 点击网页链接，网页自己跳转，这里只记录
    @JavascriptInterface
    public void textClick(String type, String itemPk) {
        Logger.d("web text click type:" + type + " item:" + itemPk);
    }

    @JavascriptInterface
    public void showSource(String html) {
        // Logs only the length, or 0 for null, and not the markup itself.
        Logger.d("web source length:" + (html == null ? 0 : html.length()));
    }
}
