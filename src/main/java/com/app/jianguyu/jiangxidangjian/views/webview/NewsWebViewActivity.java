/*
 * Shows a news page in an RSWebView and wraps it with native controls for comments, likes,
 * collecting, sharing, font size, night mode and text-to-speech reading. The page talks back
 * through invoke, whose handlers post numbered messages to a SafeHandler that updates views and
 * state on the main thread. The activity drives the page in turn by loading
 * "javascript:JXRSApi.invoke(...)" URLs. Like, collect and comment requests go to presenters,
 * whose success callbacks update flags, counters and icons and echo counts into the page. Font
 * size and night mode persist in SharedPreferences through an editor that initView must create
 * before either is applied.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.PositionHolder;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentContact;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SafeHandler;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.keyboard.KeyboardWatcher;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 新闻详情页面
 */
@Route(path = "/base/newsWeb", extras = 2)
public class NewsWebViewActivity extends BaseActivity implements CommentContact.CommentView,
        LikeCollectionContact.LikeCollectionView, PickValueView.OnSelectedChangeListener,
        RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener, KeyboardWatcher.KeyboardListener {


    /**
     * Display labels for the font dialog. A tapped position indexes this array, and changeFontSize
     * maps each label to the size keyword sent to the page.
     */
    private String[] newsFontSizes = {"小", "默认", "大", "特大"};
    /**
     * Holds either one of the labels above or the stored preference value, which is "default" when
     * nothing was saved.
     */
    private String newsFontSize;
    /**
     * Night-mode flag; true selects the dark icon set and colors. initView replaces this initial
     * value with the stored preference.
     */
    private boolean isChangeToNight = true;
    private boolean isNewsFontShow;
    private boolean isCollect;
    private boolean isSupport;
    /**
     * True while speech is playing. It decides whether a tap on the read button pauses or resumes,
     * and whether the play or pause icon is drawn.
     */
    private boolean activity_report_going = false;
    /**
     * True once reading has started for the current text. It is reset after the last chunk
     * finishes, so the next tap starts over from the first chunk.
     */
    private boolean already_report = false;
    /**
     * Plain text to be read aloud, filled from the page's synced content with markup removed;
     * empty until the page sends it.
     */
    private String voiceContent = "";
    /**
     * Index of the chunk in textToVoice that is playing or comes next; shouldPlayNum holds the
     * number of chunks.
     */
    private int hasPlayNum = 0;
    private int shouldPlayNum = 0;
    /**
     * voiceContent split by startReport into chunks of at most 2000 characters.
     */
    private List<String> textToVoice = new ArrayList<>();

    // 语音合成对象
    private SpeechSynthesizer mTts;
    /**
     * Loading dialog shown while a comment is submitted; it is dismissed on a validation failure
     * or in addCommentSuc.
     */
    private TextDialogLoading commentCommitting;
    private KeyboardWatcher watcher;
    /**
     * Whether the comment box currently holds text. It lets the submit button be restyled only
     * when the box switches between empty and non-empty.
     */
    private boolean hasComment;

    @BindView(R.id.cl_head)
    View toolbar;
    @BindView(R.id.rl_new)
    RelativeLayout rl_new;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_comment)
    RoundLinearLayout ll_comment;
    @BindView(R.id.ll_comment1)
    RoundLinearLayout ll_comment1;
    @BindView(R.id.ll_comment2)
    RoundLinearLayout ll_comment2;
    @BindView(R.id.ll_comment3)
    RoundLinearLayout ll_comment3;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_pen)
    ImageView iv_pen;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.tv_commit)
    RoundTextView tv_commit;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_comment_num)
    RoundTextView tv_comment_num;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    /**
     * Id of the comment being replied to, set from the page through message 4. 0 means a top-level
     * comment, and it goes back to 0 when the top bar is shown again.
     */
    private int parentId;
    /**
     * Like count last reported by the page. Each successful like or unlike moves it by one, and
     * the new value is sent back to the page.
     */
    private int supportNum;
    /**
     * Comments added in this session. The badge shows oldCommentCount plus this value, and on exit
     * the value is posted through EventBus when it is positive.
     */
    private int addCommentNum;
    private int oldCommentCount;

    private PickValueView pickString;
    private LinearLayout pvLayout;
    private AlertDialog.Builder builder;
    private View rollSelectView;
    private Context mContext;
    /**
     * Created in initView and used by changeFontSize and changePageModeToNight to persist choices,
     * so those methods must not run before it exists.
     */
    private SharedPreferences.Editor editor;

    @Presenter
    CommentPresenter commentPresenter;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;
    @Presenter(viewNull = true)
    LearnStudyPresenter learnStudyPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_news_web_view;
    }

    /**
     * These fields are filled by ARouter.getInstance().inject in initView from the intent extras
     * of the same names.
     */
    @Autowired
    String url;
    @Autowired
    String contentId;
    @Autowired
    BpRsNews rsNews;
    @Autowired
    String title;
    @Autowired
    String channelId;
    /**
     * Applies results from the JS bridge on the main thread, chosen by message code. 3 re-applies
     * font size and night mode, 4 stores the reply target, 5 syncs like, collect and comment
     * state, 6 hides the top bar and 7 shows it.
     */
    private SafeHandler handler = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    changeFontSize(newsFontSize);
                    changePageModeToNight();
                    break;
                case 4:
                    parentId = msg.arg1;
                    break;
                case 5:
                    // The views may already be unbound when the message arrives late, so the sync
                    // is dropped.
                    if (iv_collect == null) return true;
                    Bundle bundle = msg.getData();
                    // Only true values change the icons and flags; a false value leaves both as
                    // they are.
                    if (bundle.getBoolean("isCollected")) {
                        iv_collect.setImageResource(R.drawable.icon_activity_collect_yes);
                        isCollect = true;
                    }
                    if (bundle.getBoolean("isSupported")) {
                        iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                        isSupport = true;
                    }
                    // Takes the page's like count as the base that later like and unlike callbacks
                    // add to or subtract from.
                    supportNum = Integer.parseInt(bundle.getInt("likeCount") + "");
                    refreshNoticeView(bundle.getInt("commentCount"));
                    // Saved as the base that the badge adds addCommentNum to. For example, 12 from
                    // the page plus 2 posted here shows 14.
                    oldCommentCount = bundle.getInt("commentCount");
                    break;
                case 6:
                    toolbar.setVisibility(View.GONE);
                    break;
                case 7:
                    // Showing the bar again drops any pending reply target, so the next comment is
                    // top-level.
                    parentId = 0;
                    toolbar.setVisibility(View.VISIBLE);
                    break;
            }
            return true;
        }
    });

    /**
     * Sets up the page in a fixed order. It injects the extras, makes sure rsNews exists and
     * registers the web listeners. Then it loads the url, reads the stored display preferences and
     * starts study and integral tracking. Last, it creates the speech synthesizer and the keyboard
     * watcher.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ARouter.getInstance().inject(this);
        // No parcelable was passed, so a news record is built from the separate extras for sharing
        // and later title updates.
        if (rsNews == null) {
            rsNews = new BpRsNews();
            rsNews.setTitle(title);
            rsNews.setContentId(contentId);
            rsNews.setCatalogId(channelId);
        }
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        if (AppUtils.isNotBlank(url)) {
            // Only news-info pages get the comment bar and the like, collect and read buttons;
            // other urls keep the layout defaults.
            if (url.contains("app/news/info")) {
                rl_new.setVisibility(View.VISIBLE);
                rl_comment.setVisibility(View.VISIBLE);
                iv_support.setVisibility(View.VISIBLE);
                iv_collect.setVisibility(View.VISIBLE);
                iv_report.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showLongToastDefault(this, "网页不存在");
            // Returns before the page loads and before the preferences, editor, synthesizer and
            // watcher are set up, so all of these stay null on this path.
            return;
        }
        rsWebView.loadUrl(url);

        SharedPreferences sp = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        newsFontSize = sp.getString("newsFontSize", "default");
        // The stored value replaces the field's initial true; with nothing saved this yields
        // false, which is day mode.
        isChangeToNight = sp.getBoolean("isChangeToNight", false);
        editor = sp.edit();
        initChangeFontSelect();
        //学习统计
        learnStudyPresenter.startStudy(title, channelId, contentId, 2);
        //开始计时
        NewIntegralTask.getInstance().startRecording("APP_LLNEWSZX");

        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), mTtsInitListener);
        //监听键盘
        watcher = new KeyboardWatcher(this);
        watcher.setListener(this);
    }

    /**
     * Fires on every edit but acts only on transitions. Going from empty to non-empty enables and
     * restyles the submit button, and going back disables it.
     */
    @OnTextChanged(R.id.et_comment)
    void onEtCommentChanged() {
        if ("".equals(et_comment.getText().toString())) {
            if (hasComment) {
                tv_commit.setClickable(false);
                hasComment = false;
                changeTvCommit();
            }
        } else {
            if (!hasComment) {
                tv_commit.setClickable(true);
                hasComment = true;
                changeTvCommit();
            }
        }
    }

    /**
     * Dispatches every toolbar and comment-bar tap by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_support, R.id.iv_report,
            R.id.tv_comment, R.id.icon_finish, R.id.iv_collect, R.id.iv_comment,
            R.id.iv_font, R.id.iv_mode, R.id.tv_commit, R.id.tv_confirm})
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.iv_font:
                //头部字体选择
                new BPBottomDialog.Builder(this, Arrays.asList(newsFontSizes))
                        .setOnItemClickListener((adapter, view1, position) -> {
                            // The dialog position indexes the label array. For example, position 2
                            // gives "大", which changeFontSize stores and sends to the page as
                            // "big".
                            newsFontSize = newsFontSizes[position];
                            changeFontSize(newsFontSize);
                        }).build().show();
                break;
            case R.id.iv_mode:
                // Flips the mode and applies it at once; changePageModeToNight also saves it.
                isChangeToNight = !isChangeToNight;
                changePageModeToNight();
                break;
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.iv_report:
                if (mTts == null) {
                    return;
                } else {
                    // Reading has three states: not started (speak from the first chunk), paused
                    // (resume) and playing (pause). The icon shows pause while playing and play
                    // otherwise, grey in night mode and white in day mode.
                    if (activity_report_going == false) {
                        if (!already_report) {
                            startReport();
                            already_report = true;
                        } else {
                            mTts.resumeSpeaking();
                        }
                        iv_report.setImageResource(isChangeToNight ? R.mipmap.report_pause_grey : R.mipmap.report_pause_white);
                        activity_report_going = true;
                    } else {
                        mTts.pauseSpeaking();
                        iv_report.setImageResource(isChangeToNight ? R.mipmap.report_play_grey : R.mipmap.report_play_white);
                        activity_report_going = false;
                    }
                }
                break;
            case R.id.iv_collect:
                // The current flag picks add or delete. The flag and icon change only in the
                // presenter's success callback, not here.
                if (!isCollect) {
                    likeCollectionPresenter.addOperation(contentId + "",
                            UserSession.getInstance().getUserId(),
                            10150015,
                            PickUtils.DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                } else {
                    likeCollectionPresenter.deleteOperation(contentId + "",
                            UserSession.getInstance().getUserId(),
                            10150015);
                }
                break;
            case R.id.iv_share:
                showShareDialog(rsNews);
                break;
            case R.id.iv_support:
                // Taps that ClickThrottle reports as rapid are ignored.
                if (!ClickThrottle.isRapidClick()) {
                    // Recorded for the result intent even if the request later fails.
                    isCheckSupport = true;
                    if (!isSupport) {
                        likeCollectionPresenter.addOperation(contentId + "",
                                UserSession.getInstance().getUserId(),
                                10150014,
                                PickUtils.DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    } else {
                        likeCollectionPresenter.deleteOperation(contentId + "",
                                UserSession.getInstance().getUserId(),
                                10150014);
                    }
                }
                break;
            case R.id.tv_comment:
                showSoftInput();
                break;
            case R.id.iv_comment:
                // With no comments at all, the input opens instead of scrolling to an empty
                // comment section.
                if (oldCommentCount + addCommentNum == 0) {
                    showSoftInput();
                } else {
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.scrollToComment')");
                }
                break;
            case R.id.icon_finish:
                finish();
                break;
            case R.id.tv_confirm:
                addContentComment();
                break;
            case R.id.tv_commit:
                // Hides the keyboard only when there is text. Submission still runs and rejects
                // the empty case itself.
                if (hasComment) {
                    AppUtils.hideKeyboard(this);
                }
                addContentComment();
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    private boolean isCheckSupport;// 是否点击过点赞按钮

    /**
     * Entry point for messages from the page. Everything runs on the UI thread because the
     * branches touch views and start activities.
     */
    @Override
    public void invoke(JsMessage jsMessage) {
        runOnUiThread(() -> {
            switch (jsMessage.handlerName) {
                case "view.goto":
                    try {
                        String url = jsMessage.data.getString("url");//要跳转的地址
                        org.json.JSONObject queryJsonObj = jsMessage.data.getJSONObject("query");//跳转参数
                        // A blank url ends the goto without navigating.
                        if (!AppUtils.isNotBlank(url)) {
                            return;
                        }
                        // Web links open another instance of this activity with the id, title and
                        // optional cover image from query. The cover goes into rsNews so that
                        // sharing can use it as the icon.
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            //跳转h5新闻详情
                            BpRsNews rsNews = new BpRsNews();
                            rsNews.setContentId(queryJsonObj.getString("id"));
                            rsNews.setTitle(queryJsonObj.getString("title"));
                            if (queryJsonObj.has("img")) {
                                rsNews.setUrl(queryJsonObj.getString("img"));//摘要封面
                            }
                            ARouter.getInstance().build("/base/newsWeb").withString("url", jsMessage.data.getString("url"))
                                    .withString("title", queryJsonObj.getString("title"))
                                    .withString("contentId", queryJsonObj.getString("id"))
                                    .withParcelable("rsNews", rsNews).navigation(this);
                        } else if (url.startsWith("native://")) {
                            // Native links are handled only for userProfile, which opens the
                            // personal center in a new task and clears the activities above an
                            // existing instance.
                            if (url.contains("userProfile")) {
                                //跳转用户个人中心
                                ARouter.getInstance().build("/base/personalCenter")
                                        .withString("userId", queryJsonObj.getString("userId"))
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .navigation();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "commentInputFocus":
                    commentInputFocus(jsMessage.data);
                    break;
                case "app.news.syncData":
                    updateNewsInfoIcon(jsMessage.data);
                    break;
                case "operationTopbar":
                    operationTopbar(jsMessage.data);
                    break;
                case "app.news.openImgViewer":
                    try {
                        List<String> mDatas = new Gson().fromJson(jsMessage.data.getJSONArray("imgs").toString(),
                                new TypeToken<List<String>>() {
                                }.getType());
                        // The viewer opens only for a non-empty list, starting at the page's
                        // currentIndex.
                        if (mDatas.size() > 0) {
                            PhotoBrowseActivity.start(this, mDatas, jsMessage.data.getInt("currentIndex"), 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    /**
     * Swaps the collapsed comment bar for the expanded input row and focuses the field with the
     * keyboard; onKeyboardClosed swaps them back.
     */
    private void showSoftInput() {
        ll_comment.setVisibility(View.GONE);
        ll_comment2.setVisibility(View.VISIBLE);
        AppUtils.requestFocusAndShowKeyboard(et_comment);
    }

    /**
     * Prepares a non-cancelable dialog builder around the roll picker layout; selections from
     * pickString arrive in onSelected.
     */
    private void initChangeFontSelect() {
        // 自定义对话框
        builder = new AlertDialog.Builder(this).setCancelable(false);
        builder.setIcon(AppUtils.getLogoResId());
        //获得dialog的view
        rollSelectView = LayoutInflater.from(mContext).inflate(R.layout.dialog_roll_select, null);
        pvLayout = rollSelectView.findViewById(R.id.Main_pvLayout);
        pickString = rollSelectView.findViewById(R.id.pickString);
        pickString.setOnSelectedChangeListener(this);
        builder.setView(rollSelectView);
    }

    @Override
    public void onSelected(PickValueView view, Object currSelectedValue, Object oldSelectedValue, Object reverseSelectedValue) {
        // Only records the picked label; nothing is sent to the page until changeFontSize runs.
        newsFontSize = (String) currSelectedValue;
    }

    private void refreshNoticeView(int count) {
        // Zero or negative counts leave the badge as it was, so this method never hides it.
        if (tv_comment_num != null && count > 0) {
            tv_comment_num.setText(count + "");
            tv_comment_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the reply target to the handler as message 4; a missing parentId key ends the method
     * with no change.
     */
    private void commentInputFocus(org.json.JSONObject data) {
        try {
            Message message = new Message();
            message.what = 4;
            message.arg1 = data.getInt("parentId");
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the page's like, collect and comment state to the handler as message 5, then extracts
     * the article text for reading. A missing flag or count sends nothing. A missing content key
     * still sends the message but leaves voiceContent unchanged.
     */
    private void updateNewsInfoIcon(org.json.JSONObject data) {
        try {
            Message message = new Message();
            message.what = 5;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCollected", data.getBoolean("isCollected"));
            bundle.putBoolean("isSupported", data.getBoolean("isSupported"));
            bundle.putInt("likeCount", data.getInt("likeCount"));
            bundle.putInt("commentCount", data.getInt("commentCount"));
            message.setData(bundle);
            handler.sendMessage(message);
            // Removes tag-like markup and &...; sequences of two to six characters, then trims,
            // leaving plain text for speech.
            voiceContent = data.getString("content").replaceAll("<(S*?)[^>]*>.*?|<.*? />", "")
                    .replaceAll("&.{2,6}?;", "").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void operationTopbar(org.json.JSONObject data) {
        try {
            // Any action other than "collapse", including unknown values, shows the bar.
            String action = data.getString("action");
            if (handler != null) {
                if (action.equals("collapse")) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the choice first, then maps it to the page's keyword: "小" to small, "默认" to default,
     * "大" to big and "特大" to bigest. Values outside the switch, such as the stored default
     * "default", are sent unchanged.
     */
    private void changeFontSize(String newsFontSize) {
        editor.putString("newsFontSize", newsFontSize);//记住字体选择
        editor.apply();
        String fontSize = newsFontSize;
        switch (newsFontSize) {
            case "小":
                fontSize = "small";
                break;
            case "默认":
                fontSize = "default";
                break;
            case "大":
                fontSize = "big";
                break;
            case "特大":
                fontSize = "bigest";
                break;
        }
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            body.put("size", fontSize);
            // The JSON is placed inside a single-quoted JS string literal, for example
            // ...('app.news.changePageFontSize','{"size":"big"}').
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.changePageFontSize','" + body.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the page the mode, saves it, then repaints all native controls to match. It runs
     * through message 3 on each load-progress tick as well as on a toggle.
     */
    private void changePageModeToNight() {
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            body.put("isNight", isChangeToNight);// 切换到夜间模式
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.changePageModeToNight','" + body.toString() + "')");
            editor.putBoolean("isChangeToNight", isChangeToNight);
            editor.apply();
            StatusBarUtils.setLightStatusBar(this, false);
            if (isChangeToNight) {
                iv_comment.setImageResource(R.mipmap.comment_grey);
                iv_pen.setImageResource(R.mipmap.pen_grey);
                iv_share.setImageResource(R.mipmap.share_grey);
                toolbar.setBackgroundColor(Color.BLACK);
                iv_back.setImageResource(R.mipmap.arrow_left_grey);
                iv_font.setImageResource(R.mipmap.font_grey);
                iv_mode.setImageResource(R.mipmap.sun_grey);
                // Keeps the read button showing pause while speaking and play otherwise, in the
                // new mode's color.
                iv_report.setImageResource(activity_report_going ? R.mipmap.report_pause_grey : R.mipmap.report_play_grey);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.black), false);
                ll_comment.getDelegate().setBackgroundColor(Color.parseColor("#252525"));
                ll_comment.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#1A1A1A"));
                ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                ll_comment2.getDelegate().setBackgroundColor(Color.parseColor("#252525"));
                ll_comment2.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                ll_comment3.getDelegate().setBackgroundColor(Color.parseColor("#1B1B1B"));
                ll_comment3.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                et_comment.setHintTextColor(Color.parseColor("#777777"));
                et_comment.setTextColor(Color.parseColor("#777777"));
            } else {
                iv_comment.setImageResource(R.mipmap.comment_black);
                iv_pen.setImageResource(R.mipmap.pen_black);
                iv_share.setImageResource(R.mipmap.share_white);
                toolbar.setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
                iv_back.setImageResource(R.mipmap.arrow_left_white);
                iv_font.setImageResource(R.mipmap.font_white);
                iv_mode.setImageResource(R.mipmap.moon_white);
                iv_report.setImageResource(activity_report_going ? R.mipmap.report_pause_white : R.mipmap.report_play_white);
                StatusBarUtils.setColor(this, getResources().getColor(R.color.bp_color_5b8ef2), false);
                ll_comment.getDelegate().setBackgroundColor(Color.WHITE);
                ll_comment.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#E6E6E6"));
                ll_comment2.getDelegate().setBackgroundColor(Color.WHITE);
                ll_comment2.getDelegate().setStrokeColor(Color.parseColor("#e5e5e5"));
                ll_comment3.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                ll_comment3.getDelegate().setStrokeColor(Color.parseColor("#E6E6E6"));
                et_comment.setHintTextColor(Color.parseColor("#999999"));
                et_comment.setTextColor(Color.parseColor("#333333"));
            }
            // The submit button's colors depend on the mode, so it is restyled too.
            changeTvCommit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the submit button's colors from night mode and from whether the comment box is empty,
     * giving four combinations.
     */
    private void changeTvCommit() {
        if (isChangeToNight) {
            if ("".equals(et_comment.getText().toString())) {
                tv_commit.setTextColor(Color.parseColor("#333333"));
                tv_commit.getDelegate().setBackgroundColor(Color.parseColor("#777777"));
            } else {
                tv_commit.setTextColor(Color.parseColor("#999999"));
                tv_commit.getDelegate().setBackgroundColor(Color.parseColor("#004F7E"));
            }
        } else {
            if ("".equals(et_comment.getText().toString())) {
                tv_commit.setTextColor(Color.parseColor("#666666"));
                tv_commit.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else {
                tv_commit.setTextColor(Color.WHITE);
                tv_commit.getDelegate().setBackgroundColor(Color.parseColor("#0097EE"));
            }
        }
    }

    /**
     * Pushes the locally adjusted like count to the page so its displayed count matches.
     */
    private void changeLikeCount(int likeCount) {
        try {
            org.json.JSONObject data = new org.json.JSONObject();
            data.put("count", likeCount);
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.changeLikeCount','" + data.toString() + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading dialog is shown before validation, so each early return dismisses it. Text
     * containing emoji, or empty text, is rejected with a toast and no request is sent.
     */
    private void addContentComment() {
        commentCommitting = new TextDialogLoading(this);
        commentCommitting.setMessage("评论提交中");
        commentCommitting.show();
        if (AppUtils.containsEmoji(et_comment.getText().toString())) {
            ToastUtils.showLongToastDefault(this, "提交失败，不支持表情符号");
            commentCommitting.dismissDelayed();
            return;
        }
        if (et_comment.getText().toString().equals("")) {
            ToastUtils.showLongToastDefault(mContext, "请添加评论后再提交");
            commentCommitting.dismissDelayed();
            return;
        }
        CommentBean commentBean = new CommentBean();
        commentBean.setBody(et_comment.getText().toString());
        commentBean.setBusinessId(contentId + "");
        commentBean.setUserId(UserSession.getInstance().getUserId());
        // parentId 0 becomes null, so the comment is top-level; any other id is sent as a string
        // reply target.
        commentBean.setParentId(parentId == 0 ? null : parentId + "");
        commentBean.setCreateAt(PickUtils.DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        commentPresenter.addComment(commentBean);
    }

    /**
     * With no known title, the app name plus a fixed suffix is used. The page url is recorded in
     * rsNews, and the first of the comma-separated image urls becomes the share icon. No toast
     * follows a share through the "link" channel.
     */
    private void showShareDialog(BpRsNews rsNews) {
        if (TextUtils.isEmpty(title)) {
            title = AppUtils.getAppName() + "新闻资讯";
        }
        rsNews.path = url;
        new BPShareDialog.ShareBuilder(NewsWebViewActivity.this, title, url)
                .setIconUri(TextUtils.isEmpty(rsNews.getUrl()) ? "" : rsNews.getUrl().split(",")[0])
                .setShareData("rsNews", rsNews)
                .setChannels(new String[]{"all"})
                .setOnShareListener((dialog, index, isSuccess) -> {
                    if (!index.equals("link"))
                    ToastUtils.showCenteredToast(mContext, isSuccess ? "分享成功" : "分享失败");
                })
                .build().show();
    }


    @Override
    public void deleteCommentSuc(boolean isSuc) {
    }

    @Override
    public void queryOperationSuc(LikeCollectionBean bean) {

    }


    @Override
    public void updateCommentSuc(boolean isSuc) {
    }

    @Override
    public void getCommentsSuc(BPPageResult<CommentBean> commentBeanSvcPage) {
    }

    @Override
    public void getCommentImageSuc(BPPageResult<CommentBean.CommentImageBean> imgBean) {

    }

    /**
     * On success the badge grows by one, and the page reloads the list that matches parentId: the
     * top-level list for 0, the reply list otherwise. On failure only the loading dialog closes,
     * and the typed text is kept.
     */
    @Override
    public void addCommentSuc(boolean isSuc, String commentId) {
        if (isSuc) {
            KeyboardUtils.hideSoftInput(this);
            addCommentNum++;
            refreshNoticeView(oldCommentCount + addCommentNum);
            if (et_comment != null) {
                et_comment.setText("");
                tv_comment.setText("");
                if (parentId == 0) {
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.refreshComments')");
                    AppLogger.logError("aa", "javascript:JXRSApi.invoke('app.news.refreshComments')");
                } else {
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.refreshReplyComments')");
                    AppLogger.logError("aa", "javascript:JXRSApi.invoke('app.news.refreshReplyComments')");
                }
                ToastUtils.showLongToastDefault(mContext, "提交评论成功");
                commentCommitting.dismissDelayed();
            }
        } else {
            commentCommitting.dismissDelayed();
        }
    }

    @Override
    public void deleteOperationSuc(int type, boolean isSuc) {
        // Applies an unlike or uncollect after the presenter reports it. The like branch also
        // decrements supportNum and sends it to the page, so 8 becomes 7.
        if (10150014 == type) {
            //取消点赞文章
            isSupport = false;
            iv_support.setImageResource(R.drawable.icon_thumb_up_no);
            supportNum--;
            changeLikeCount(supportNum);
        } else if (10150015 == type) {
            //取消收藏文章
            isCollect = false;
            if (iv_collect != null) {
                iv_collect.setImageResource(R.drawable.icon_activity_collect_no);
            }
        }
    }

    @Override
    public void addOperationSuc(int type, boolean isSuc) {
        // Mirrors deleteOperationSuc: a like raises supportNum by one and echoes it to the page,
        // and a collect also shows a toast.
        if (10150014 == type) {
            //点赞文章成功！然后修改标志
            if (iv_support != null) {
                isSupport = true;
                iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                supportNum++;
                changeLikeCount(supportNum);
            }
        } else if (10150015 == type) {
            //收藏文章成功！然后修改标志
            isCollect = true;
            if (iv_collect != null) {
                iv_collect.setImageResource(R.drawable.icon_activity_collect_yes);
                ToastUtils.showLongToastDefault(mContext, "收藏成功");
            }
        }
    }

    @Override
    public void onKeyboardShown(boolean isShow, int high) {

    }

    /**
     * Copies the draft into the collapsed bar's preview text and hides the input row. The
     * collapsed bar is shown again only for users with a unit list.
     */
    @Override
    public void onKeyboardClosed() {
        if (!isFinishing()) {
            tv_comment.setText(et_comment.getText().toString());
            ll_comment2.setVisibility(View.GONE);
            ll_comment.setVisibility(UserSession.getInstance().hasUnitList() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A title passed in the intent wins. The page title is used only when none was given, and it
     * is copied into rsNews for sharing.
     */
    @Override
    public void onReceivedTitle(WebView webView, String s) {
        if (!TextUtils.isEmpty(s) && TextUtils.isEmpty(title)) {
            title = s;
            rsNews.setTitle(s);
        }
    }

    @Override
    public void onProgress(WebView webView, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // Hidden at 100 but kept in the layout. Every progress tick also posts message 3,
            // which re-applies font and mode while the page loads.
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    /**
     * Every path that calls finish stops the integral recording that initView started under the
     * same key.
     */
    @Override
    public void finish() {
        //停止计时
        NewIntegralTask.getInstance().stopRecording("APP_LLNEWSZX");
        super.finish();
    }

    @Override
    protected void onPause() {
        // Pausing and resuming the study timer follow the activity's onPause and onResume.
        learnStudyPresenter.onPauseStudy();//统计学习
        super.onPause();
    }

    @Override
    protected void onResume() {
        learnStudyPresenter.onResumeStudy();//统计学习
        super.onResume();
    }

    /**
     * Chains chunk playback. Each chunk that completes without error starts the next one, and
     * after the last chunk already_report is cleared so a later tap starts over.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Toast.makeText(mContext, "开始播放", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            activity_report_going = false;
            // Resets to the play icon first; it switches back to pause if another chunk starts.
            iv_report.setImageResource(isChangeToNight ? R.mipmap.report_play_grey : R.mipmap.report_play_white);
            if (error == null) {
                hasPlayNum++;
                if (hasPlayNum < shouldPlayNum) {
                    mTts.startSpeaking(textToVoice.get(hasPlayNum), mTtsListener);
                    activity_report_going = true;
                    iv_report.setImageResource(isChangeToNight ? R.mipmap.report_pause_grey : R.mipmap.report_pause_white);
                } else {
                    Toast.makeText(mContext, "播放完成", Toast.LENGTH_LONG).show();
                    already_report = false;
                }
            } else {
                AppLogger.logError("a", error.toString());
                Toast.makeText(mContext, "播放异常", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        // Logs the synthesizer's init code in debug builds and shows it in a toast when
        // initialization did not succeed.
        @Override
        public void onInit(int code) {
            DebugConfig.getInstance();
            if (DebugConfig.debug) {
                Log.d("a", "InitListener init() code = " + code);
            }
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(mContext, "文本转为语音失败，错误码为" + code, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Splits voiceContent into 2000-character chunks and speaks the first; the listener plays the
     * rest. For example, 4500 characters give [0,2000), [2000,4000) and [4000,4500), so
     * shouldPlayNum is 3, while exactly 4000 characters give two chunks.
     */
    private void startReport() {
        //开始合成
        //收集数据
        FlowerCollector.onEvent(mContext, "tts_play");
        shouldPlayNum = 0;
        hasPlayNum = 0;
        textToVoice.clear();
        if (!"".equals(voiceContent)) {
            // 按每段 2000 字切分朗读内容
            while (voiceContent.length() - shouldPlayNum * 2000 > 0) {
                if (voiceContent.length() - shouldPlayNum * 2000 < 2000) {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000));
                } else {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, shouldPlayNum * 2000 + 2000));
                }
                shouldPlayNum++;
            }
        }
        setParam();
        // When textToVoice is empty no speech starts, and code keeps its initial 0.
        int code = 0;
        if (textToVoice != null && textToVoice.size() > 0) {
            code = mTts.startSpeaking(textToVoice.get(0), mTtsListener);
        }
        if (code != ErrorCode.SUCCESS) {
            Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // Clears all synthesizer parameters and sets cloud synthesis with a fixed voice and with
        // speed, pitch and volume of 50. It also sets stream type 3, requests audio focus and
        // writes wav output to a path on external storage.
        if (mTts == null) {
            return;
        }
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if ("cloud".equals("cloud")) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        }
        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放，默认为true
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    @Override
    public void onBackPressedSupport() {
        // Steps back through the page history while possible. Only after that does it return
        // result code 1 with the collect, like and contentId state, post the added comment count
        // if positive, and finish.
        if (rsWebView != null && rsWebView.canGoBack()) {
            rsWebView.goBack();
        } else {
            Intent intent = new Intent();
            intent.putExtra("isRefreshColect", isCollect);
            intent.putExtra("contentId", contentId);
            intent.putExtra("isSupport", isSupport);
            intent.putExtra("isCheckSupport", isCheckSupport);
            setResult(1, intent);
            if (addCommentNum > 0) {
                EventBus.getDefault().post(new PositionHolder(addCommentNum));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the synthesizer and keyboard watcher, which are both null if initView returned
        // early for a blank url.
        if (mTts != null) {
            mTts.destroy();
        }
        if (watcher != null) {
            watcher.release();
        }
        super.onDestroy();
    }
}
