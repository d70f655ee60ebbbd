/*
 * Loads a url in an RSWebView under a bar title, both taken from route extras, and shows a
 * progress bar while a page loads. initView must inject the extras before it uses them. The web
 * view reports loading progress back through OnWebProgressListener. The bar's back button goes
 * through back handling, which steps back in the page history first, while the right-hand button
 * closes the screen outright.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows one web page (url) under a title, with a close button; back goes back in the page first.
 */
@Route(path = "/base/simpleWeb")
public class SimpleWebActivity extends BaseActivity implements RSWebView.OnWebProgressListener {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView tvBarRight;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @Autowired
    String url;
    @Autowired
    String title;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection fills url and title, and it must run before the lines below read them.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(title);
        tvBarRight.setText("关闭");
        rsWebView.setOnWebProgressListener(this);
        rsWebView.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_simple_web;
    }

    @OnClick({R.id.img_back, R.id.img_bar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bar_right:
                finish();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While the page has history, back goes to the previous page instead of leaving; only at
        // the first page does the default back handling run.
        if (rsWebView != null && rsWebView.canGoBack()) {
            rsWebView.goBack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // E.g. progress 100 hides the bar and any lower value shows it; INVISIBLE keeps the
            // bar's space in the layout.
            progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Page titles are ignored, so the bar keeps the title from the route.
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
    }
}
