/*
 * Runs a search screen for one category chosen by the routed type extra: contacts, teams, chat
 * records, the document library or Q&A answers. A typed, voice or history keyword goes through
 * search, which shows the loading view and calls the matching presenter method. Result rows arrive
 * in loadDataSuc and are shown by SearchAdapter, whose view type is each MultiItemResult's item
 * type. Past keywords live in historyList and are kept as a JSON array in preferences under
 * communitySearchHistory, updated after each change. Tapping a row opens a chat session through CC
 * calls or a web or reader page through ARouter; voice search runs only after the record-audio
 * permission flow grants access.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.launcher.ARouter;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.MessageCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.NimUserInfoCompact;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.SessionTypeEnum;
import com.app.jianguyu.jiangxidangjian.bean.nimcompact.TeamCompact;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.chat.constact.SearchCommunityContact;
import com.app.jianguyu.jiangxidangjian.ui.chat.presenter.SearchCommunityPresenter;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.VoiceImportContact;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjian.views.HeadImageView;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/base/searchCommunityMore")
public class SearchCommunityMoreActivity extends BaseActivity<SearchCommunityPresenter> implements SearchCommunityContact.SearchCommunityView, VoiceImportContact.VoiceImportView {

    //0标题其他
    public static final int TITLE = 0;
    //1更多
    public static final int MORE = 1;
    //2通讯录
    public static final int CONTACT = 2;
    //3群聊
    public static final int TEAM = 3;
    //4聊天记录
    public static final int CHAT_RECORD = 4;
    //5答案库
    public static final int ANSWER = 5;
    //6新朋友
    public static final int FRIEND = 6;
    //7资料库
    public static final int LIB = 7;

    /**
     * Set to this activity in initView; used for preferences, dialogs and toasts.
     */
    private Context mContext;

    /**
     * Built in initSearchHistory over the same historyList instance, so an edit to historyList
     * followed by a notify call is what redraws the history rows.
     */
    private CommunitySearchHistoryAdapter historyAdapter;

    /**
     * Created with answerType so the Q&A rows can read it while binding.
     */
    private SearchAdapter searchAdapter;

    /**
     * Refresh and load-more both start disabled in initView; loadDataSuc enables load-more after
     * results arrive, and search disables it again at the start of each query.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in place of refreshLayout whenever the keyword is empty, through showHistory.
     */
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    /**
     * 搜索内容
     */
    @Autowired
    String key;

    /**
     * Passed to mPresenter.setSessionId in initView before the first search call.
     */
    @Autowired
    String sessionId;

    /**
     * When true, initView starts the record-audio permission request right after the first search,
     * so voice input is requested on entry.
     */
    @Autowired
    boolean isVoice;

    /**
     * Chooses the search branch and the hint text. Values other than CONTACT, TEAM, CHAT_RECORD,
     * LIB and ANSWER match no case in search's switch, so no presenter method is called for them.
     */
    @Autowired
    int type;

    /**
     * A value of 1 shows fl_answer; a value of 2 switches the hint to topic search, the answer
     * page path to topic-detail, and the page title. It is also forwarded to searchAnswerList.
     */
    @Autowired
    int answerType;
    /**
     * Built over recyclerView in initView and switched between loading and no-data by search and
     * loadDataSuc.
     */
    private RecyclerEmptyHelper emptyView;

    /**
     * Second presenter, used only for voice input; its text comes back through voiceSuc.
     */
    @Presenter
    VoiceImportPresenter voiceImportPresenter;

    /**
     * Container around the history list; search and showHistory both set its visibility, keeping
     * it the opposite of refreshLayout.
     */
    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    @BindView(R.id.img_voice)
    ImageView imgVoice;

    @BindView(R.id.fl_answer)
    FrameLayout flAnswer;

    /**
     * Its text is the live keyword: onTextChanged copies it into key, and refresh, load-more,
     * highlighting and loadDataSuc all read the box directly.
     */
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    public int setLayoutID() {
        return R.layout.activity_search_community_more;
    }

    /**
     * Replaced in initSearchHistory by the parsed list or a new ArrayList. Newest keywords are
     * kept at index 0.
     */
    private List<String> historyList = new LinkedList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything reads key, sessionId, isVoice, type or answerType, because
        // injection fills those fields from the routing extras.
        ARouter.getInstance().inject(this);
        mContext = this;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // answerType must already be injected here, since the adapter keeps a copy for rendering
        // Q&A rows.
        searchAdapter = new SearchAdapter(answerType);
        recyclerView.setAdapter(searchAdapter);

        //添加分割线
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(SearchCommunityMoreActivity.this, R.drawable.bg_recycler_item_decoration) {

            // Draws a divider under each "more" row and under any row directly followed by a
            // title. Example: rows [TITLE, CONTACT, CONTACT, MORE, TITLE, TEAM] get a divider only
            // at position 3; the last row never gets one.
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                int type = ((MultiItemResult) searchAdapter.getItem(position)).getItemType();
                //“更多”按钮
                if (type == MORE) {
                    return true;
                } else {
                    //标题的前一项
                    boolean flag = searchAdapter.getItemCount() <= position + 1 || ((MultiItemResult) searchAdapter.getItem(position + 1)).getItemType() != TITLE;
                    // flag is true for the last item (count ≤ position + 1) or when the next item
                    // is not a title; checking the count first keeps getItem from reading past the
                    // end.
                    return !flag;
                }
            }
        });

        // Only upward scroll deltas (dy below zero) call showKeyboard(false); other scrolls leave
        // the keyboard alone.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(dy < 0){
                    //手指正在拖动的时候
                    showKeyboard(false);
                }
            }
        });

        // Only answerType 1 shows fl_answer; any other value removes it from the layout.
        flAnswer.setVisibility((answerType == 1 ? View.VISIBLE : View.GONE));

        // Set before the initial search at the end of initView, so the presenter holds it for
        // every query.
        mPresenter.setSessionId(sessionId);

        // Prefills the box with the routed keyword, which the first search and the highlight then
        // read.
        etSearch.setText(key);

        // Both pulls start off; load-more is turned on only once loadDataSuc gets results for a
        // non-empty box.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Checks type first, then answerType 2 before type ANSWER, so answerType 2 gives the topic
        // hint for any type other than CONTACT, TEAM or CHAT_RECORD, including LIB.
        etSearch.setHint(type == CONTACT ? "搜好友" :
                type == TEAM ? "搜群聊" :
                        type == CHAT_RECORD ? "搜聊天记录" :
                                answerType == 2 ? "搜话题" :
                                        type == ANSWER ? "搜问答" : "搜索文档");

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();
        // The IME search action consumes the event only for a non-empty box; an empty box returns
        // false and leaves key as an empty string.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { //点击输入法的搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    // The local variable shadows the field, so the outer key is set explicitly.
                    SearchCommunityMoreActivity.this.key = key;
                    if (!TextUtils.isEmpty(key)) {
                        addHistoryAndSearch(key);
                        return true;
                    }
                }
                return false;
            }
        });

        // Refresh is disabled in initView; if enabled, it reruns the box text with unLimit true,
        // replacing the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String key = etSearch.getText().toString();
                search(key, true);
            }
        });

        // Load-more passes unLimit false so loadDataSuc appends; an empty box just closes the
        // footer.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    refreshLayout.finishLoadMore();
                } else {
                    search(key, false);
                }
            }
        });

        // The row's item type picks the action and getData is cast to that type's bean; TITLE and
        // MORE rows match no case and do nothing.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult result = (MultiItemResult) searchAdapter.getItem(position);
                switch (result.getItemType()) {
                    case FRIEND:
                        // FRIEND rows carry an account string, passed straight on as userId.
                        String friend = (String) result.getData();
                        CC.obtainBuilder("ComponentChat")
                                .setActionName("startP2PSession")
                                .addParam("userId", friend)
                                .build()
                                .call();
                        break;
                    case CHAT_RECORD:
                        MessageCompact messageCompact = (MessageCompact) result.getData();
                        // Only the P2P session type opens a one-to-one chat; every other session
                        // type is opened as a team by tid.
                        if (messageCompact.getSessionType() == SessionTypeEnum.P2P.getValue()) {
                            CC.obtainBuilder("ComponentChat")
                                    .setActionName("startP2PSession")
                                    .addParam("userId", messageCompact.getSessionId())
                                    .build()
                                    .call();
                        } else {
                            CC.obtainBuilder("ComponentChat")
                                    .setActionName("startTeamSession")
                                    .addParam("tid", messageCompact.getSessionId())
                                    .build()
                                    .call();
                        }
                        break;
                    case CONTACT:
                        UserDetailBean detailBean = (UserDetailBean) result.getData();
                        //联系人点击
                        CC.obtainBuilder("ComponentChat")
                                .setActionName("startP2PSession")
                                .addParam("userId", detailBean.id)
                                .build()
                                .call();
                        break;
                    case TEAM:
                        TeamCompact team = (TeamCompact) result.getData();
                        CC.obtainBuilder("ComponentChat")
                                .setActionName("startTeamSession")
                                .addParam("tid", team.getId())
                                .build()
                                .call();
                        break;
                    case ANSWER:
                        SearchAnswerBean answerBean = (SearchAnswerBean) result.getData();
                        // Example: answerType 2 and questionId 42 give base URL +
                        // "app/qa/topic-detail?questionId=42"; any other answerType uses
                        // "app/qa/detail". autoAddInfo is always sent as true.
                        ARouter.getInstance().build("/base/answerWeb")
                                .withBoolean("autoAddInfo", true)
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + (answerType == 2 ? "app/qa/topic-detail" : "app/qa/detail") + "?questionId=" + answerBean.getQuestionId())
                                .withString("title", answerType == 2 ? "话题详情" : "问题详情")
                                .navigation();
                        break;
                    case LIB:
                        SearchLibBean libBean = (SearchLibBean) result.getData();
                        ARouter.getInstance().build("/base/reader")
                                .withString("url", libBean.getUrl())
                                .withString("title", libBean.getFileName())
                                .withString("docid", libBean.getId())
                                .navigation();
                        break;
                }
            }
        });

        // Loads saved keywords before the first search, so the history list is filled if that
        // search finds the key empty.
        initSearchHistory();

        // Runs the routed keyword as a first page; an empty key shows history and the no-data view
        // instead.
        search(key, true);

        if (isVoice) {
            MoreRecordAudioPermission.requestRecordAudio(this);
        }
    }

    /**
     * unLimit true marks a first page, which loadDataSuc uses to replace the list; false marks a
     * next page, which is appended. Only the LIB and ANSWER branches pass unLimit to the
     * presenter. Load-more is disabled first so another page cannot be requested until loadDataSuc
     * enables it again.
     */
    public void search(String key, boolean unLimit) {

        refreshLayout.setEnableLoadMore(false);

        if (TextUtils.isEmpty(key)) {
            showHistory(true);
            ll_history.setVisibility(View.VISIBLE);
            // Clears the highlight keyword and the rows so no old results stay behind the history
            // view.
            searchAdapter.setKeyword("");
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
            emptyView.showNoData();
        } else {
            showHistory(false);
            ll_history.setVisibility(View.GONE);
            // Highlight uses the box text rather than the key argument; every caller here sets or
            // reads the box first, so both hold the same text.
            searchAdapter.setKeyword(etSearch.getText().toString());
            emptyView.showLoading();
            //进行搜索
            switch (type) {
                case CONTACT:
                    mPresenter.searchContacts(key);
                    break;
                case TEAM:
                    mPresenter.searchTeamList(key);
                    break;
                case CHAT_RECORD:
                    mPresenter.searchChatRecord(key);
                    break;
                case LIB:
                    mPresenter.searchLibList(key, unLimit);
                    break;
                case ANSWER:
                    mPresenter.searchAnswerList(key, unLimit, answerType);
                    break;

            }
        }
    }

    /**
     * History and results are alternatives: one is VISIBLE exactly when the other is GONE.
     */
    private void showHistory(boolean isShow) {
        ll_history.setVisibility(isShow ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Butter Knife calls this on each edit of et_search. Only a fully empty box switches to
     * history; results stay until the next search, while key follows the box text on every edit.
     */
    @OnTextChanged(R.id.et_search)
    void onTextChanged() {
        if ("".equals(etSearch.getText().toString())) {
            //如果清空了搜索框,则显示历史搜索框
            showHistory(true);
        }

        key = etSearch.getText().toString();
    }

    /**
     * Reads the JSON array under communitySearchHistory; a missing value makes Gson return null,
     * which falls back to an empty ArrayList, so historyList is not null afterwards.
     */
    private void initSearchHistory() {
        String jsonHistory = SpUtils.getString(mContext, "communitySearchHistory");
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        historyList = new Gson().fromJson(jsonHistory, new TypeToken<List<String>>() {
        }.getType());
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyAdapter = new CommunitySearchHistoryAdapter(
                historyList);
        // Only iv_clear is registered as a clickable child in renderHistory, so this removes just
        // the tapped entry.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_clear:
                        removeHistory(position);
                        break;
                }
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating "" turns the item into a String; choosing an entry fills the box
                // and reruns it, which also moves it to the top of the history.
                String text = adapter.getItem(position) + "";
                etSearch.setText(text);
                searchWithHistory(text);
            }
        });
        recyclerViewHistory.setAdapter(historyAdapter);
    }


    /**
     * Empty entries are skipped, so they are neither searched nor re-added.
     */
    private void searchWithHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            addHistoryAndSearch(key);
        }
    }

    /**
     * Saves the keyword to history, runs it as a first page, then hides the keyboard.
     */
    private void addHistoryAndSearch(String key) {
        addOrChangeSearchHis(key);
        search(key, true);
        //隐藏键盘
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Removes every copy equal to text, then inserts it at index 0, so text appears once and the
     * list stays newest-first. Example: [b, a, c] with "a" becomes [a, b, c].
     */
    private void addOrChangeSearchHis(String text) {
        Iterator iterator = historyList.iterator();
        while (iterator.hasNext()) {
            String his = (String) iterator.next();
            if (text.equals(his)) {
                iterator.remove();
            }
        }
        historyList.add(0, text);

        historyAdapter.notifyDataSetChanged();
        SpUtils.putValue(mContext, "communitySearchHistory", new Gson().toJson(historyList));
    }

    /**
     * position comes from the history adapter's child click; the whole list is written back to
     * preferences after the removal.
     */
    private void removeHistory(int position) {
        historyList.remove(position);
        historyAdapter.notifyItemRemoved(position);
        SpUtils.putValue(mContext, "communitySearchHistory", new Gson().toJson(historyList));
    }

    /**
     * Deletes the preference key rather than saving an empty array; initSearchHistory treats the
     * missing value as an empty history.
     */
    private void removeAllHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        SpUtils.remove(mContext, "communitySearchHistory");
    }

    /**
     * If the box was emptied while a query ran, the rows are left as they are, the no-data view is
     * shown and load-more stays off. Otherwise load-more is enabled, unLimit picks replace or
     * append, and the no-data view appears only when the combined list ends up empty.
     */
    @Override
    public void loadDataSuc(List<MultiItemResult> data, boolean unLimit) {

        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            //等待用户输入

            //显示空数据界面
            emptyView.showNoData();

            refreshLayout.setEnableLoadMore(false);

            return;
        }

        //设置可以加载更多
        refreshLayout.setEnableLoadMore(true);
        // Closes any load-more footer opened by onLoadMore before the new page is added.
        refreshLayout.finishLoadMore(true);

        if (unLimit) {
            searchAdapter.setNewData(data);
        } else {
            searchAdapter.addData(data);
        }

        if (searchAdapter.getData().size() == 0) {
            emptyView.showNoData();
        }
    }

    @Override
    public void loadDataFail() {
    }

    /**
     * img_back and tv_cancel both finish the screen; img_voice starts the same permission request
     * used when isVoice is set.
     */
    @OnClick({R.id.img_back, R.id.img_clear_all, R.id.tv_cancel, R.id.img_voice, R.id.rtv_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            //后退
            case R.id.img_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_clear_all:
                //清除全部历史记录
                removeAllHistory();
                break;
            case R.id.img_voice:
                //语音输入
                MoreRecordAudioPermission.requestRecordAudio(this);
                break;
            case R.id.rtv_answer:
                //上传问答
                ARouter.getInstance()
                        .build("/base/uploadAnswer")
                        .navigation();
                break;
        }
    }

    /**
     * Reached from onRequestPermissionsResult once RECORD_AUDIO is granted, and starts voice input
     * through the voice presenter.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void toLuyin() {
        voiceImportPresenter.startVoice(false);
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must either continue the
     * request or cancel it.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(final PermissionRequest request) {
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("需要音频权限，应用将要申请音视频权限")
                .show();
    }

    /**
     * Tells the user that voice search needs the audio permission.
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        ToastUtils.showToast(mContext, "拒绝音频权限将无法语音搜索");
    }

    /** The answer to MoreRecordAudioPermission's request (code 5). */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 5, only a first result of PERMISSION_GRANTED starts voice input; an
        // empty result array counts as denial. Other codes are only passed to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toLuyin();
            } else {
                showRecordDenied();
            }
        }
    }

    /**
     * The positive button opens this app's system details settings page from a package URI, with
     * NEW_TASK added; both buttons close the dialog.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("您已经禁止了音频权限,是否现在去开启")
                .show();
    }

    /**
     * Voice text replaces the box and is searched as a first page; unlike typed keywords it is not
     * added to history.
     */
    @Override
    public void voiceSuc(String text) {
        etSearch.setText(text);
        search(text, true);
    }

    //区分不同类型
    public static class SearchAdapter extends BaseMultiItemQuickAdapter {

        /**
         * Set by search; renderItem highlights it in names, titles and message text.
         */
        private String keyword = "";

        private int answerType;

        /**
         * Registers one layout per item type; FRIEND, CONTACT and CHAT_RECORD share the contacts
         * layout, so all three fill tv_user_name and civ_portrait, and all but TEAM also use
         * tv_content.
         */
        public SearchAdapter(int answerType) {
            super(new ArrayList<MultiItemResult>());
            this.answerType = answerType;
            addItemType(TITLE, R.layout.item_search_title);
            addItemType(MORE, R.layout.item_search_more);
            addItemType(CONTACT, R.layout.item_search_contacts);
            addItemType(FRIEND, R.layout.item_search_contacts);
            addItemType(TEAM, R.layout.item_search_teams);
            addItemType(CHAT_RECORD, R.layout.item_search_contacts);
            addItemType(ANSWER, R.layout.item_search_answer);
            addItemType(LIB, R.layout.item_search_lib);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            renderItem(helper, (MultiItemResult) item);
        }

        /**
         * Each case casts getData to the bean its item type carries, so a row's data must match
         * its type or the cast fails.
         */
        protected void renderItem(BaseViewHolder helper, MultiItemResult result) {
            // One highlight color, resolved for each row and used by every highlightAll call
            // below.
            int colorKeyword = ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
            switch (result.getItemType()) {
                case TITLE:
                    String title = (String) result.getData();
                    helper.setText(R.id.tv_title, title);
                    break;
                case MORE:
                    String classify = (String) result.getData();
                    helper.setText(R.id.tv_title, "查看更多" + classify);
                    break;

                case FRIEND:
                    String friend = (String) result.getData();
                    // Name and avatar come from CC calls to ComponentChat during binding. The unit
                    // text is read from unit_name in the user info's JSON extension; if parsing
                    // fails, it stays empty.
                    String friendName = (String) CC.obtainBuilder("ComponentChat")
                            .setActionName("getCommentUserName")
                            .addParam("friend", friend)
                            .build()
                            .call()
                            .getDataItem("userName");
                    helper.setText(R.id.tv_user_name, SpanUtils.highlightAll(colorKeyword, friendName, keyword));
                    HeadImageView civPortrait = helper.getView(R.id.civ_portrait);
                    String info = "";
                    NimUserInfoCompact userInfo = (NimUserInfoCompact) CC.obtainBuilder("ComponentChat")
                            .setActionName("getUserInfo")
                            .addParam("account", friend)
                            .build()
                            .call()
                            .getDataItem("userInfo");
                    if (userInfo != null && userInfo.getExtension() != null) {
                        try {
                            org.json.JSONObject userObject = new org.json.JSONObject(userInfo.getExtension());
                            info = userObject.getString("unit_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    helper.setText(R.id.tv_content, info);
                    civPortrait.loadUserByAccount(friend);
                    break;
                case CONTACT:
                    UserDetailBean currentPerson = (UserDetailBean) result.getData();
                    helper.setText(R.id.tv_user_name, SpanUtils.highlightAll(colorKeyword, currentPerson.name, keyword));
                    // Falls back to a fixed text when the person has no unit or the unit name is
                    // empty.
                    String unitName = (currentPerson.partyUnit != null && !TextUtils.isEmpty(currentPerson.partyUnit.name)) ? currentPerson.partyUnit.name : "暂无组织";

                    helper.setText(R.id.tv_content, unitName);

                    HeadImageView civPortrait1 = helper.getView(R.id.civ_portrait);
                    civPortrait1.loadUserByAccount(currentPerson.id);
                    break;
                case CHAT_RECORD:
                    MessageCompact messageCompact = (MessageCompact) result.getData();
                    HeadImageView civPortrait2 = helper.getView(R.id.civ_portrait);
                    // P2P rows show the sender's avatar and a name looked up by fromAccount; other
                    // session types show the group avatar and a name looked up by sessionId.
                    if (messageCompact.getSessionType() == SessionTypeEnum.P2P.getValue()) {
                        civPortrait2.setMessageSender(messageCompact);
                        String chatUserName = (String) CC.obtainBuilder("ComponentChat")
                                .setActionName("getUserTitleName")
                                .addParam("account", messageCompact.getFromAccount())
                                .addParam("sessionType", messageCompact.getSessionType())
                                .build()
                                .call()
                                .getDataItem("userTitleName");
                        helper.setText(R.id.tv_user_name, chatUserName);
                    } else {
                        civPortrait2.setImageResource(R.drawable.nim_avatar_group);
                        String chatUserName = (String) CC.obtainBuilder("ComponentChat")
                                .setActionName("getUserTitleName")
                                .addParam("account", messageCompact.getSessionId())
                                .addParam("sessionType", messageCompact.getSessionType())
                                .build()
                                .call()
                                .getDataItem("userTitleName");
                        helper.setText(R.id.tv_user_name, chatUserName);
                    }
                    helper.setText(R.id.tv_content, SpanUtils.highlightAll(colorKeyword, messageCompact.getContent(), keyword));
                    break;
                case TEAM:
                    TeamCompact teamCommand = (TeamCompact) result.getData();
                    HeadImageView teamPortrait = helper.getView(R.id.civ_portrait);
                    teamPortrait.setTeamAvatar(teamCommand);
                    // Example: name "Team" with 12 members gives "Team(12人)", and highlighting
                    // runs over the whole string, count included.
                    String teamName = teamCommand.getName() + "(" + teamCommand.getMemberCount() + "人)";
                    helper.setText(R.id.tv_user_name, SpanUtils.highlightAll(colorKeyword, teamName, keyword));
                    break;
                case ANSWER:
                    SearchAnswerBean answerBean = (SearchAnswerBean) result.getData();
                    String name = answerBean.getUserName();
                    String branch = answerBean.getUnitName();
                    String questionTitle = answerBean.getQuestionTitle();
                    String answerContext = answerBean.getAnswerContent();
                    int questionAnswerCount = answerBean.getQuestionAnswerCount();
                    int questionCollectionCount = answerBean.getQuestionCollectionCount();
                    String userImg = answerBean.getUserImg();
                    int sex = answerBean.getSex();
                    HeadImageView ivUserPic = helper.getView(R.id.iv_user_pic);
                    // The avatar is hidden only when both image and name are empty; the literal
                    // name checked below loads with an empty image URL.
                    if (TextUtils.isEmpty(userImg) && TextUtils.isEmpty(name)) {
                        helper.setGone(R.id.iv_user_pic, false);
                    } else {
                        helper.setGone(R.id.iv_user_pic, true);
                        if ("匿名".equals(name)) {
                            ivUserPic.loadAvatar("", name, sex);
                        } else {
                            ivUserPic.loadAvatar(userImg, name, sex);
                        }
                    }
                    helper.setGone(R.id.tv_user_name, !TextUtils.isEmpty(name));
                    helper.setText(R.id.tv_user_name, name);

                    // The branch is shown only when it is non-empty and the name is not that same
                    // literal.
                    if (!TextUtils.isEmpty(branch) && !(!TextUtils.isEmpty(name) && "匿名".equals(name))) {
                        helper.setGone(R.id.tv_user_branch, true);
                        helper.setText(R.id.tv_user_branch, "(" + branch + ")");
                    } else {
                        helper.setGone(R.id.tv_user_branch, false);
                    }

                    // Answer text is first hidden for answerType 2, but the block below then sets
                    // its visibility from whether answerContent is empty. Example count line: 3
                    // answers and 7 collections give "3人回答·7人收藏".
                    helper.setText(R.id.tv_answer_name, SpanUtils.highlightAll(colorKeyword, questionTitle, keyword))
                            .setGone(R.id.tv_answer_content, answerType != 2)
                            .setGone(R.id.img_answer, false)
                            .setText(R.id.tv_answer_count, questionAnswerCount + "人回答·" + questionCollectionCount + "人收藏");

                    if (!TextUtils.isEmpty(answerContext)) {
                        helper.setGone(R.id.tv_answer_content, true);
                        // HTML in the answer is turned into plain text before highlighting, so
                        // tags are not shown in the row.
                        helper.setText(R.id.tv_answer_content,
                                com.app.jianguyu.jiangxidangjian.util.text.SpanUtils
                                        .highlightKeywords(
                                                mContext,
                                                mContext.getResources().getColor(R.color.bp_color_5b8ef2),
                                                new SpannableStringBuilder(Html.fromHtml(answerContext)).toString(),
                                                keyword));
                    } else {
                        helper.setGone(R.id.tv_answer_content, false);
                    }
                    break;

                case LIB:
                    SearchLibBean libBean = (SearchLibBean) result.getData();
                    helper.setText(R.id.tv_file_title, SpanUtils.highlightAll(colorKeyword, libBean.getFileName(), keyword));
                    // The icon is chosen by a case-sensitive suffix test; names such as "a.PDF" or
                    // "b.pptx" match none and clear the icon.
                    if (libBean.getFileName().endsWith(".pdf")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.ic_file_pdf);
                    } else if (libBean.getFileName().endsWith(".txt")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.ic_file_txt);
                    } else if (libBean.getFileName().endsWith(".docx") || libBean.getFileName().endsWith(".doc")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.ic_flie_word);
                    } else if (libBean.getFileName().endsWith(".xls") || libBean.getFileName().endsWith(".xlsx")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.ic_file_excel);
                    } else if (libBean.getFileName().endsWith(".ppt")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.ic_flie_ppt);
                    } else {
                        helper.setImageDrawable(R.id.img_file_type, null);
                    }
                    // Joins categories with ">" and drops the trailing one: [A, B] gives "A>B>"
                    // and then "A>B". A null or empty list leaves the text empty.
                    List<String> categoryNames = libBean.getCategoryNames();
                    String fileType = "";
                    if (categoryNames != null && categoryNames.size() != 0) {
                        StringBuilder fileTypeBuilder = new StringBuilder();

                        for(String categoryName : categoryNames){
                            fileTypeBuilder.append(categoryName);
                            fileTypeBuilder.append(">");
                        }

                        fileType = fileTypeBuilder.substring(0, fileTypeBuilder.length() - 1);
                    }
                    helper.setText(R.id.tv_file_type, fileType);
                    helper.setText(R.id.tv_file_read_count, libBean.getReadCount() + "人阅读");
                    break;
            }
        }

        /**
         * Only stores the keyword; rows pick it up the next time they are bound.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Non-static adapter for history strings, backed by the historyList passed in from
     * initSearchHistory.
     */
    public class CommunitySearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CommunitySearchHistoryAdapter(@Nullable List<String> data) {
            super(R.layout.item_new_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            renderHistory(helper, item);
        }

        /**
         * Registers iv_clear for child clicks, so the delete icon goes to the
         * OnItemChildClickListener instead of triggering the row click.
         */
        protected void renderHistory(BaseViewHolder helper, String title) {
            helper.setText(R.id.tv_title, title)
                    .addOnClickListener(R.id.iv_clear);
        }
    }
}
