/*
 * Shows one web page under a title bar. Once ARouter injection has filled url and title from the
 * intent, initView sets the title and loads the page. The progress bar follows load progress
 * through the onProgress callback. Back moves through the web view's history before it leaves the
 * activity, while the right-hand "关闭" button closes at once. Activity results are also passed on
 * to the web view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

/**
 * Describe： 1.加载页面
 */
@Route(path = "/old/simpleWeb")
public class SimpleWebActivity extends BaseActivity implements RSWebView.OnWebProcessListener2 {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.img_bar_right)
    TextView tvBarRight;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    /**
     * Filled from the "url" extra by the ARouter injector; stays null if the extra was not given.
     */
    @Autowired
    String url;
    @Autowired
    String title;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the next lines, since it is what sets title and url from the intent;
        // skipping it leaves both null.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(title);
        // The right bar slot acts as a close button, and onClick finishes the activity from it
        // even when the web view has history.
        tvBarRight.setText("关闭");
        tvBarRight.setTextColor(getResources().getColor(R.color.base_text_color));
        rsWebView.setOnWebProgressListener(this);
        rsWebView.loadUrl(url);
        LogUtil.d("url", "url:"+url);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_simple_web;
    }

    @OnClick({R.id.img_back, R.id.img_bar_right})
    void onClick(View view) {
        // Both ids share one handler, so the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.img_bar_right:
                finish();
                break;
            case R.id.img_back:
                // Goes through the normal back path rather than finishing, so web history can be
                // walked first.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The null check covers calls made after the binding has cleared the field. canGoBack
        // decides between stepping back one page and leaving the activity.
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
            // The bar hides only at exactly 100. For example, 40 shows it at 40%, and 100 fills it
            // and then hides it.
            progressBar.setVisibility(newProgress == 100?View.INVISIBLE:View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(rsWebView!=null){
            // Every result is passed on after the base handling, so the web view receives results
            // of the activities it launched.
            rsWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
