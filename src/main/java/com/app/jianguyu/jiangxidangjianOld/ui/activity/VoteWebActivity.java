/*
 * Hosts a web page for voting. initView fills url and title from the intent, shows the title,
 * registers this activity as progress and JS-bridge listener, and loads the url. Bridge calls
 * named "app.h5.voteOK" set RESULT_OK for the caller. Calls named "view.goto" open another
 * instance of this same route with the supplied url and title. A progress bar tracks loading and
 * hides at 100.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import org.json.JSONObject;

@Route(path = "/old/simpleVote")
public class VoteWebActivity extends BaseActivity implements RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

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
        // Must run before title and url are read below; until then both fields are null.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(title);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.loadUrl(url);

        LogUtil.d("url", "url:"+url);
    }

    @Override
    public void invoke(String moduleName, JSONObject params, JSONObject callbackInfo, String callJs) {
        switch (moduleName) {
            case "app.h5.voteOK":
                // Only records the result for the caller; the page stays open until the user goes
                // back.
                setResult(RESULT_OK, new Intent());
                break;
            case "view.goto":
                try {
                    // The title is replaced only when present and non-empty. So params holding
                    // just a url open the next page with this page's title.
                    if (params.has("title") && StringUtils2.isNotEmpty((params.getString("title")))) {
                        title = params.getString("title");
                    }
                    // Without a url nothing opens, though the title field may already have been
                    // changed.
                    if (params.has("url") && StringUtils2.isNotEmpty((params.getString("url")))) {
                        url = params.getString("url");
                        ARouter.getInstance().build("/old/simpleVote")
                                .withString("url", url)
                                .withString("title", title)
                                .navigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    void onClick(View view) {
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // At 40 the bar is visible; at 100 it becomes INVISIBLE, which keeps its layout space
            // so the page does not shift.
            progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_vote_web;
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }
}
