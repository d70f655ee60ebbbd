/*
 * Shows an article or web page in a WebView, with a native toolbar and comment bar around it.
 * Preferences and intent extras (URL, title, channelId, contentId) are read before super.onCreate,
 * and they pick the layout, full-screen mode and which controls appear. A non-zero contentId turns
 * on server-backed like, collect and comment calls, while a zero contentId uses a local URL
 * bookmark list kept in per-user SharedPreferences. The bridge WebViewClient reports back through
 * the numbered messages of handler, and the activity drives the page by loading "javascript:" URLs
 * for font size, night mode, comment refresh and image clicks. EventBus delivers the page text for
 * read-aloud playback in 2000-character chunks and the chosen share platform, and finish() records
 * browsing time and study history before tearing down the WebView and the synthesizer.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.other.WebCollectRecord;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.NameHolder;
import com.app.jianguyu.jiangxidangjian.event.NumberedText;
import com.app.jianguyu.jiangxidangjian.event.PositionHolder;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.util.ToolbarUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.app.jianguyu.jiangxidangjian.views.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.round.RoundTextView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

@Route(path = "/base/web", extras = 2)
public class WebViewActivity extends BaseActivity implements PickValueView.OnSelectedChangeListener, WebViewCallback {
    @BindView(R.id.webview_detail)
    WebView webView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.activity_report)
    RelativeLayout activity_report;
    @BindView(R.id.activity_report_no)
    ImageView activity_report_no;
    @BindView(R.id.activity_report_yes)
    ImageView activity_report_yes;
    @BindView(R.id.icon_finish)
    RelativeLayout icon_finish;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_support_num)
    TextView tv_support_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar_webView)
    Toolbar toolbar;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;
    @BindView(R.id.icon_collect)
    ImageView icon_collect;
    @BindView(R.id.tv_comment_num)
    RoundTextView tv_comment_num;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_comment1)
    LinearLayout ll_comment1;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_pen)
    ImageView iv_pen;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Article id from the "contentId" extra; 0 means a plain web page, and every server call for
     * likes, collects and comments sends this id.
     */
    public int contentId;
    /**
     * Comments posted during this visit; added to oldCommentCount for the badge, and posted as a
     * PositionHolder on back when positive.
     */
    private int addCommentNum;
    /**
     * Server-side collect state for contentId, set by handler message 5 and the add/delete
     * collection calls, and returned to the caller as "isRefreshColect".
     */
    private boolean isCollect;
    /**
     * Server-side like state; decides whether an iv_support tap sends action 1 (like) or 2
     * (unlike).
     */
    private boolean isSupport;
    /**
     * Set once the user taps like, and returned in the result intent so the caller knows the like
     * state may have changed.
     */
    private boolean isCheckSupport;
    /**
     * Channel from the "channelId" extra, 0 when absent; 674 selects the red full-screen layout
     * and hides share and close, and 671/672 record defaultTitle instead of the page title.
     */
    private int channelId;
    /**
     * Set on each finger-down in dispatchTouchEvent; nothing in this class clears it.
     */
    public boolean isTouchByUser;
    private String mUrl;
    /**
     * Chrome client built in initWebView; back handling, custom views and file chooser results all
     * go through it.
     */
    private FileChooserClient mWebChromeClient;
    /**
     * Overwritten twice before the views exist: by a non-empty "deskName" in getPhoneandToken,
     * then by the "defaultTitle" extra, which leaves it null when that extra is missing.
     */
    private String defaultTitle = "学习平台";
    /**
     * mProgress90 turns true when the timed climb reaches 900; mPageFinish is read at that moment
     * to decide whether the bar runs on to 1000.
     */
    public boolean mProgress90, mPageFinish;
    /**
     * Local bookmark records decoded from the "collectRecord" JSON; readCollectRecord replaces
     * this list before each change, so edits start from the stored copy.
     */
    List<WebCollectRecord> history = new ArrayList<WebCollectRecord>();
    private WebCollectRecord currentWebCollectRecord;
    /**
     * Bookmarked URLs stored under "urlHistory"; can be null after initView when nothing has been
     * stored yet.
     */
    private Set<String> urlHistory = new HashSet();
    private BadgeView badgeView;
    private String TAG = "WebViewActivity";
    /**
     * Whether the current URL is bookmarked locally; decides which branch the next icon_collect
     * tap takes.
     */
    private boolean isCollectCurrent = false;
    private String token, userId, userphone;
    private String pId;
    /**
     * Holds a label from newsFontSizes or the stored value; starts as the stored "newsFontSize",
     * or "default" when none is saved.
     */
    private String newsFontSize;
    private boolean isChangeToNight;
    /**
     * Editor of the "jiangxidangjian" preferences, created in getPhoneandToken; font size and
     * night mode are written through it.
     */
    private SharedPreferences.Editor editor;
    /**
     * builder, rollSelectView, pvLayout and pickString are created once in initChangeFontSelect
     * and reused by every font dialog.
     */
    private AlertDialog.Builder builder;
    private View rollSelectView;
    private PickValueView pickString;
    private LinearLayout pvLayout;
    /**
     * True while a font dialog is open, so a second iv_font tap does not open another.
     */
    private boolean isNewsFontShow;
    /**
     * Labels shown in the picker; changeFontSize maps them in the same order to small, default,
     * big and bigest.
     */
    private String[] newsFontSizes = {"小", "默认", "大", "特大"};
    private WebSettings mWebSettings;
    /**
     * initView resets both share strings to the app name, replacing any deskName set in
     * getPhoneandToken; the quiz page then overrides them again.
     */
    public String share_title;
    public String share_text;
    /**
     * Filled from the Parcelable "rsNews" extra by the generated injector; handed to
     * showShareDialog for article pages.
     */
    @Autowired
    RsNews rsNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Preferences and extras are read before super.onCreate so channelId, userphone and the
        // title already hold their values if the base class consults setLayoutID, isFullScreen or
        // initView during creation.
        getPhoneandToken();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutID() {
        // Only channel 674 gets the red layout; every other value, including the default 0, uses
        // the standard one.
        return channelId == 674 ? R.layout.activity_web_view_red : R.layout.activity_web_view;
    }

    @Override
    public boolean isFullScreen() {
        return channelId == 674;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        share_title = AppUtils.getAppName();
        share_text = AppUtils.getAppName();
        // rsNews is only valid after this call; the share button reads it for article pages.
        ARouter.getInstance().inject(this);
        // Channel 674 runs full screen, so the toolbar theme is only applied to the other
        // channels.
        if (channelId != 674)
            ToolbarUtils.applyToolbarTheme((ViewGroup) getWindow().getDecorView());

        // Without an article id the title view shows the fallback title; articles instead get a
        // grey-white toolbar.
        if (contentId == 0) {
            tv_title.setText(defaultTitle);
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.GreyWhite));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initWebView();
        // The quiz login URL gets a currentTime query, which makes each load's URL unique, and the
        // share title and text are fixed for this page.
        if (mUrl != null && mUrl.equals("http://manage.news-portal.example/page/mobile/examLogin.html")) {
            mUrl += "?currentTime=" + System.currentTimeMillis();
            share_title = "党的十九大知识竞赛";
            share_text = "党的十九大知识竞赛";
        }
        webView.loadUrl(mUrl);
        // The history page gets 250% text zoom; the contains check further down applies the same
        // zoom plus side margins.
        if (mUrl != null && mUrl.equals("http://sjdx.xinhuanet.com/zttyb/HistoryToday")) {
            mWebSettings.setTextZoom(250);
        }
        String currentUrl = webView.getUrl();
        SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
        urlHistory = prefs.getStringSet("urlHistory", null);
        // The bookmark icon starts filled when the loaded URL is in the stored set; urlHistory is
        // null if the key was never written.
        if (urlHistory != null && urlHistory.contains(currentUrl)) {
            //收藏过
            Glide.with(this).load(R.drawable.collect_yes).into(icon_collect);
            isCollectCurrent = true;
        }
        if (mUrl != null)
            AppLogger.logError(TAG + "url:", mUrl);
        // Counts one more visit under the title as key, so pages with the same title share one
        // counter.
        attentionOneMore(defaultTitle);
        // The task tag picked here must match the one finish stops, which repeats the same title
        // test.
        if (defaultTitle != null && defaultTitle.equals("微党课")) {
            NewIntegralTask.getInstance().startRecording("APP_WDK");
        } else
            NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");
        // Start of the browsing period whose length finish adds to StudyTimeTotal.
        startBrowseNewsTime = System.currentTimeMillis();
        //初始化语音合成引擎
        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), mTtsInitListener);

        // indexOf matches the three host prefixes anywhere in the URL; those pages show the
        // read-aloud button, other pages show share unless the channel is 674.
        if (mUrl != null && (mUrl.indexOf("http://www.news-portal.example") != -1 || mUrl.indexOf("http://north.news-portal.example") != -1 || mUrl.indexOf("http://south.news-portal.example") != -1)) {
            activity_report.setVisibility(View.VISIBLE);
        } else {
            if (channelId != 674)
                iv_share.setVisibility(View.VISIBLE);
        }

        // Article pages show font, night-mode and the comment bar; plain pages outside channels
        // 674, 671 and 672 get the close icon.
        if (contentId != 0) {
            iv_font.setVisibility(View.VISIBLE);
            iv_mode.setVisibility(View.VISIBLE);
            ll_comment.setVisibility(View.VISIBLE);
        } else if (!(channelId == 674 || channelId == 671 || channelId == 672))
            icon_finish.setVisibility(View.VISIBLE);
        // Uses contains, so this also matches the history page with a query string; adds 30 px
        // side margins.
        if (mUrl != null && mUrl.contains("http://sjdx.xinhuanet.com/zttyb/HistoryToday")) {
            mWebSettings.setTextZoom(250);
            // The cast assumes the WebView's parent is a LinearLayout in the chosen layout;
            // another parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            params.leftMargin = 30;
            params.rightMargin = 30;
            webView.setLayoutParams(params);
        }
        // Builds the font dialog once here; each iv_font tap then reuses it.
        initChangeFontSelect();
    }

    /**
     * setCancelable(false) means the dialog closes only through its buttons, whose handlers detach
     * rollSelectView so the same view can be attached to the next dialog the builder creates.
     */
    private void initChangeFontSelect() {
        builder = new AlertDialog.Builder(this).setCancelable(false);
        builder.setIcon(AppUtils.getLogoResId());
        rollSelectView = LayoutInflater.from(this).inflate(R.layout.dialog_roll_select, null);
        pvLayout = (LinearLayout) rollSelectView.findViewById(R.id.Main_pvLayout);
        pickString = (PickValueView) rollSelectView.findViewById(R.id.pickString);
        pickString.setOnSelectedChangeListener(this);
        builder.setView(rollSelectView);
    }

    /**
     * Hides every child of pvLayout and then makes the passed view visible, so when that view is
     * one of the children only it remains shown.
     */
    private void showChangeFontSelect(View rollSelectView) {
        for (int i = 0; i < pvLayout.getChildCount(); i++)
            pvLayout.getChildAt(i).setVisibility(View.GONE);
        rollSelectView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(PickValueView view, Object left, Object middle, Object right) {
        // Only the left column is used; it carries the chosen label, which the confirm button
        // later applies through changeFontSize.
        newsFontSize = (String) left;
    }

    /**
     * The label is saved before it is mapped, so preferences keep the label and the page receives
     * the English key; reassigning the parameter leaves the newsFontSize field holding the label.
     */
    private void changeFontSize(String newsFontSize) {
        editor.putString("newsFontSize", newsFontSize);
        editor.apply();
        // Example: "大" is stored as is and sent as {"size":"big"}; unmatched values such as the
        // fallback "default" pass the switch unchanged.
        switch (newsFontSize) {
            case "小":
                newsFontSize = "small";
                break;
            case "默认":
                newsFontSize = "default";
                break;
            case "大":
                newsFontSize = "big";
                break;
            case "特大":
                newsFontSize = "bigest";
                break;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("size", newsFontSize);
            // Calls the page's HybirdJS.invokeWeb with the JSON spliced inside single quotes; the
            // size values contain no quote, so the script string stays intact.
            webView.loadUrl("javascript:HybirdJS.invokeWeb('" + "changePageFontSize" + "','" + jsonObject.toString() + "')");
            AppLogger.logError("aaa", "jsonObject:" + ("javascript:HybirdJS.invokeWeb('" + "changePageFontSize" + "','" + jsonObject.toString() + "')"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current isChangeToNight to the page, saves it, then swaps the toolbar and
     * comment-bar icons and backgrounds to the matching set. iv_mode flips the flag before calling
     * this, while handler message 3 reapplies the stored value.
     */
    private void changePageModeToNight() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isNight", isChangeToNight);
            webView.loadUrl("javascript:HybirdJS.invokeWeb('" + "changePageModeToNight" + "','" + jsonObject.toString() + "')");
            AppLogger.logError("aaa", "javascript:HybirdJS.invokeWeb('" + "changePageModeToNight" + "'," + jsonObject.toString() + ")");
            editor.putBoolean("isChangeToNight", isChangeToNight);
            editor.apply();
            // Night uses the grey icons on a black toolbar and a dark comment bar; day restores
            // the black icons on white.
            if (isChangeToNight) {
                iv_comment.setImageResource(R.mipmap.comment_grey);
                iv_pen.setImageResource(R.mipmap.pen_grey);
                iv_share.setImageResource(R.mipmap.share_grey);
                toolbar.setBackgroundColor(Color.BLACK);
                iv_back.setImageResource(R.mipmap.arrow_left_grey);
                iv_font.setImageResource(R.mipmap.font_grey);
                iv_mode.setImageResource(R.mipmap.sun_grey);
                ll_comment.setBackgroundColor(Color.parseColor("#252525"));
                ll_comment1.setBackgroundResource(R.drawable.bg_black);
            } else {
                iv_comment.setImageResource(R.mipmap.comment_black);
                iv_pen.setImageResource(R.mipmap.pen_black);
                iv_share.setImageResource(R.mipmap.share_black);
                toolbar.setBackgroundColor(Color.WHITE);
                iv_back.setImageResource(R.mipmap.arrow_left_black);
                iv_font.setImageResource(R.mipmap.font_black);
                iv_mode.setImageResource(R.mipmap.moon_black);
                ll_comment.setBackgroundColor(Color.WHITE);
                ll_comment1.setBackgroundResource(R.drawable.bg_light_grey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论数提示
     */
    private void refreshNoticeView( int remain) {
        // Only a positive count is shown; zero or a negative value leaves the badge as it was.
        if (tv_comment_num != null)
            if (remain > 0) {
                tv_comment_num.setText("" + remain);
                tv_comment_num.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Marks the flag before normal dispatch, so it is already true while the touched views handle
     * the same event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchByUser = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 将文章浏览量加一
     */
    private void attentionOneMore(String newsCategory) {
        // Per-user file "xuexi_" plus the phone number; a stored 4 under this title becomes 5.
        SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
        Long oldAttention = 0L;
        oldAttention = prefs.getLong(newsCategory, 0);
        prefs.edit().putLong(newsCategory, oldAttention + 1).apply();
    }

    /**
     * 网页收藏  &&  取消收藏
     */
    @OnClick({R.id.icon_collect})
    void setIcon_collect() {
        // Local bookmark toggle for the current WebView URL, kept in two keys of the user's file
        // that change together: the URL set "urlHistory" and the JSON list "collectRecord". A
        // blank URL does nothing.
        String currentUrl = webView.getUrl();
        if (AppUtils.isNotBlank(currentUrl)) {
            if (!isCollectCurrent) {//准备收藏
                currentWebCollectRecord = new WebCollectRecord();
                Glide.with(this).load(R.drawable.collect_yes).into(icon_collect);
                Toast toast = Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Works on a copy because the set returned by getStringSet must not be modified in
                // place.
                urlHistory = new HashSet<String>(prefs.getStringSet("urlHistory", new HashSet<String>()));
                currentWebCollectRecord.setUrl(currentUrl);
                // Channels 671 and 672 record the given title; other channels take the page's
                // title.
                String title = (channelId == 671 || channelId == 672) ? defaultTitle : webView.getTitle();
                currentWebCollectRecord.setTitle(title);
                long currentTime = System.currentTimeMillis();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(currentTime);
                AppLogger.logDebug(TAG, dateString);
                currentWebCollectRecord.setTime(dateString);
                currentWebCollectRecord.setType(defaultTitle);
                currentWebCollectRecord.setChannelId(channelId);
                // Reloads history from storage just before adding, so the append works on the
                // stored list rather than an older copy.
                readCollectRecord();
                // A URL already in the set gets no second record, keeping the list and the set in
                // step.
                if (!urlHistory.contains(currentWebCollectRecord.getUrl())) {
                    history.add(currentWebCollectRecord);
                }
                urlHistory.add(currentUrl);
                editor.putStringSet("urlHistory", urlHistory);
                editor.putString("collectRecord", new Gson().toJson(history));
                editor.apply();
                isCollectCurrent = true;
            } else {
                //准备取消收藏
                Glide.with(this).load(R.drawable.collect_no).into(icon_collect);
                Toast toast = Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Same copy rule as when adding: the stored set is copied before removing the URL.
                urlHistory = new HashSet<String>(prefs.getStringSet("urlHistory", new HashSet<String>()));
                urlHistory.remove(currentUrl);
                readCollectRecord();
                if (history != null) {
                    // Drops the records whose URL equals the current one, then both keys are
                    // written back together.
                    for (int i = 0; i < history.size(); i++) {
                        if (history.get(i).getUrl() != null && history.get(i).getUrl().equals(currentUrl)) {
                            history.remove(i);
                        }
                    }
                }
                editor.putStringSet("urlHistory", urlHistory);
                editor.putString("collectRecord", new Gson().toJson(history));
                editor.apply();
                isCollectCurrent = false;
            }
        }
    }

    /**
     * Gson returns null for a missing "collectRecord", which becomes an empty list, so callers get
     * a non-null history whenever decoding succeeds.
     */
    private void readCollectRecord() {
        SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
        String currentRecord = prefs.getString("collectRecord", null);
        history = new Gson().fromJson(currentRecord, (new TypeToken<List<WebCollectRecord>>() {
        }).getType());
        if (history != null) {
            DebugConfig.init();
            if (DebugConfig.isDebug)
                Log.d(TAG, "读取成功" + history.size());
        } else
            history = new ArrayList<WebCollectRecord>();
    }

    /**
     * 系统自带返回
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Goes through finish so the visit is recorded like any other exit.
        finish();
        return super.onSupportNavigateUp();
    }

    //获取跳转时携带的数据
    private void getIntentData() {
        // Missing extras give a null mUrl and defaultTitle and 0 for both ids.
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("mUrl");
            defaultTitle = getIntent().getStringExtra("defaultTitle");
            channelId = getIntent().getIntExtra("channelId", 0);
            contentId = getIntent().getIntExtra("contentId", 0);
        }
    }

    /**
     * Configures the WebView before initView loads the URL: JavaScript, zoom, wide viewport, DOM
     * storage, caches and geolocation, then the chrome client, the JavaScript interface and the
     * bridge client. handler is a field initialiser, so it already exists when passed here.
     */
    private void initWebView() {
        mProgressBar.setVisibility(View.VISIBLE);
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Initial scale follows display width in pixels: 600 falls in the over-520 band and gets
        // 90, while 450 or less gets 70.
        int width = wm.getDefaultDisplay().getWidth();
        if (width > 650) {
            webView.setInitialScale(100);
        } else if (width > 520) {
            webView.setInitialScale(90);
        } else if (width > 450) {
            webView.setInitialScale(80);
        } else {
            webView.setInitialScale(70);
        }
        // 设置此属性，可任意比例缩放
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDefaultFontSize(20);
        mWebSettings.setGeolocationEnabled(true);

        // One directory serves as geolocation, database and app cache path.
        String dir = AppUtils.getWebViewCachePath(webView.getContext());
        DebugConfig.init();
        if (DebugConfig.isDebug)
            Log.i("Info", "dir:" + dir + "   appcache:" + AppUtils.getWebViewCachePath(webView.getContext()));
        //设置定位
        mWebSettings.setGeolocationDatabasePath(dir);
        //设置数据库缓存路径
        mWebSettings.setDatabasePath(dir);
        //设置Application Caches缓存路径
        mWebSettings.setAppCachePath(dir);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //Application Caches 大小
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // mWebChromeClient must exist before onBackPressedSupport and onActivityResult, which call
        // it without a null check.
        mWebChromeClient = new FileChooserClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        // Page scripts reach native code through window.injectedObject, which the click handlers
        // injected by addImageClickListener call.
        webView.addJavascriptInterface(new ImageClickInterface(this), "injectedObject");
        // The bridge client posts to handler, so its messages are handled on the main thread by
        // the switch below.
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(this, handler);
        webView.setWebViewClient(bridgeWebViewClient);
    }

    /**
     * Message codes from the bridge client: 0 hides share, 1 and 2 show or hide the top button, 3
     * reapplies font size and night mode, 4 sets the reply target, 5 loads article status, 6 and 7
     * hide or show the toolbar, 8 sets the title from msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (iv_share != null)
                        iv_share.setVisibility(View.GONE);
                    break;
                case 1:
                    if (iv_top != null)
                        iv_top.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (iv_top != null)
                        iv_top.setVisibility(View.GONE);
                    break;
                case 3:
                    changeFontSize(newsFontSize);
                    changePageModeToNight();
                    break;
                case 4:
                    // arg1 becomes the parent comment id, so the next submit goes out as a reply.
                    parentId = msg.arg1;
                    break;
                case 5:
                    Bundle extra = msg.getData();
                    // Bundle flags are ints where non-zero means true; missing keys read as 0 and
                    // leave the icons unchanged.
                    if (extra.getInt("isCollected") != 0) {
                        iv_collect.setImageResource(R.drawable.icon_activity_collect_yes);
                        isCollect = true;
                    }
                    if (extra.getInt("isSupported") != 0) {
                        iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                        isSupport = true;
                    }
                    tv_support_num.setText((extra.getInt("likeCount") + ""));
                    // supportNum mirrors likeCount so later like and unlike responses can move it
                    // by one.
                    supportNum = Integer.parseInt(extra.getInt("likeCount") + "");
                    refreshNoticeView(extra.getInt("commentCount"));
                    // Baseline that addContentComment adds its own count to for the badge.
                    oldCommentCount = extra.getInt("commentCount");
                    break;
                case 6:
                    toolbar.setVisibility(View.GONE);
                    break;
                case 7:
                    // Showing the toolbar again also leaves reply mode, so the next comment is
                    // top-level.
                    parentId = 0;
                    toolbar.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    if (tv_title != null) {
                        tv_title.setText((String) msg.obj);
                    }
                    break;
            }
        }
    };


    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);

    }

    /**
     * Shows the bar and starts the timed climb to 900; real progress only counts once that climb
     * is done.
     */
    @Override
    public void startProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        startProgress90();
    }

    @Override
    public void onPageFinished() {
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Wraps the given view in a new FullscreenHolder added to the window decor and replaces the
     * videoFullView reference bound from the layout, so the show, hide and getter methods below
     * act on this holder.
     */
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    /**
     * Ignored until the climb reaches 900; then the reported value is scaled by 100, so 10 becomes
     * 1000, which is set and hides the bar, while 9 gives 900 and is not applied.
     */
    @Override
    public void progressChanged(int progress) {
        if (mProgress90) {
            progress *= 100;
            if (progress > 900) {
                mProgressBar.setProgress(progress);
                if (progress == 1000) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Injects two scripts: each img calls injectedObject.imageClick with its src and has_link
     * attributes, and each a calls textClick with type and item_pk. Assigning onclick replaces any
     * earlier handler, so calling this again does not stack handlers.
     */
    @Override
    public void addImageClickListener() {
        // 遍历所有的img节点并添加onclick函数，点击时调用本地接口传递图片地址
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));}"
                + "}"
                + "})()");
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));}}" +
                "})()");
    }

    /**
     * Posts 900 steps, step i at i*2 ms, so 900 is reached about 1.8 s after the call; that last
     * step sets mProgress90 and, if the page has already finished, starts the 900 to 1000 run.
     */
    public void startProgress90() {
        for (int i = 1; i <= 900; i++) {
            final int value = i;
            mProgressBar.postDelayed(new Runnable() {
                public void run() {
                    mProgressBar.setProgress(value);
                    if (value == 900) {
                        mProgress90 = true;
                        if (mPageFinish) {
                            startProgress90to100();
                        }
                    }
                }
            }, i * 2);
        }
    }

    /**
     * Uses the same i*2 ms delays counted from this call, so 901 arrives about 1.8 s later and
     * 1000, which hides the bar, about 2 s later.
     */
    public void startProgress90to100() {
        for (int i = 901; i <= 1001; i++) {
            final int value = i;
            mProgressBar.postDelayed(new Runnable() {
                public void run() {
                    mProgressBar.setProgress(value);
                    if (value == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }, i * 2);
        }
    }

    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    /**
     * Leaves the custom view through the chrome client and locks the screen back to portrait.
     */
    public void hideCustomView() {
        if (mWebChromeClient != null) mWebChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Routes the two file chooser request codes to the matching chrome client callback; other
     * request codes get no handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FileChooserClient.REQUEST_FILE_CHOOSER) {
            mWebChromeClient.onChooserResult(intent, resultCode);
        } else if (requestCode == FileChooserClient.REQUEST_FILE_CHOOSER_5) {
            mWebChromeClient.onChooserResult5(intent, resultCode);
        }
    }

    /**
     * Back is handled in this order: close a custom view, confirm leaving the quiz answer page,
     * step back in WebView history (restoring the title when on a heart-help page), or return the
     * result and finish.
     */
    @Override
    public void onBackPressedSupport() {
        if (mWebChromeClient.hasCustomView()) {
            hideCustomView();
        } else if (webView != null && AppUtils.isNotBlank(webView.getUrl()) && webView.getUrl().contains("http://manage.news-portal.example/page/mobile/anwserApp.html")) {
            showAnswerExitDialog();
        } else if (webView != null && webView.canGoBack()) {
            if (AppUtils.isNotBlank(webView.getUrl()) && webView.getUrl().contains("heart-help")) {
                tv_title.setText(defaultTitle);
            }
            webView.goBack();
        } else {
            // Result code 1 carries the collect and like state and contentId back to the caller.
            Intent intent = new Intent();
            intent.putExtra("isRefreshColect", isCollect);
            intent.putExtra("contentId", contentId);
            intent.putExtra("isSupport", isSupport);
            intent.putExtra("isCheckSupport", isCheckSupport);
            setResult(1, intent);
            // Comments added during the visit are broadcast with their count only when there is at
            // least one.
            if (addCommentNum > 0)
                EventBus.getDefault().post(new PositionHolder(addCommentNum));
            finish();
        }
    }

    /**
     * One click handler for the toolbar and comment-bar buttons, dispatched by view id.
     */
    @OnClick({R.id.icon_back, R.id.icon_finish, R.id.activity_report, R.id.tv_confirm, R.id.iv_support, R.id.iv_share, R.id.iv_top, R.id.iv_collect, R.id.iv_comment, R.id.iv_font, R.id.iv_mode})
    void icon_back(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.icon_finish:
                finish();
                break;
            case R.id.activity_report:
                // The read-aloud button toggles: the first tap splits and starts the text, later
                // taps pause or resume it. already_report tells a fresh start from a resume and is
                // cleared when the last chunk finishes.
                if (!activity_report_going) {
                    if (!already_report) {
                        startReport();
                        already_report = true;
                    } else
                        mTts.resumeSpeaking();
                    activity_report_no.setVisibility(View.GONE);
                    activity_report_yes.setVisibility(View.VISIBLE);
                    activity_report_going = true;

                } else {
                    mTts.pauseSpeaking();
                    activity_report_going = false;
                    activity_report_no.setVisibility(View.VISIBLE);
                    activity_report_yes.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_confirm:
                addContentComment();
                break;
            case R.id.iv_support:
                // Taps judged rapid by ClickThrottle are dropped; the icon and count change only
                // after the server confirms.
                if (!ClickThrottle.isRapidClick()) {
                    isCheckSupport = true;

                    if (!isSupport) {
                        //点赞
                        recordUserActions(1);
                    } else {
                        recordUserActions(2);
                        //取消点赞
                    }
                }
                break;
            case R.id.iv_share:
                // Plain pages use ShareDialog with its shareLayout hidden; article pages use
                // showShareDialog with rsNews.
                if (contentId == 0) {
                    ShareDialog shareDialog = new ShareDialog(this, 2);
                    shareDialog.show();
                    shareDialog.shareLayout.setVisibility(View.GONE);
                } else {
                    showShareDialog(rsNews);
                }
                break;
            case R.id.iv_top:
                // The top button hides itself and loads a fixed page in the same WebView.
                iv_top.setVisibility(View.GONE);
                webView.loadUrl("http://dygbjy.12371.cn/2017/10/17/VIDA1508229305734898.shtml");
                break;
            case R.id.iv_collect:
                if (!isCollect) {
                    addUserContentCollection();
                } else {
                    deleteUserContentCollection();
                }
                break;
            case R.id.iv_comment:
                // Comments open inside the same WebView, with session token, phone, user id and
                // contentId in the query string.
                webView.loadUrl(HttpRetrofit.getInstance().getBaseUrl() + "news/comments?uuid=" + UserSession.getInstance().getToken() + "&phone=" + UserSession.getInstance().getUserPhone() + "&userid=" + UserSession.getInstance().getUserId() + "&contentid=" + contentId);
                break;
            case R.id.iv_font:
                // Each tap sets the picker to the current label and registers fresh buttons on the
                // shared builder; show then creates a new dialog around the same rollSelectView.
                if (!isNewsFontShow) {
                    pickString.setValues(newsFontSizes, newsFontSize);
                    showChangeFontSelect(pickString);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Detaching rollSelectView after applying the size lets the next show
                            // attach it to a new dialog.
                            changeFontSize(newsFontSize);
                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            isNewsFontShow = false;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            // Cancel restores the stored value, discarding the picker's
                            // unconfirmed choice.
                            newsFontSize = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("newsFontSize", "default");
                            isNewsFontShow = false;
                        }
                    }).show();
                    isNewsFontShow = true;
                }
                break;
            case R.id.iv_mode:
                // Flips the flag first so changePageModeToNight sends and saves the new mode.
                isChangeToNight = !isChangeToNight;
                changePageModeToNight();
                break;
        }
    }

    /**
     * Bottom sheet with share and cancel; share routes to "/chat/shareSelection" with the article
     * as a Parcelable, and both buttons close the sheet.
     */
    private void showShareDialog(RsNews rsNews) {
        final BaseDialog dialog = new BaseDialog.Builder(WebViewActivity.this)
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.dialog_inner_share)
                .setClickViewIds(R.id.tv_dialog_share, R.id.tv_dialog_cancel)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_share:
                                ARouter.getInstance().build("/chat/shareSelection").withParcelable("rsNews", rsNews).navigation();
                                dialog.cancel();
                                break;
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onPause() {
        // webView is null-checked because finish may already have destroyed it.
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Keeps landscape when it is the current request; any other orientation is reset to
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the teardown only when finish has not already nulled webView.
        if (webView != null) {
            if (mTts != null)
                mTts.destroy();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null)
                viewGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Puts the same extra keys getIntentData reads; contentId is not set, so pages opened this way
     * run in plain-page mode with contentId 0.
     */
    public static void loadUrl(Context context, String url, boolean isMove, String defaultTitle, int channelId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("mUrl", url);
        intent.putExtra("mIsMovie", isMove);
        intent.putExtra("defaultTitle", defaultTitle);
        Log.e("devlog", "defaultTitle" + defaultTitle);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * 0 means a top-level comment; handler message 4 sets a parent id and message 7 clears it.
     */
    private int parentId;
    /**
     * Comment count reported by the page in handler message 5.
     */
    private int oldCommentCount;

    //提交评论
    private void addContentComment() {
        // Rejects emoji and empty text locally; the request runs on the io scheduler and its reply
        // is handled on the main thread, with parentId choosing the reply overload.
        if (AppUtils.containsEmoji(et_comment.getText().toString())) {
            ToastUtils.showLongToastDefault(this, "提交失败，不支持表情符号");
            return;
        }
        if (et_comment.getText().toString().equals("")) {
            ToastUtils.showLongToastDefault(this, "请添加评论后再提交");
            return;
        }
        (parentId == 0
                ? ApiClient.getInstance().getHttpInterface().addContentComment(userphone, token, userId, contentId,
                        et_comment.getText().toString())
                : ApiClient.getInstance().getHttpInterface().addContentComment(userphone, token, userId, contentId,
                        et_comment.getText().toString(), parentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abResponseBody) {
                        handleResponse((ResponseBody) abResponseBody);
                    }

                    public void handleResponse(ResponseBody abResponseBody) {
                        ResponseHelper.handleResponse(WebViewActivity.this, abResponseBody, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                // The badge shows the baseline plus comments posted in this visit,
                                // e.g. 12 + 2 = 14.
                                addCommentNum++;
                                refreshNoticeView(oldCommentCount
                                        + addCommentNum);
                                // The page is told to reload the top-level or reply list only
                                // while the comment view is still bound.
                                if (et_comment != null) {
                                    et_comment.setText("");
                                    if (parentId == 0) {
                                        webView.loadUrl("javascript:HybirdJS.invokeWeb('" + "refreshComments" + "')");
                                    } else {
                                        webView.loadUrl("javascript:HybirdJS.invokeWeb('" + "refreshReplyComments" + "')");
                                    }
                                    ToastUtils.showLongToastDefault(WebViewActivity.this, "提交评论成功");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showLongToastDefault(WebViewActivity.this, "提交评论失败，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Sends a like (1) or unlike (2) for contentId; on success supportNum moves by one, e.g. 7
     * becomes 8 for a like. Failures leave the state and show nothing.
     */
    private void recordUserActions(final int action) {
        ApiClient.getInstance().getHttpInterface().recordUserActions(userphone, token, userId, 2, action, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abResponseBody) {
                        handleResponse((ResponseBody) abResponseBody);
                    }

                    public void handleResponse(ResponseBody abResponseBody) {
                        ResponseHelper.handleResponse(WebViewActivity.this, abResponseBody, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                if (iv_support != null) {
                                    if (action == 1) {
                                        isSupport = true;
                                        iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                                        tv_support_num.setText((++supportNum) + "");
                                    } else if (action == 2) {
                                        isSupport = false;
                                        iv_support.setImageResource(R.drawable.icon_thumb_up_no);
                                        tv_support_num.setText((--supportNum) + "");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //点赞数
    private int supportNum;

    //添加收藏
    private void addUserContentCollection() {
        // Server-side collect for articles, separate from the local URL bookmarks in
        // setIcon_collect; isCollect changes only on success.
        ApiClient.getInstance().getHttpInterface().addUserContentCollection(userphone, token, userId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abResponseBody) {
                        handleResponse((ResponseBody) abResponseBody);
                    }

                    public void handleResponse(ResponseBody abResponseBody) {
                        ResponseHelper.handleResponse(WebViewActivity.this, abResponseBody, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                isCollect = true;
                                if (iv_collect != null) {
                                    iv_collect.setImageResource(R.drawable.icon_activity_collect_yes);
                                    ToastUtils.showLongToastDefault(WebViewActivity.this, "收藏成功");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    //取消收藏
    private void deleteUserContentCollection() {
        // Mirrors addUserContentCollection: isCollect clears only on success, with no toast;
        // errors are silent.
        ApiClient.getInstance().getHttpInterface().deleteUserContentCollection(userphone, token, userId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object abResponseBody) {
                        handleResponse((ResponseBody) abResponseBody);
                    }

                    public void handleResponse(ResponseBody abResponseBody) {
                        ResponseHelper.handleResponse(WebViewActivity.this, abResponseBody, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                isCollect = false;
                                if (iv_collect != null)
                                    iv_collect.setImageResource(R.drawable.icon_activity_collect_no);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 弹出答题退出提示框
     */
    private void showAnswerExitDialog() {
        // Confirm goes back one page in WebView history instead of finishing; cancel just closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示");
        builder.setMessage("退出后时间任然计算,可以重新登陆继续作答");
        builder.setIcon(AppUtils.getLogoResId());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                webView.goBack();
            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * 语音播报
     */
    //语音合成实例
    private SpeechSynthesizer mTts;
    /**
     * voicer and mEngineType feed setParam; mEngineType stays "cloud" in this class, so the cloud
     * branch is the one taken.
     */
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";
    /**
     * Plain article text from the NameHolder subscriber; while it is empty, startReport queues no
     * chunk.
     */
    private String voiceContent = "";
    /**
     * hasPlayNum indexes the chunk playing, and shouldPlayNum counts the chunks startReport made.
     */
    private int hasPlayNum = 0, shouldPlayNum = 0;
    private List<String> textToVoice = new ArrayList<>();
    /**
     * activity_report_going is true while speech plays; already_report is true from the first
     * start until the last chunk ends.
     */
    private boolean activity_report_going = false, already_report = false;

    //合成回调监听
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Toast.makeText(WebViewActivity.this, "开始播放", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        // Each chunk end resets the button, then starts the next chunk with the same listener, so
        // chunks play back to back.
        @Override
        public void onCompleted(SpeechError error) {
            activity_report_going = false;
            activity_report_no.setVisibility(View.VISIBLE);
            activity_report_yes.setVisibility(View.GONE);
            if (error == null) {
                hasPlayNum++;
                // After the last chunk already_report is cleared, so the next tap starts over from
                // the first chunk; an error stops the chain with the button left idle.
                if (hasPlayNum < shouldPlayNum) {
                    mTts.startSpeaking(textToVoice.get(hasPlayNum), mTtsListener);
                    activity_report_going = true;
                    activity_report_no.setVisibility(View.GONE);
                    activity_report_yes.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(WebViewActivity.this, "播放完成", Toast.LENGTH_LONG).show();
                    already_report = false;
                }
            } else {
                AppLogger.logError(TAG, error.toString());
                Toast.makeText(WebViewActivity.this, "播放异常", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    //文章转语音
    private void startReport() {
        // Resets the counters and chunk list so each start begins from the first chunk.
        FlowerCollector.onEvent(WebViewActivity.this, "tts_play");
        int code = 0;
        shouldPlayNum = 0;
        hasPlayNum = 0;
        textToVoice.clear();
        // 按每段2000字切分文章内容
        if (!"".equals(voiceContent))
            while (voiceContent.length() - shouldPlayNum * 2000 > 0) {
                // Cuts voiceContent into 2000-char chunks: 4500 chars give 0–2000, 2000–4000 and
                // 4000–4500, leaving shouldPlayNum at 3.
                if (voiceContent.length() - shouldPlayNum * 2000 < 2000) {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, voiceContent.length()));
                } else
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, shouldPlayNum * 2000 + 2000));
                shouldPlayNum++;
            }
        // 设置参数
        setParam();
        // Only the first chunk is started here; the completion listener plays the rest.
        if (textToVoice != null && textToVoice.size() > 0)
            code = mTts.startSpeaking(textToVoice.get(0), mTtsListener);

        if (code != ErrorCode.SUCCESS) {
            Toast.makeText(this, "语音合成失败,错误码: " + code, Toast.LENGTH_LONG).show();
        }
    }

    //语音合成参数设置
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // Only the cloud engine gets voice, speed, pitch and volume settings.
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("voice_name", voicer);
            mTts.setParameter("speed", "50");
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");
        }
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        // The synthesized audio is also saved as a wav file in the msc folder of external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * 初始化监听器
     */
    private InitListener mTtsInitListener = new InitListener() {
        // Reports a failed synthesizer start; later startSpeaking calls return their own error
        // codes.
        @Override
        public void onInit(int code) {
            DebugConfig.init();
            if (DebugConfig.isDebug)
                Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(WebViewActivity.this, "文本转为语音失败，错误码为" + code, Toast.LENGTH_LONG).show();
            }
        }
    };

    //读取文章内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameHolder nameHolder) {
        // The first pattern strips tags and the second removes entities of 2 to 6 characters such
        // as &nbsp;, then the text is trimmed; startReport splits this result.
        voiceContent = nameHolder.getName().replaceAll("<(S*?)[^>]*>.*?|<.*? />", "");
        voiceContent = voiceContent.replaceAll("&.{2,6}?;", "");
        voiceContent = voiceContent.trim();
        if (DebugConfig.isDebug)
            Log.e(TAG, voiceContent);
    }

    /**
     * 分享
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        // Share outcomes are only logged; the user gets no feedback here.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            AppLogger.logError("AboutUsActivity", "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            AppLogger.logError("AboutUsActivity", "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            AppLogger.logError("AboutUsActivity", "分享关闭");
        }
    };

    /**
     * 点击分享按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NumberedText type) {
        // Only events numbered 2 trigger a share; the text is the platform name that share
        // compares against.
        if (type.getNumber() == 2)
            share(type.getText());
    }

    /**
     * 各个平台的分享
     */
    private void share(String type) {
        // Every platform gets the title and text; the five named platforms also get share type 3,
        // the current page URL and a logo, with one specific pId choosing a separate logo.
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(share_title);
        shareParams.setText(share_text);
        if (type.equals(Wechat.Name) || type.equals(WechatMoments.Name)
                || type.equals(QQ.Name) || type.equals(QZone.Name)
                || type.equals(SinaWeibo.Name)) {
            shareParams.setShareType(3);
            AppLogger.logError(TAG, "webView.getPath:" + webView.getUrl());
            shareParams.setUrl(webView.getUrl());
            if (pId.equals("A0031D")) {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.dongxianglogo));
            } else {
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), AppUtils.getLogoResId()));
            }
        }
        JShareInterface.share(type, shareParams, mPlatActionListener);
    }


    /**
     * Bounds of the browsing period; finish stores both and their difference.
     */
    private long startBrowseNewsTime, endBrowseNewsTime;

    /**
     * Adds this visit to the study statistics in the user's file, then tears down the synthesizer
     * and WebView and stops the integral task that initView started.
     */
    @Override
    public void finish() {
        // A second call (e.g. a double tap on close) must not count the visit again.
        if (isFinishing()) return;
        endBrowseNewsTime = System.currentTimeMillis();
        // Start 1000 and end 61000 add 60000 ms to StudyTimeTotal.
        long totalBrowseNewsTime = endBrowseNewsTime - startBrowseNewsTime;
        SharedPreferences prefs = this.getSharedPreferences("xuexi_" + userphone, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long studyTimeTotal = prefs.getLong("StudyTimeTotal", 0);
        // StudyTimeReport, StudyContent and channelIds each gain one "##"-prefixed entry per
        // visit, so entry n of each describes the same visit.
        String channelIds = prefs.getString("channelIds", "");
        editor.putLong("StudyTimeTotal", studyTimeTotal + totalBrowseNewsTime);
        editor.putString("StudyTimeReport", prefs.getString("StudyTimeReport", "") + "##" + startBrowseNewsTime + "@@" + endBrowseNewsTime);
        AppLogger.logError(TAG, "totalBrowseNewsTime:" + (studyTimeTotal + totalBrowseNewsTime));
        // Article pages, channels 671 and 672 and an already destroyed WebView use defaultTitle;
        // other pages use the page's title.
        String contentTitle = (channelId == 671 || channelId == 672 || contentId != 0 || webView == null) ? defaultTitle : webView.getTitle();

        String studyContent = prefs.getString("StudyContent", "") + "##" + contentTitle;
        editor.putString("StudyContent", studyContent);
        editor.putString("channelIds", channelIds + "##" + this.channelId);
        editor.apply();
        AppLogger.logError(TAG, "userphone:" + userphone);
        AppLogger.logError(TAG, "studyContent:" + studyContent);
        // Nulling webView here makes onDestroy and the other null checks skip a second teardown.
        if (webView != null) {
            //终止文章转语音
            mTts.destroy();
            videoFullView.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null)
                viewGroup.removeView(webView);
            webView.removeAllViews();
            // Loading a blank page, stopping and detaching both clients before destroy keeps page
            // scripts and callbacks from acting on the view being destroyed.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        // Same title test as in initView, so the tag stopped matches the tag started.
        if (defaultTitle != null && defaultTitle.equals("微党课")) {
            NewIntegralTask.getInstance().stopRecording("APP_WDK");
        } else
            NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
        super.finish();
    }

    /**
     * Reads the session values from the shared "jiangxidangjian" file and keeps its editor for
     * later font and night-mode writes.
     */
    private void getPhoneandToken() {
        SharedPreferences prefs = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        editor = prefs.edit();
        userphone = prefs.getString("userphone", "");
        token = prefs.getString("token", "");
        userId = prefs.getString("userId", "");
        pId = prefs.getString("pId", "").trim();
        // A non-empty deskName sets the share text and title, though initView and getIntentData
        // overwrite them afterwards.
        if (!"".equals(prefs.getString("deskName", ""))) {
            share_title = prefs.getString("deskName", "");
            share_text = prefs.getString("deskName", "");
            defaultTitle = prefs.getString("deskName", "");
        }
        newsFontSize = prefs.getString("newsFontSize", "default");
        isChangeToNight = prefs.getBoolean("isChangeToNight", false);
    }

    /**
     * 根据频道设置状态栏
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (channelId != 674)
            StatusBarUtils.setStatusBar(this);
    }


}
