/*
 * Shows an education page in an RSWebView and runs a bottom bar of comment, like, collect, share,
 * font-size, night-mode and text-to-speech controls around it. The page talks to the activity
 * through invoke, which reports the article text, counts and like/collect state. The activity
 * talks back by loading javascript:JXRSApi.invoke(...) addresses to scroll, refresh comments,
 * change font size and switch night mode. Font size and night mode are kept in the
 * "jiangxidangjian" preferences and pushed to the page again whenever loading reaches 100.
 * Comment, like and collect requests go out through Retrofit and Rx, keyed by contentId, and local
 * flags and icons change only on a parsed success. Speech splits the page text into 2000-character
 * chunks and plays them one after another from the synthesizer's completion callback.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.PickValueView;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.common.util.sys.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Reached through the route "/old/learningEducationWeb". Callers pass either url or contentId,
 * plus title and an optional learn bean, and initView copies them into the Autowired fields.
 */
@Route(path = "/old/learningEducationWeb")
public class LearningEducationWebViewActivity extends BaseActivity implements PickValueView.OnSelectedChangeListener, RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView iv_back;
    /**
     * The font dialog builder is created once in initChangeFontSelect and shown again on each font
     * tap. rollSelectView is its content, so it must be detached from its parent after every
     * close.
     */
    private AlertDialog.Builder builder;
    private View rollSelectView;
    /**
     * The picker inside rollSelectView; its selection changes arrive in onSelected.
     */
    private PickValueView pickString;
    private LinearLayout pvLayout;
    /**
     * isNewsFontShow stops the font dialog from opening twice. isCollect mirrors the server
     * collect state and decides whether the next tap adds or deletes the collection.
     */
    private boolean isNewsFontShow, isCollect;
    /**
     * Starts as true, but initView always overwrites it from preferences, where the default is
     * false (day mode).
     */
    private boolean isChangeToNight = true;
    /**
     * The labels shown in the picker. changeFontSize maps them, in this order, to the page keys
     * small, default, big and bigest.
     */
    private String[] newsFontSizes = {"小", "默认", "大", "特大"};
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @Presenter(viewNull = true)
    LearnStudyPresenter learnStudyPresenter;
    @Autowired
    String title;
    @Autowired
    String url;
    @Autowired
    String contentId;
    @Autowired
    LearningListBean learn;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    /**
     * Holds the picked label, which is also the value saved to preferences. On a fresh install it
     * reads "default", which matches no label and so reaches the page unchanged.
     */
    private String newsFontSize;
    /**
     * One editor from initView is reused for both the font and night-mode preferences, and each
     * change is saved with apply.
     */
    private SharedPreferences.Editor editor;
    private Context mContext;


    /*
    语音播报相关 begin
     */
    private SpeechSynthesizer mTts;
    /**
     * activity_report_going is true while audio is playing. already_report turns true once a
     * speech session starts and is reset only when the last chunk finishes, so later taps pause
     * and resume instead of starting over.
     */
    private boolean activity_report_going = false;
    private boolean already_report = false;
    // 默认发音人
    private String voicer = "xiaoyan";
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * The article text reported by the page in updateStatusInfo. The report icon is only made
     * visible when this text is non-empty.
     */
    private String voiceContent = "";
    /**
     * hasPlayNum is the index of the chunk now playing and shouldPlayNum is the total number of
     * chunks. startReport sets both, and the completion callback advances hasPlayNum.
     */
    private int hasPlayNum = 0;
    private int shouldPlayNum = 0;
    /**
     * The text chunks built by startReport, played in list order.
     */
    private List<String> textToVoice = new ArrayList<>();
    /*
        语音播报相关 end
     */
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rl_new)
    RelativeLayout rl_new;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.ll_comment)
    RoundLinearLayout ll_comment;
    @BindView(R.id.ll_comment1)
    RoundLinearLayout ll_comment1;
    @BindView(R.id.tv_comment_num)
    RoundTextView tv_comment_num;
    @BindView(R.id.toolbar_webView)
    View toolbar;
    @BindView(com.netease.nim.uikit.R.id.v1)
    View v1;
    @BindView(com.gtlm.app.comm.R.id.tv_support_num)
    TextView tv_support_num;
    /**
     * These counts come from the page. commentCount is also raised locally after each successful
     * comment, so the badge stays current without reloading the page.
     */
    private int supportNum, commentCount;
    private boolean isSupport;
    /**
     * The loading dialog shown while a collect or uncollect request is running.
     */
    private TextDialogLoading uploading;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_learning_education_web_view;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The network and speech callbacks use mContext, so it is set first.
        mContext = this;
        // Injection must run before the url and contentId checks below, because it fills those
        // fields from the Intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // The progress listener drives the progress bar and reapplies font and mode. The process
        // listener routes page bridge calls to invoke and address checks to onIntercept.
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebProcessListener(this);
        uploading = new TextDialogLoading(this);
        SharedPreferences sharedPreferences = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE); // 实例化SharedPreferences对象
        // The saved font value is a picker label such as "大". "default" is only the fallback when
        // nothing has been saved.
        newsFontSize = sharedPreferences.getString("newsFontSize", "default");
        isChangeToNight = sharedPreferences.getBoolean("isChangeToNight", false);
        editor = sharedPreferences.edit(); //实例化SharedPreferences.Editor对象
        // The dialog builder must exist before the first font tap, because that tap reuses it.
        initChangeFontSelect();
        // An explicit url wins. Otherwise a detail page address is built from contentId with the
        // encoded passport appended. With neither value, nothing is loaded.
        if (StringUtils2.isNotEmpty(url)) {
            rsWebView.loadUrl(url);
        } else if (StringUtils2.isNotEmpty(contentId)) {
            rsWebView.loadUrl(RetrofitClient.baseUrl + "edu/detail?contentid=" + contentId + "&passport=" + UserSessionManager.getInstance().getEncodedPassport());
        }
        LogUtil.d("mUrl", "mUrl:" + rsWebView.getUrl());
        // The comment bar and the like and collect buttons appear only when the loaded address
        // contains "edu/detail". If no learn bean was passed in, one is built from title and
        // contentId so that sharing still has something to send.
        if (!TextUtils.isEmpty(rsWebView.getUrl()) && rsWebView.getUrl().contains("edu/detail")) {
            rl_new.setVisibility(View.VISIBLE);
            rl_comment.setVisibility(View.VISIBLE);
            iv_support.setVisibility(View.VISIBLE);
            iv_collect.setVisibility(View.VISIBLE);
            if (learn == null) {
                learn = new LearningListBean();
                learn.setTitle(title);
                learn.setId(contentId);
            }
        }
        // Pairs with endStudy in onPause and onResumeStudy in onResume.
        learnStudyPresenter.startStudy(title, "-1");
        // A failed init is reported by the listener's toast. The report click handler only checks
        // that the synthesizer object is non-null.
        mTts = SpeechSynthesizer.createSynthesizer(getApplicationContext(), mTtsInitListener);
    }

    @Override
    public void invoke(final String callbackId, final JSONObject args, JSONObject data, final String requestCode) {
        // All handling is posted to the UI thread, because every branch touches views or starts
        // activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (callbackId) {
                    case "app.education.addComment":
                        StringUtils2.showSoftInput(et_comment);
                        break;
                    case "app.education.updateStatusInfo":
                        // Activity.runOnUiThread runs this block at once when it is already on the
                        // UI thread, so this behaves the same as running it inline.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each JSON getter throws when its key is missing, which skips
                                // every later field. For example, with no "isSupported" key, the
                                // collect state and counts are not applied either. Flags are only
                                // ever set to true here, and counts are taken only when they are
                                // above zero.
                                try {
                                    voiceContent = args.getString("content");
                                    if (StringUtils2.isNotEmpty(voiceContent)) {
                                        iv_report.setVisibility(View.VISIBLE);
                                    }
                                    if (args.getBoolean("isSupported")) {
                                        isSupport = true;
                                        iv_support.setImageResource(R.drawable.old_icon_thunbup_yes);
                                    }
                                    if (args.getBoolean("isCollected")) {
                                        isCollect = true;
                                        iv_collect.setImageResource(R.drawable.old_icon_activity_collect_yes);
                                    }
                                    if (args.getInt("commentCount") > 0) {
                                        commentCount = args.getInt("commentCount");
                                        refreshNoticeView(commentCount);
                                    }
                                    if (args.getInt("likeCount") > 0) {
                                        supportNum = args.getInt("likeCount");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case "view.goto":
                        try {
                            String title = args.getString("title");
                            if (args.getString("url").startsWith("native://openDoc")&&!ClickUtils.isFastClick()) {
                                JSONObject query = args.getJSONObject("query");
                                String type = query.getString("mineType");
                                // The four image types open in the photo browser with a one-item
                                // list. Every other type goes to the reader route, and the
                                // document id is saved under "docReadCount".
                                if (type.equals("jpg") || type.equals("png") || type.equals("gif") || type.equals("jpeg")) {
                                    List<String> imageUrls = new ArrayList<>();
                                    imageUrls.add(query.getString("url"));
                                    PhotoBrowseActivity.startWithList(LearningEducationWebViewActivity.this, imageUrls, 0, 1);
                                } else {
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/reader").withString("url", query.getString("url")).withString("type", type).withString("docid", query.getString("id")).withString("title", title).withString("from", "onlySend").navigation();
                                    SpUtils.putValue(LearningEducationWebViewActivity.this, "docReadCount", query.get("id"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.icon_back, R.id.iv_font, R.id.iv_mode, R.id.iv_share, R.id.iv_report, R.id.rl_comment, com.gtlm.app.comm.R.id.tv_confirm, R.id.iv_collect, R.id.iv_support})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                addContentComment();
                break;
            case R.id.rl_comment:
                // Asks the page, through the JS bridge, to scroll to its comment area.
                rsWebView.loadUrl("javascript:JXRSApi.invoke('app.education.scrollToComment')");
                LogUtil.d("aa", "javascript:JXRSApi.invoke('app.education.scrollToComment')");
                break;
            case R.id.iv_collect:
                // Fast repeat taps are dropped. The isCollect flag flips only when the server
                // reply succeeds, so a failed request leaves the next tap doing the same action
                // again.
                if (!ClickUtils.isFastClick()) {
                    if (!isCollect) {
                        uploading.setMessage("正在收藏...");
                        uploading.show();
                        addUserContentCollection();
                    } else {
                        uploading.setMessage("正在取消收藏...");
                        uploading.show();

                        deleteUserContentCollection();
                    }
                }
                break;
            case R.id.iv_share:
                showShareDialog(learn);
                break;
            case R.id.iv_support:
                // The same pattern for likes. isSupport changes only inside the success callbacks.
                if (!ClickUtils.isFastClick()) {
                    if (!isSupport) {
                        insertCommentSupporter();
                    } else {
                        delCommentSupporter();
                    }
                }
                break;
            case R.id.iv_font://改变字体大小点击事件
                // This guard keeps a second tap from showing the dialog again while it is still
                // open.
                if (!isNewsFontShow) {
                    // 把pickString放到第0个显示
                    pickString.setValues(newsFontSizes, newsFontSize);
                    showChangeFontSelect(pickString);

                    // The listeners are set on the shared builder before each show, replacing the
                    // previous pair.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface di, int which) {
                            // Applies and saves the chosen label, then detaches the content view.
                            // An Android view that still has a parent cannot be added to the next
                            // dialog.
                            changeFontSize(newsFontSize);

                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            isNewsFontShow = false;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((ViewGroup) rollSelectView.getParent()).removeView(rollSelectView);
                            // onSelected has already overwritten newsFontSize while the user
                            // scrolled, so cancelling reloads the saved label to undo that change.
                            newsFontSize = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("newsFontSize", "default");
                            isNewsFontShow = false;
                            // User cancelled the dialog
                        }
                    }).show();

                    isNewsFontShow = true;
                }
                break;
            case R.id.iv_mode:
                // Flips the mode, then changePageModeToNight pushes it to the page, saves it and
                // recolors the toolbar.
                isChangeToNight = !isChangeToNight;
                changePageModeToNight();
                break;
            case R.id.iv_report:
                // Does nothing if the synthesizer was not created.
                if (mTts == null) {
                    return;
                }
                // The button has three states. Not started begins a new session, playing pauses,
                // and paused resumes.
                if (!activity_report_going) {
                    if (!already_report) {
                        // 开始合成
                        // 收集数据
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
        }
    }

    /**
     * 添加聊聊评论
     */
    private void addContentComment() {
        // Blank input and text containing emoji are rejected with a toast before any request is
        // sent.
        if (et_comment.getText().toString().equals("")) {
            ToastUtils.showToast(this.mContext, "请添加评论后再提交");
            return;
        }
        if (StringUtils2.containsEmoji(et_comment.getText().toString())) {
            ToastUtils.showToast(mContext, "不支持表情符号");
            return;
        }
        // The request runs on the IO scheduler and delivers to the main thread. Network errors are
        // ignored, and the typed text is kept.
        RetrofitClient.getInstance().getOfficeInterface().addContentComment(contentId, et_comment.getText().toString()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object respInfo) {
                handleResponse((ResponseBody) respInfo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleResponse(ResponseBody response) {
                ResponseParser.parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String messages) {
                        WindowUtil.hideInputMethod(LearningEducationWebViewActivity.this);
                        // The counter rises only on a parsed success. The field is then cleared
                        // and the page is told to reload its comment list, but only while
                        // et_comment is still bound.
                        commentCount++;
                        refreshNoticeView(commentCount);

                        if (et_comment != null) {

                            et_comment.setText("");

                            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.education.refreshComments')");
                            LogUtil.d("aa", "javascript:JXRSApi.invoke('app.education.refreshComments')");
                            ToastUtils.showToast(LearningEducationWebViewActivity.this, "提交评论成功");
                        }
                    }
                });
            }
        });
    }

    /**
     * 支持评论
     */

    private void insertCommentSupporter() {
        // Likes the article by contentId. isSupport and the icon change only after a successful
        // reply, so a failure keeps the old state and the next tap tries the same action again.
        RetrofitClient.getInstance().getOfficeInterface().insertCommentSupporter(contentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object respInfo) {
                handleResponse((ResponseBody) respInfo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleResponse(ResponseBody response) {
                ResponseParser.parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String messages) {
                        if (iv_support != null) {
                            isSupport = true;
                            iv_support.setImageResource(R.drawable.old_icon_thunbup_yes);
                        }
                    }
                });
            }
        });
    }

    /**
     * 取消支持评论
     */
    private void delCommentSupporter() {
        // The reverse of insertCommentSupporter: on success it resets isSupport and shows the
        // empty thumb icon.
        RetrofitClient.getInstance().getOfficeInterface().delCommentSupporter(contentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object respInfo) {
                handleResponse((ResponseBody) respInfo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleResponse(ResponseBody response) {
                ResponseParser.parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String messages) {
                        if (iv_support != null) {
                            isSupport = false;
                            iv_support.setImageResource(R.drawable.old_icon_thumb_up_no);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addUserContentCollection() {
        // Collects the article. The loading dialog is dismissed both on success and in onError.
        RetrofitClient.getInstance().getOfficeInterface().insertActivityCollection(contentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object respInfo) {
                handleResponse((ResponseBody) respInfo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                uploading.dismissDelayed();
            }

            public void handleResponse(ResponseBody response) {
                ResponseParser.parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String messages) {
                        uploading.dismissDelayed();
                        isCollect = true;
                        if (iv_collect != null) {
                            iv_collect.setImageResource(R.drawable.old_icon_activity_collect_yes);
                            ToastUtils.showToast(mContext, "收藏成功");
                        }
                    }
                });
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteUserContentCollection() {
        // Removes the collection and clears isCollect on success. Unlike adding a collection, it
        // shows no toast.
        RetrofitClient.getInstance().getOfficeInterface().delCommentCollection(contentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object respInfo) {
                handleResponse((ResponseBody) respInfo);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                uploading.dismissDelayed();
            }

            public void handleResponse(ResponseBody response) {
                ResponseParser.parseResponse(mContext, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String messages) {
                        uploading.dismissDelayed();
                        isCollect = false;
                        if (iv_collect != null) {
                            iv_collect.setImageResource(R.drawable.old_icon_activity_collect_no);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    /**
     * 刷新低部导航栏评论消息条数
     */
    private void refreshNoticeView(int total) {

        // Values above 99 show "99+", so 150 shows "99+" and 42 shows "42". A total of zero or
        // below leaves the badge as it was rather than hiding it.
        if (tv_comment_num != null) {
            if (total > 0) {
                if (total > 99) {
                    tv_comment_num.setText("99+");
                } else {
                    tv_comment_num.setText(total + "");
                }
                tv_comment_num.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A bottom sheet with three actions: the in-app share selection route, publishing to the
     * circle through InfoPublishActivity, or cancel. Both share actions receive the same learn
     * bean.
     */
    private void showShareDialog(LearningListBean learnList) {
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
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/shareSelection").withParcelable("learn", learnList).navigation();
                                dialog.cancel();
                                break;
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                            case com.gtlm.app.comm.R.id.tv_dialog_share_circle:
                                InfoPublishActivity.startActivity(LearningEducationWebViewActivity.this, learnList);
                                dialog.cancel();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 改变字体大小
     *
     * @param size
     */
    private void changeFontSize(String size) {
        // The label is saved before the switch rewrites size, so the preference holds the same
        // value the picker uses.
        editor.putString("newsFontSize", size);
        editor.apply();
        // Maps labels to page keys. Any other value, such as the "default" fallback, is sent
        // unchanged.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("size", size);
            // The JSON is passed as a quoted string argument, for example
            // javascript:JXRSApi.invoke('app.education.changePageFontSize','{"size":"big"}').
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.education.changePageFontSize','" + jsonObject.toString() + "')");

            LogUtil.d("aaa", "jsonObject:" + "javascript:JXRSApi.invoke('app.education.changePageFontSize','" + jsonObject.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变网页夜间模式
     */
    private void changePageModeToNight() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends, for example, {"isNight":true} to the page, then saves the flag and recolors
            // the native toolbar and comment bar to match.
            jsonObject.put("isNight", isChangeToNight);
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.education.changePageModeToNight','" + jsonObject.toString() + "')");

            LogUtil.d("aaa", "javascript:JXRSApi.invoke('app.education.changePageModeToNight'," + jsonObject.toString() + ")");
            editor.putBoolean("isChangeToNight", isChangeToNight);
            editor.apply();
            // Night mode switches to grey icons on black, dark comment boxes and a dark status
            // bar. Day mode restores black icons on white.
            if (isChangeToNight) {
                iv_share.setImageResource(R.mipmap.old_share_grey);
                toolbar.setBackgroundColor(Color.BLACK);
                iv_back.setImageResource(R.mipmap.old_arrow_left_grey);
                iv_font.setImageResource(R.mipmap.old_font_grey);
                iv_mode.setImageResource(R.mipmap.old_sun_grey);
                ll_comment.getDelegate().setBackgroundColor(Color.parseColor("#252525"));
                ll_comment.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#1A1A1A"));
                ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#414141"));
                StatusBarUtils.setDarkMode(this);
                v1.setBackgroundColor(Color.parseColor("#414141"));
            } else {
                iv_share.setImageResource(R.mipmap.old_share_black);
                toolbar.setBackgroundColor(Color.WHITE);
                iv_back.setImageResource(R.mipmap.old_arrow_left_black);
                iv_font.setImageResource(R.mipmap.old_font_black);
                iv_mode.setImageResource(R.mipmap.old_moon_black);
                ll_comment.getDelegate().setBackgroundColor(Color.WHITE);
                ll_comment.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                ll_comment1.getDelegate().setBackgroundColor(Color.parseColor("#F5F5F5"));
                ll_comment1.getDelegate().setStrokeColor(Color.parseColor("#E6E6E6"));
                v1.setBackgroundColor(Color.parseColor("#e6e6e6"));
                StatusBarUtils.setLightMode(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择改变字体
     */
    private void initChangeFontSelect() {
        // The dialog is not cancelable, so it closes only through its two buttons, and those
        // buttons are what reset isNewsFontShow and detach the view.
        builder = new AlertDialog.Builder(this)
                .setCancelable(false);
        builder.setIcon(StringUtils2.getDialogIcon());

        // Inflated without a parent so the builder can attach it. The picker's listener is this
        // activity's onSelected.
        rollSelectView = LayoutInflater.from(this).inflate(R.layout.olddialog_roll_select, null);
        pvLayout = rollSelectView.findViewById(R.id.Main_pvLayout);
        pickString = rollSelectView.findViewById(R.id.pickString);
        pickString.setOnSelectedChangeListener(this);

        builder.setView(rollSelectView);

    }

    private void showChangeFontSelect(View group) {
        // Hides every child of the picker layout, then shows only the requested one.
        for (int i = 0; i < pvLayout.getChildCount(); i++) {
            pvLayout.getChildAt(i).setVisibility(View.GONE);
        }
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(PickValueView view, Object item, Object cusItem, Object key) {
        // Records the label as the user scrolls. Nothing is saved until the positive button is
        // pressed.
        newsFontSize = (String) item;
    }


    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Each time loading reaches 100, the saved font size and mode are pushed to the page,
            // so they hold after every load and every navigation inside the view.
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
    protected void onDestroy() {
        // 退出时释放连接
        if (mTts != null) {
            // Releases the synthesizer before the activity goes away.
            mTts.destroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化监听器。语音合成接口
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            AppConfig.init();
            if (AppConfig.debug) Log.d("a", "InitListener init() code = " + code);
            // Any nonzero init code is shown to the user in a long toast.
            if (code != 0) {
                Toast.makeText(mContext, "文本转为语音失败，错误码为" + code, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 合成回调监听。播报回调接口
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
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Each chunk's completion starts the next one, so a long text plays as a chain driven
            // from this callback.
            activity_report_going = false;
            iv_report.setImageResource(R.drawable.old_icon_report_play);
            if (error == null && mTts != null) {
                // For example, with 3 chunks, after the first finishes hasPlayNum is 1, which is
                // below 3, so chunk 1 plays. After the third finishes it is 3, so the done toast
                // shows and already_report resets, and the next tap starts over.
                hasPlayNum++;
                if (hasPlayNum < shouldPlayNum) {
                    mTts.startSpeaking(textToVoice.get(hasPlayNum), mTtsListener);
                    activity_report_going = true;
                    iv_report.setImageResource(R.drawable.old_icon_report_pause);
                } else {
                    Toast.makeText(mContext, "播放完成", Toast.LENGTH_LONG).show();
                    already_report = false;
                }
            } else {
                // An error ends the chain with a toast. already_report stays true, so the next tap
                // calls resumeSpeaking rather than starting over.
                LogUtil.d("a", error.toString());
                Toast.makeText(mContext, "播放异常", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * Called only for the first tap of a session. It rebuilds the chunks from voiceContent and
     * starts chunk 0.
     */
    private void startReport() {
        // 移动数据分析，收集开始合成事件
        FlowerCollector.onEvent(mContext, "tts_play");

        // 收集数据，按每段2000字切分
        shouldPlayNum = 0;
        // Counters and chunks are reset on each run. For example, 4500 characters give [0,2000),
        // [2000,4000) and [4000,4500) with shouldPlayNum 3, while exactly 4000 characters give two
        // full chunks and no empty tail.
        hasPlayNum = 0;
        textToVoice.clear();
        if (!"".equals(voiceContent)) {

            // Loops while characters remain after the chunks already taken. A remainder under 2000
            // becomes the last, shorter chunk.
            while (voiceContent.length() - shouldPlayNum * 2000 > 0) {
                if (voiceContent.length() - shouldPlayNum * 2000 < 2000) {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, voiceContent.length()));
                } else {
                    textToVoice.add(voiceContent.substring(shouldPlayNum * 2000, shouldPlayNum * 2000 + 2000));
                }
                shouldPlayNum++;
            }
        }

        // 设置参数
        setParam();
        int code = 0;
        // Only the first chunk is started here; the rest follow from onCompleted. With no text,
        // code stays 0, so nothing is spoken and no error toast appears.
        if (textToVoice != null && textToVoice.size() > 0) {
            code = mTts.startSpeaking(textToVoice.get(0), mTtsListener);
        }
        if (code != 0) {
            Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 参数设置
     */
    private void setParam() {
        // Parameters are cleared first so each run starts from the same set. mEngineType is
        // "cloud" throughout this class, so the cloud voice, speed, pitch and volume are always
        // applied.
        if (mTts == null) {
            return;
        }
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "wav");
        // The synthesized audio is also written as WAV to msc/tts.wav under external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");

    }

    @Override
    protected void onPause() {
        // Ends the study record when the screen leaves the foreground. onResume resumes it,
        // pairing with startStudy in initView.
        learnStudyPresenter.endStudy();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        learnStudyPresenter.onResumeStudy();
    }

}
