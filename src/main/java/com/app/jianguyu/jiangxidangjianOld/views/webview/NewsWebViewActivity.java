/*
 * Shows an article page in an RSWebView and drives its bottom bar: comments and replies, like,
 * collect, share, font size, night mode and read-aloud. The page and the activity talk both ways.
 * The page calls invoke with JSON actions: syncing like, collect and comment state and the text to
 * read, focusing a reply, and collapsing the toolbar. The activity calls the page's JXRSApi.invoke
 * through javascript: URLs. Like, collect and comment go to the server through request and change
 * the screen only after the server reports success. Font size and night mode are kept in the
 * "jiangxidangjian" preferences and sent to the page each time a load completes.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.keyboard.KeyboardWatcher;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.common.util.sys.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 新闻详情页面 (older version). The route's interceptor builds the article's news/info address from
 * channelId and contentId when no url is given; the comment bar shows for those pages.
 */
@Route(path = "/old/newsWeb", extras = 2)
public class NewsWebViewActivity extends BaseActivity implements PickValueView.OnSelectedChangeListener,
        RSWebView.OnWebProcessListener2, KeyboardWatcher.KeyboardListener {

    /**
     * Labels shown in the font picker; changeFontSize maps each one to the size name the page
     * expects.
     */
    private String[] newsFontSizes = {"小", "默认", "大", "特大"};
    /**
     * The chosen label, saved under "newsFontSize"; when nothing has been saved it is "default",
     * which changeFontSize passes through unchanged.
     */
    private String newsFontSize;
    private boolean isChangeToNight;
    /**
     * True while the font dialog is open, so a second tap on iv_font does not open another one.
     */
    private boolean isNewsFontShow;
    private boolean isCollect;
    private boolean isSupport;
    /**
     * Whether the comment field holds text; it changes only when the field flips between empty and
     * non-empty.
     */
    private boolean hasComment;
    /**
     * True while speech is playing; it decides the icon and whether a tap pauses or plays.
     */
    private boolean activity_report_going = false;
    /**
     * True once a read-aloud run has started and not finished cleanly, so a tap resumes instead of
     * restarting.
     */
    private boolean already_report = false;
    /**
     * The article text with tags stripped, taken from the page's sync action; when it is empty the
     * read-aloud button is hidden.
     */
    private String voiceContent = "";
    /**
     * Counts the pieces already spoken against shouldPlayNum, the number of pieces made; speaking
     * stops when the two are equal.
     */
    private int hasPlayNum = 0;
    private int shouldPlayNum = 0;
    /**
     * The text split into pieces of at most 2000 characters, spoken one after another.
     */
    private List<String> textToVoice = new ArrayList<>();
    private SpeechSynthesizer mTts;
    private KeyboardWatcher watcher;

    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_webView)
    Toolbar toolbar;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_comment)
    RoundLinearLayout ll_comment;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.ll_comment1)
    RoundLinearLayout ll_comment1;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(com.gtlm.app.comm.R.id.tv_support_num)
    TextView tv_support_num;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_pen)
    ImageView iv_pen;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_comment_num)
    RoundTextView tv_comment_num;
    @BindView(R.id.rl_new)
    RelativeLayout rl_new;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(com.netease.nim.uikit.R.id.v1)
    View v1;
    @BindView(R.id.ll_comment2)
    RoundLinearLayout ll_comment2;
    @BindView(R.id.ll_comment3)
    RoundLinearLayout ll_comment3;
    @BindView(R.id.tv_commit)
    RoundTextView tv_commit;

    @Autowired
    String url;
    @Autowired
    int contentId;
    @Autowired
    RsNews rsNews;
    @Autowired
    String title;
    @Autowired
    int channelId;

    /**
     * The comment being replied to, set when the page focuses the input on a comment; 0 means a
     * top-level comment, and it goes back to 0 after each successful post.
     */
    private int parentId;
    private int supportNum;
    /**
     * The comment count reported by the page; addCommentNum counts the comments posted here since
     * then, and the badge shows their sum.
     */
    private int oldCommentCount;
    private int addCommentNum;

    /**
     * The font dialog's builder, picker layout and picker are made once in initChangeFontSelect
     * and reused for every dialog shown.
     */
    private AlertDialog.Builder builder;
    private View rollSelectView;
    private PickValueView pickString;
    private LinearLayout pvLayout;
    /**
     * One editor shared by the saved font size and the saved night mode.
     */
    private SharedPreferences.Editor editor;

    @Presenter(viewNull = true)
    LearnStudyPresenter learnStudyPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_news_web_view;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills the @Autowired fields from the intent; it must run before any of them is read
        // below.
        ARouter.getInstance().inject(this);
        // An object extra (withObject) is no Parcelable: the article is then built from the ids.
        if (rsNews == null) {
            rsNews = new RsNews();
            rsNews.setId(contentId);
            rsNews.setChannelId(channelId);
            rsNews.setTitle(title);
        }
        // The watcher is created before the url check, so onDestroy can always release it.
        watcher = new KeyboardWatcher(this);
        watcher.setListener(this);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        // The saved font label and night mode are read here but sent to the page only when a load
        // reaches 100 percent.
        SharedPreferences sp = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        newsFontSize = sp.getString("newsFontSize", "default");
        isChangeToNight = sp.getBoolean("isChangeToNight", false);
        editor = sp.edit();
        // Built before the url check, so the picker exists even when no page is loaded.
        initChangeFontSelect();
        // With no url, the page stays empty and neither study tracking nor the speech engine is
        // set up, so mTts stays null.
        if (StringUtils2.isEmpty(url)) {
            ToastUtils.showToast(this, "网页不存在");
            return;
        }
        // Only article pages, whose address contains "news/info", show the comment bar and the
        // like and collect buttons.
        if (url.contains("news/info")) {
            rl_new.setVisibility(View.VISIBLE);
            rl_comment.setVisibility(View.VISIBLE);
            iv_support.setVisibility(View.VISIBLE);
            iv_collect.setVisibility(View.VISIBLE);
        }
        rsWebView.loadUrl(url);
        // Study tracking starts with the page; onPause ends it and onResume resumes it.
        learnStudyPresenter.startStudy(title, String.valueOf(channelId));
        // The speech engine reports its start-up result to mTtsInitListener.
        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), mTtsInitListener);
    }

    @OnTextChanged(R.id.et_comment)
    void onEtCommentChanged() {
        // Example: the first typed character flips hasComment to true, makes tv_commit clickable
        // and recolours it. Later characters change nothing until the field is empty again.
        boolean typed = !"".equals(et_comment.getText().toString());
        if (typed != hasComment) {
            hasComment = typed;
            tv_commit.setClickable(typed);
            changeTvCommit();
        }
    }

    @OnClick({R.id.icon_back, R.id.icon_finish, R.id.iv_share, R.id.iv_font, R.id.iv_mode, R.id.iv_collect,
            R.id.iv_support, R.id.iv_comment, R.id.iv_report, R.id.tv_comment, R.id.tv_commit, com.gtlm.app.comm.R.id.tv_confirm})
    public void onBack(View view) {
        // One handler serves every button of the toolbar, the bottom bar and the comment input,
        // chosen by view id.
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressedSupport();
                break;
            case R.id.icon_finish:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog(rsNews);
                break;
            case R.id.iv_font:
                if (!isNewsFontShow) {
                    // The picker opens on the current label; scrolling it updates newsFontSize at
                    // once through onSelected.
                    pickString.setValues(newsFontSizes, newsFontSize);
                    // The picker layout holds other children too; all of them are hidden so that
                    // only the string picker shows.
                    for (int i = 0; i < pvLayout.getChildCount(); i++) {
                        pvLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                    pickString.setVisibility(View.VISIBLE);
                    // The one picker view is reused: each button takes it off the dialog again.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            changeFontSize(newsFontSize);
                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            isNewsFontShow = false;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            // Cancel drops the scrolled value by reading the saved label again.
                            newsFontSize = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("newsFontSize", "default");
                            isNewsFontShow = false;
                        }
                    }).show();
                    isNewsFontShow = true;
                }
                break;
            case R.id.iv_mode:
                // The flag flips first, so changePageModeToNight applies and saves the new mode.
                isChangeToNight = !isChangeToNight;
                changePageModeToNight();
                break;
            case R.id.iv_collect:
                // A tap is ignored when ClickUtils.isFastClick returns true; otherwise the
                // opposite of the current state is requested.
                if (!ClickUtils.isFastClick()) {
                    changeCollection(!isCollect);
                }
                break;
            case R.id.iv_support:
                if (!ClickUtils.isFastClick()) {
                    changeSupport(!isSupport);
                }
                break;
            case R.id.iv_comment:
                // With no comments yet, the input opens; otherwise the page is asked to scroll to
                // its comment list.
                if (oldCommentCount + addCommentNum == 0) {
                    showSoftInput();
                } else {
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.scrollToComment')");
                }
                break;
            case R.id.iv_report:
                // mTts is null when no url was given, so the button does nothing in that case.
                if (mTts == null) {
                    return;
                }
                // There are three states. The first tap starts a run, and later taps pause and
                // resume it. A run that finishes cleanly clears already_report, so the next tap
                // starts over.
                if (!activity_report_going) {
                    if (!already_report) {
                        startReport();
                        already_report = true;
                    } else {
                        mTts.resumeSpeaking();
                    }
                    iv_report.setImageResource(R.drawable.old_icon_report_pause);
                    activity_report_going = true;
                } else {
                    mTts.pauseSpeaking();
                    iv_report.setImageResource(R.drawable.old_icon_report_play);
                    activity_report_going = false;
                }
                break;
            case R.id.tv_comment:
                showSoftInput();
                break;
            case R.id.tv_commit:
                // The keyboard is hidden only when there is text; an empty field still reaches the
                // empty-text toast in addContentComment.
                if (hasComment) {
                    WindowUtil.hideInputMethod(this);
                }
                addContentComment();
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                addContentComment();
                break;
        }
    }

    @Override
    public void invoke(String action, JSONObject data, JSONObject options, String callbackId) {
        // Work is posted to the UI thread because each action updates views.
        runOnUiThread(() -> {
            // A missing or wrongly typed key throws JSONException, which ends that action with a
            // stack trace; any fields set before the failing key keep their new values.
            try {
                switch (action) {
                    case "commentInputFocus":
                        parentId = data.getInt("parentId");
                        break;
                    case "app.news.syncData":
                        // Sync can only turn collect and like on; a false value leaves the current
                        // state and icon as they are.
                        if (data.getBoolean("isCollected")) {
                            isCollect = true;
                            iv_collect.setImageResource(R.drawable.old_icon_activity_collect_yes);
                        }
                        if (data.getBoolean("isSupported")) {
                            isSupport = true;
                            iv_support.setImageResource(R.drawable.old_icon_thunbup_yes);
                        }
                        supportNum = data.getInt("likeCount");
                        // Zero likes shows an empty label rather than "0".
                        tv_support_num.setText(supportNum > 0 ? String.valueOf(supportNum) : "");
                        oldCommentCount = data.getInt("commentCount");
                        refreshNoticeView(oldCommentCount);
                        // Tags are stripped for speech, so "<p>Hi</p>" becomes "Hi"; a missing
                        // content key gives an empty string, which hides the read-aloud button.
                        voiceContent = data.optString("content").replaceAll("<[^>]*>", "").trim();
                        iv_report.setVisibility(voiceContent.isEmpty() ? View.GONE : View.VISIBLE);
                        break;
                    case "operationTopbar":
                        // Only "collapse" hides the toolbar; any other action value shows it.
                        toolbar.setVisibility("collapse".equals(data.getString("action")) ? View.GONE : View.VISIBLE);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // At 100 the bar hides and the saved font size and night mode are sent to the page, so
            // every load that completes gets them.
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
                changeFontSize(newsFontSize);
                changePageModeToNight();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String s) {
        // The page's title fills title and the share object only when the route brought no title.
        if (!TextUtils.isEmpty(s) && TextUtils.isEmpty(title)) {
            title = s;
            rsNews.setTitle(s);
        }
    }

    private void showSoftInput() {
        ll_comment.setVisibility(View.GONE);
        ll_comment2.setVisibility(View.VISIBLE);
        StringUtils2.showSoftInput(et_comment);
    }

    @Override
    public void onKeyboardShown(boolean isShow, int high) {
    }

    @Override
    public void onKeyboardClosed() {
        // Skipped while the activity is finishing, so views are not updated on the way out;
        // otherwise the typed draft is copied into tv_comment for the collapsed bar.
        if (!isFinishing()) {
            tv_comment.setText(et_comment.getText().toString());
            ll_comment2.setVisibility(View.GONE);
            ll_comment.setVisibility(View.VISIBLE);
        }
    }

    private void refreshNoticeView(int count) {
        // A count of 0 leaves the badge as it was; counts above 99 show "99+", so 150 shows "99+"
        // and 42 shows "42".
        if (tv_comment_num != null && count > 0) {
            tv_comment_num.setText(count > 99 ? "99+" : String.valueOf(count));
            tv_comment_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交评论; a reply when the page focused the input on a comment (parentId).
     */
    private void addContentComment() {
        String text = et_comment.getText().toString();
        if (text.equals("")) {
            ToastUtils.showToast(this, "请添加评论后再提交");
            return;
        }
        // Text containing emoji is refused before any request is sent.
        if (StringUtils2.containsEmoji(text)) {
            ToastUtils.showToast(this, "提交失败，不支持表情符号");
            return;
        }
        UserSessionManager user = UserSessionManager.getInstance();
        // parentId picks the call: 0 posts a top-level comment, and any other value is passed as
        // the parent to post a reply.
        request(parentId == 0
                ? ApiClient.getInstance().getHttpInterface().addContentComment(user.getUserPhone(), user.getToken(), user.getUserId(), contentId, text)
                : ApiClient.getInstance().getHttpInterface().addContentComment(user.getUserPhone(), user.getToken(), user.getUserId(), contentId, text, parentId),
                () -> {
                    WindowUtil.hideInputMethod(this);
                    // The badge counts the new comment locally: a page count of 3 plus two posts
                    // made here shows 5.
                    addCommentNum++;
                    refreshNoticeView(oldCommentCount + addCommentNum);
                    et_comment.setText("");
                    tv_comment.setText("");
                    // The page refreshes either its comment list or its replies, chosen by
                    // parentId before the next line resets it to 0.
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('" + (parentId == 0 ? "app.news.refreshComments" : "app.news.refreshReplyComments") + "')");
                    parentId = 0;
                    ToastUtils.showToast(this, "提交评论成功");
                });
    }

    /**
     * 点赞 (action 1) or 取消点赞 (action 2) of the article.
     */
    private void changeSupport(boolean support) {
        UserSessionManager user = UserSessionManager.getInstance();
        request(RetrofitClient.getInstance().getHttpInterface().recordUserActions(user.getUserPhone(), user.getToken(),
                user.getUserId(), 2, support ? 1 : 2, contentId), () -> {
            isSupport = support;
            // The count moves locally after success: 5 likes becomes 6 on like and 4 on unlike.
            supportNum += support ? 1 : -1;
            iv_support.setImageResource(support ? R.drawable.old_icon_thunbup_yes : R.drawable.old_icon_thumb_up_no);
            tv_support_num.setText(supportNum > 0 ? String.valueOf(supportNum) : "");
        });
    }

    /**
     * 收藏 or 取消收藏 of the article.
     */
    private void changeCollection(boolean collect) {
        UserSessionManager user = UserSessionManager.getInstance();
        // Collecting and uncollecting are separate calls, and only collecting shows a toast.
        request(collect
                ? RetrofitClient.getInstance().getHttpInterface().addUserContentCollection(user.getUserPhone(), user.getToken(), user.getUserId(), contentId)
                : RetrofitClient.getInstance().getHttpInterface().deleteUserContentCollection(user.getUserPhone(), user.getToken(), user.getUserId(), contentId),
                () -> {
                    isCollect = collect;
                    iv_collect.setImageResource(collect ? R.drawable.old_icon_activity_collect_yes : R.drawable.old_icon_activity_collect_no);
                    if (collect) {
                        ToastUtils.showToast(this, "收藏成功");
                    }
                });
    }

    /** Sends the call and runs done on the main thread when the server answers success; failures are dropped. */
    private void request(Observable<ResponseBody> call, Runnable done) {
        // The call runs on the io scheduler and results come back on the main thread, so done may
        // touch views.
        call.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        // ResponseParser decides what counts as success; done runs only from its
                        // success callback.
                        ResponseParser.parseResponse(NewsWebViewActivity.this, response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                // done is skipped once the activity is finishing, so no view is
                                // updated after leaving.
                                if (!isFinishing()) {
                                    done.run();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void showShareDialog(RsNews news) {
        // A bottom share sheet with three actions. Each action closes the sheet; the two share
        // actions first open their screen with the same RsNews.
        new BaseDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.olddialog_inner_share)
                .setClickViewIds(com.gtlm.app.comm.R.id.tv_dialog_share, R.id.tv_dialog_cancel, com.gtlm.app.comm.R.id.tv_dialog_share_circle)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case com.gtlm.app.comm.R.id.tv_dialog_share:
                                // The article is passed as a Parcelable under "rsNews".
                                ARouter.getInstance().build("/old/shareSelection").withParcelable("rsNews", news).navigation();
                                dialog.cancel();
                                break;
                            case com.gtlm.app.comm.R.id.tv_dialog_share_circle:
                                InfoPublishActivity.startActivity(NewsWebViewActivity.this, news);
                                dialog.cancel();
                                break;
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    private void initChangeFontSelect() {
        // The dialog cannot be cancelled, so it closes only through 确定 or 取消, and each of those
        // detaches the picker view.
        builder = new AlertDialog.Builder(this).setCancelable(false);
        builder.setIcon(StringUtils2.getDialogIcon());
        rollSelectView = LayoutInflater.from(this).inflate(R.layout.olddialog_roll_select, null);
        pvLayout = rollSelectView.findViewById(R.id.Main_pvLayout);
        pickString = rollSelectView.findViewById(R.id.pickString);
        pickString.setOnSelectedChangeListener(this);
        // The same view instance is set on the builder once, and every dialog shown from the
        // builder reuses it.
        builder.setView(rollSelectView);
    }

    @Override
    public void onSelected(PickValueView view, Object item, Object cusItem, Object key) {
        // Only the label is kept here; nothing is saved or sent until 确定 is pressed.
        newsFontSize = (String) item;
    }

    private void changeFontSize(String size) {
        // The label is saved before it is mapped, so the preferences hold the Chinese label, or
        // "default".
        editor.putString("newsFontSize", size);
        editor.apply();
        // Example: "特大" becomes "bigest" and the page receives {"size":"bigest"}; any other value,
        // such as the saved "default", is sent unchanged.
        switch (size) {
            case "小":
                size = "small";
                break;
            case "默认":
                size = "default";
                break;
            case "大":
                size = "big";
                break;
            case "特大":
                size = "bigest";
                break;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("size", size);
            // The JSON text goes inside single quotes as the second argument of JXRSApi.invoke.
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.changePageFontSize','" + body.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void changePageModeToNight() {
        // The page receives {"isNight":true} or {"isNight":false}; then the mode is saved and the
        // native bars are recoloured to match.
        try {
            JSONObject body = new JSONObject();
            body.put("isNight", isChangeToNight);
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.changePageModeToNight','" + body.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.putBoolean("isChangeToNight", isChangeToNight);
        editor.apply();
        if (isChangeToNight) {
            toolbar.setBackgroundColor(Color.BLACK);
            iv_back.setImageResource(R.mipmap.old_arrow_left_grey);
            iv_share.setImageResource(R.mipmap.old_share_grey);
            iv_font.setImageResource(R.mipmap.old_font_grey);
            iv_mode.setImageResource(R.mipmap.old_sun_grey);
            iv_comment.setImageResource(R.mipmap.comment_grey);
            iv_pen.setImageResource(R.mipmap.pen_grey);
            ll_comment.getDelegate().setBackgroundColor(Color.parseColor("#252525"));
            ll_comment.getDelegate().setStrokeColor(Color.parseColor("#414141"));
            ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#1A1A1A"));
            ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#414141"));
            ll_comment2.getDelegate().setBackgroundColor(Color.parseColor("#252525"));
            ll_comment3.getDelegate().setBackgroundColor(Color.parseColor("#1B1B1B"));
            et_comment.setTextColor(Color.parseColor("#777777"));
            v1.setBackgroundColor(Color.parseColor("#414141"));
            StatusBarUtils.setDarkMode(this);
        } else {
            toolbar.setBackgroundColor(Color.WHITE);
            iv_back.setImageResource(R.mipmap.old_arrow_left_black);
            iv_share.setImageResource(R.mipmap.old_share_black);
            iv_font.setImageResource(R.mipmap.old_font_black);
            iv_mode.setImageResource(R.mipmap.old_moon_black);
            iv_comment.setImageResource(R.mipmap.comment_black);
            iv_pen.setImageResource(R.mipmap.pen_black);
            ll_comment.getDelegate().setBackgroundColor(Color.WHITE);
            ll_comment.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
            ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
            ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#E6E6E6"));
            ll_comment2.getDelegate().setBackgroundColor(Color.WHITE);
            ll_comment3.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
            et_comment.setTextColor(Color.parseColor("#333333"));
            v1.setBackgroundColor(Color.parseColor("#e6e6e6"));
            StatusBarUtils.setLightMode(this);
        }
        // The commit button's colours depend on the mode, so they are refreshed as well.
        changeTvCommit();
    }

    private void changeTvCommit() {
        // Text in the field takes priority: white on #C8102E. Otherwise the greys follow night
        // mode, for example #666666 text on #F5F5F5 by day.
        tv_commit.setTextColor(hasComment ? Color.WHITE : Color.parseColor(isChangeToNight ? "#333333" : "#666666"));
        tv_commit.getDelegate().setBackgroundColor(Color.parseColor(hasComment ? "#C8102E" : isChangeToNight ? "#777777" : "#F5F5F5"));
    }

    private void startReport() {
        // Each call starts a fresh run from the first piece.
        shouldPlayNum = 0;
        hasPlayNum = 0;
        textToVoice.clear();
        // 按每段 2000 字切分朗读内容
        while (voiceContent.length() - shouldPlayNum * 2000 > 0) {
            // For 4500 characters the pieces are 0–2000, 2000–4000 and 4000–4500, so shouldPlayNum
            // ends at 3; an empty text makes no pieces.
            textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, Math.min(voiceContent.length(), shouldPlayNum * 2000 + 2000)));
            shouldPlayNum++;
        }
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "50");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "true");
        mTts.setParameter("audio_format", "wav");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        // Only the first piece starts here, and mTtsListener's onCompleted speaks the rest. With
        // no pieces nothing is spoken and code stays 0, so no error toast appears.
        int code = textToVoice.isEmpty() ? 0 : mTts.startSpeaking(textToVoice.get(0), mTtsListener);
        if (code != 0) {
            Toast.makeText(this, "语音合成失败,错误码: " + code, Toast.LENGTH_LONG).show();
        }
    }

    private InitListener mTtsInitListener = code -> {
        // A nonzero start-up code only shows a toast; mTts is still kept.
        if (code != 0) {
            Toast.makeText(this, "文本转为语音失败，错误码为" + code, Toast.LENGTH_LONG).show();
        }
    };

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Toast.makeText(NewsWebViewActivity.this, "开始播放", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A clean finish moves on to the next piece. After the last piece the run ends and
            // already_report is cleared, so the next tap starts again from the top.
            if (error == null) {
                hasPlayNum++;
                if (hasPlayNum < shouldPlayNum) {
                    mTts.startSpeaking(textToVoice.get(hasPlayNum), mTtsListener);
                    activity_report_going = true;
                    iv_report.setImageResource(R.drawable.old_icon_report_pause);
                } else {
                    activity_report_going = false;
                    iv_report.setImageResource(R.drawable.old_icon_report_play);
                    Toast.makeText(NewsWebViewActivity.this, "播放完成", Toast.LENGTH_LONG).show();
                    already_report = false;
                }
            } else {
                // On an error, playback stops and the icon resets, but already_report stays true,
                // so the next tap calls resumeSpeaking.
                activity_report_going = false;
                iv_report.setImageResource(R.drawable.old_icon_report_play);
                Toast.makeText(NewsWebViewActivity.this, "播放异常", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    public void onBackPressedSupport() {
        // The web history is walked back first; the activity finishes only when the web view has
        // no history left.
        if (rsWebView != null && rsWebView.canGoBack()) {
            rsWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Study time ends when the screen leaves the foreground and resumes in onResume.
        learnStudyPresenter.endStudy();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        learnStudyPresenter.onResumeStudy();
    }

    @Override
    protected void onDestroy() {
        // mTts stays null when no url was given, hence the check.
        if (mTts != null) {
            mTts.destroy();
        }
        watcher.release();
        super.onDestroy();
    }
}
