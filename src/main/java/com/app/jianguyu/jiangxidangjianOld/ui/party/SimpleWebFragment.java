/*
 * Embeds a web page in a fragment. initView reads the page address from the fragment arguments,
 * registers itself for progress callbacks and loads the page. onProgress drives the progress bar,
 * and back presses step through web history before the base class handles them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseFragment;

public class SimpleWebFragment extends BaseFragment implements RSWebView.OnWebProcessListener2 {

    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    private String url;
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The fragment needs an arguments bundle. Without one, getArguments() returns null and
        // this line throws; a missing "url" key gives null.
        url = getArguments().getString("url");
        LogUtil.d("url", "url:"+url);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressedSupport() {
        if (rsWebView != null && rsWebView.canGoBack()) {
            rsWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Visible while loading and hidden at 100; for example, progress 75 keeps it shown at
            // 75%.
            progressBar.setVisibility(newProgress == 100?View.INVISIBLE:View.VISIBLE);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_simple_web;
    }
}
