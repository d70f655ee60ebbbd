/*
 * Page-load events a web view host receives; FileChooserClient forwards progress through
 * progressChanged.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

public interface WebViewCallback {

    void startProgress();
    void progressChanged(int newProgress);
    void hindProgressBar();
    void addImageClickListener();
    void onPageFinished();
}
