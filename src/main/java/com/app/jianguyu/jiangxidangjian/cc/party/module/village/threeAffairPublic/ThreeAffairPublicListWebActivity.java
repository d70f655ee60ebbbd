/*
 * Shows the public-affairs list as a web page inside an RSWebView, loaded from the server base URL
 * with the current user's id and access token in the query. A JsBridge with five handlers lets the
 * page call native code. Its navigation handler turns a page's goH5 request into an ARouter jump
 * to the detail screen, passing the path and an id parsed from the params. Intent extras fill
 * title and isPartyWork; isPartyWork decides whether the title bar shows its right-hand publish
 * entry.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.GoDetailQueryBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.develop.ShareAndSaveBridgeHandler;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.FileHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.ImageHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.StatusBarHandler;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三务公开列表页
 */
@Route(path = "/party/ThreeAffairPublicListWeb")
public class ThreeAffairPublicListWebActivity extends BaseActivity implements RSWebView.OnWebProgressListener {


    /*公开状态 公开中201731 公开结束201732 等待公开201736*/
    public static final int PUBLIC_ING = 201731;
    public static final int PUBLIC_END = 201732;
    public static final int PUBLIC_WAITING = 201736;

    /*数据获取类型 党务公开201702,村务公开201701 ,财务公开201703 */
    public static final int PARTY_AFFAIR = 201702;
    public static final int COUNTRY_AFFAIR = 201701;
    public static final int FINANCIAL_AFFAIR = 201703;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rs_web)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    private JsBridge mInterfaceAgent;

    //为true时显示发布入口
    @Autowired
    Boolean isPartyWork;
    @Autowired
    String title;

    /**
     * userId and token are read from UserSession in initView and used only to build the page URL.
     */
    private String userId;
    private String token;
    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_public_list_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //注入 @Autowired 参数
        ARouter.getInstance().inject(this);

        // Reads the "title" extra straight from the intent. If inject found none, this is null
        // too, and setTitle is skipped.
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // When no value is present after injection, this falls back to false, which keeps the
        // publish entry hidden.
        if (isPartyWork == null) {
            isPartyWork = getIntent().getBooleanExtra("isPartyWork", false);
        }
        // The progress bar is hidden at the start, and onProgress does nothing, so it stays
        // hidden.
        pbProgress.setVisibility(View.GONE);
        userId = UserSession.getInstance().getUserId();
        token = UserSession.getInstance().getAccessToken();
        mInterfaceAgent = new JsBridge(this, rsWebView, new JsHandler[]{
                new FileHandler(), new ImageHandler(),new StatusBarHandler(),new ShareAndSaveBridgeHandler(),new NavigationHandler(){
            @Override
            public boolean goH5(String path, JSONObject params, JSONObject extras, JsMessage event) {
                Log.d("ThreeAffairPublic", "goH5:跳转url" + path);
                String gsonString = params.toString();
                GoDetailQueryBean detailQueryBean = new Gson().fromJson(gsonString, GoDetailQueryBean.class);
                String id = detailQueryBean.getId();

                ARouter.getInstance().build("/party/ThreeAffairPublicDetail")
                        .withString("url", path)
                        .withString("id", id)
                        .navigation();
                return true;
            }

            @Override
            public boolean goNative(String path, JSONObject params, JSONObject extras, JsMessage event) throws JSONException {
                Log.d("ThreeAffairPublic", "goNative:跳转path" + path);
                // Returning false reports that native navigation is not handled here; the path is
                // only logged.
                return false;
            }

        }});
        // The URL is the base URL plus a fixed path, with userid, token and isApp=1 appended as
        // plain query values without encoding.
        String detailUrl = HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/public?userid=" + userId + "&token=" + token + "&isApp=1";
        rsWebView.loadUrl(detailUrl);

        // The right-hand entry is shown only when isPartyWork is true. The listener below is set
        // in either case.
        titleBar.setRightShow(isPartyWork);
        titleBar.setTitleBarRightListener((v)->{
            //进入发布页面
            ARouter.getInstance().build("/party/ThreeAffairPublishList").navigation();
        });

    }



    @Override
    public void onProgress(WebView webView, int i) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {

    }
}
