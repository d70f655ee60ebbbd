/*
 * Shows a web page given by the routed url and title inside an RSWebView, with a progress bar and
 * a JavaScript bridge. The bridge's navigation handler turns a native-navigation request from the
 * page into an ARouter jump to a unit status screen. Once a page with an http or https address
 * finishes loading, the bridge sends an audio-play message with state 1, and finishing the
 * activity sends the same message with state 0.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import com.alibaba.android.arouter.launcher.ARouter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/base/oathWeb")
public class RsOathWebActivity extends BaseActivity implements RSWebView.OnWebPageListener, RSWebView.OnWebProgressListener {
    /**
     * Both title and url are filled by ARouter.inject in initView and must be set before loadUrl
     * runs.
     */
    @Autowired
    String title;
    @Autowired
    String url;
    @BindView(R.id.titleBar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    JsBridge agent;

    @Override
    public int setLayoutID() {
        return R.layout.activity_rs_webview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Uses a translucent window format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before the title and url fields are read below.
        ARouter.getInstance().inject(this);
        tvBarTitle.setTitle(title);
        NavigationHandler navigationHandler = new NavigationHandler() {
            @Override
            public boolean goNative(String target, JSONObject param, JSONObject options, JsMessage viewControl) throws JSONException {
                ARouter.getInstance().build("/party/unitStatus")
                        .withString("unitId", param.getString("unitId"))
                  .withString("unit_name",param.getString("unitName"))
                  .withString("unitContent",param.getString("unitDesc"))
                  .withString("unitImages",param.getString("unitImgPath"))
                        .navigation();
                // True tells the bridge the request was handled.
                return true;
            }

            @Override
            public boolean goH5(String title, JSONObject param, JSONObject options, JsMessage viewControl) {
                // False leaves requests to open another H5 page unhandled by this handler.
                return false;
            }
        };

        // The bridge is stored in agent because finish and onPageFinish send messages through it
        // later.
        agent = new JsBridge(this, rsWebView, new JsHandler[]{navigationHandler});
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
    }


    @Override
    public void onReceivedTitle(WebView view, final String title) {

    }

    @Override
    public void onProgress(WebView view, int progress) {
        // Checked because progress callbacks can arrive when the bound view is no longer set.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The bar stays visible below 100 and is hidden at exactly 100; for example 60 shows
            // it and 100 hides it.
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Sends state 0 before the activity closes.
        agent.sendWithPairs(true, "app.news.rdscAudioPlay", null, new Pair<String, Object>("state", 0));
        super.finish();
    }

    @Override
    public void onPageStart(WebView view, String url) {
    }

    @Override
    public void onPageFinish(WebView view, String url) {

        // Only URLs beginning with "http:" or "https:" get state 1.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            agent.sendWithPairs(true, "app.news.rdscAudioPlay", null, new Pair<String, Object>("state", 1));
        }
    }
}
