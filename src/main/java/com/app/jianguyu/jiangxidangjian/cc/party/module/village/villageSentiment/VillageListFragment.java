/*
 * Shows one level of an area hierarchy as a paged list, with a horizontal breadcrumb of the path
 * taken so far. The path arrives as the "area" argument list, and its last entry is the parent
 * whose children initData requests through the presenter. Results come back through setData or
 * onFail and are passed on to the PagingHelper. Tapping a row either pushes a new instance of this
 * fragment with the tapped area appended to the path, or routes to a statistics or sentiment page,
 * depending on the "from" argument and the area's level.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 村组织单
 */
public class VillageListFragment extends BaseFragment<AreaPresenter> implements AreaContact.AreaPageView{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_title) RecyclerView rvTitle;

    /**
     * Breadcrumb path from the top area down to the current parent; it must be non-empty, because
     * initData reads its last element.
     */
    @Autowired ArrayList<AreaBean> areaList;
    String fromPage;

    private PagingHelper<AreaBean> pageHelper;
    private AreaNavAdapter navAdapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it becomes the first
     * argument of getAreaInfoPage.
     */
    private boolean refreshing = true;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_village_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (null != getArguments()) {
            // Overwrites the field with the Parcelable list stored under "area", so AreaBean
            // entries must be Parcelable for this to work.
            areaList = getArguments().getParcelableArrayList("area");
            fromPage = getArguments().getString("from");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter<AreaBean, BaseViewHolder> adapter = new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_base_entry_arrow) {
                @Override
                protected void convert(BaseViewHolder helper, AreaBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, AreaBean item) {
                    // tv_val and ll_down always get opposite flags: from "villageStatistics" a
                    // level-3 row gives tv_val false and ll_down true, while a level-5 row, or any
                    // row from another page, gives the reverse.
                    helper.setText(R.id.tv_title, item.name)
                            .setGone(R.id.tv_val, !"villageStatistics".equals(fromPage) || item.level == 5)
                            .setGone(R.id.ll_down, "villageStatistics".equals(fromPage) && item.level != 5)
                            .addOnClickListener(R.id.ll_down);
                }

            };
            navAdapter = new AreaNavAdapter();
            rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            rvTitle.setAdapter(navAdapter);
            navAdapter.setNewData(areaList);
            recyclerView.setAdapter(adapter);
            pageHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
            pageHelper.getPlaceholder().emptyConfig().setEmptyText("当前尚无对应村组织完善信息，\n请前往管理后台完善后再查看村信息。");
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.setOnLoadMoreListener(this::onLoadMore);
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            pageHelper.resetState();
        }
        navAdapter.setOnItemClickListener(this::onNavClick);
    }

    /**
     * Both paging listeners only set the refreshing flag and rerun initData, so a refresh and a
     * load-more send the same parent id.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        initData();
    }
    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        initData();
    }

    /**
     * From the statistics page every row opens /party/VillageStatistics whatever its level; from
     * any other page a level-3 row pushes a deeper list, while a level-5 or deeper row opens
     * /party/villageSentiment with the hosting activity as context.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        AreaBean item = (AreaBean) adapter.getItem(pos);
        if (null != item) {
            if ("villageStatistics".equals(fromPage)) {
                ARouter.getInstance().build("/party/VillageStatistics")
                        .withString("areaId", item.id)
                        .withString("areaCode", item.code)
                        .navigation();
            } else {
                // levels below 5 still have child areas to drill into
                if (item.level < 5) {
                    openNextLevel(item);
                } else {
                    ARouter.getInstance().build("/party/villageSentiment").withString("areaId", item.id)
                            .withString("areaName", item.name).navigation(getActivity());
                }
            }
        }
    }
    /**
     * The ll_down child drills down without checking fromPage or level; bindItem gives it a true
     * flag only for statistics rows whose level is not 5.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        AreaBean item = (AreaBean) adapter.getItem(pos);
        openNextLevel(item);
    }
    /**
     * Breadcrumb taps are not handled here: the position is posted to the hosting activity as a
     * "navPosition" event.
     */
    private void onNavClick(BaseQuickAdapter adapter, View view, int pos) {
        RequestHelper.postEvent(getActivity(), "navPosition", pos);
    }

    /**
     * Pushes a fresh fragment with a copy of the path, so this fragment's own areaList stays
     * unchanged when the user comes back, and forwards fromPage so the new level keeps the same
     * click rules.
     */
    private void openNextLevel(AreaBean item) {
        VillageListFragment fragment = new VillageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromPage);
        // Example: path [province, city] plus a tapped county gives [province, city, county], and
        // the county becomes the next request's fatherid.
        ArrayList<AreaBean> list = new ArrayList<>(areaList.size() + 1);
        list.addAll(areaList);
        list.add(item);
        bundle.putParcelableArrayList("area", list);
        fragment.setArguments(bundle);
        start(fragment);
    }

    @Override
    public void initData() {
        pageHelper.resetState();
        // The deepest area on the path is the parent whose children are listed; an empty path
        // throws IndexOutOfBoundsException here.
        AreaBean bean = areaList.get(areaList.size() - 1);
        mPresenter.getAreaInfoPage(refreshing, RequestParams.create()
                .put("fatherid", bean.id)
                .put("aliasNotNull", true)
                .getParams());
    }

    @Override
    public void setData(boolean refreshing, List<AreaBean> list, boolean hasMore) {
        // Presenter callback that hands the page, the hasMore flag and the refreshing value it was
        // requested with to the PagingHelper.
        pageHelper.setData(refreshing, list, hasMore);
    }
    @Override
    public void onFail(boolean refreshing, String msg) {
        pageHelper.onFail(refreshing, msg);
    }

    /**
     * Levels are pushed and popped without a transition animation.
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Breadcrumb adapter that marks the last item, the current level, apart from the ones above
     * it.
     */
    private static class AreaNavAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
        AreaNavAdapter() {
            super(R.layout.item_officer_sel_nav);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean item) {
            bindNavItem(helper, item);
        }

        protected void bindNavItem(BaseViewHolder helper, AreaBean item) {
            // The last position gets bp_color_333333 and hides img_drop; earlier ones get
            // bp_color_5b8ef2 and show it, so with three items, positions 0 and 1 look alike and
            // position 2 differs.
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(helper.getAdapterPosition() == getItemCount() - 1 ? R.color.bp_color_333333 : R.color.bp_color_5b8ef2));
            helper.setGone(R.id.img_drop, !(helper.getAdapterPosition() == getItemCount() - 1));
            helper.setText(R.id.tv_name, item.name);
        }
    }
}
