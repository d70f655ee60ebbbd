/*
 * Shows keyword search results for one category, chosen by an int argument, in a refreshable list
 * whose rows come in several item types. search stores the keyword on the adapter, clears the
 * list, shows a loading state and asks the presenter for that category's results. The presenter
 * answers through loadDataSuc or loadDataFail, which stop the refresh layout and then merge,
 * replace or append rows. The adapter's keyword is state shared by all these steps: it drives
 * highlighting in rows, the refresh and load-more requests, and the check that drops results once
 * the keyword is empty. Tapping a row opens a chat session, a more-results screen, an answer page
 * or a document reader, depending on its item type.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.app.jianguyu.jiangxidangjian.views.HeadImageView;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class SearchCommunityFragment extends BaseFragment<SearchCommunityPresenter> implements SearchCommunityContact.SearchCommunityView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchAdapter searchAdapter;
    private RecyclerEmptyHelper statusManager;
    /**
     * Category index 0 to 7, read from the ARG_MSG argument. It picks the presenter call in
     * search, enables paging only for 4, and decides whether results are merged and sorted (0, 6,
     * 7) or replaced and appended. With no arguments it keeps its default of 0.
     */
    private int searchType;

    /**
     * The category has to arrive this way, in ARG_MSG, because initView reads it back from the
     * arguments.
     */
    public static SearchCommunityFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("ARG_MSG", type);
        SearchCommunityFragment fragment = new SearchCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only when the keyword differs from the current one, so repeating the same text does
     * nothing.
     */
    public void search(String keyword) {
        search(keyword, false);
    }

    /**
     * The refresh flag bypasses the same-keyword check so pull-to-refresh can rerun an unchanged
     * query. Nothing happens before initView has created the adapter. A null keyword never equals
     * the stored one, so it passes the check, is stored as the empty string and then takes the
     * no-data branch.
     */
    public void search(String keyword, boolean refresh) {
        if (null != searchAdapter && (!searchAdapter.getKeyword().equals(keyword) || refresh)) {
            searchAdapter.setKeyword(null == keyword ? "" : keyword);
            // Old rows are cleared before the request so results for the new keyword never mix
            // with earlier ones. The merged categories depend on this, because loadDataSuc only
            // appends for them.
            searchAdapter.getData().clear();

            searchAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(keyword)) {
                statusManager.showLoading();
                // Each category maps to one presenter call. The answer search starts at page 1
                // with its flag set to true, and the library search also passes true.
                switch (searchType) {
                    case 0:
                        mPresenter.searchAllList(keyword);
                        break;
                    case 1:
                        mPresenter.searchContacts(keyword);
                        break;
                    case 2:
                        mPresenter.searchTeamList(keyword);
                        break;
                    case 3:
                        mPresenter.searchChatRecord(keyword);
                        break;
                    case 4:
                        mPresenter.searchAnswerList(keyword, true, 1);
                        break;
                    case 5:
                        mPresenter.searchLibList(keyword, true);
                        break;
                    case 6:
                        mPresenter.searchAllMessageList(keyword);
                        break;
                    case 7:
                        mPresenter.searchAllDiscoverList(keyword);
                        break;
                }
            } else {
                // An empty keyword stops any running pull-to-refresh spinner and shows the empty
                // state instead of sending a query.
                refreshLayout.finishRefresh();
                statusManager.showNoData();
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (null != getArguments())
            searchType = getArguments().getInt("ARG_MSG");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);
        // Draws a divider below a more row and below any row whose next row is a title, which
        // closes off each group. For rows title, contact, contact, more, title, team, the only
        // divider falls under position 3, which is a more row and also comes just before a title.
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), R.drawable.bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                // getItem yields null past the end, which falls into the first branch, where the
                // item-count check stops the lookahead on the last row.
                if (null == searchAdapter.getItem(position) || ((MultiItemResult) searchAdapter.getItem(position)).getItemType() != SearchAdapter.TYPE_MORE) {
                    return searchAdapter.getItemCount() > (position + 1) && ((MultiItemResult) searchAdapter.getItem(position + 1)).getItemType() == SearchAdapter.TYPE_TITLE;
                } else {
                    return true;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list moved back toward its top, and only that scroll
                // direction hides the keyboard.
                if (dy < 0) {
                    showKeyboard(false);
                }
            }
        });
        // This helper switches the recycler view between the loading, empty and failure states
        // used by search, loadDataSuc and loadDataFail.
        statusManager = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();

        // only the answer search supports paging
        refreshLayout.setEnableLoadMore(searchType == 4);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        searchAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Reruns the current keyword with refresh set, so the list is cleared and requested again even
     * though the keyword has not changed.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        search(searchAdapter.getKeyword(), true);
    }

    /**
     * Reachable only for the answer search, since load more is enabled only when searchType is 4.
     * It requests the same keyword with the flag false, where search passes true.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.searchAnswerList(searchAdapter.getKeyword(), false, 1);
    }

    /**
     * Title rows have no case and ignore taps, and a null item is ignored too. Each other row type
     * opens its target through an ARouter path or the ComponentChat component.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MultiItemResult multiItemResult = (MultiItemResult) searchAdapter.getItem(position);
        Object object;
        if (null != multiItemResult)
            switch (multiItemResult.getItemType()) {
                case SearchAdapter.TYPE_MORE:
                    // The more row carries its category in its parent type, so the more-results
                    // screen reopens the same group with the current keyword.
                    ARouter.getInstance().build("/base/searchCommunityMore").withInt("type", multiItemResult.getParentType()).withString("key", searchAdapter.getKeyword()).navigation();
                    break;
                case SearchAdapter.TYPE_CONTACTS:
                    // Contact rows hold a UserDetailBean whose id is passed as the userId for a
                    // one-to-one session.
                    CC.obtainBuilder("ComponentChat").setContext(getActivity())
                            .setActionName("startP2PSession")
                            .addParam("userId", ((UserDetailBean) (object = multiItemResult.getData())).id)
                            .build().call();
                    break;
                case SearchAdapter.TYPE_TEAM:
                    CC.obtainBuilder("ComponentChat").setContext(getActivity())
                            .setActionName("startTeamSession")
                            .addParam("tid", ((TeamCompact) multiItemResult.getData()).getId())
                            .build().call();
                    break;
                case SearchAdapter.TYPE_MESSAGE:
                    // The message is passed in its serializable form as the messages param of the
                    // chatHistorySearchIntent action.
                    MessageCompact messageCompact = (MessageCompact) multiItemResult.getData();
                    CC.obtainBuilder("ComponentChat").setContext(getActivity())
                            .setActionName("chatHistorySearchIntent")
                            .addParam("messages", messageCompact.getSerializable())
                            .build().call();
                    break;
                case SearchAdapter.TYPE_ANSWER:
                    SearchAnswerBean searchAnswerBean = (SearchAnswerBean) multiItemResult.getData();
                    // The page URL is the API base URL plus the detail path, with the question id
                    // as a query parameter, for example base + app/qa/detail?questionId=42.
                    ARouter.getInstance().build("/base/answerWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail?questionId=" + searchAnswerBean.getQuestionId())
                            .withString("title", searchAnswerBean.getQuestionTitle())
                            .navigation();
                    break;
                case SearchAdapter.TYPE_ALL_MESSAGE:
                    // All-message rows hold a bare account string rather than a bean, so it is
                    // passed straight through as the userId.
                    String friend = (String) multiItemResult.getData();
                    CC.obtainBuilder("ComponentChat").setContext(getActivity())
                            .setActionName("startP2PSession")
                            .addParam("userId", friend)
                            .build().call();
                    break;
                case SearchAdapter.TYPE_ALL_DISCOVER:
                    SearchLibBean searchLibBean = (SearchLibBean) multiItemResult.getData();
                    ARouter.getInstance().build("/base/reader")
                            .withString("url", searchLibBean.getUrl())
                            .withString("title", searchLibBean.getFileName())
                            .withString("docid", searchLibBean.getId())
                            .navigation();
                    break;
            }
    }

    @Override
    public void loadDataSuc(List<MultiItemResult> dataList, boolean isRefresh) {
        // If the keyword was cleared while the request was in flight, the late results are
        // discarded and the empty state stays.
        if (TextUtils.isEmpty(searchAdapter.getKeyword())) {
            statusManager.showNoData();
        } else {
            // Both spinners are stopped, because the response may be answering either a
            // pull-to-refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // Categories 0, 6 and 7 append every response and then re-sort the whole list, so rows
            // from separate responses end up grouped together instead of replacing one another.
            if (searchType == 0 || searchType == 6 || searchType == 7) {
                searchAdapter.addData(dataList);
                // group results: items without a parent type sort by their own type
                Collections.sort(searchAdapter.getData(), new Comparator<MultiItemResult>() {
                    @Override
                    public int compare(MultiItemResult multiItemResult, MultiItemResult t1) {
                        int result = (multiItemResult.getParentType() == 0 ? multiItemResult.getItemType() : multiItemResult.getParentType()) -
                                (t1.getParentType() == 0 ? t1.getItemType() : t1.getParentType());
                        return result;
                    }
                });
                // The sort reorders the adapter's backing list directly, so a full change
                // notification is needed for the view to catch up.
                searchAdapter.notifyDataSetChanged();
            } else {
                // An empty refresh result is passed as null, which the adapter takes as an empty
                // list. A later page is appended instead.
                if (isRefresh)
                    searchAdapter.setNewData(dataList.size() == 0 ? null : dataList);
                else
                    searchAdapter.addData(dataList);
            }
            // Checked after both paths, so an empty merged list and an empty first page both show
            // the empty state.
            if (searchAdapter.getData().size() == 0) {
                statusManager.showNoData();
            }
        }
    }

    @Override
    public void loadDataFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Failures in category 0 leave the list and status view as they are. Chat-record search
        // (3) treats a failure as no results, and every other category shows the failure state.
        if (searchType != 0) {
            if (searchType == 3)
                statusManager.showNoData();
            else
                statusManager.showFailure();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_search_community;
    }

    /**
     * Holds the rows for every category. Each MultiItemResult's item type picks one of the layouts
     * registered in the constructor and one branch of bindItem, and the shared keyword is
     * highlighted in the bound text.
     */
    public static class SearchAdapter extends BaseMultiItemQuickAdapter {
        /**
         * The type codes also serve as layout keys and, through the comparator in loadDataSuc, as
         * the group order of the merged lists, so renumbering them changes the sorted order.
         */
        public static final int TYPE_TITLE = 0x00;
        public static final int TYPE_MORE = 0x01;
        public static final int TYPE_CONTACTS = 0x02;
        public static final int TYPE_TEAM = 0x03;
        public static final int TYPE_MESSAGE = 0x04;
        public static final int TYPE_ANSWER = 0x05;
        public static final int TYPE_ALL_MESSAGE = 0x06;
        public static final int TYPE_ALL_DISCOVER = 0x07;
        /**
         * Starts empty so search can compare against it before any query runs. search also stores
         * a null keyword as empty.
         */
        private String keyword = "";

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            // Every row is expected to be a MultiItemResult, and the cast fails otherwise.
            bindItem(holder, (MultiItemResult) item);
        }

        public SearchAdapter() {
            // Contact, message and all-message rows share one layout, so their branches in
            // bindItem fill the same tv_user_name, tv_content and civ_portrait views.
            super(new ArrayList());
            addItemType(TYPE_TITLE, R.layout.item_search_title);
            addItemType(TYPE_MORE, R.layout.item_search_more);
            addItemType(TYPE_CONTACTS, R.layout.item_search_contacts);
            addItemType(TYPE_TEAM, R.layout.item_search_teams);
            addItemType(TYPE_MESSAGE, R.layout.item_search_contacts);
            addItemType(TYPE_ANSWER, R.layout.item_search_answer);
            addItemType(TYPE_ALL_MESSAGE, R.layout.item_search_contacts);
            addItemType(TYPE_ALL_DISCOVER, R.layout.item_search_lib);
        }

        protected void bindItem(BaseViewHolder holder, MultiItemResult multiItemResult) {
            Object object;
            // Resolved on each bind and used for every keyword highlight below.
            int highlighColor = ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
            switch (multiItemResult.getItemType()) {
                case TYPE_MORE:
                    // The more row's data is a group label, which is appended to a fixed prefix.
                    holder.setText(R.id.tv_title, "查看更多" + (String) multiItemResult.getData());
                    break;
                case TYPE_TITLE:
                    holder.setText(R.id.tv_title, (String) multiItemResult.getData());
                    break;
                case TYPE_CONTACTS:
                    UserDetailBean user = (UserDetailBean) multiItemResult.getData();
                    holder.setText(R.id.tv_user_name, SpanUtils.highlightAll(highlighColor, user.name, keyword));

                    // Falls back to a placeholder text when the user has no party unit or the
                    // unit's name is empty.
                    holder.setText(R.id.tv_content, null != user.partyUnit && !TextUtils.isEmpty(user.partyUnit.name) ? user.partyUnit.name : "暂无组织");
                    HeadImageView headImageView1 = holder.getView(R.id.civ_portrait);
                    headImageView1.loadUserByAccount(user.id);
                    break;
                case TYPE_TEAM:
                    TeamCompact team = (TeamCompact) multiItemResult.getData();
                    HeadImageView headImageView2 = holder.getView(R.id.civ_portrait);
                    headImageView2.setTeamAvatar(team);
                    // The highlight runs over the combined name and member count, so a numeric
                    // keyword can also mark digits of the count.
                    holder.setText(R.id.tv_user_name, SpanUtils.highlightAll(highlighColor, team.getName() + "(" + team.getMemberCount() + "人)", keyword));
                    break;
                case TYPE_MESSAGE:
                    MessageCompact messageCompact = (MessageCompact) multiItemResult.getData();
                    HeadImageView headImageView3 = holder.getView(R.id.civ_portrait);
                    // One-to-one messages show the sender's avatar and a title looked up by sender
                    // account. Other session types show the group avatar and a title looked up by
                    // session id. In both cases the title is read from the userTitleName item of
                    // the getUserTitleName call result.
                    if (messageCompact.getSessionType() == SessionTypeEnum.P2P.getValue()) {
                        headImageView3.setMessageSender(messageCompact);
                        object = CC.obtainBuilder("ComponentChat").setActionName("getUserTitleName")
                                .addParam("account", messageCompact.getFromAccount())
                                .addParam("sessionType", messageCompact.getSessionType())
                                .build().call().getDataItem("userTitleName");
                        holder.setText(R.id.tv_user_name, (String)object);
                    } else {
                        headImageView3.setImageResource(R.drawable.nim_avatar_group);
                        object = CC.obtainBuilder("ComponentChat").setActionName("getUserTitleName")
                                .addParam("account", messageCompact.getSessionId())
                                .addParam("sessionType", messageCompact.getSessionType())
                                .build().call().getDataItem("userTitleName");
                        holder.setText(R.id.tv_user_name, (String)object);
                    }

                    holder.setText(R.id.tv_content, SpanUtils.highlightAll(highlighColor, messageCompact.getContent(), keyword));
                    break;
                case TYPE_ANSWER:
                    SearchAnswerBean searchAnswerBean = (SearchAnswerBean) multiItemResult.getData();
                    String uName = searchAnswerBean.getUserName();
                    String uOrg = searchAnswerBean.getUnitName();
                    String uHeadUrl = searchAnswerBean.getUserImg();
                    int uHeadSex = searchAnswerBean.getSex();
                    HeadImageView headImg = holder.getView(R.id.iv_user_pic);
                    // With neither an image URL nor a name the avatar is hidden. Otherwise it is
                    // shown, and loadAvatar receives the name and sex along with the URL.
                    if (TextUtils.isEmpty(uHeadUrl) && TextUtils.isEmpty(uName)) {
                        headImg.setVisibility(View.GONE);
                    } else {
                        headImg.setVisibility(View.VISIBLE);
                        // anonymous answers never show the user's image
                        if ("匿名".equals(uName)) {
                            headImg.loadAvatar("", uName, uHeadSex);
                        } else {
                            headImg.loadAvatar(uHeadUrl, uName, uHeadSex);
                        }
                    }

                    // setGone takes a visibility flag here: true shows the view and false hides
                    // it, so the name appears only when it is non-empty.
                    holder.setGone(R.id.tv_user_name, !TextUtils.isEmpty(uName));
                    holder.setText(R.id.tv_user_name, uName);
                    if (!TextUtils.isEmpty(uOrg)) {
                        // The unit is shown when one exists and the name is either empty or not
                        // the anonymous marker, so an anonymous answer never reveals its unit.
                        if ((TextUtils.isEmpty(uName)) || (!TextUtils.isEmpty(uName) && !"匿名".equals(uName))) {
                            holder.setGone(R.id.tv_user_branch, true);
                            holder.setText(R.id.tv_user_branch, "(" + uOrg + ")");
                        } else {
                            holder.setGone(R.id.tv_user_branch, false);
                        }
                    } else {
                        holder.setGone(R.id.tv_user_branch, false);
                    }

                    // The answer image is always hidden in search rows, and the counts line joins
                    // the answer and collection counts with fixed suffixes.
                    holder.setText(R.id.tv_answer_name, SpanUtils.highlightAll(highlighColor, searchAnswerBean.getQuestionTitle(), keyword))
                            .setGone(R.id.img_answer, false)
                            .setText(R.id.tv_answer_count, searchAnswerBean.getQuestionAnswerCount() + "人回答·" + searchAnswerBean.getQuestionCollectionCount() + "人收藏");
                    String answerContent = searchAnswerBean.getAnswerContent();
                if (!TextUtils.isEmpty(answerContent)) {
                    holder.setGone(R.id.tv_answer_content, true);
                    // The HTML answer body is reduced to plain text before highlighting, so markup
                    // never counts as a match. This row uses a different highlight helper from the
                    // other rows.
                    holder.setText(R.id.tv_answer_content, com.app.jianguyu.jiangxidangjian.util.text.SpanUtils.highlightKeywords(mContext, mContext.getResources().getColor(R.color.bp_color_5b8ef2), new SpannableStringBuilder(Html.fromHtml(answerContent)).toString(), keyword));
                } else {
                    holder.setGone(R.id.tv_answer_content, false);
                }
                break;
                case TYPE_ALL_MESSAGE:
                    String account = (String) multiItemResult.getData();
                    // The name and the profile come from two separate ComponentChat actions, both
                    // keyed by the account string.
                    String userName = (String) CC.obtainBuilder("ComponentChat").setActionName("getCommentUserName").addParam("friend", account).build().call().getDataItem("userName");
                    holder.setText(R.id.tv_user_name, SpanUtils.highlightAll(highlighColor, userName, keyword));

                    HeadImageView headImageView4 = holder.getView(R.id.civ_portrait);
                    NimUserInfoCompact user2Info = (NimUserInfoCompact) CC.obtainBuilder("ComponentChat").setActionName("getUserInfo").addParam("account", account).build().call().getDataItem("userInfo");
                    String unitName = "";
                    // The unit name is read from the profile's JSON extension. It stays empty when
                    // there is no profile, no extension, malformed JSON or no unit_name key.
                    if (null != user2Info && user2Info.getExtension() != null) {
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(user2Info.getExtension());
                            unitName = json.getString("unit_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    holder.setText(R.id.tv_content, unitName);
                    headImageView4.loadUserByAccount(account);
                    break;
                case TYPE_ALL_DISCOVER:
                    SearchLibBean searchLibBean = (SearchLibBean) multiItemResult.getData();
                    // 设置文件名称
                    holder.setText(R.id.tv_file_title, SpanUtils.highlightAll(highlighColor, searchLibBean.getFileName(), keyword));
                    // 设置文件类型-图标显示
                    if (searchLibBean.getFileName().endsWith(".pdf")) {
                        // Suffix checks are case-sensitive, and a name that matches none of them
                        // clears the icon.
                        holder.setImageResource(R.id.img_file_type, R.drawable.ic_file_pdf);
                    } else if (searchLibBean.getFileName().endsWith(".txt")) {
                        holder.setImageResource(R.id.img_file_type, R.drawable.ic_file_txt);
                    } else if (searchLibBean.getFileName().endsWith(".docx")
                            || searchLibBean.getFileName().endsWith(".doc")) {
                        holder.setImageResource(R.id.img_file_type, R.drawable.ic_flie_word);
                    } else if (searchLibBean.getFileName().endsWith(".xls")
                            || searchLibBean.getFileName().endsWith(".xlsx")) {
                        holder.setImageResource(R.id.img_file_type, R.drawable.ic_file_excel);
                    } else if (searchLibBean.getFileName().endsWith(".ppt")) {
                        holder.setImageResource(R.id.img_file_type, R.drawable.ic_flie_ppt);
                    } else {
                        holder.setImageDrawable(R.id.img_file_type, null);
                    }

                    // 获取各个分类标签
                    String firstTagStr = "";
                    // Category names are joined into one path. For [A, B] the builder holds A>B>
                    // and the trimmed label is A>B.
                    List<String> tags = searchLibBean.getCategoryNames();
                    if (tags != null && tags.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String t : tags) {
                            sb.append(t).append(">");
                        }
                        // drop the trailing separator
                        firstTagStr = sb.substring(0, sb.length() -1);
                    }

                    holder.setText(R.id.tv_file_type, firstTagStr)
                            .setText(R.id.tv_file_read_count, searchLibBean.getReadCount() + "人阅读");
                    break;
            }
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
