/*
 * Shows a web page in an RSWebView and connects its JavaScript to native screens through a
 * JsBridge. isFullScreen settles the url and the fullScreen mode first: it supplies a default page
 * and, on non-formal hosts, a random parameter. initView then reads that mode to set up the title
 * bar, close button and share button, and loads the page, adding an access token for urls on the
 * API host. Native actions requested by the page open other routed screens. The two exam filter
 * screens are opened for a result, and onActivityResult hands it back through the bridge to
 * ExamFilterResultHandler. Progress and title callbacks from the web view drive the progress bar
 * and the title.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPShareDialog;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.FileHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.ImageHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.StatusBarHandler;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: DevelopWebActivity
 * @Description: 发展党员
 */
@Route(path = "/party/DevelopmentWeb")
public class DevelopWebActivity extends BaseActivity implements RSWebView.OnWebProgressListener {
    /**
     * Values of fullScreen: 1 hides the title bar and makes isFullScreen return true, 2 hides the
     * title bar only, and 0 shows it.
     */
    public static final int FULL_SCREEN = 1;
    public static final int STATUS_NO_TITLE_BAR = 2;
    public static final int STATUS_WITH_TITLE_BAR = 0;
    /**
     * Request codes for the exam filter screens; ExamFilterResultHandler checks the same values,
     * 1000 and 1001, in onResult.
     */
    public static final int LIST_FILTER = 1000;
    public static final int STATISTICS_FILTER = 1001;

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.webView)
    RSWebView webView;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * Filled from Intent extras by ARouter injection; a non-null share also stops page titles from
     * replacing the title.
     */
    @Autowired
    ActivityShareBean share;
    @Autowired
    String url;
    @Autowired
    int isLeader;
    /**
     * Set by isFullScreen from the url's fullscreen query parameter or the Intent's fullscreen
     * extra; it stays 0, title bar shown, until then.
     */
    int fullScreen = 0;

    /**
     * Created in initView; onActivityResult passes every activity result to it.
     */
    private JsBridge mInterfaceAgent;

    @Override
    public int setLayoutID() {
        return R.layout.activity_develop_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so url, share and isLeader are already set when the
        // base class starts its setup.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (share != null) {
            titleBar.setTitle(share.getTitle());
        }

        // ExamFilterResultHandler receives the filter screens' results through this bridge, and
        // the anonymous NavigationHandler maps page navigation to routed screens.
        mInterfaceAgent = new JsBridge(this, webView, new JsHandler[]{
                new FileHandler(),
                new ImageHandler(),
                new StatusBarHandler(),
                new ShareAndSaveBridgeHandler(),
                new ExamFilterResultHandler(),
                new NavigationHandler() {
                    @Override
                    public boolean goH5(String uri, JSONObject config, JSONObject jsonObject, JsMessage jsMessage) {
                        // Urls containing /doc/tags open in the library web screen. Any other url
                        // opens a new instance of this activity in mode 2, unless that url's own
                        // fullscreen query parameter overrides it in isFullScreen.
                        if (uri.contains("/doc/tags")) {
                            ARouter.getInstance().build("/base/libraryWeb")
                                    .withBoolean("autoAddInfo", true)
                                    .withString("title", "发展党员")
                                    .withString("url", uri)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/party/DevelopmentWeb")
                                    .withInt("fullscreen", STATUS_NO_TITLE_BAR)
                                    .withString("url", uri)
                                    .navigation();
                        }
                        return true;
                    }

                    @Override
                    public boolean goNative(String action, JSONObject config, JSONObject jsonObject, JsMessage jsMessage) throws JSONException {
                        // Each action reads its ids from config; getString and getInt throw
                        // JSONException when a key is missing, and this method passes it on.
                        if (action.equals("thoughtDetail")) {
                            ARouter.getInstance().build("/base/reportDetail")
                                    .withString("reportId", config.getString("reportId"))
                                    .withInt("reportType", 1)
                                    .navigation();
                        } else if (action.equals("organizeLifeDetail")) {
                            ARouter.getInstance().build("/party/OrganizeLifeDetail")
                                    .withString("meetingId", config.getString("meetingId"))
                                    .withBoolean("noCheckButton", true)
                                    .navigation(DevelopWebActivity.this.getActivity());
                        } else if (action.equals("examListScreen")) {
                            // Opened for a result with LIST_FILTER, so the chosen filters come
                            // back through onActivityResult to ExamFilterResultHandler.
                            ARouter.getInstance().build("/base/examFilter")
                                    .withInt("filterType", 1)
                                    .withInt("isLeader", DevelopWebActivity.this.isLeader)
                                    .navigation(DevelopWebActivity.this.getActivity(), LIST_FILTER);
                        } else if (action.equals("examStatisticListScreen")) {
                            ARouter.getInstance().build("/base/examFilter")
                                    .withInt("filterType", 2)
                                    .withInt("isLeader", DevelopWebActivity.this.isLeader)
                                    .navigation(DevelopWebActivity.this.getActivity(), STATISTICS_FILTER);
                        } else if (action.equals("examRemind")) {
                            // Type 1 sends an empty user list and disables selection. Any other
                            // type turns each userList entry into a pre-selected SelectUserBean.
                            // Example: type 2 with two entries gives two selected beans and
                            // disableSelect false.
                            int type = config.getInt("type");

                            ArrayList<SelectUserBean> userBeans = new ArrayList<>();
                            if (type != 1) {
                                JSONArray userList = config.getJSONArray("userList");
                                if (userList.length() > 0) {
                                    for (int i = 0; i < userList.length(); i++) {
                                        JSONObject userBean = userList.getJSONObject(i);
                                        SelectUserBean bean = new SelectUserBean();
                                        bean.setUserName(userBean.get("userName").toString());
                                        bean.setUserId(userBean.get("userId").toString());
                                        bean.setUnitName(userBean.get("unitName").toString());
                                        bean.setUnitId(userBean.get("unitId").toString());
                                        bean.setSelected(true);
                                        userBeans.add(bean);
                                    }
                                }
                            }

                            String testId = config.getString("testId");
                            String testName = config.getString("testName");
                            int totalCount = config.getInt("totalCount");
                            ARouter.getInstance().build("/base/newRemind")
                                    .withInt("businessType", 3)
                                    .withParcelableArrayList("userBeans", userBeans)
                                    .withString("testId", testId)
                                    .withString("testName", testName)
                                    .withInt("type", type)
                                    .withBoolean("disableSelect", 1 == type)
                                    .withInt("totalCount", totalCount)
                                    .navigation();
                        } else if (action.equals("back")) {
                            // Sets RESULT_OK and closes; finish below sets RESULT_OK as well.
                            DevelopWebActivity.this.setResult(RESULT_OK);
                            DevelopWebActivity.this.finish();
                        }
                        // Returns false for every action, handled or not.
                        return false;
                    }
                }});

        // Only mode 0 shows the title bar; modes 1 and 2 hide it.
        titleBar.setVisibility(fullScreen == STATUS_WITH_TITLE_BAR ? View.VISIBLE : View.GONE);
        String finallyUrl = isAppHost(url)
                ? url + (url.contains("?") ? "&" : "?") + "token=" + UserSession.getInstance().getAccessToken()
                : url;
        webView.loadUrl(finallyUrl);
        webView.setOnWebProgressListener(this);
        // url itself never carries the token, so the query check and the log below use the
        // tokenless form.
        Uri uri = Uri.parse(url);
        Log.e("url", url);
        // The share button appears only when the url has isShare=1 and a share bean was passed.
        if ("1".equals(uri.getQueryParameter("isShare")) && share != null) {
            // With a title bar, sharing uses the title bar's right icon and the floating button is
            // hidden; otherwise the floating button is shown.
            if (fullScreen == STATUS_WITH_TITLE_BAR) {
                imgShare.setVisibility(View.GONE);
                titleBar.setRightShow(true);
                titleBar.setRightDrawable(R.drawable.ic_share_blue);
                titleBar.findViewById(R.id.iv_right).setOnClickListener(v -> new BPShareDialog.ShareBuilder(getActivity(),
                        share.getTitle(), share.getUrl())
                        .setDesc(share.getDesc())
                        .setIconUri(share.getIconUri())
                        .setChannels(new String[]{"all"}).build().show());
            } else {
                imgShare.setVisibility(View.VISIBLE);
                // In mode 1 the button's top margin is set to the status bar height so it sits
                // below the status bar.
                if (fullScreen == FULL_SCREEN) {
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) imgShare.getLayoutParams();
                    layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
                    imgShare.setLayoutParams(layoutParams);
                }
                imgShare.setOnClickListener(v -> new BPShareDialog.ShareBuilder(getActivity(),
                        share.getTitle(), share.getUrl())
                        .setDesc(share.getDesc())
                        .setIconUri(share.getIconUri())
                        .setChannels(new String[]{"all"})
                        .setOnShareListener((dialog, channel, success) -> {
                            // The link channel gets no toast; other channels report success or
                            // failure.
                            if (!channel.equals("link")) {
                                ToastUtils.showCenteredToast(getActivity(), success ? "分享成功" : "分享失败");
                            }
                        })
                        .build().show());
            }
        }
        // In mode 0, for a url without "app" in it, the title bar's confirm text becomes a 关闭
        // button that closes the activity. The title gets 70dp left and 85dp right margins.
        if (fullScreen == 0 && !url.contains("app")) {
            TextView tvConfirm = titleBar.findViewById(R.id.tv_confirm);
            TextView tvTitle = titleBar.findViewById(R.id.tv_title);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dp2px(getActivity(), 70.0F), 0, DensityUtils.dp2px(getActivity(), 85.0F), 0);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("关闭");
            tvConfirm.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            titleBar.findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
        }

        // Pages whose loaded url contains app/tp/ switch the status bar mode with true.
        if (finallyUrl.contains("app/tp/")) {
            StatusBarUtils.setStatusBarMode(this, true);
        }
    }

    /**
     * Compares hosts case-insensitively; a base url or target url without a host gives false.
     */
    private boolean isAppHost(String target) {
        String baseHost = Uri.parse(HttpRetrofit.getInstance().getBaseUrl()).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the bridge handlers see results, including the exam filter results for LIST_FILTER
        // and STATISTICS_FILTER.
        mInterfaceAgent.onResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFullScreen() {
        boolean nullUrl = TextUtils.isEmpty(url);
        url = TextUtils.isEmpty(url) ? HttpRetrofit.getInstance().getBaseUrl() + "app/dpm/" : url;
        //增加随机数
        if (!Component.getHttpHost().equals("formal")) {
            Random random = new Random();
            url += (url.contains("?") ? "&" : "?") + "random=" + random.nextInt();
        }
        // A value that is not digit-only, such as -1, falls back to the Intent extra, which
        // defaults to 0.
        String queryParameter = Uri.parse(url).getQueryParameter("fullscreen");
        if (queryParameter != null && TextUtils.isDigitsOnly(queryParameter)) {
            fullScreen = Integer.parseInt(queryParameter);
        } else {
            fullScreen = getIntent().getIntExtra("fullscreen", STATUS_WITH_TITLE_BAR);
        }
        // The default page always gets mode 2, whatever the query or extra said.
        if (nullUrl) {
            fullScreen = STATUS_NO_TITLE_BAR;
        }
        return fullScreen == FULL_SCREEN;
    }

    @Override
    public void onBackPressedSupport() {
        // Back first walks the web view's history and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }

    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        if (pbProgress != null) {
            // Animated progress needs API 24, so older versions set it directly. The bar hides at
            // 100 and reappears for any lower value.
            if (Build.VERSION.SDK_INT >= 24) {
                pbProgress.setProgress(newProgress, true);
            } else {
                pbProgress.setProgress(newProgress);
            }
            pbProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Page titles replace the title only when no share bean supplied one.
        if (titleBar != null && share == null) {
            titleBar.setTitle(title);
        }
    }
}
