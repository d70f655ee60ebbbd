/*
 * Shows a web page in an RSWebView inside an AppraisementActivity and reacts to what the page
 * reports. newInstance stores the URL in the fragment arguments. initView reads the URL back,
 * registers this fragment as both the progress listener and the process listener, and loads the
 * page. Progress callbacks drive the progress bar. invoke handles actions sent from the page:
 * "view.goto" opens another route with a URL and title, and "app.h5.voteOK" sets a flag on the
 * host activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AppraisementActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseFragment;

import org.json.JSONObject;

public class VoteWebFragment extends BaseFragment implements RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    private String url;
    private AppraisementActivity activity;

    public static VoteWebFragment newInstance(String url) {
        VoteWebFragment fragment = new VoteWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_simple_web;
    }

    @Override
    public void initView(@Nullable Bundle state) {
        // The URL comes from the arguments set in newInstance, so a fragment created any other way
        // has no "url" argument to read.
        url = getArguments().getString("url");
        LogUtil.d("url", "url:" + url);
        // The cast throws ClassCastException unless the host is an AppraisementActivity; invoke
        // relies on this reference for the voteOK flag.
        activity = (AppraisementActivity) getActivity();
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.loadUrl(url);
    }

    @Override
    public void onProgress(WebView view, int progress) {
        // The null check covers callbacks that arrive after unbind has set the bound views to
        // null.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The bar is hidden only at exactly 100; any lower value keeps it visible.
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void invoke(String action, JSONObject args, JSONObject source, String callbackId) {
        String urlstr;
        switch (action) {
            case "view.goto":
                String title = "";
                try {
                    // The title stays empty when the key is missing or its value is empty, so
                    // navigation still happens without a title.
                    if (args.has("title")
                            && StringUtils2.isNotEmpty(args.getString("title"))) {
                        title = args.getString("title");
                    }
                    // Navigation happens only when the page sends a non-empty "url"; otherwise the
                    // action does nothing.
                    if (args.has("url")
                            && StringUtils2.isNotEmpty(args.getString("url"))) {
                        urlstr =args.getString("url");
                        url = urlstr;
                        ARouter.getInstance()
                                .build("/old/simpleVote")
                                .withString("url", url)
                                .withString("title", title)
                                .navigation();
                    }
                } catch (Exception e) {
                    // JSON read errors are printed and swallowed, so a malformed payload just
                    // skips navigation.
                    e.printStackTrace();
                }
                break;
            case "app.h5.voteOK":
                // The activity field is set in initView, so this action needs initView to have run
                // first.
                activity.isHpOk = true;
                break;
        }
    }
}
