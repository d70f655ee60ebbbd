/*
 * Shows the full result list for one kind of search (contacts, teams, chat records, Q&A or library
 * documents), picked by the routed type extra, and runs the search again as the query box changes.
 * Every query goes through search(). It clears the list when the key is empty and otherwise asks
 * the presenter for the kind named by type. Results come back through loadDataSuc, which replaces
 * or appends rows in SearchAdapter and turns load-more on. The adapter binds each row by its item
 * type and highlights the current keyword. Voice input asks for audio permission first, and the
 * recognized text goes back into the query box.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.SearchUser;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.LoadDataContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.SearchCommunityPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.VoiceImportContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/old/searchCommunityMore")
@RuntimePermissions
public class SearchCommunityMoreActivity extends BaseActivity<SearchCommunityPresenter> implements LoadDataContact.LoadDataView, VoiceImportContract.VoiceView {
    /**
     * These values serve both as adapter view types and as values of the type extra that picks
     * which search runs. TITLE and MORE rows carry only a String label as their data.
     */
    public static final int TITLE = 0, MORE = 1, CONTACT = 2, TEAM = 3, CHAT_RECORD = 4, ANSWER = 5, FRIEND = 6, LIB = 7;

    /**
     * These fields are filled from the intent by the inject call at the top of initView. type
     * picks the presenter call in search() and the hint text. answerType is passed to the adapter:
     * 1 shows the answer button frame, and 2 switches to topic wording and topic links.
     */
    @Autowired
    int type;
    @Autowired
    String key;
    @Autowired
    String sessionId;
    @Autowired
    boolean isVoice;
    @Autowired
    int answerType;

    /**
     * Handles voice input, started from toLuyin; the recognized text arrives in voiceSuc.
     */
    @Presenter
    VoiceImportPresenter voiceImportPresenter;


    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_answer)
    FrameLayout flAnswer;

    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Owns the rows on screen; search() keeps its keyword in step with the query box so rows
     * highlight the current query.
     */
    private SearchAdapter searchAdapter;
    private RecyclerEmptyHelper emptyView;

    private Context mContext;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the adapter is built and the hint is chosen, because both read the
        // injected answerType and type.
        ARouter.getInstance().inject(this);
        mContext = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(answerType);
        recyclerView.setAdapter(searchAdapter);
        // Draws a divider under every MORE row and under a row whose next row is a TITLE, which is
        // the last row of a group; the final row gets none. For the rows TITLE, CONTACT, CONTACT,
        // TITLE, only index 2 gets a divider.
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(this, R.drawable.old_bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                MultiItemResult item = searchAdapter.getItem(position);
                if (item.getItemType() == MORE) return true;
                int size = searchAdapter.getItemCount();
                if (size > position + 1) {
                    MultiItemResult nextItem = searchAdapter.getItem(position + 1);
                    return nextItem.getItemType() == TITLE;
                }
                return false;
            }
        });

        // A negative dy means the list is moving back toward its start; each such scroll calls
        // showKeyboard(false).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0) {
                    showKeyboard(false);
                }
            }
        });
        // The answer button frame is shown only when answerType is 1.
        flAnswer.setVisibility(answerType == 1 ? View.VISIBLE : View.GONE);
        // The session id is handed to the presenter before any search runs, including the first
        // one at the end of initView.
        mPresenter.setSessionId(sessionId);
        // The text is set before the TextWatcher is attached below, so this line starts no search;
        // the first search is the explicit call near the end of initView.
        etSearch.setText(key);
        // Both gestures start off. loadDataSuc turns load-more on once results arrive, and
        // search() turns it off again for each new query.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // CONTACT, TEAM and CHAT_RECORD each get their own hint. For any other type, answerType 2
        // takes precedence: a LIB search with answerType 2 gets the topic hint. ANSWER gets the
        // Q&A hint, and every remaining case falls to the document hint.
        etSearch.setHint(type == CONTACT ? "搜好友" :
                (type == TEAM ? "搜群聊" :
                        (type == CHAT_RECORD ? "搜聊天记录" :
                                (answerType == 2 ? "搜话题" : (type == ANSWER ? "搜问答" : "搜索文档")))));
        // Switches the list between loading and no-data states; search() and loadDataSuc drive it.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including one that clears the box, stores the text in the field and
                // restarts from the first page; an empty box ends up showing no data.
                key = etSearch.getText().toString();
                search(key, true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action is consumed only for a non-empty query. An empty box
                // returns false, so the editor keeps its default handling and no search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        search(key, true);
                    } else return false;
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This local shadows the field, so a refresh searches the box text without
                // updating key.
                String key = etSearch.getText().toString();
                search(key, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With an empty box the load-more spinner is closed at once and nothing is
                // fetched.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                search(etSearch.getText().toString(), false);
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each cast matches the data type bindItem expects for the same item type. Clicks
                // on TITLE and MORE rows match no case and do nothing.
                MultiItemResult searchItem = searchAdapter.getItem(position);
                switch (searchItem.getItemType()) {
                    case TEAM:
                        Team team = (Team) searchItem.getData();
                        SessionHelper.startTeamSession(SearchCommunityMoreActivity.this, team.getId());
                        break;
                    case CONTACT:
                        SearchUser searchUser = (SearchUser) searchItem.getData();
                        SessionHelper.startP2PSession(SearchCommunityMoreActivity.this, searchUser.getUserId());
                        break;
                    case CHAT_RECORD:
                        IMMessage message = (IMMessage) searchItem.getData();
                        // A chat record opens a session of its own kind, either one-to-one or
                        // team, and passes the message along with the session id.
                        if (message.getSessionType() == SessionTypeEnum.P2P) {
                            SessionHelper.startP2PSession(SearchCommunityMoreActivity.this, message.getSessionId(), message);
                        } else
                            SessionHelper.startTeamSession(SearchCommunityMoreActivity.this, message.getSessionId(), message);
                        break;
                    case ANSWER:
                        SearchAnswerBean searchAnswerBean = (SearchAnswerBean) searchItem.getData();
                        // The URL is baseUrl plus a path plus the question id. With answerType 2
                        // and question id 42 it is baseUrl + "qa/topic.detail?qid=42"; any other
                        // answerType gives baseUrl + "qa/detail?qid=42". The title follows the
                        // same choice.
                        ARouter.getInstance().build("/old/answerWeb")
                                .withBoolean("autoAddInfo", true)
                                .withString("url", RetrofitClient.baseUrl + (answerType == 2 ? "qa/topic.detail" : "qa/detail") + "?qid=" + searchAnswerBean.getQuestionId())
                                .withString("title", answerType == 2 ? "话题详情" : "问题详情")
                                .navigation();
                        break;
                    case FRIEND:
                        String account = (String) searchItem.getData();
                        SessionHelper.startP2PSession(SearchCommunityMoreActivity.this, account);
                        break;
                    case LIB:
                        SearchLibBean searchLibBean = (SearchLibBean) searchItem.getData();
                        ARouter.getInstance().build("/old/reader")
                                .withString("url", searchLibBean.getUrl())
                                .withString("title", searchLibBean.getFileName())
                                .withString("docid", searchLibBean.getId())
                                .navigation();
                        break;
                }
            }
        });
        // The first search uses the injected key. A null or empty key takes the empty branch of
        // search() and shows no data.
        search(key, true);
        // Launching with isVoice starts the audio-permission flow immediately, as the voice button
        // does.
        if (isVoice) {
            SearchCommunityMoreRecordPermissions.requestRecordPermission(SearchCommunityMoreActivity.this);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_community_more;
    }

    /**
     * Load-more is disabled first so no next page can be requested while a new query is pending;
     * loadDataSuc enables it again.
     */
    public void search(String key, boolean isRefresh) {
        refreshLayout.setEnableLoadMore(false);
        // TextUtils.isEmpty is true for null as well as "", so both clear the rows and the
        // highlight keyword without calling the presenter.
        if (TextUtils.isEmpty(key)) {
            searchAdapter.setKeyword("");
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
            emptyView.showNoData();
        } else {
            // The highlight keyword comes from the box, not from the key argument. Every caller
            // here passes the box text or sets the box first, as voiceSuc does, so the two match.
            searchAdapter.setKeyword(etSearch.getText().toString());
            emptyView.showLoading();
            // Only these five types send a request; any other type value leaves the loading state
            // from the line above in place.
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
                case ANSWER:
                    // ANSWER and LIB pass isRefresh so the presenter can page their results.
                    // Contact, team and chat-record searches always run as a single full query.
                    mPresenter.searchAnswerList(key, isRefresh, answerType);
                    break;
                case LIB:
                    mPresenter.searchLibList(key, isRefresh);
                    break;
            }
        }
    }

    @Override
    public void loadDataFail() {
    }

    /**
     * Receives a page of results from the presenter. isRefresh true replaces the list and false
     * appends to it.
     */
    @Override
    public void loadDataSuc(List<MultiItemResult> datas, boolean isRefresh) {
        // Results that arrive after the box was cleared are dropped, and the no-data state stays
        // on screen.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            emptyView.showNoData();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        // Closes any load-more spinner in progress and marks it as a success.
        refreshLayout.finishLoadMore(true);
        if (isRefresh) {
            searchAdapter.setNewData(datas);
        } else {
            searchAdapter.addData(datas);
        }
        // Applies after both replace and append, so an empty first page shows the no-data state.
        if (searchAdapter.getData().size() == 0) {
            emptyView.showNoData();
        }
    }

    /**
     * A static nested class, so mContext inside it is the adapter base class's own field and not
     * the activity's. keyword drives highlighting, and answerType changes the Q&A row layout and
     * links.
     */
    public static class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        private String keyword = "";
        private int answerType;

        public SearchAdapter(int answerType) {
            super(new ArrayList<>());
            this.answerType = answerType;
            addItemType(TITLE, R.layout.olditem_search_title);
            addItemType(MORE, R.layout.olditem_search_more);
            // FRIEND and CHAT_RECORD reuse the contacts layout, so all three fill the same
            // tv_user_name, tv_content and civ_portrait views.
            addItemType(CONTACT, R.layout.olditem_search_contacts);
            addItemType(FRIEND, R.layout.olditem_search_contacts);
            addItemType(TEAM, R.layout.olditem_search_teams);
            addItemType(CHAT_RECORD, R.layout.olditem_search_contacts);
            addItemType(ANSWER, R.layout.olditem_search_answer);
            addItemType(LIB, R.layout.olditem_search_lib);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult value) {
            bindItem(helper, value);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult searchItem) {
            int highlightLightGreen = ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color);
            switch (searchItem.getItemType()) {
                case TITLE:
                    helper.setText(R.id.tv_title, (String) searchItem.getData());
                    break;
                case MORE:
                    helper.setText(R.id.tv_title, "查看更多" + (String) searchItem.getData());
                    break;
                case TEAM:
                    Team team = (Team) searchItem.getData();
                    HeadImageView avatar = helper.getView(R.id.civ_portrait);
                    avatar.loadTeamIconByTeam(team);
                    int memberCount = team.getMemberCount();
                    // The name shown includes the member count; a team "Alpha" with 12 members
                    // becomes "Alpha(12人)" before highlighting.
                    CharSequence spannableName = SpanUtils.highlightAll(highlightLightGreen, team.getName() + "(" + memberCount + "人)", keyword);
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, spannableName);
                    break;
                case CONTACT:
                    SearchUser searchUser = (SearchUser) searchItem.getData();
                    CharSequence spannableName2 = SpanUtils.highlightAll(highlightLightGreen, searchUser.getUserName(), keyword);
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, spannableName2);
                    // An empty position name is written as "" instead of skipped, which clears
                    // text left behind by a recycled row.
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, TextUtils.isEmpty(searchUser.getPositonName()) ? "" : searchUser.getPositonName());
                    HeadImageView avatar2 = helper.getView(R.id.civ_portrait);
                    avatar2.loadBuddyAvatar(searchUser.getUserId());
                    break;
                case CHAT_RECORD:
                    IMMessage imMessage = (IMMessage) searchItem.getData();
                    HeadImageView avatar3 = helper.getView(R.id.civ_portrait);
                    // A one-to-one message shows the sender's avatar and name. A team message
                    // shows the group icon and the session's title.
                    if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                        avatar3.loadBuddyAvatar(imMessage);
                        helper.setText(com.gtlm.app.comm.R.id.tv_user_name, UserInfoHelper.getUserTitleName(imMessage.getFromAccount(), imMessage.getSessionType()));
                    } else {
                        avatar3.setImageResource(R.drawable.nim_avatar_group);
                        String sessionName = UserInfoHelper.getUserTitleName(imMessage.getSessionId(), imMessage.getSessionType());
                        helper.setText(com.gtlm.app.comm.R.id.tv_user_name, sessionName);
                    }
                    CharSequence spannableContent = SpanUtils.highlightAll(highlightLightGreen, imMessage.getContent(), keyword);
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, spannableContent);
                    break;
                case ANSWER:
                    SearchAnswerBean searchAnswerBean = (SearchAnswerBean) searchItem.getData();
                    String userNameAnswer = searchAnswerBean.getUserName();
                    String unitName = searchAnswerBean.getUnitName();
                    String userImg = searchAnswerBean.getUserImg();
                    int sex = searchAnswerBean.getSex();
                    HeadImageView ivUserPic = helper.getView(R.id.iv_user_pic);
                    // BaseViewHolder.setGone(id, true) makes a view visible and false makes it
                    // gone. The avatar is hidden only when both the image and the name are empty.
                    if (TextUtils.isEmpty(userImg) && TextUtils.isEmpty(userNameAnswer)) {
                        helper.setGone(R.id.iv_user_pic, false);
                    } else {
                        helper.setGone(R.id.iv_user_pic, true);
                        // The name literal "匿名" loads the avatar with an empty image URL, so the
                        // record's image is not used for that name.
                        if ("匿名".equals(userNameAnswer)) {
                            ivUserPic.loadBuddyAvatar("", userNameAnswer, sex);
                        } else {
                            ivUserPic.loadBuddyAvatar(userImg, userNameAnswer, sex);
                        }
                    }
                    helper.setGone(com.gtlm.app.comm.R.id.tv_user_name, !TextUtils.isEmpty(userNameAnswer));
                    // The condition reduces to the name not being the literal "匿名". With unit "X",
                    // name "" gives "(X)", while name "匿名" hides the branch.
                    if (!TextUtils.isEmpty(unitName) && (TextUtils.isEmpty(userNameAnswer) || !"匿名".equals(userNameAnswer))) {
                        helper.setGone(R.id.tv_user_branch, true);
                        helper.setText(R.id.tv_user_branch, "(" + unitName + ")");
                    } else {
                        helper.setGone(R.id.tv_user_branch, false);
                    }
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, userNameAnswer);
                    CharSequence answerName = SpanUtils.highlightAll(highlightLightGreen, searchAnswerBean.getQuestionTitle(), keyword);
                    // The tv_answer_content visibility set here is replaced a few lines below,
                    // depending on whether the answer content is empty. The count text reads, for
                    // example, "3人回答·5人收藏" for 3 answers and 5 collections.
                    helper.setText(R.id.tv_answer_name, answerName)
                            .setGone(R.id.tv_answer_content, answerType != 2)
                            .setGone(R.id.img_answer, false)
                            .setText(R.id.tv_answer_count, searchAnswerBean.getQuestionAnswerCount() + "人回答·" + searchAnswerBean.getQuestionCollectionCount() + "人收藏");
                    String answerContendStr = searchAnswerBean.getAnswerContent();
                    if (!TextUtils.isEmpty(answerContendStr)) {
                        helper.setGone(R.id.tv_answer_content, true);
                        // HTML markup is reduced to plain text before highlighting. This field
                        // uses a separate highlighter and keyword color from the other rows.
                        String str = new SpannableStringBuilder(Html.fromHtml(answerContendStr)).toString();
                        int keywordColor = mContext.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee);
                        CharSequence highlight = com.app.jianguyu.jiangxidangjian.util.text.SpanUtils.highlightKeywords(mContext, keywordColor, str, keyword);
                        helper.setText(R.id.tv_answer_content, highlight);
                    } else {
                        helper.setGone(R.id.tv_answer_content, false);
                    }
                    break;
                case LIB:
                    SearchLibBean searchLibBean = (SearchLibBean) searchItem.getData();
                    CharSequence spannableLib = SpanUtils.highlightAll(highlightLightGreen, searchLibBean.getFileName(), keyword);
                    helper.setText(R.id.tv_file_title, spannableLib);
                    // Suffix matching is case-sensitive. A name with any other ending, ".pptx"
                    // included, clears the icon here.
                    if (searchLibBean.getFileName().endsWith(".pdf")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.old_ic_file_pdf);
                    } else if (searchLibBean.getFileName().endsWith(".txt")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.old_ic_file_txt);
                    } else if (searchLibBean.getFileName().endsWith(".docx") || searchLibBean.getFileName().endsWith(".doc")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.old_ic_flie_word);
                    } else if (searchLibBean.getFileName().endsWith(".xls") || searchLibBean.getFileName().endsWith(".xlsx")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.old_ic_file_excel);
                    } else if (searchLibBean.getFileName().endsWith(".ppt")) {
                        helper.setImageResource(R.id.img_file_type, R.drawable.old_ic_flie_ppt);
                    } else {
                        helper.setImageDrawable(R.id.img_file_type, null);
                    }
                    // Categories are joined with ">"; ["A", "B"] gives "A>B", and a null or empty
                    // list gives "".
                    List<String> categoryList = searchLibBean.getCategoryNames();
                    String categoryStr = "";
                    if (categoryList != null && categoryList.size() != 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String tag : categoryList) {
                            stringBuilder.append(tag);
                            stringBuilder.append(">");
                        }
                        // Drops the trailing ">" added after the last tag.
                        categoryStr = stringBuilder.substring(0, stringBuilder.length() - 1);
                    }
                    helper.setText(R.id.tv_file_type, categoryStr).setText(R.id.tv_file_read_count, searchLibBean.getReadCount() + "人阅读");
                    break;
                case FRIEND:
                    String friendId = (String) searchItem.getData();
                    CharSequence spannableFriendName = SpanUtils.highlightAll(highlightLightGreen, UserInfoHelper.getUserName(friendId), keyword);
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, spannableFriendName);
                    HeadImageView avatar5 = helper.getView(R.id.civ_portrait);
                    // The unit name is read from the "unit_name" key of the user's JSON extension.
                    // A missing key or malformed JSON throws JSONException, which is caught, and
                    // the text stays "". The same happens when the user info or its extension is
                    // null.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(friendId);
                    String friendUnitName = "";
                    if (userInfo != null && userInfo.getExtension() != null) {
                        try {
                            JSONObject obj = new JSONObject(userInfo.getExtension());
                            friendUnitName = obj.getString("unit_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, friendUnitName);
                    avatar5.loadBuddyAvatar(friendId);
                    break;
            }
        }

        public void setKeyword(String s) {
            this.keyword = s;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.img_back, R.id.img_voice, R.id.rtv_answer})
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and back both close the screen.
            case com.netease.nim.uikit.R.id.tv_cancel:
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.img_voice:
                // The voice button goes through the permission helper instead of calling toLuyin
                // directly, so recording starts only after RECORD_AUDIO is granted.
                SearchCommunityMoreRecordPermissions.requestRecordPermission(SearchCommunityMoreActivity.this);
                break;
            case R.id.rtv_answer:
                ARouter.getInstance().build("/old/uploadAnswer").navigation();
                break;
        }
    }


    /**
     * Runs only once RECORD_AUDIO is granted, either through the permission helper or through
     * onRequestPermissionsResult below.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void toLuyin() {
        voiceImportPresenter.startVoice(false);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO})
    void showRationaleForRecord(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must either proceed with the request or
        // cancel it.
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

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO})
    void showRecordDenied() {

        ToastUtils.showToast(mContext, "拒绝音频权限将无法语音搜索");
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO})
    void onRecordNeverAskAgain() {
        // When the permission can no longer be requested, the positive button opens this app's
        // page in system settings, where it can be granted by hand.
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 6 only the first grant result decides the outcome; an empty result
        // array counts as a denial.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toLuyin();
            } else {
                showRecordDenied();
            }
        }
    }

    @Override
    public void voiceSuc(String voiceContent) {
        etSearch.setText(voiceContent);
        search(voiceContent, true);
    }

}
