/*
 * A paged list of trainings for one unit, either those the user takes part in (self) or those the
 * unit organised. Pull-to-refresh, load-more and unit changes all set isRefresh and go through
 * initData, which asks the presenter for a page. The presenter answers through setData or onFail,
 * both of which pass the result on to PagingHelper. For party-work users on the organisation tab,
 * a unit label toggles a unit tree fragment. The "selectUnitTree" and "navUnitPosition" events
 * from that tree change unitId and unitName and reload the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TrainPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.ContextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

public class TrainListFragment extends BaseFragment<TrainPresenter> implements TrainContact.TrainListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;
    private PagingHelper<TrainBean> listHelper;
    /**
     * True for refreshes and unit changes, false only for load-more, and passed to getTrainList
     * with each request. It starts true so the first request is a refresh.
     */
    private boolean isRefresh = true;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    private TrainListActivity.Adapter adapter;
    @Autowired
    boolean self;
    @Override
    public int setLayoutID() {
        return R.layout.fragment_train_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // The unit label shows only for party-work users on the organisation tab.
        tvSelectedUnitName.setVisibility((UserSession.getInstance().isPartyWork() && !self) ? View.VISIBLE : View.GONE);
        unitId = TextUtils.isEmpty(unitId) ? UserSession.getInstance().getUnitId() : unitId;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TrainListActivity.Adapter();
        recyclerView.setAdapter(adapter);
        // PagingHelper ties the refresh layout, list and adapter together; setData and onFail
        // route every result through it.
        listHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
        adapter.setOnItemClickListener(this::onItemClick);
        // Both events are observed on the host activity, so the tree fragment loaded into
        // fl_content can reach this list.
        RequestHelper.observeEvent(getActivity(), "selectUnitTree", this::onUnitSelected);
        RequestHelper.observeEvent(getActivity(), "navUnitPosition", this::onNavPositionChanged);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        this.isRefresh = true;
        initData();
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        this.isRefresh = false;
        initData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        TrainBean item = (TrainBean) adapter.getItem(position);
        if (item != null) {
            ARouter.getInstance().build("/party/TrainDetail").withString("id", item.id).navigation();
        }
    }

    /**
     * Closes any open tree first, even when the event carries no unit. After that, only a
     * non-empty unit id switches the list and reloads it from a refresh.
     */
    private void onUnitSelected(boolean success, @Nullable Result2 event) {
        clearUnitSelection();
        if (event == null || event.value == null || TextUtils.isEmpty(((UnitTree) event.value).getUnitId())) return;
        isRefresh = true;
        unitId = ((UnitTree) event.value).getUnitId();
        unitName = ((UnitTree) event.value).getName();
        initData();
    }

    /**
     * event.value is an Integer position, and every fragment above index value+1 is popped.
     * Example: three stacked fragments with value 0 pop indices 2 and 1. Value -1 pops all of them
     * and resets the list to the session's unit.
     */
    private void onNavPositionChanged(boolean success, @Nullable Result2 event) {
        List<BaseFragment> list = getEffectiveFragments();
        if (!ContextUtils.isEmpty(list)) {
            for (int index = list.size() - 1; index >= ((Integer) event.value + 1); index--) {
                list.get(index).pop();
            }
        }
        if (((Integer) event.value + 1) == 0) {
            tvSelectedUnitName.setSelected(false);
            isRefresh = true;
            unitId = UserSession.getInstance().getUnitId();
            unitName = UserSession.getInstance().getUnitName();
            initData();
        }
    }

    @OnClick(R.id.tv_selected_unit_name)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_selected_unit_name:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    UnitTree unitTree = new UnitTree();
                    unitTree.setName(UserSession.ensureInstance().getUnitName());
                    unitTree.setId(UserSession.ensureInstance().getUnitId());
                    loadRootFragment(R.id.fl_content, UnitTreeFragment.newInstance(Arrays.asList(unitTree)));
                } else {
                    v.setSelected(false);
                    pop();
                }
                break;
        }
    }

    /**
     * Pops every effective fragment from the top down and marks the label unselected, so the next
     * tap opens the tree again.
     */
    private void clearUnitSelection() {
        List<BaseFragment> list = getEffectiveFragments();
        if (!ContextUtils.isEmpty(list)) {
            for (int index = list.size() - 1; index >= 0; index--) {
                list.get(index).pop();
            }
        }
        tvSelectedUnitName.setSelected(false);
    }

    @Override
    public void initData() {
        // Updates the label to the current unit before each request, including load-more.
        tvSelectedUnitName.setText(unitName);
        mPresenter.getTrainList(isRefresh, unitId, self);
    }

    @Override
    public void setData(boolean success, List<TrainBean> data, boolean hasMore) {
        listHelper.setData(success, data, hasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String error) {
        // The isRefresh parameter here comes from the presenter and hides the field of the same
        // name.
        listHelper.onFail(isRefresh, error);
    }
}
