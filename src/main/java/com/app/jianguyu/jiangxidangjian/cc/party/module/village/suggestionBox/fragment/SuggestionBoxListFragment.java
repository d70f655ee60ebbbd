/*
 * Shows one paged list of suggestion-box entries, with the query fixed by its arguments and
 * narrowed by an area id. initView reads replyStatus, searchType and isShowTotal, wires
 * pull-to-refresh and load-more, then requests the first batch through the presenter. Every
 * request sends the same replyStatus, searchType and keyword, so search, the refresh event and
 * pull-to-refresh all reload with the current area id. getSuggestionBoxListSuc replaces the rows
 * on a refresh and appends them on load-more. Tapping a row opens the detail route with that row's
 * id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.event.SuggestionBoxRefreshEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.SuggestionBoxPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionBoxListFragment extends BaseFragment<SuggestionBoxPresenter> implements SuggestionBoxContact.SuggestionBoxListPageView {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_total)
    TextView tv_total;
    private SuggestionBoxListAdapter adapter;
    private RecyclerEmptyHelper loadingView;
    /**
     * Stays 0 unless the arguments set replyStatus.
     */
    private int replyStatus;
    /**
     * The default of 2 holds only when there are no arguments; Bundle.getInt returns 0 for a
     * missing key, so arguments without searchType leave it at 0.
     */
    private int searchType = 2;
    /**
     * Area id set by search; it stays null until then and is sent unchanged with every request.
     */
    private String keyword;
    /**
     * Read from isShowTotal; when it is false, tv_total is never updated.
     */
    private boolean showTotal;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_suggestion_box_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            replyStatus = getArguments().getInt("replyStatus");
            searchType = getArguments().getInt("searchType");
            showTotal = getArguments().getBoolean("isShowTotal");
        }
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestionBoxListAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        // Empty-state helper for the list, shown through showNoData on each refresh.
        loadingView = new RecyclerEmptyHelper.Builder(getActivity(), recyclerView).setLoadingText("暂无数据")
                .setBackgroundColor(Color.parseColor("#f5f5f5"))
                .setFullScreen(true)
                .build();
        // The first argument is the refresh flag. It is true here and in onRefresh, search and
        // onEvent, and false only in onLoadMore.
        mPresenter.getSuggestionBoxList(true, replyStatus, searchType, keyword);

    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getSuggestionBoxList(true, replyStatus, searchType, keyword);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getSuggestionBoxList(false, replyStatus, searchType, keyword);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped row's id; the cast holds because the adapter
        // only receives lists passed to getSuggestionBoxListSuc.
        ARouter.getInstance()
                .build("/party/SuggestionBoxDetail")
                .withString("id", ((SuggestionBoxListBean) adapter.getItem(position)).id)
                .navigation();
    }

    /**
     * Stores the area id as the keyword and reloads, so later refreshes and load-mores stay on
     * that area.
     */
    public void search(String areaId) {
        keyword = areaId;
        mPresenter.getSuggestionBoxList(true, replyStatus, searchType, keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuggestionBoxRefreshEvent event) {
        mPresenter.getSuggestionBoxList(true, replyStatus, searchType, keyword);
    }

    @Override
    public void getSuggestionBoxListSuc(List<SuggestionBoxListBean> list, boolean refresh, int totalCount) {
        // On a refresh, this ends the pull animation, calls showNoData, updates the total if
        // enabled and replaces all rows; on load-more it ends that animation and appends. Example:
        // with showTotal set and totalCount 12, the label reads "共12条数据".
        if(refresh){
            refreshLayout.finishRefresh();
            loadingView.showNoData();
            if(showTotal) {
                tv_total.setText("共" + totalCount + "条数据");
                tv_total.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(list);
        }else {
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public static class SuggestionBoxListAdapter extends BaseQuickAdapter {
        public SuggestionBoxListAdapter() {
            super(R.layout.item_suggestion_box_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (SuggestionBoxListBean) item);
        }

        /**
         * 绑定item
         */
        protected void bindItem(BaseViewHolder helper, SuggestionBoxListBean item) {
            // A replyStatus of "201735" gives the label 已回复 in #30C617; any other value, null
            // included, gives 待回复 in #FBAD02, and the status icon takes the same tint. typeName X
            // with subTypeName Y shows "X公开 > Y", and with an empty subTypeName it shows "X公开".
            // The people line is userName, two spaces, then mobile.
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_message_content, item.adviceContext)
                    .setText(R.id.tv_activity_status, "201735".equals(item.replyStatus)?"已回复":"待回复")
                    .setTextColor(R.id.tv_activity_status, Color.parseColor("201735".equals(item.replyStatus)?"#30C617":"#FBAD02"))
                    .setText(R.id.tv_state, item.typeName + "公开"+(TextUtils.isEmpty(item.subTypeName)?"":" > "+item.subTypeName))
                    .setText(R.id.tv_people, item.userName + "  " + item.mobile)
                    .setText(R.id.tv_activity_time, item.createAt);
            ((ImageView) helper.getView(R.id.img_msg_status)).setColorFilter(Color.parseColor("201735".equals(item.replyStatus)?"#30C617":"#FBAD02"));
        }

    }
}
