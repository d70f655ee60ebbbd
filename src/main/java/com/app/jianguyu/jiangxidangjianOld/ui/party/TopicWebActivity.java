/*
 * Shows a web page in an RSWebView and connects it to native code through a JsBridge. The bridge
 * handler answers page calls by name: it opens native screens or new web pages, saves a base64
 * image, returns user info, closes the screen and shares. isFullScreen builds currentUrl from the
 * intent's url extra, adding login and app markers, and reads the fullscreen query value. initView
 * depends on both of these values, so isFullScreen must already have run. setData loads
 * currentUrl, and onResume and the back handling match currentUrl against exam and firework paths
 * under RetrofitClient.baseUrl to call page functions instead of, or before, native behavior.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjian.utils.BitmapSaver;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPShareDialog;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjianOld.bean.party.QueryBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/old/topicWeb")
public class TopicWebActivity extends BaseActivity implements RSWebView.OnWebProgressListener {
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    /**
     * Intent URL after isFullScreen has appended its query parameters; onResume, back handling and
     * view.goto compare its prefix against paths under RetrofitClient.baseUrl.
     */
    String currentUrl;

    private JsBridge agent;

    /**
     * Values of the page's fullscreen query parameter: 0 shows the title bar, any non-zero value
     * hides it, and only 1 makes isFullScreen return true.
     */
    public  static final int FULL_SCREEN = 1;
    public  static final int STATUS_WITH_TITLE_BAR = 0;
    public static final int STATUS_NO_TITLE_BAR = 2;

    /**
     * Cleared by setData right after the first loadUrl, so onResume can tell later resumes apart
     * from the first showing.
     */
    boolean isFirstComing = true;
    String title;
    int fullScreen = 0;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_topic_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setVisibility(fullScreen ==0?View.VISIBLE: View.GONE);
        // The bridge handler receives each page call as a sign name plus a JSON argument; every
        // branch returns false, and so does an unknown name.
        agent = new JsBridge(this, rsWebView, false, new JsHandler[]{
                new BaseHandler() {

            @Override
            public boolean onInvoke(String signName, JSONObject arg, JsMessage message) {
                switch (signName) {
                    case "view.goto":
                        try {
                            // getString and getJSONObject throw JSONException when url or query is
                            // absent, and the catch below only logs it, so nothing navigates.
                            String url = arg.getString("url");
                            JSONObject query = arg.getJSONObject("query");
                            if(url.startsWith("native://columnDetail")){
                                QueryBean columnBean = null;
                                Gson gson = new Gson();
                                columnBean = gson.fromJson(query.toString(), QueryBean.class);
                                // The query object is mapped onto QueryBean so its id and title
                                // can be forwarded to the column detail screen.
                                ARouter.getInstance().build("/old/ColumnDetailBean").withString("id",columnBean.getId()).withString("title",columnBean.getTitle()).navigation();
                            }else if(url.startsWith("http://")||url.startsWith("https://")){
                                // Each web link opens a new TopicWebActivity rather than
                                // navigating inside this WebView.
                                ARouter.getInstance().build("/old/topicWeb").withString("url", url).navigation();
                                // This page is finished when the link goes to the exam result or
                                // game page, or to a question page while this page is the result
                                // page, so Back from the new page skips it; e.g. currentUrl under
                                // party_98/exam.result plus a link to party_98/exam.ques closes
                                // this screen.
                                if(url.startsWith(RetrofitClient.baseUrl + "party_98/exam.result")
                                        ||url.startsWith(RetrofitClient.baseUrl + "party_98/exam.game")
                                        ||( url.startsWith(RetrofitClient.baseUrl + "party_98/exam.ques")
                                        &&currentUrl.startsWith(RetrofitClient.baseUrl + "party_98/exam.result"))){
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    case "app.party_98.saveImg":
                        try {
                            // The url field holds base64 image data, optionally behind a data-URI
                            // prefix; if decoding yields no bitmap, no toast is shown at all.
                            String img = arg.getString("url");
                            Bitmap bitmap = base64ToBitmap(img);
                            if (bitmap != null) {
                                if (BitmapSaver.saveBitmap(TopicWebActivity.this, bitmap)){
                                    ToastUtils.showMessage(TopicWebActivity.this, "图片保存到本地成功");
                                } else {
                                    ToastUtils.showMessage(TopicWebActivity.this, "图片保存到本地失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    case "getUserInfo":
                        // The reply goes back to the page as a bridge event named getUserInfo, not
                        // as a return value.
                        agent.emitEvent("getUserInfo", UserSessionManager.getInstance().getUserInfo());
                        return false;
                    case "view.close":
                        finish();
                        return false;
                    case "app.party_98.share":
                        try {
                            String title = arg.optString("title");
                            String url = arg.optString("url");
                            String content = arg.optString("desc");
                            String shareIconUrl = arg.optString("iconUri");
                            String wxUrl = arg.optString("wxUrl");
                            String[] scope;
                            // Without a scope key the dialog gets the single channel all;
                            // otherwise each array entry becomes one channel name.
                            if (arg.has("scope")) {
                                JSONArray array = arg.optJSONArray("scope");
                                scope = new String[array.length()];
                                for (int i = 0; i < array.length(); i ++) {
                                    scope[i] = array.getString(i);
                                }
                            } else {
                                scope = new String[] { "all" };
                            }
                            BPShareDialog dialog = new BPShareDialog.ShareBuilder(TopicWebActivity.this.getActivity(), title, url)
                                    .setIconUri(shareIconUrl)
                                    .setWxUrl(wxUrl)
                                    .setDesc(content)
                                    .setChannels(scope)
                                    .setOnShareListener(this::onShareResult)  // 分享结果回调
                                    .build();

                            dialog.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                }
                return false;
            }

            // Called by the share dialog; on success the page's shareResult function is called
            // with 1, and failures are ignored.
            private void onShareResult(BPShareDialog dialog, String scope, boolean success) {
                if (!success) return;
                webView.callJs("shareResult", "1");
                ToastUtils.showMessage(TopicWebActivity.this.getActivity(), "");
            }
        }});
        rsWebView.setOnWebProgressListener(this);
        StatusBarUtils.setStatusBar(this);
        setData(getIntent());
    }

    @Override
    public boolean isFullScreen() {
        currentUrl = getIntent().getStringExtra("url");
        if (!currentUrl.contains("passport")) {
            // the passport goes only to the app's own server
            currentUrl += (currentUrl.contains("?") ? "&" : "?") + (ServerOverride.isServer(currentUrl, RetrofitClient.baseUrl)
                    ? "passport=" + UserSessionManager.getInstance().getPassport() + "&" : "") + "isapp=1";
        }
        // Outside the formal host a random query value is added, giving each load a distinct URL,
        // e.g. …?isapp=1&random=-12345.
        if (!Component.getHttpHost().equals("formal")) {
            Random r = new Random();
            currentUrl += (currentUrl.contains("?") ? "&" : "?") + "random=" + r.nextInt();
        }
        // fullscreen is read from the final URL, so it comes from the url extra; a value with
        // non-digits, such as fullscreen=yes or -1, keeps the default 0.
        String fullScreenStr = Uri.parse(currentUrl).getQueryParameter("fullscreen");
        if(fullScreenStr!=null&&TextUtils.isDigitsOnly(fullScreenStr)){
            fullScreen = Integer.parseInt(fullScreenStr);
        }
        return fullScreen == FULL_SCREEN;
    }

    private void setData(Intent intent) {
        title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // Loads the URL prepared by isFullScreen; the title extra only sets an initial title,
        // which onReceivedTitle may replace with the page's own non-empty title.
        rsWebView.loadUrl(currentUrl);
        isFirstComing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the exam page after the first load the page gets app.party_98.back; every other
        // resume asks the page to refresh through view.refresh.
        if(currentUrl.startsWith(RetrofitClient.baseUrl + "party_98/exam?")&&!isFirstComing){
            rsWebView.callJs("app.party_98.back","");
        }else{
            rsWebView.callJs("view.refresh","");
        }

    }
    @Override
    public void onProgress(WebView view, int progress) {
        if (pbProgress != null) {
            pbProgress.setProgress(progress);
            // The bar hides once loading reaches 100 and shows again for any lower value, as when
            // a new page starts.
            pbProgress.setVisibility(progress == 100 ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {

        Bitmap bitmap = null;
        try {
            // Everything up to the first comma is dropped, so data:image/png;base64,AAAA becomes
            // AAAA; with no comma indexOf gives -1 and the whole string is kept.
            base64Data = base64Data.substring(base64Data.indexOf(",") + 1);
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // Returns null when the input is null or the base64 is malformed (both caught here),
            // or when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only iv_back has a case here; other clicks pass through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
        }
    }
    @Override
    public void onBackPressedSupport() {
        // On the exam game page, Back is handed wholly to the page's app.exam.back, and the
        // activity neither goes back nor closes.
        if(currentUrl.startsWith(RetrofitClient.baseUrl + "party_98/exam.game")){
            rsWebView.callJs("app.exam.back","");
        }else {
            // The firework page's video is stopped first, then normal back handling continues
            // below.
            if (currentUrl.startsWith(RetrofitClient.baseUrl + "party_98/firework")) {
                rsWebView.callJs("app.stop.video", "");
            }
            // WebView history is walked back before the activity itself is closed.
            if (rsWebView != null && rsWebView.canGoBack()) {
                rsWebView.goBack();
            } else {
                super.onBackPressedSupport();
            }
        }
    }
}
