package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.graphics.PixelFormat;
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
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入党页面
 */
@Route(path = "/old/oathWeb")
public class RsOathWebActivity extends BaseActivity implements RSWebView.OnWebProcessListener, RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    @Autowired
    String url;
    @Autowired
    String title;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_rs_webview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Injection must come before the title and loadUrl calls, because both read the injected
        // fields.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(title);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back})
    public void onBack(View view) {
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }

    /**
     * 跳转至串联信息页面
     */
    @Override
    public void invoke(String action, JSONObject out, JSONObject data, String key) throws JSONException {
        // Other actions and non-native urls are ignored. getString and getJSONObject throw
        // JSONException when a key is missing, and that exception passes to the caller.
        if ("view.goto".equals(action)) {
            out.getString("title");
            String url = out.getString("url");
            if (url.startsWith("native://")) {
                JSONObject query = out.getJSONObject("query");
                // The page's query keys map to differently named route extras; for example,
                // unitName becomes unit_name and unitDesc becomes unitContent.
                ARouter.getInstance().build("/old/unitStatus").withString("unitId", query.getString("unitId"))
                        .withString("unit_name", query.getString("unitName"))
                        .withString("unitContent", query.getString("unitDesc"))
                        .withString("unitImages", query.getString("unitImgPath")).navigation();
            }
        }
    }

    @Override
    public void finish() {
        // The payload built here is the JSON text {"state":0}, sent before the activity closes.
        rsWebView.callHandler("app.news.rdscAudioPlay", "{\"state\":" + 0 + "}");
        super.finish();
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void onPageStart(WebView webView, String s) {

    }

    @Override
    public void onPageFinish(WebView view, String url) {
        // Only urls starting with "http:" or "https:" get the autoplay script and handler call.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            rsWebView.loadUrl(getPlayAudioJS());
            rsWebView.callHandler("app.news.rdscAudioPlay", "");
        }
    }

    /**
     * 播放单媒体文件js方法
     */
    public static String getPlayAudioJS() {
        // The script does nothing when the page has no audio element.
        String s = "javascript: var audio = document.getElementsByTagName('audio');" +
                " if(audio && audio.length){" +
                " audio[0].play();}";
        return s;
    }

    @Override
    public void onProgress(WebView webView, int i) {
        if (progressBar != null) {
            progressBar.setProgress(i);
            // At 100 the bar turns INVISIBLE, which keeps its layout space. The null check covers
            // calls made after unbind has cleared the field.
            progressBar.setVisibility(i == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (rsWebView != null) {
            rsWebView.destroy();
        }
        super.onDestroy();
    }
}
