package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;

import org.json.JSONObject;

    @Route(path = "/base/partyBirth")
    public class PartyBirthActivity extends BaseActivity implements RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener {

    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @Autowired
    String url;
    @Autowired
    String infoCardBirthdayId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_birth;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Color 0 plus alpha 0 make the web view see-through, so the activity background shows
        // until and behind the page.
        rsWebView.setBackgroundColor(0);
        rsWebView.getBackground().setAlpha(0);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebPageListener(this);
        AppLogger.logError("url", "PartyBirthUrl:" + url);
        rsWebView.loadUrl(url);
    }

    @Override
    public void invoke(JsMessage message) {
        switch (message.handlerName) {
            case "view.goto":
                try {
                    // getJSONObject and getString throw JSONException on missing keys; the catch
                    // below turns such a message into a no-op.
                    JSONObject query = message.data.getJSONObject("query");
                    // Only this one target url is handled; any other goto url is ignored.
                    if ("native://myBirthSpeech".equals(message.data.getString("url"))) {
                        // Without a speech key the speech page opens with just the birthday id.
                        if (query.has("speech")) {
                            ARouter.getInstance().build("/base/patrySpeak").withString("speak", query.getString("speech"))
                                    .withString("infoCardBirthdayId", infoCardBirthdayId).navigation();
                        } else {
                            ARouter.getInstance().build("/base/patrySpeak").withString("infoCardBirthdayId", infoCardBirthdayId).navigation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "view.close":
                finish();
                break;
        }
    }

    @Override
    public void onPageStart(WebView view, String url) {

    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        // Guards against a page callback arriving after unbind has cleared the field.
        if (rsWebView != null)
            rsWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Every exit, including view.close and the back button, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }
}
