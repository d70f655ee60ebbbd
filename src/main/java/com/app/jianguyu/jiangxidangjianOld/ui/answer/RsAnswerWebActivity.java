/*
 * Hosts a question-and-answer web page in an RSWebView and bridges it to native features. The page
 * calls invoke with a method name and JSON params, and the activity responds by navigating,
 * calling the community HTTP API, or pushing results back through javascript:JXRSApi.invoke URLs.
 * The launch URL decides which native bar appears (comment or search) and whether counters are
 * reported on exit. Like, comment and collect state is seeded by the page through invoke, kept in
 * fields, flipped only after the server succeeds, and mirrored back to the page. Nested pages are
 * opened with request code 1, and on finish an answer page returns its counter changes as
 * javascript strings that the parent replays into its own web view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.UserCenterBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.message.contract.MessageContract;
import com.app.jianguyu.jiangxidangjianOld.ui.message.presenter.MessagePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.netease.nim.uikit.common.util.sys.WindowUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Reached at /old/answerWeb; view.goto http(s) links open further instances of this same route.
 */
@Route(path = "/old/answerWeb", extras = 3)
public class RsAnswerWebActivity extends BaseActivity implements MessageContract.MessageView, RSWebView.OnWebProcessListener, RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_add_answer)
    LinearLayout ll_add_answer;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(com.gtlm.app.comm.R.id.tv_support_num)
    TextView tv_support_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_question)
    RelativeLayout rl_question;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.iv_ask)
    ImageView iv_ask;
    @BindView(R.id.cl_container)
    ConstraintLayout clRoot;
    @Presenter
    MessagePresenter messagePresenter;

    /**
     * Bound to the main looper in initView, used only for the delayed unread-count fetch, and
     * cleared in onDestroy.
     */
    private Handler handler1;

    /**
     * Set by ARouter.inject in initView from the "url" extra; the url.contains checks in initView,
     * onActivityResult and finish need it set.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    /**
     * Answer and question ids come from the page through invoke and are sent with the comment,
     * like and collect requests.
     */
    private String answerId;
    private String questionId;
    private String topicFlag;
    /**
     * 0 means the current user has not liked the answer; any other value means liked.
     */
    private int isSupported;
    /**
     * commentCount and supportCount are the totals shown in the bar, while comment and support are
     * net changes made on this screen and reported in finish. Example: the page reports 5 likes,
     * the user likes then unlikes, so supportCount is back to 5 and support to 0, and no like
     * change is reported.
     */
    private int commentCount;
    private int supportCount;
    private int support;
    private int comment;
    /**
     * Page count from the image viewer's result, sent with the click report and again from finish.
     */
    private int scrollPagerCount;
    private boolean isCollect;
    private String questionTitle;
    /**
     * Request code for the answer editor; a RESULT_OK for it reloads the page.
     */
    private final int toAddAnswer = 2;
    /**
     * 1 on question list pages, 2 on topic list pages; passed to the search screen.
     */
    private int answerType;
    private boolean isQAHome = false;

    /**
     * One click handler for all bar buttons; like, comment and collect taps are filtered by
     * ClickUtils.isFastClick so a double tap sends one request.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.iv_support, com.gtlm.app.comm.R.id.tv_support_num, R.id.ll_add_answer, R.id.tv_answer, R.id.tv_ask, R.id.iv_ask, com.gtlm.app.comm.R.id.tv_confirm, R.id.iv_collect, R.id.tv_collect, R.id.ll_search,R.id.iv_comment})
    public void onBack(View v) {
        switch (v.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.iv_support:
            case com.gtlm.app.comm.R.id.tv_support_num:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                supportAnswer();
                break;
            case R.id.ll_add_answer:
                // Unlike the tv_answer path, this one also forwards the topicFlag stored by
                // app.qa.topic.sendReplyArgs.
                ARouter.getInstance().build("/old/uploadAnswer").withInt("type", 1).withString("questionTitle", questionTitle).withString("questionId", questionId).withString("topicFlag", topicFlag).navigation(this, toAddAnswer);
                break;
            case R.id.tv_answer:
                ARouter.getInstance().build("/old/uploadAnswer").withInt("type", 1).withString("questionTitle", questionTitle).withString("questionId", questionId).navigation(this, toAddAnswer);
                break;
            case R.id.iv_ask:
            case R.id.tv_ask:
                // Opens the editor with no extras and no request code, so the page is not reloaded
                // afterwards.
                ARouter.getInstance().build("/old/uploadAnswer").navigation();
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                if (ClickUtils.isFastClick()) {
                    return;//重复点击监听
                }
                // Whitespace-only input is rejected, but insertQAComment sends the untrimmed text.
                if (et_comment.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "请添加评论");
                    return;
                }

                insertQAComment();
                break;
            case R.id.iv_collect:
            case R.id.tv_collect:
                if (ClickUtils.isFastClick()) {
                    return;//重复点击监听
                }

                insertQuestionCollection();
                break;
            case R.id.ll_search:
                //搜索
                ARouter.getInstance().build("/old/searchCommunityMore").withInt("type", 5).withInt("answerType", answerType).navigation();
                break;
            case R.id.iv_comment:
                //滑动到评论位置
                rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.scrollToComment')");
                break;
        }
    }

    /**
     * Posts et_comment's text as a comment on answerId. On success both comment counters grow by
     * one, the input is cleared, the page is told to reload its comments and the keyboard is
     * hidden; on failure nothing changes.
     */
    private void insertQAComment() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().insertQAComment(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), answerId, et_comment.getText().toString()), new HttpSubscriber<UserCenterBean>(this) {
            @Override
            public void onSuccess(UserCenterBean o) {
                onCommentSuccess((UserCenterBean) o);
            }


            public void onCommentSuccess(UserCenterBean userCenterBean) {
                commentCount++;
                comment++;
                // The badge is made visible even when the page had reported zero comments and left
                // it hidden.
                tv_comment_num.setText(commentCount + "");
                tv_comment_num.setVisibility(View.VISIBLE);
                ToastUtils.show(RsAnswerWebActivity.this, "添加成功");
                et_comment.setText("");
                rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.refreshComment')");
                WindowUtil.hideInputMethod(RsAnswerWebActivity.this);

            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Toggles the like: the last argument is true while not yet liked (isSupported == 0), asking
     * the server to add a like, and false to remove it.
     */
    private void supportAnswer() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().supportAnswer(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), answerId, UserSessionManager.getInstance().getUserId(), isSupported == 0), new HttpSubscriber<UserCenterBean>(this) {
            @Override
            public void onSuccess(UserCenterBean o) {
                onSupportSuccess((UserCenterBean) o);
            }

            public void onSupportSuccess(UserCenterBean userCenterBean) {
                try {

                    org.json.JSONObject obj = new org.json.JSONObject();
                    // Local state flips only after the server succeeds. zan 1 tells the page a
                    // like was added and zan 2 that it was removed, while supportCount and support
                    // move by one in the same direction.
                    if (isSupported == 0) {
                        obj.put("zan", 1);
                        isSupported = 1;
                        iv_support.setImageResource(R.drawable.old_icon_thunbup_yes);
                        supportCount++;
                        support++;
                    } else {
                        obj.put("zan", 2);
                        isSupported = 0;
                        iv_support.setImageResource(R.drawable.old_icon_thumb_up_no);
                        supportCount--;
                        support--;
                    }

                    rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.updateZanStatusOfH5'," + "'" + obj.toString() + "')");
                    tv_support_num.setText(supportCount + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Sends the wanted collect state, the opposite of isCollect; on success swaps the icon and
     * flips isCollect so the next tap reverses it.
     */
    private void insertQuestionCollection() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().insertQuestionCollection(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), questionId, !isCollect), new HttpSubscriber<String>(this) {
            @Override
            public void onSuccess(String o) {
                onCollectionSuccess((String) o);
            }

            public void onCollectionSuccess(String str) {
                if (!isCollect) {
                    iv_collect.setImageResource(R.drawable.old_icon_activity_collect_yes_grey);
                } else {
                    iv_collect.setImageResource(R.drawable.old_icon_activity_collect_no_grey);
                }
                isCollect = !isCollect;
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Reports count, the image viewer's page count, against aid, the answer recorded by
     * app.qa.openImgViewer; the response is not read.
     */
    private void insertAnswerClick(int count) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().insertAnswerClick(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), aid, count), new HttpSubscriber<String>(this) {
            @Override
            public void onSuccess(String o) {
                onClickSuccess((String) o);
            }

            public void onClickSuccess(String str) {

            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Answer id from the last app.qa.openImgViewer call; a non-empty value enables click reporting
     * in onActivityResult.
     */
    private String aid;

    /**
     * inject must run before title and url are read. Listeners are attached before loadUrl so the
     * first page's progress, finish and bridge calls reach this activity.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        ARouter.getInstance().inject(this);
        handler1 = new Handler(getMainLooper());

        tvBarTitle.setText(title);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
        // The popup and banner ads show only on the page carrying this fixed title, and only while
        // the stored qaHomeShowKey flag is false.
        if ("问答社区".equals(tvBarTitle.getText()) && !SpUtils.getBoolean2(RsAnswerWebActivity.this, AdManager.qaHomeShowKey, false)) {
            AdManager.showPopupAd(this, 5);
            AdManager.showBannerAd(this, clRoot, 5);
        }
        LogUtil.debug("answerWeb", "url:" + url);

        // The first matching URL fragment wins: answer pages get the comment bar, question and
        // topic lists get the search bar plus answerType 1 or 2, and any other URL gets neither.
        if (url.contains("qa/answer")) {
            ll_comment.setVisibility(View.VISIBLE);
        } else if (url.contains("qa/questions")) {
            ll_search.setVisibility(View.VISIBLE);
            answerType = 1;
        } else if (url.contains("qa/topic.list")) {
            ll_search.setVisibility(View.VISIBLE);
            answerType = 2;
        }

        // The keyboard's send action behaves like the confirm button. It returns true for every
        // send action, including ignored fast taps, so the IME does not handle it further.
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!ClickUtils.isFastClick()) {
                        if (et_comment.getText().toString().trim().equals("")) {
                            ToastUtils.show(RsAnswerWebActivity.this, "请添加评论");
                            return true;
                        }
                        insertQAComment();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Entry point for the page's bridge calls, dispatched by method name. UI changes go through
     * handler or runOnUiThread rather than being made in place. A missing required key makes the
     * JSON getters throw JSONException out of this method.
     */
    @Override
    public void invoke(String method, org.json.JSONObject params, org.json.JSONObject callback, String callbackID) throws JSONException {
        //判断要执行的方法
        if ("view.goto".equals(method)) {
            String title = params.getString("title");
            String url_param = params.getString("url");
            // http(s) links open another instance of this screen with request code 1, so the
            // javascript list it returns from finish is replayed here in onActivityResult.
            if (url_param.startsWith("http://") || url_param.startsWith("https://")) {
                ARouter.getInstance().build("/old/answerWeb").withString("url", url_param).withString("title", title).navigation(this, 1);
            } else if (url_param.startsWith("native://")) {
                org.json.JSONObject query = params.getJSONObject("query");

                if (url_param.contains("createQuestion")) {
                    //提问
                    ARouter.getInstance().build("/old/uploadAnswer").navigation();
                } else if (url_param.contains("createAnswer")) {
                    //回答
                    String topicFlag = null;
                    // topicFlag is optional: a missing key leaves it null, while title and
                    // questionId are still required.
                    try {
                        topicFlag = query.getString("topicFlag");
                    } catch (Exception e) {

                    }
                    ARouter.getInstance().build("/old/uploadAnswer").withInt("type", 1).withString("questionTitle", query.getString("title")).withString("questionId", query.getString("questionId")).withString("topicFlag", topicFlag).navigation(this, toAddAnswer);
                } else if (url_param.contains("editAnswer")) {
                    //编辑回答
                    ARouter.getInstance().build("/old/uploadAnswer").withInt("type", 2).withString("questionTitle", query.getString("title"))
                            .withString("questionId", query.getString("questionId")).withString("answerId", query.getString("answerId"))
                            .withString("content", query.getString("content")).withString("imgs", query.getJSONArray("imgs").toString()).navigation();
                } else if (url_param.contains("userProfile")) {
                    //用户主页
                    ARouter.getInstance().build("/old/personalCenter").withString("userId", query.getString("userId")).navigation();
                } else if (url_param.contains("qaLatestMsgs")) {
                    //消息tips
                    ARouter.getInstance().build("/old/messageTips").withString("lastId", SpUtils.getStringOrDefault(this, "qaLastId", "0")).withString("type", "qa").navigation();
                }
            }
        } else if ("app.qa.share".equals(method)) {

        } else if ("app.qa.refreshAppStatusOfAnswer".equals(method)) {
            // The answer's counters and like state are applied on the main thread by handler case
            // 0.
            Message message = new Message();
            message.what = 0;
            message.obj = params;
            handler.sendMessage(message);

        } else if ("app.qa.addIMFriend".equals(method)) {

            String friendId = params.getString("friendId");
            VerifyType verifyType = VerifyType.VERIFY_REQUEST; // 发起好友验证请求
            String msg = "好友请求";
            // Sends a friend request that the other user must verify, with a fixed request
            // message.
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friendId, verifyType, msg)).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    onAddFriendSuccess((Void) o);
                }

                public void onAddFriendSuccess(Void param) {

                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else if ("ui.alert".equals(method)) {
            //提示信息
            if (callback == null) {
                // A toast is shown only when the page passes no callback object.
                ToastUtils.show(RsAnswerWebActivity.this, params.getString("msg"));
            }

        } else if ("app.qa.refreshAppStatusOfQuesCollect".equals(method)) {
            // Collect state and question details are stored first; handler message 1 then shows
            // the question bar and the collected icon.
            isCollect = params.getBoolean("isCollect");
            questionId = params.getString("questionId");
            questionTitle = params.getString("questionTitle");
            handler.sendEmptyMessage(1);
        } else if ("app.qa.refreshH5IMInfo".equals(method)) {
            //params中是userId的数组
            String userIds = params.getJSONArray("userIds").toString();
            // The JSON array text is parsed into a list inside refreshH5IMInfo.
            refreshH5IMInfo(userIds);
        } else if ("app.qa.openImgViewer".equals(method)) {
            // aid is kept so the viewer's result can be reported as a click in onActivityResult.
            aid = params.getString("aid");
            PhotoBrowseActivity.startWithList(this, new Gson().fromJson(params.getJSONArray("imgs").toString(), new TypeToken<List<String>>() {
            }.getType()), params.getInt("currentIndex"), 1);
        } else if ("app.qa.topic.sendReplyArgs".equals(method)) {

            //{questionId,question}
            questionId = params.getString("questionId");
            questionTitle = params.getString("question");
            topicFlag = params.getString("topicFlag");
            // The add-answer bar appears only for a non-empty topicFlag and is never hidden again
            // here.
            if (StringUtils2.isNotEmpty(topicFlag)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_add_answer.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    /**
     * Created during construction on the activity's thread. Message 0 applies answer state sent by
     * refreshAppStatusOfAnswer, and message 1 shows the question bar after
     * refreshAppStatusOfQuesCollect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Skips the update once the views are no longer bound.
                    if(ll_comment==null){
                        return;
                    }
                    try {
                        org.json.JSONObject obj = (org.json.JSONObject) msg.obj;
                        commentCount = obj.getInt("commentCount");
                        // Counts are written only when non-zero, so zero leaves the badge and
                        // number as laid out. Reads run in order and a missing key stops the rest:
                        // if isSupported is absent, answerId and questionId stay unchanged.
                        if (commentCount != 0) {
                            tv_comment_num.setText(commentCount + "");
                            tv_comment_num.setVisibility(View.VISIBLE);
                        }
                        supportCount = obj.getInt("supportCount");
                        if (supportCount != 0) {
                            tv_support_num.setText(supportCount + "");
                        }
                        isSupported = obj.getInt("isSupported");
                        if (isSupported != 0) {
                            iv_support.setImageResource(R.drawable.old_icon_thunbup_yes);
                        }
                        answerId = obj.getString("answerId");
                        questionId = obj.getString("questionId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // The collected icon is only ever set here; a false isCollect leaves the
                    // layout's default icon.
                    if(rl_question!=null) {
                    rl_question.setVisibility(View.VISIBLE);
                    if (isCollect) {
                        iv_collect.setImageResource(R.drawable.old_icon_activity_collect_yes_grey);
                    }
                    }

                    break;

            }
        }
    };

    /**
     * Answers app.qa.refreshH5IMInfo by checking each user id against the IM friend list and
     * sending a userStatus array back, 1 for a friend and 0 otherwise. Example: ["a","b"] with
     * only a as a friend yields {"userStatus":[{"a":1},{"b":0}]}. An empty or null list sends
     * nothing, and parse or JSON errors are only printed.
     */
    void refreshH5IMInfo(String userIds) {
        try {
            List<String> list = new Gson().fromJson(userIds, new TypeToken<List<String>>() {
            }.getType());
            final org.json.JSONObject obj = new org.json.JSONObject();
            org.json.JSONArray arr = new org.json.JSONArray();
            if (list != null && list.size() > 0) {
                for (String s : list) {
                    boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(s);
                    org.json.JSONObject json = new org.json.JSONObject();
                    if (isFriend) {
                        json.put(s, 1);
                    } else {
                        json.put(s, 0);
                    }
                    arr.put(json);
                }
                obj.put("userStatus", arr);

                // The page call runs on the UI thread and is skipped if the web view is gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rsWebView == null) {
                            return;
                        }
                        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.refreshIMStatus','" + obj.toString() + "')");
                        LogUtil.debug("refreshIMStatus", "javascript:JXRSApi.invoke('app.qa.refreshIMStatus','" + obj.toString() + "')");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Three independent checks: the image viewer result (code 400), a nested web page result
     * (request code 1) and an answer editor result (toAddAnswer).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 400 && data != null) {
            if (StringUtils2.isNotEmpty(aid)) {
                // A missing extra counts as 1 page; the value is also kept for the exit report in
                // finish.
                scrollPagerCount = data.getIntExtra("scrollPagerCount", 1);
                insertAnswerClick(scrollPagerCount);
                // Only detail pages get the count update pushed into the page right away.
                if (url.contains("qa/detail") && rsWebView != null) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("id", aid);
                        jsonObject.put("status", "click");
                        jsonObject.put("count", scrollPagerCount);

                        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + jsonObject.toString() + "')");
                        LogUtil.debug("jsUrl", "javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + jsonObject.toString() + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Each string is a javascript: URL built by a child instance's finish, and they run in
        // order to update this page's counters.
        if (requestCode == 1 && resultCode == RESULT_OK && rsWebView != null) {
            ArrayList<String> extraList = data.getStringArrayListExtra("extraList");

            for (String str : extraList) {
                LogUtil.debug("jsUrl", str);
                rsWebView.loadUrl(str);
            }
        }
        if (requestCode == toAddAnswer && resultCode == RESULT_OK) {
            if (rsWebView != null) {
                rsWebView.reload();
            }
        }
    }


    /**
     * Returning false lets the web view load every URL itself.
     */
    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void onProgress(WebView view, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        if(url.contains("qa/index")){
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNoReadMessageNum();
                }
            },1000);

        }
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_rs_webview;
    }

    @Override
    protected void onDestroy() {
        // Pending delayed fetches are dropped and the web view is destroyed before the base class
        // tears down.
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }
        if (rsWebView != null) {
            rsWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPageStart(WebView view, String url) {

    }

    /**
     * Only answer pages report. Each non-zero delta becomes one refreshAnswerStatusCount call for
     * answerId, with status support, click or oldcomment. Example: one like and two comments give
     * two strings, with counts 1 and 2. RESULT_OK is set even when the list is empty.
     */
    @Override
    public void finish() {
        // Hand the changed answer counters back to the calling page as js calls
        if (url.contains("qa/answer")) {
            Intent intent = new Intent();
            List<String> list = new ArrayList<>();
            try {
                if (support != 0) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("id", answerId);
                    jsonObject.put("status", "support");
                    jsonObject.put("count", support);
                    list.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + jsonObject.toString() + "')");
                }

                if (scrollPagerCount != 0) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("id", answerId);
                    jsonObject.put("status", "click");
                    jsonObject.put("count", scrollPagerCount);
                    list.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + jsonObject.toString() + "')");
                }
                if (comment != 0) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    jsonObject.put("id", answerId);
                    jsonObject.put("status", "oldcomment");
                    jsonObject.put("count", comment);
                    list.add("javascript:JXRSApi.invoke('app.qa.refreshAnswerStatusCount','" + jsonObject.toString() + "')");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putStringArrayListExtra("extraList", (ArrayList<String>) list);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Reads the last seen message id (default "0") and asks the presenter for unread counts; the
     * reply arrives in getNoReadNumSuc.
     */
    public void getNoReadMessageNum() {
        String lastId = SpUtils.getStringOrDefault(this, "qaLastId", "0");
        messagePresenter.getQaMsgNum(lastId);
    }

    @Override
    public void getALLMessageSuc(List<com.app.jianguyu.jiangxidangjian.bean.message.Message> messageList) {

    }

    /**
     * Last id from the most recent unread summary.
     */
    private String qaLastId;

    /**
     * For each questionans entry, pushes the count, the avatar (a fixed default when the entry has
     * none) and lastId into the page's top notice. The id is saved as qaLastId only while the
     * stored value is still the default "0", so later fetches and the messageTips screen keep
     * sending that first saved id.
     */
    @Override
    public void getNoReadNumSuc(List<NoReadMsgNumBean> msgBeanList) {
        for (NoReadMsgNumBean noReadMsgBean : msgBeanList) {
            if ("questionans".equals(noReadMsgBean.getType())) {
                String noticeMsg2 = "javascript:JXRSApi.invoke('app.qa.showTopNotices'," + "'" + "{" +
                        "\"count\":" + noReadMsgBean.getCount() + "," +
                        "\"img\":" + "\"" + (TextUtils.isEmpty(noReadMsgBean.getUserImg())?"http://avatars.example/avatar_male.png?Expires=43020012813&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE":noReadMsgBean.getUserImg()) + "\"," +
                        "\"lastId\":" + "\"" + noReadMsgBean.getLastId() + "\"}" + "')";
                rsWebView.loadUrl(noticeMsg2);
                qaLastId = noReadMsgBean.getLastId();

                if("0".equals(SpUtils.getStringOrDefault(this, "qaLastId", "0"))){
                    SpUtils.putValue(this,"qaLastId",qaLastId);
                }

            }
        }
    }

    /**
     * Failed or unused presenter results are not handled, so the page simply shows no notice.
     */
    @Override
    public void getAllMessageFailed() {

    }

    @Override
    public void getNoReadMessageFailed() {

    }

    @Override
    public void getNoReadMessageSuc(List<com.app.jianguyu.jiangxidangjian.bean.message.Message> msgList) {

    }

    @Override
    public void getNoReadNumFailed() {

    }
}
