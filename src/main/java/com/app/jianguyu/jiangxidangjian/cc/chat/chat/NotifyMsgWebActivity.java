/*
 * Hosts a web page for one notification channel and turns the page's bridge messages into native
 * navigation. initView injects the routed extras and wires a JsBridge whose navigation handler
 * dispatches on the action; work notices are further routed by markers in the href. It then builds
 * the page address, adding the token only for the base host. The title bar's right button opens
 * the settings screen for a result, and onActivityResult copies back the returned do-not-disturb
 * flag. Unit switches go through unitPresenter, and its callbacks close the loading dialog.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Intent;
import android.net.Uri;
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
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitContact;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitPresenter;
import com.app.jianguyu.jiangxidangjian.common.workflow.WorkFlowNavigator;
import com.app.jianguyu.jiangxidangjian.event.FlagHolder;
import com.app.jianguyu.jiangxidangjian.event.IndexHolder;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.FileHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.ImageHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/chat/notifyMsgWeb")
public class NotifyMsgWebActivity extends BaseActivity implements UnitContact.SwitchUnitView, RSWebView.OnWebProgressListener {
    /**
     * Request code for the settings screen; onActivityResult accepts results only under this code.
     */
    private static final int SETTING_CODE = 1;

    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R2.id.webView)
    RSWebView webView;

    @Autowired
    String url;
    @Autowired
    String id;
    @Autowired
    String name;
    @Autowired
    String unitId;
    @Autowired
    boolean isDisturb;
    @Autowired
    String type;

    /**
     * Shown when the user confirms a unit switch, and dismissed by either switch callback.
     */
    TextDialogLoading loading;

    @Presenter
    UnitPresenter unitPresenter;

    private JsBridge mInterfaceAgent;

    @Override
    public int setLayoutID() {
        return R.layout.activity_notify_msg_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Runs before anything else, so that url, id, name, unitId, type and isDisturb hold the
        // intent extras when they are used below.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(NotifyMsgWebActivity.this);
        // File, image and navigation handlers are registered, and only the navigation handler is
        // customised here.
        mInterfaceAgent = new JsBridge(this, webView, new JsHandler[]{new FileHandler(), new ImageHandler(), new NavigationHandler() {
            @Override
            public boolean goNative(String action, JSONObject data, JSONObject callback, JsMessage message) throws JSONException {
                if (action.equals("SYS_MESSAGE")) {
                    ARouter.getInstance().build("/chat/sysMsgDetail")
                            .withString("title", data.getString("title"))
                            .withString("content", data.getString("content"))
                            .navigation();
                } else if (action.equals("WORK_NOTIFY")) {
                    // A notice belonging to a unit other than the session's is not opened; the
                    // user is asked to switch first. An empty unitId skips this check.
                    if (!TextUtils.isEmpty(unitId) && !unitId.equals(UserSession.getInstance().getUnitId())) {
                        // The unit name is the part of name after its first colon, so "X:Y:Z"
                        // gives "Y:Z". Without a colon, a fixed fallback phrase is used.
                        new BPCenterDialog.Builder(NotifyMsgWebActivity.this, "请将身份切换至" + (!TextUtils.isEmpty(name) && name.contains(":") ? name.substring(name.indexOf(":") + 1) : "该组织") + "后进行处理")
                                .setTitle("温馨提示")
                                .setRightText("切换身份")
                                .setRightListener((dialog, which) -> {
                                    dialog.dismiss();
                                    loading.show();
                                    // The notice is not reopened after the switch; switchUnitSuc
                                    // only reloads user info and shows a toast.
                                    unitPresenter.switchUnit(unitId);
                                })
                                .build().show();
                        return true;
                    } else {
                        String href = data.optString("href");
                        // For this fixed type code, the href is read as JSON into a BpTodoBean
                        // instead of being split on "##".
                        boolean isShykAdd = "155828".equals(data.optString("type"));
                        if (isShykAdd) {
                            Gson gson = new Gson();
                            BpTodoBean todoBean = gson.fromJson(href, BpTodoBean.class);
                            if (todoBean == null) return false;
                            WorkFlowBean workFlowBean = new WorkFlowBean();
                            workFlowBean.setId(todoBean.getFlowId());
                            workFlowBean.setTenantId(UserSession.getCurrent().getUnitId());
                            WorkFlowNavigator.navigate(NotifyMsgWebActivity.this.getActivity(), todoBean, workFlowBean);
                            return false;
                        }
                        // Parts are separated by "##", so "NOTICEDETAIL##42" gives args[1] = "42",
                        // which the branches below pass on as the record id.
                        String[] args = href.split("##");
                        // Matching uses contains and the first true branch wins, so order matters.
                        // "WORKTASKAPPROVE" and "USER_ROLL_APPROVE" are caught before the general
                        // "APPROVE" check, so moving branches changes where a notice opens.
                        if (href.contains("WORKTASKDETAIL")) {
                            String unit = data.optString("unitId");
                            ARouter.getInstance().build("/base/toDoDetail")
                                    .withString("workTaskId", args[1])
                                    .withString("unitId", unit)
                                    .navigation();
                        } else if (href.contains("ACTIVITYDETAIL")) {
                            ARouter.getInstance().build("/party/OrganizeLifeDetail")
                                    .withString("meetingId", args[1])
                                    .navigation();
                        } else if (href.contains("USER_ROLL_PARTY_WORK") ||
                                href.contains("USER_ROLL_APPROVE")) {
                            // Both roll types open the same transfer record page on the base
                            // server, with args[1] as its id.
                            ARouter.getInstance().build("/party/DevelopmentWeb")
                                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/relation_transfer/record_detail?close=1&id=" + args[1])
                                    .withInt("fullscreen", 2)
                                    .navigation();
                        } else if (href.contains("NOTICEDETAIL")) {
                            ARouter.getInstance().build("/base/noticeDetail")
                                    .withString("noticeId", args[1])
                                    .navigation();
                        } else if (href.contains("SHYKADD") || href.contains("COMMITTEE") || href.contains("WORKTASKAPPROVE")) {
                            // no navigation for these types
                        } else if (href.contains("studyTask")) {
                            ARouter.getInstance().build("/base/learningEducationWeb")
                                    .withString("contentId", args[1])
                                    .withString("title", data.getString("content"))
                                    .navigation();
                        } else if (href.contains("REPORT")) {
                            ARouter.getInstance().build("/base/fileMySendActivity").navigation();
                        } else if (href.contains("APPROVE")) {
                            ARouter.getInstance().build("/base/fileMyApproval").navigation();
                        } else if (href.contains("PRIORITYWORK")) {
                            ARouter.getInstance().build("/party/focusWorkDealt").navigation();
                        } else if (href.contains("WARNING")) {
                            ARouter.getInstance().build("/party/WarningReminder").withString("query", data.toString()).navigation();
                        } else if (href.contains("paymentPayed")) {
                            ARouter.getInstance().build("/base/paymentWithPost").withBoolean("showMyPay", true).navigation();
                        } else if (href.contains("Alive")) {
                            // Opens a live room through the LiteAvPlugin component, with args[1]
                            // as its id. When the call finishes, an IndexHolder(1) event is posted
                            // on the main thread whatever the result.
                            CC.obtainBuilder("LiteAvPlugin").setContext(NotifyMsgWebActivity.this.getActivity()).setActionName("LiveRoom").addParam("id", args[1]).build().callAsyncCallbackOnMainThread((cc, result) -> {
                                EventBus.getDefault().post(new IndexHolder(1));
                            });
                        } else if (href.contains("TESTDETIAL")) {
                            ARouter.getInstance().build("/party/DevelopmentWeb")
                                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/exam/detail?close=1&testId=" + args[1] + "&isApp=1")
                                    .withInt("fullscreen", 2)
                                    .navigation();
                        } else if (href.contains("jieduibangfu")) {
                            // id##项目ID##接受结对帮扶记录id
                            ARouter.getInstance().build("/party/DevelopmentWeb")
                                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs?pid=" + args[1]+"&id="+args[2])
                                    .withInt("fullscreen", 2)
                                    .navigation();
                        }
                    }
                } else if (action.equals("BIRTHDAY")) {
                    ARouter.getInstance().build("/base/birthMsgDetail").withString("content", data.getString("content")).navigation();
                } else if (action.equals("back")) {
                    NotifyMsgWebActivity.this.finish();
                }
                return false;
            }

            @Override
            public boolean goH5(String action, JSONObject data, JSONObject callback, JsMessage message) {
                // Every H5 request reports true, and nothing is handled here.
                return true;
            }
        }});

        titleBar.setTitle(name);
        // Passes the current isDisturb and starts the settings screen for a result under
        // SETTING_CODE, so a toggle made there comes back through onActivityResult.
        titleBar.setTitleBarRightListener(v -> ARouter.getInstance().build("/chat/notifyMsgSetting")
                .withBoolean("isDisturb", isDisturb)
                .withString("type", type)
                .withString("id", id)
                .withString("name", name)
                .navigation(this, SETTING_CODE));
        // An empty url falls back to the base address plus "app/message/".
        url = TextUtils.isEmpty(url) ? HttpRetrofit.getInstance().getBaseUrl() + "app/message/" : url;
        // The mask is 17 for one product code and 33 for every other.
        int mask = Component.getProductCode() == 153601 ? 17 : 33;
        // The access token is added only when the page shares its scheme and host with the base
        // address, so other sites never receive it in the query.
        String tokenParam = isBaseHost(url, HttpRetrofit.getInstance().getBaseUrl())
                ? "token=" + UserSession.getInstance().getAccessToken() + "&" : "";
        // For example, with the default url, token T, id 5, user U and mask 17, the result is the
        // base address plus "app/message/?token=T&id=5&userId=U&mask=17".
        String target = url + "?" + tokenParam + "id=" + id + "&userId=" + UserSession.getInstance().getUserId() + "&mask=" + mask;
        if (!TextUtils.isEmpty(unitId)) {
            target += "&unitId=" + unitId;
        }
        // Logs only the page address, without the query or the token.
        Log.e("url", url);
        webView.loadUrl(target);
        webView.setOnWebProgressListener(this);
    }

    /**
     * True only when both addresses are non-empty and their hosts and schemes match, ignoring
     * case. Ports and paths are not compared, and the same host under another scheme gives false.
     */
    private static boolean isBaseHost(String pageUrl, String baseUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(baseUrl)) return false;
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the setting screen gives back the do-not-disturb flag it left
        if (requestCode == SETTING_CODE && resultCode == RESULT_OK && data != null) {
            // A missing extra keeps the current value.
            isDisturb = data.getBooleanExtra("isDisturb", isDisturb);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onBackPressedSupport() {
        // Back first walks the web view's history, and leaves the screen only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onProgress(WebView webView, int progress) {
        // The progress bar is null once the views are unbound, so late callbacks are ignored.
        if (pbProgress != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                pbProgress.setProgress(progress, true);
            } else {
                pbProgress.setProgress(progress);
            }
            // The bar hides at 100 and reappears on any lower value, for example when a new page
            // starts loading.
            pbProgress.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void switchUnitSuc(String unitId) {
        // User info is reloaded through the ComponentUser component, and the loading dialog stays
        // up until that call returns. A success toast and a FlagHolder(false) event then follow on
        // the main thread.
        CC.obtainBuilder("ComponentUser")
                .setActionName("getUserInfo")
                .setContext(this)
                .build().callAsyncCallbackOnMainThread((cc, result) -> {
            loading.dismissDelayed();
            ToastUtils.showCenteredToast(NotifyMsgWebActivity.this, "切换组织成功");
            EventBus.getDefault().post(new FlagHolder(false));
        });
    }

    @Override
    public void switchUnitFail() {
        // Closes the loading dialog and shows a failure toast; no retry is made.
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(NotifyMsgWebActivity.this, "切换组织失败");
    }
}
