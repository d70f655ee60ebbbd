package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

@Route(path = "/old/partyBirth")
public class PartyBirthActivity extends BaseActivity implements RSWebView.OnWebProcessListener, RSWebView.OnWebPageListener{

    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    @Autowired
    String url;
    @Autowired
    String infoCardBirthdayId;


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_birth;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before loadUrl, or url would still be null.
        ARouter.getInstance().inject(this);
        // Colour 0 is fully transparent, so the layout behind shows through.
        rsWebView.setBackgroundColor(0); // 设置背景色
        rsWebView.getBackground().setAlpha(0);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebPageListener(this);
        LogUtil.d("url", "PartyBirthUrl:"+ url);
        rsWebView.loadUrl(url);
    }

    @Override
    public boolean onIntercept(String url) {
        // Returning false for every URL lets all links load inside the web view.
        return false;
    }

    @Override
    public void invoke(String actionType, org.json.JSONObject node, org.json.JSONObject paramData, String taskId) {
        // Action types other than the two cases below are ignored.
        switch (actionType) {
            case "view.close":
                finish();
                break;
            case "view.goto":
                // getJSONObject and getString throw when "query" or "url" is missing; the catch
                // only prints the trace, so no navigation happens.
                try {
                    org.json.JSONObject query = node.getJSONObject("query");
                    if ("native://myBirthSpeech".equals(node.getString("url"))){
                        // infoCardBirthdayId is passed in both branches; the "speak" extra is sent
                        // only when the query has a "speech" key.
                        if (query.has("speech"))
                            ARouter.getInstance().build("/old/patrySpeak").withString("speak", query.getString("speech")).withString("infoCardBirthdayId", infoCardBirthdayId).navigation();
                        else
                            ARouter.getInstance().build("/old/patrySpeak").withString("infoCardBirthdayId", infoCardBirthdayId).navigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void finish() {
        // Because this override covers every finish path, including "view.close", the caller
        // always sees RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onPageStart(WebView view, String url) {

    }

    @Override
    public void onPageFinish(WebView view, String url) {
        // Shows the web view when any page finishes loading; the null check skips this once the
        // bound field has been cleared.
        if (rsWebView != null)
            rsWebView.setVisibility(View.VISIBLE);
    }
}
