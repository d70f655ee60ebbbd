/*
 * Shows a Q&A h5 page in an RSWebView under a native toolbar whose buttons depend on which path
 * the URL contains. The page and the activity talk both ways: the page sends JsMessage objects to
 * invoke, which stores ids, titles, counts and the collect state, and the activity answers by
 * loading javascript:JXRSApi.invoke(...) URLs. Like, collect and comment actions go through the
 * presenters, and their success callbacks update the counters, the icons and the page. On a
 * reply-detail page, finish packs the net like, comment and image-view changes into script URLs
 * for the parent answerWeb page, which replays them in onActivityResult under request code 1.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentContact;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessagePresenter2;
import com.app.jianguyu.jiangxidangjian.ui.message.presenter.MessagePresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebPageListener;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebProcessListener;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebProgressListener;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.RsInterfaceDescribe;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.keyboard.KeyboardWatcher;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答社区页面，内置RSWebView加载问答h5
 */
@Route(path = "/base/answerWeb",extras = 3)
@RsInterfaceDescribe(id= R.id.cl_container,name = "ADFloatToast",extra = 155175)
public class RsAnswerWebActivity extends BaseActivity implements CommentContact.CommentView, OnWebPageListener, LikeCollectionContact.LikeCollectionView,
        OnWebProcessListener, OnWebProgressListener, MessagePresenter2, KeyboardWatcher.KeyboardListener {

    /**
     * Asked by getNoReadMessageNum for the unread Q&A message count, using the stored qaLastId.
     */
    @Presenter
    MessagePresenter messagePresenter;


    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rl_question)
    RelativeLayout rl_question;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_support_num)
    TextView tv_support_num;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_comment2)
    RoundLinearLayout ll_comment2;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * Filled from Intent extras by ARouter.inject in initView. url must be non-null, because
     * initView, finish and onKeyboardClosed all call contains on it.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    /**
     * JSON text with questionId, title and answerId keys; view.goto passes it when it opens a
     * nested answer page.
     */
    @Autowired
    String query;
    @Presenter
    CommentPresenter commentPresenter;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;
    /**
     * Taken first from query, then replaced by page messages. It is used as the business id for
     * likes and comments and in the counts returned by finish.
     */
    private String answerId;
    private String questionId;
    /**
     * Mirrors the page's collect state, which arrives with refreshAppStatusOfQuesCollect.
     * add/deleteOperationSuc flip it, and insertQuestionCollection reads it to choose between
     * adding and removing.
     */
    private boolean isCollect;
    @BindView(R.id.ll_add_answer)
    LinearLayout ll_add_answer;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.cl_container)
    ConstraintLayout clRoot;
    @BindView(R.id.iv_ask)
    ImageView iv_ask;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    /**
     * Request code for the upload-answer page; a RESULT_OK result under it reloads the web view.
     * Request code 1 is kept for nested answer pages.
     */
    private final int toAddAnswer = 2;
    /**
     * Last notice id from the latest unread-count reply. It is written to preferences only while
     * the stored value is still "0".
     */
    private String qaLastId;
    /**
     * Answer id taken from openImgViewer. It must be non-blank for a resultCode 400 result to be
     * forwarded to the page.
     */
    private String aid;
    /**
     * Main-looper handler used only for the delayed unread-count fetch; onDestroy clears it.
     */
    private Handler handler1;
    /**
     * View count from a resultCode 400 result (default 1). finish reports it on reply-detail
     * pages.
     */
    private int scrollPagerCount;
    /**
     * Net changes made on this page, reported by finish. For example, liking and then unliking
     * brings support back to 0, so finish sends no support entry.
     */
    private int comment;
    private int support;
    private boolean isQAHome = false;
    private KeyboardWatcher watcher;

    /**
     * Made during construction with the no-argument Handler, so it runs on the main thread's
     * looper. invoke passes page data here so the view updates happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Skips the update once the bound views are null.
                    if (ll_comment == null) return;
                    try {
                        JSONObject data = (JSONObject) msg.obj;
                        // getInt throws if a key is missing, and the catch then skips every later
                        // field. If supportCount is absent, for example, isSupported, answerId and
                        // questionId keep their old values.
                        commentCount = data.getInt("commentCount");
                        // A count of zero leaves the label's layout text as it is, so a page that
                        // reports 0 never clears an earlier number.
                        if (commentCount != 0) {
                            tv_comment_num.setText(commentCount + "");
                            tv_comment_num.setVisibility(View.VISIBLE);
                        }

                        supportCount = data.getInt("supportCount");
                        if (supportCount != 0) {
                            tv_support_num.setText(supportCount + "");
                        }
                        isSupported = data.getInt("isSupported");
                        // Only switches the icon to "liked"; a value of 0 does not reset it.
                        if (isSupported != 0) {
                            iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                        }
                        // optString gives an empty string for a missing key instead of throwing.
                        answerId = data.optString("answerId");
                        questionId = data.optString("questionId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Sent after refreshAppStatusOfQuesCollect. It reveals the question bar and
                    // shows the filled collect icon only when isCollect is true.
                    if (rl_question != null) {
                        rl_question.setVisibility(View.VISIBLE);
                        if (isCollect) {
                            iv_collect.setImageResource(R.drawable.icon_activity_collect_yes_grey);
                        }
                    }
                    break;
            }
        }
    };
    private int commentCount;
    private int supportCount;
    private int isSupported;
    private int answerType;
    private String questionTitle;
    private String topicFlag;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_rs_webview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before title, url and query are read below; until it runs they are null.
        ARouter.getInstance().inject(this);
        handler1 = new Handler(getMainLooper());
        // The toolbar keeps the Intent title, even though the query parsing below may change the
        // title field afterwards.
        titleBar.setTitle(title);
        if (!TextUtils.isEmpty(query)) {
            // Each getString throws on a missing key, and the empty catch skips the rest. For
            // example, {"questionId":"7","title":"T"} sets questionId and title but leaves
            // answerId unchanged.
            try {
                JSONObject jsonQuery = new JSONObject(query);
                questionId = jsonQuery.getString("questionId");
                title = jsonQuery.getString("title");
                answerId = jsonQuery.getString("answerId");
            } catch (JSONException e) {

            }
        }
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
        // Compares the title after the query parse, so a title in query decides whether adShow is
        // put on this Intent.
        if ("问答社区".equals(title)) {
            getIntent().putExtra("adShow", true);//可显示问答社区广告页；
        }
        AppLogger.logError("answerWeb", "url:" + url);

        // The order of checks matters. "app/qa/topic-detail" also contains "app/qa/topic", so it
        // has to be tested first to get the add-answer button instead of search. answerType is 1
        // for question pages and 2 for topic pages and is passed on to search.
        if (url.contains("app/qa/reply-detail")) {//回复详情h5
            ll_comment.setVisibility(View.VISIBLE);
        } else if (url.contains("app/qa/question")) {//提问列表页面

            ll_search.setVisibility(View.VISIBLE);
            answerType = 1;
        } else if (url.contains("app/qa/topic-detail")) {//话题页面分享进来详情

            ll_add_answer.setVisibility(View.VISIBLE);
            answerType = 2;
        } else if (url.contains("app/qa/topic")) {//话题列表页面

            ll_search.setVisibility(View.VISIBLE);
            answerType = 2;
        } else if (url.contains("app/qa/detail")) {//提问详情页面
            rl_question.setVisibility(View.VISIBLE);
            answerType = 1;
        }
        // Delivers keyboard events to onKeyboardShown and onKeyboardClosed; onDestroy releases it.
        watcher = new KeyboardWatcher(this);
        watcher.setListener(this);
    }

    @OnClick({R.id.ll_search, R.id.iv_collect, R.id.tv_answer, R.id.iv_ask, R.id.tv_support_num, R.id.ll_add_answer, R.id.iv_support, R.id.tv_commit, R.id.iv_comment, R.id.tv_collect,R.id.tv_ask, R.id.tv_comment})
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                ARouter.getInstance().build("/base/searchCommunityMore").withInt("type", 5).withInt("answerType", answerType).navigation();
                break;
            case R.id.tv_ask:
            case R.id.iv_ask:
                ARouter.getInstance().build("/base/uploadAnswer").navigation();
                break;
            case R.id.tv_answer:
                // questionTitle and questionId come from page messages, so they stay null until
                // the page has sent them.
                ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 1).withString("questionTitle", questionTitle).withString("questionId", questionId).navigation(this, toAddAnswer);
                break;
            case R.id.iv_collect:
            case R.id.tv_collect:
                if (!ClickThrottle.isRapidClick()) {
                    insertQuestionCollection();
                }
                break;
            case R.id.ll_add_answer:
                ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 1).withString("questionTitle", questionTitle).withString("questionId", questionId).withString("topicFlag", topicFlag).navigation(this, toAddAnswer);
                break;
            case R.id.iv_comment:
                // Asks the h5 page to scroll itself to its comments.
                rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.scrollToComment')");
                break;
            case R.id.tv_support_num:
            case R.id.iv_support:
                if (!ClickThrottle.isRapidClick()) {
                    supportAnswer();
                }
                break;
            case R.id.tv_comment:
                // Swaps the read-only comment bar for the editing bar and focuses the input.
                // onKeyboardClosed swaps back.
                ll_comment.setVisibility(View.GONE);
                ll_comment2.setVisibility(View.VISIBLE);
                AppUtils.requestFocusAndShowKeyboard(et_comment);
                break;
            case R.id.tv_commit:
                if (!ClickThrottle.isRapidClick()) {
                    // Input that is only whitespace is rejected, but insertQAComment sends the
                    // untrimmed text.
                    if (et_comment.getText().toString().trim().equals("")) {
                        ToastUtils.showLongToastDefault(this, "请添加评论");
                        return;
                    }
                    insertQAComment();
                }

                break;

        }
    }

    @Override
    public boolean onIntercept(String urlStr) {
        return false;
    }

    @Override
    public void invoke(JsMessage message) throws JSONException {

        if ("view.goto".equals(message.handlerName)) {//新开一个页面
            String title = message.data.getString("title");
            String url = message.data.getString("url");
            // getJSONObject throws when query is absent, so every view.goto message must carry a
            // query object.
            JSONObject query = message.data.getJSONObject("query");
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Request code 1 sends the nested page's finish result back to onActivityResult,
                // which replays its script URLs here.
                ARouter.getInstance().build("/base/answerWeb").withString("url", url).withString("title", title).withString("query", query.toString()).navigation(this, 1);
            } else if (url.startsWith("native://")) {
                if (url.contains("createQuestion")) {//发布问题
                    ARouter.getInstance().build("/base/uploadAnswer").navigation();
                } else if (url.contains("createAnswer")) {//发布回答
                    String topicFlag = null;
                    // topicFlag is optional: a missing key leaves it null, which the upload page
                    // receives.
                    try {
                        topicFlag = query.getString("topicFlag");//判断话题页面回答跳转发布页面
                    } catch (Exception e) {
                    }

                    ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 1).withString("questionTitle", query.getString("title")).withString("questionId", query.getString("questionId")).withString("topicFlag", topicFlag).navigation(this, toAddAnswer);
                } else if (url.contains("editAnswer")) {//编辑回答
                    ARouter.getInstance().build("/base/uploadAnswer").withInt("type", 2).withString("questionTitle", query.getString("title")).withString("questionId", query.getString("questionId"))
                            .withString("answerId", query.getString("answerId")).withString("content", query.getString("content")).withString("imgs", query.getJSONArray("imgs").toString()).navigation();
                } else if (url.contains("userProfile")) {//跳转个人中心
                    ARouter.getInstance().build("/base/personalCenter").withString("userId", query.getString("userId")).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                } else if (url.contains("qaLatestMsgs")) {//问答社区消息列表
                    // lastId falls back to "0" when no qaLastId has been stored yet.
                    ARouter.getInstance().build("/base/messageTips").withString("lastId", SpUtils.getStringOrDefault(this, "qaLastId", "0")).withString("type", "qa").navigation();
                }
            }
        } else if ("app.qa.share".equals(message.handlerName)) {

        } else if ("app.qa.refreshAppStatusOfAnswer".equals(message.handlerName)) {//刷新各个点击按钮次数
            // Passes the counts JSON to handler case 0, which updates the bottom bar.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = message.data;
            handler.sendMessage(msg);

        } else if ("app.qa.addIMFriend".equals(message.handlerName)) {//添加IM好友
            String friendId = message.data.getString("friendId");
            CC.obtainBuilder("ComponentChat").setActionName("addFriend").addParam("uid", friendId).build().callAsync(((cc, result) -> {
                result.isSuccess();
            }));
        } else if ("ui.alert".equals(message.handlerName) && message.response == null) {
            String title = message.data.optString("msg");
            ToastUtils.showLongToastDefault(this, title);
        } else if ("app.qa.refreshAppStatusOfQuesCollect".equals(message.handlerName)) {//更新收藏状态
            // If any of these keys is missing, getBoolean or getString throws before handler
            // message 1 is sent, so the question bar stays as it was.
            isCollect = message.data.getBoolean("isCollect");
            questionId = message.data.getString("questionId");
            questionTitle = message.data.getString("questionTitle");
            handler.sendEmptyMessage(1);
        } else if ("app.qa.refreshH5IMInfo".equals(message.handlerName)) {//获取当前用户好友状态
            JSONArray userIds = message.data.getJSONArray("userIds");
            refreshH5IMInfo(userIds.toString());
        } else if ("app.qa.openImgViewer".equals(message.handlerName)) {//加载h5的图片
            // Kept so that a later resultCode 400 result can be tied to this answer in
            // onActivityResult.
            aid = message.data.optString("aid");
            List<String> carouselList = new Gson().fromJson(message.data.getJSONArray("imgs").toString(), new TypeToken<List<String>>() {
            }.getType());
            PhotoBrowseActivity.start(this, carouselList, message.data.getInt("currentIndex"), 1);
        } else if ("app.qa.topic.sendReplyArgs".equals(message.handlerName)) {//获取话题页面详情参数
            questionId = message.data.getString("questionId");
            questionTitle = message.data.getString("question");
            topicFlag = message.data.getString("topicFlag");
            // The add-answer button appears only for a non-blank topicFlag and is shown on the UI
            // thread through runOnUiThread.
            if (AppUtils.isNotBlank(topicFlag)) {
                runOnUiThread(() -> ll_add_answer.setVisibility(View.VISIBLE));
            }
        }
    }

    /**
     * 根据用户ID获取好友状态
     *
     * @param userIds
     */
    void refreshH5IMInfo(String userIds) {
        // For each id it makes a synchronous CC call and builds one single-key object with 1 for a
        // friend and 0 otherwise. For example, ids ["a","b"] with only "a" a friend send
        // {"userStatus":[{"a":1},{"b":0}]}. A null or empty list sends nothing to the page.
        try {
            List<String> ids = new Gson().fromJson(userIds, new TypeToken<List<String>>() {
            }.getType());
            JSONObject data = new JSONObject();
            JSONArray userStatus = new JSONArray();
            if (ids != null && ids.size() > 0) {
                for (String id : ids) {
                    boolean isFriend = CC.obtainBuilder("ComponentChat").setActionName("isMyFriend").addParam("userId", id).build().call().getDataItem("isFriend");
                    JSONObject object = new JSONObject();
                    if (isFriend) {
                        object.put(id, 1);
                    } else {
                        object.put(id, 0);
                    }
                    userStatus.put(object);
                }
                data.put("userStatus", userStatus);
                // WebView calls must run on the UI thread; the null check covers a screen that has
                // already been torn down.
                runOnUiThread(() -> {
                    if (rsWebView == null) return;
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.refreshIMStatus','" + data.toString() + "')");
                    AppLogger.logError("refreshIMStatus", "javascript:JXRSApi.invoke('app.qa.refreshIMStatus','" + data.toString() + "')");
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用评论接口
    private void insertQAComment() {
        CommentBean bean = new CommentBean();
        bean.setBody(et_comment.getText().toString());
        // Comments are attached to the current answerId.
        bean.setBusinessId(answerId + "");
        bean.setUserId(UserSession.getInstance().getUserId());
        bean.setCreateAt(DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
        // Business type for an answer comment, according to the line's own note; addCommentSuc
        // handles the result.
        bean.businessType = "10150032";//答案评论；
        commentPresenter.addComment(bean);
    }

    /**
     * 点赞，已点赞时取消点赞
     */
    private void supportAnswer() {
        // isSupported comes from the page or from the last like callback: 0 adds a like, any other
        // value removes it. The outcome arrives in addOperationSuc or deleteOperationSuc.
        if (isSupported == 0) {
            likeCollectionPresenter.addOperation("" + answerId, UserSession.getInstance().getUserId(), 10150014, DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
        } else {
            likeCollectionPresenter.deleteOperation("" + answerId, UserSession.getInstance().getUserId(), 10150014);
        }
    }

    /**
     * 问题收藏，已收藏时取消收藏
     */
    private void insertQuestionCollection() {
        // Same toggle for collecting the question, keyed on questionId; the result also arrives in
        // add/deleteOperationSuc.
        if (!isCollect) {
            likeCollectionPresenter.addOperation("" + questionId, UserSession.getInstance().getUserId(), 10150016, DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
        } else {
            likeCollectionPresenter.deleteOperation("" + questionId, UserSession.getInstance().getUserId(), 10150016);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode 400 result with data and a non-blank aid stores the view count (default 1).
        // Only on a detail page is it also sent to the page as a "click" status for aid.
        if (resultCode == 400) {
            if (data != null) {
                if (AppUtils.isNotBlank(aid)) {
                    scrollPagerCount = data.getIntExtra("scrollPagerCount", 1);
                    if (url.contains("app/qa/detail") && rsWebView != null) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("id", aid);
                            object.put("status", "click");
                            object.put("count", scrollPagerCount);
                            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + object.toString() + "')");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Only a nested reply-detail page calls setResult(RESULT_OK) in its finish, so only such a
        // child gets its script URLs replayed here, in list order.
        if (requestCode == 1 && resultCode == RESULT_OK && rsWebView != null) {
            List<String> extraList = data.getStringArrayListExtra("extraList");
            for (String url : extraList) {
                AppLogger.logError("jsUrl", url);
                rsWebView.loadUrl(url);
            }
        }
        // Reloads the page so a newly published answer appears.
        if (requestCode == toAddAnswer && resultCode == RESULT_OK && rsWebView != null) {//发表回答后刷新当前页面；
            rsWebView.reload();
        }
    }

    @Override
    public void onProgress(WebView view, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The bar is hidden only at exactly 100 and shown again for any lower value, including
            // a new load.
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed unread-count fetch so it cannot run after the screen is
        // gone.
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }
        if (null != rsWebView) {
            rsWebView.destroy();
            watcher.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPageStart(WebView webView, String url) {

    }

    @Override
    public void onPageFinish(WebView webView, String url) {
        // On the question list page, the unread notice count is fetched one second after each load
        // finishes.
        if (url.contains("app/qa/question")) {//获取问答未读消息数
            handler1.postDelayed(this::getNoReadMessageNum, 1000);
        }
    }

    @Override
    public void finish() {
        // Only reply-detail pages return a result. For example, one like, two comments and no
        // image views give two script URLs, "support" count 1 and "comment" count 2, both for
        // answerId. The parent loads them in onActivityResult under request code 1.
        if (url.contains("app/qa/reply-detail")) {
            Intent intent = new Intent();
            List<String> extraList = new ArrayList<>();
            try {
                if (support != 0) {
                    JSONObject object = new JSONObject();
                    object.put("id", answerId);
                    object.put("status", "support");
                    object.put("count", support);
                    extraList.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + object.toString() + "')");
                }
                if (scrollPagerCount != 0) {
                    JSONObject object = new JSONObject();
                    object.put("id", answerId);
                    object.put("status", "click");
                    object.put("count", scrollPagerCount);
                    extraList.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + object.toString() + "')");
                }
                if (comment != 0) {
                    JSONObject object = new JSONObject();
                    object.put("id", answerId);
                    object.put("status", "comment");
                    object.put("count", comment);
                    extraList.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + object.toString() + "')");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putStringArrayListExtra("extraList", (ArrayList<String>) extraList);
            // Must be set before super.finish so the result reaches the parent.
            setResult(RESULT_OK, intent);//返回给父页面按钮点击状态
        }
        super.finish();
    }

    @Override
    public void getCommentsSuc(BPPageResult<CommentBean> commentBean) {

    }

    @Override
    public void deleteCommentSuc(boolean isDelete) {

    }

    @Override
    public void updateCommentSuc(boolean isUpdate) {
    }

    /**
     * @param businessType 10150014 点赞   10150016 收藏
     * @param isSucc       是否请求成功
     */
    @Override
    public void deleteOperationSuc(int businessType, boolean isSucc) {
        // On a successful unlike it clears isSupported, lowers both the displayed count and the
        // net support change by one, and tells the page zan 2. A failed unlike only shows a toast.
        if (10150014 == businessType) {
            if (isSucc) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("zan", 2);
                    isSupported = 0;
                    iv_support.setImageResource(R.drawable.icon_thumb_up_no);
                    supportCount--;
                    support--;
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.updateZanStatusOfH5','" + object.toString() + "')");
                    tv_support_num.setText(supportCount + "");
                    ToastUtils.showShortToast(this, "取消点赞成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtils.showShortToast(this, "取消点赞失败");
            }

        } else if (10150016 == businessType && isSucc) {
            isCollect = false;
            if (iv_collect != null) {
                iv_collect.setImageResource(R.drawable.icon_activity_collect_no_grey);
                ToastUtils.showLongToastDefault(this, "取消收藏成功");
            }
        }
    }

    /**
     * @param businessType 10150014 点赞   10150016 收藏
     * @param isSucc       是否请求成功
     */
    @Override
    public void addOperationSuc(int businessType, boolean isSucc) {
        // The mirror of an unlike: on success it sets isSupported to 1, raises both counters by
        // one and tells the page zan 1.
        if (10150014 == businessType) {
            if (isSucc) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("zan", 1);
                    isSupported = 1;
                    iv_support.setImageResource(R.drawable.icon_thunbup_yes);
                    supportCount++;
                    support++;
                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.updateZanStatusOfH5','" + object.toString() + "')");
                    tv_support_num.setText(supportCount + "");
                    ToastUtils.showShortToast(this, "点赞成功");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShortToast(this, "点赞失败");
            }
        } else if (10150016 == businessType && isSucc) {
            // A failed collect is ignored, and isCollect stays false.
            isCollect = true;
            iv_collect.setImageResource(R.drawable.icon_activity_collect_yes_grey);
            ToastUtils.showLongToastDefault(this, "收藏成功");
        }
    }

    @Override
    public void queryOperationSuc(LikeCollectionBean likeCollectionBean) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void addCommentSuc(boolean isSucc, String commentId) {
        // A failed comment changes nothing and keeps the typed text.
        if (!isSucc) {
            return;
        }
        commentCount++;
        // comment feeds the result from finish; the page is then told to reload its comment list,
        // and the input is cleared.
        comment++;
        tv_comment_num.setText(commentCount + "");
        tv_comment_num.setVisibility(View.VISIBLE);
        ToastUtils.showLongToastDefault(this, "添加成功");
        et_comment.setText("");
        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.news.refreshComments')");
        KeyboardUtils.hideSoftInput(this);//隐藏软键盘；
    }

    @Override
    public void onKeyboardShown(boolean shown, int keyboardHeight) {

    }


    @Override
    public void onKeyboardClosed() {
        // Only reply-detail pages use the two-bar editor. The unsent draft stays visible as the
        // text of tv_comment.
        if (url.contains("app/qa/reply-detail")) {
            tv_comment.setText(et_comment.getText().toString());
            ll_comment.setVisibility(View.VISIBLE);
            ll_comment2.setVisibility(View.GONE);
        }
    }

    /**
     * 问答消息接口调用
     */
    public void getNoReadMessageNum() {
        // Sends "0" when no notice id has been stored yet.
        String lastId = SpUtils.getStringOrDefault(this, "qaLastId", "0");
        messagePresenter.getQaMsgNum(lastId);
    }

    public void getNoReadNumSuc(List<NoReadMsgNumBean> list) {
        // Only "questionans" items are used. For count 3 and lastId "88", the page gets
        // {"count":3,"img":...,"lastId":"88"}; a default avatar is used when the user image is
        // empty.
        for (NoReadMsgNumBean item : list) {
            if ("questionans".equals(item.getType())) {
                final String url = "javascript:JXRSApi.invoke('app.qa.showTopNotices','{\"count\":" + item.getCount() + "," + "\"img\":\"" + (TextUtils.isEmpty(item.getUserImg()) ? "http://avatars.example/avatar_male.png?Expires=43020012813&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE" : item.getUserImg()) + "\"" + "," + "\"lastId\":" + "\"" + item.getLastId() + "\"}')";
                rsWebView.loadUrl(url);

                qaLastId = item.getLastId();
                // Stores the id only while the stored value is still "0", so the first id seen
                // stays in place and is later used by qaLatestMsgs.
                if ("0".equals(SpUtils.getStringOrDefault(this, "qaLastId", "0"))) {
                    SpUtils.putValue(this, "qaLastId", qaLastId);
                }
            }
        }
    }


    public void getNoReadNumFailed() {

    }

    public void getALLMessageSuc(List<com.app.jianguyu.jiangxidangjian.bean.message.Message> list) {

    }

    public void getAllMessageFailed() {

    }

    public void getNoReadMessageSuc(List<com.app.jianguyu.jiangxidangjian.bean.message.Message> list) {

    }

    public void getNoReadMessageFailed() {

    }

    @Override
    public void getCommentImageSuc(BPPageResult<CommentBean.CommentImageBean> commentBean) {

    }

}
