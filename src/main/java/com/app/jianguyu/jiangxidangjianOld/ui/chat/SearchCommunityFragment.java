/*
 * Shows one category of search results in a list and opens the matching chat, answer page,
 * document or "more" screen when a row is tapped. The category number arrives in the fragment
 * arguments and picks which presenter search runs; results come back through loadDataSuc, which
 * fills the nested SearchAdapter. The adapter holds the current keyword, which both decides
 * whether a new search is needed and drives highlighting in every bound row. Each row is a
 * MultiItemResult whose item type picks both its layout and its click action.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.SearchUser;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.LoadDataContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.SearchCommunityPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view contract so that search results are delivered back to
 * loadDataSuc.
 */
public class SearchCommunityFragment extends BaseFragment<SearchCommunityPresenter> implements LoadDataContact.LoadDataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchAdapter adapter;
    private RecyclerEmptyHelper statusView;
    /**
     * Category read from the arguments in initView: 0 runs a combined search, 1 contacts, 2 teams,
     * 3 chat records, 4 answers and 5 library documents.
     */
    private int searchType;

    public SearchCommunityFragment() {
    }

    /**
     * The value is stored under "ARG_MSG", the same key initView reads back into searchType.
     */
    public static SearchCommunityFragment newInstance(int result) {
        SearchCommunityFragment fragment = new SearchCommunityFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_MSG", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_search_community;
    }

    /**
     * A plain search is not a refresh, so repeating the current keyword is ignored.
     */
    public void search(String key) {
        searchKeyword(key, false);
    }

    /**
     * Must run after initView, because before then adapter is null and the call does nothing.
     */
    public void searchKeyword(String key, boolean isRefresh) {
        if (adapter != null) {
            // Repeating the shown keyword skips the request unless this is a pull-to-refresh; for
            // example, with "abc" shown, search("abc") returns here, but a refresh with "abc" runs
            // it again.
            if (adapter.getKeyword().equals(key) && !isRefresh) return;
            // Null is stored as an empty string so that later getKeyword().equals calls never see
            // null.
            adapter.setKeyword(key == null ? "" : key);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            // A category outside 0 to 5 matches no case and starts no request.
            if (!TextUtils.isEmpty(key)) {
                statusView.showLoading();
                switch (searchType) {
                    case 0:
                        mPresenter.searchAllList(key);
                        break;
                    case 1:
                        mPresenter.searchContacts(key);
                        break;
                    case 2:
                        mPresenter.searchTeamList(key);
                        break;
                    case 3:
                        mPresenter.searchChatRecord(key);
                        break;
                    case 4:
                        // Asks for the first answer page as a refresh; load-more uses false with
                        // the same keyword.
                        mPresenter.searchAnswerList(key, true, 1);
                        break;
                    case 5:
                        mPresenter.searchLibList(key, true);
                        break;
                }
            } else {
                // An empty keyword makes no request, so the refresh spinner is stopped here and
                // the empty state is shown right away.
                refreshLayout.finishRefresh();
                statusView.showNoData();
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; the int it reads picks the search category.
        searchType = getArguments().getInt("ARG_MSG");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), com.app.jianguyu.jiangxidangjian.R.drawable.old_bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                // Divider after a "more" row, or before the next section title
                return ((MultiItemResult) adapter.getItem(position)).getItemType() == 1
                        || (adapter.getItemCount() > position + 1 && ((MultiItemResult) adapter.getItem(position + 1)).getItemType() == 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list moved toward its top; the keyboard is hidden then.
                if (dy < 0) {
                    showKeyboard(false);
                }
            }
        });
        statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).build();
        // Paging is only used for answers, the one category that asks the presenter for more
        // pages.
        refreshLayout.setEnableLoadMore(searchType == 4);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Passing true skips the same-keyword check, so the current keyword is searched
                // again.
                searchKeyword(adapter.getKeyword(), true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // false asks the presenter to append the next page instead of replacing the list.
                mPresenter.searchAnswerList(adapter.getKeyword(), false, 1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult result = (MultiItemResult) SearchCommunityFragment.this.adapter.getItem(position);
                // Title rows (type 0) have no case, so tapping them does nothing.
                switch (result.getItemType()) {
                    case 1:
                        // The "more" row passes its section's parent type and the keyword, so the
                        // next screen can search that one category in full.
                        ARouter.getInstance()
                                .build("/old/searchCommunityMore")
                                .withInt("type", result.getParentType())
                                .withString("key", SearchCommunityFragment.this.adapter.getKeyword())
                                .navigation();
                        break;
                    case 2:
                        SearchUser user = (SearchUser) result.getData();
                        SessionHelper.startP2PSession(getContext(), user.getUserId());
                        break;
                    case 3:
                        Team team = (Team) result.getData();
                        SessionHelper.startTeamSession(getContext(), team.getId());
                        break;
                    case 4:
                        IMMessage msg = (IMMessage) result.getData();
                        // Opens the chat that holds the matched message, passing the message along
                        // with the session id.
                        if (msg.getSessionType() == SessionTypeEnum.P2P) {
                            SessionHelper.startP2PSession(getContext(), msg.getSessionId(), msg);
                        } else {
                            SessionHelper.startTeamSession(getContext(), msg.getSessionId(), msg);
                        }
                        break;
                    case 5:
                        SearchAnswerBean bean = (SearchAnswerBean) result.getData();
                        // The question id is appended to the base URL as the qid query parameter.
                        ARouter.getInstance()
                                .build("/old/answerWeb")
                                .withBoolean("autoAddInfo", true)
                                .withString("url", RetrofitClient.baseUrl + "qa/detail?qid=" + bean.getQuestionId())
                                .withString("title", bean.getQuestionTitle())
                                .navigation();
                        break;
                    case 6:
                        // For type 6 the row data is the account string itself.
                        String account = (String) result.getData();
                        SessionHelper.startP2PSession(getContext(), account);
                        break;
                    case 7:
                        SearchLibBean bean1 = (SearchLibBean) result.getData();
                        ARouter.getInstance()
                                .build("/old/reader")
                                .withString("url", bean1.getUrl())
                                .withString("title", bean1.getFileName())
                                .withString("docid", bean1.getId())
                                .navigation();
                        break;
                }
            }
        });
    }

    @Override
    public void loadDataFail() {
    }

    @Override
    public void loadDataSuc(List<MultiItemResult> list, boolean isRefresh) {
        // Results that arrive after the keyword has been cleared are dropped and the empty state
        // stays.
        if (TextUtils.isEmpty(adapter.getKeyword())) {
            statusView.showNoData();
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // In the combined search, each category can answer on its own, so every batch is appended
        // and the whole list is sorted again to keep its sections grouped.
        if (searchType == 0) {
            adapter.addData(list);
            Collections.sort(adapter.getData(), new Comparator<MultiItemResult>() {
                @Override
                public int compare(MultiItemResult o1, MultiItemResult o2) {
                    // Rank is the parent type when it is non-zero, otherwise the item type; for
                    // example, a row with parent type 0 and item type 2 ranks 2, and one with
                    // parent type 3 ranks 3, so the first sorts above. Collections.sort is stable,
                    // so rows of equal rank keep their arrival order.
                    int r1 = o1.getParentType() == 0 ? o1.getItemType() : o1.getParentType();
                    int r2 = o2.getParentType() == 0 ? o2.getItemType() : o2.getParentType();
                    return r1 - r2;
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            // In single-category mode a refresh replaces the rows and a page from load-more is
            // appended.
            if (isRefresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
        // The empty state is shown only when nothing at all is held after the merge.
        if (adapter.getData().size() == 0) {
            statusView.showNoData();
        }
    }


    /**
     * Binds each MultiItemResult to the layout its item type was registered with, highlighting the
     * current keyword in the matched text.
     */
    public static class SearchAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Starts empty and must stay non-null, since searchKeyword calls equals on it.
         */
        private String keyword = "";

        public SearchAdapter() {
            super(new ArrayList<>());
            // Types 2, 4 and 6 share the contacts layout, so their bind code writes to the same
            // view ids.
            addItemType(0, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_title);
            addItemType(1, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_more);
            addItemType(2, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_contacts);
            addItemType(3, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_teams);
            addItemType(4, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_contacts);
            addItemType(5, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_answer);
            addItemType(6, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_contacts);
            addItemType(7, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_lib);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertResult(helper, (MultiItemResult) item);
        }

        protected void convertResult(BaseViewHolder helper, MultiItemResult result) {
            // The highlight colour is looked up again on every bind; SpanUtils.highlightAll uses
            // it for each keyword match.
            int color = ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.newPrimary_color);
            switch (result.getItemType()) {
                case 0:
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, (String) result.getData());
                    break;
                case 1:
                    // The "more" row shows a fixed prefix followed by the row's string data.
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, "查看更多" + (String) result.getData());
                    break;
                case 2: {
                    SearchUser user = (SearchUser) result.getData();
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, SpanUtils.highlightAll(color, user.getUserName(), keyword));
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, TextUtils.isEmpty(user.getPositonName()) ? "" : user.getPositonName());
                    ((HeadImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait)).loadBuddyAvatar(user.getUserId());
                    break;
                }
                case 3: {
                    Team team = (Team) result.getData();
                    ((HeadImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait)).loadTeamIconByTeam(team);
                    // The member count is appended before highlighting; for example, team "A" with
                    // 12 members shows "A(12人)", so the keyword can also match inside the count.
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, SpanUtils.highlightAll(color, team.getName() + "(" + team.getMemberCount() + "人)", keyword));
                    break;
                }
                case 4: {//聊天记录
                    IMMessage msg = (IMMessage) result.getData();
                    HeadImageView headImageView = (HeadImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    // One-to-one messages show the sender's avatar and name; team messages show a
                    // fixed group icon and the session's title.
                    if (msg.getSessionType() == SessionTypeEnum.P2P) {
                        headImageView.loadBuddyAvatar(msg);
                        helper.setText(com.gtlm.app.comm.R.id.tv_user_name, UserInfoHelper.getUserTitleName(msg.getFromAccount(), msg.getSessionType()));
                    } else {
                        headImageView.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.nim_avatar_group);
                        helper.setText(com.gtlm.app.comm.R.id.tv_user_name, UserInfoHelper.getUserTitleName(msg.getSessionId(), msg.getSessionType()));
                    }
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, SpanUtils.highlightAll(color, msg.getContent(), keyword));
                    break;
                }
                case 5: {
                    SearchAnswerBean resultBean = (SearchAnswerBean) result.getData();

                    String userName = resultBean.getUserName(); //人名
                    String userBranch = resultBean.getUnitName(); //所在单位
                    String headImgUrl = resultBean.getUserImg();//头像url
                    int sex = resultBean.getSex();//人性别
                    HeadImageView iv_user_pic = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.iv_user_pic);
                    // The avatar is hidden only when both the image URL and the name are empty;
                    // with either one present it is shown.
                    if (TextUtils.isEmpty(headImgUrl) && TextUtils.isEmpty(userName)) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.iv_user_pic, false);
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.iv_user_pic, true);
                        // For the "匿名" name, an empty URL is passed, so the user's picture is
                        // never loaded for that name.
                        if ("匿名".equals(userName)) {
                            iv_user_pic.loadBuddyAvatar("", userName, sex);
                        } else {
                            iv_user_pic.loadBuddyAvatar(headImgUrl, userName, sex);
                        }
                    }
                    // setGone shows the view when its flag is true, so the name is shown only when
                    // it is non-empty.
                    helper.setGone(com.gtlm.app.comm.R.id.tv_user_name, !TextUtils.isEmpty(userName));
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, userName);
                    // The unit is shown in parentheses only when it is present and the name is not
                    // "匿名".
                    if (TextUtils.isEmpty(userBranch) ||
                            (!TextUtils.isEmpty(userName) && "匿名".equals(userName))) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_user_branch, false);
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_user_branch, true);
                        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_user_branch, "(" + userBranch + ")");
                    }

                    // The answer image is always hidden here, and the counts read like
                    // "3人回答·5人收藏".
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_name, SpanUtils.highlightAll(color, resultBean.getQuestionTitle(), keyword))
                            .setGone(com.app.jianguyu.jiangxidangjian.R.id.img_answer, false)
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_count, resultBean.getQuestionAnswerCount() + "人回答·" + resultBean.getQuestionCollectionCount() + "人收藏");
                    String answerContent = resultBean.getAnswerContent();
                    if (!TextUtils.isEmpty(answerContent)) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_content, true);
                        // The HTML answer body is turned into plain text first, so tags cannot be
                        // highlighted; this path uses a different SpanUtils and colour from the
                        // other rows.
                        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_content, com.app.jianguyu.jiangxidangjian.util.text.SpanUtils.highlightKeywords(mContext,
                                mContext.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee),
                                new SpannableStringBuilder(Html.fromHtml(answerContent)).toString(), keyword));
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_answer_content, false);
                    }
                    break;
                }
                case 6:
                    String account = (String) result.getData();
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, SpanUtils.highlightAll(color, UserInfoHelper.getUserName(account), keyword));
                    HeadImageView headImg = (HeadImageView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    // The unit name comes from the user's extension JSON; a missing user, missing
                    // extension or missing "unit_name" key leaves the text empty, since getString
                    // throws JSONException for an absent key.
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
                    String info = "";
                    if (userInfo != null) {
                        if (userInfo.getExtension() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                                info = jsonObject.getString("unit_name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, info);
                    headImg.loadBuddyAvatar(account);
                    break;
                case 7:
                    SearchLibBean bean = (SearchLibBean) result.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_title, SpanUtils.highlightAll(color, bean.getFileName(), keyword));
                    // The icon is chosen by file-name suffix, ignoring case; an unknown suffix shows
                    // no icon.
                    String fileName = bean.getFileName().toLowerCase(Locale.ROOT);
                    if (fileName.endsWith(".pdf")) {
                        helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_file_pdf);
                    } else if (fileName.endsWith(".txt")) {
                        helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_file_txt);
                    } else if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
                        helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_flie_word);
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                        helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_file_excel);
                    } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                        helper.setImageResource(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_flie_ppt);
                    } else {
                        helper.setImageDrawable(com.app.jianguyu.jiangxidangjian.R.id.img_file_type, null);
                    }
                    // Category names are joined with ">" and the trailing separator is cut; for
                    // example, ["A","B"] gives "A>B>", which becomes "A>B". A null or empty list
                    // gives "".
                    List<String> classification = bean.getCategoryNames();
                    String type = "";
                    if (classification != null && classification.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String s : classification) {
                            sb.append(s).append(">");
                        }
                        type = sb.substring(0, sb.length() - 1);
                    }
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_type, type)
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_file_read_count, bean.getReadCount() + "人阅读");
                    break;
            }
        }

        public String getKeyword() {
            return keyword;
        }

        /**
         * Only searchKeyword calls this in the code shown, and it turns null into "" first.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
