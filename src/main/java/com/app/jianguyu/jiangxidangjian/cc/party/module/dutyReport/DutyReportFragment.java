/*
 * Lists duty reports for the current unit in a pull-to-refresh list. initView builds one query
 * from the fragment type. Every load then goes through the presenter, and its success or failure
 * callback either replaces or appends rows, depending on the shared isRefresh flag. Tapping a row
 * opens the editor for drafts (status 0) and the detail screen otherwise. The more button on a row
 * opens a popup whose delete action sends the report id to the presenter; a successful delete
 * reloads the list, and so does any DutyReportEvent posted on the event bus.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.DutyReportAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.DutyReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event.DutyReportEvent;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.DutyReportPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：述职报告列表
 */
public class DutyReportFragment extends BaseFragment<DutyReportPresenter> implements DutyReportContact.DutyReportSaveView,
        DutyReportContact.DutyReportListView {


    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the "type" argument; it is 0 when there are no arguments. Only type 2 passes true
     * to the adapter.
     */
    private int fragmentType;
    private String extraParam;
    /**
     * True while the pending request should replace the list, false for a load-more page. The list
     * callbacks read it to choose setNewData or addData, so it must be set before each presenter
     * call.
     */
    private boolean isRefresh;
    private DutyReportAdapter adapter;
    private PopupWindow morePopup;
    /**
     * Built once in initView and passed to every list request: first load, refresh, load-more and
     * reload.
     */
    private HashMap<String, Object> queryParams;
    private RecyclerEmptyHelper emptyHelper;


    /**
     * Puts both values in the arguments bundle, which initView reads back.
     */
    public static DutyReportFragment newInstance(int param1, String param2) {
        DutyReportFragment fragment = new DutyReportFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_duty_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        isRefresh = true;
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
            extraParam = getArguments().getString("param2");
        }
        queryParams = new HashMap<>();
        // Type 1 gives searchType 3 and status 1. Any other type, for example 2, gives searchType
        // 4 and status 0.
        queryParams.put("searchType", fragmentType == 1 ? 3 : 4);
        queryParams.put("status", fragmentType == 1 ? 1 : 0);
        queryParams.put("unitId", BeiPingSession.getInstance().getUnitId());
        adapter = new DutyReportAdapter(fragmentType == 2);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
        rcvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcvList.setAdapter(adapter);
        emptyHelper = new RecyclerEmptyHelper.Builder(getContext(), rcvList)
                .setFullScreen(true).setNoDataIcon(R.drawable.ic_empty_report).setLoadingText("暂无数据").build();
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(refresh ->
                onLoadMore(refresh));
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refresh ->
                onRefresh(refresh));
        // The first load runs as a refresh. The loading view is shown after the request is sent,
        // and either list callback clears it.
        mPresenter.getDutyReportList(queryParams, isRefresh, fragmentType);

        emptyHelper.showLoading();
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.notifyItemChanged(position);
        DutyReportListBean bean = (DutyReportListBean) adapter.getData().get(position);
        // Drafts (status 0) open the editor. isEdit repeats the same test, so it is always true
        // here. Every other status opens the read-only detail screen by id.
        if (bean.getStatus() == 0) {
            ARouter.getInstance().build("/party/DutyReportAddEdit")
                    .withBoolean("isEdit", bean.getStatus() == 0)
                    .withString("id", bean.getId()).navigation();
        } else {
            ARouter.getInstance().build("/party/DutyReportDetail")
                    .withString("id", bean.getId()).navigation();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the more-action button opens the popup; other child views are ignored.
        if (view.getId() == R.id.tv_more_action) {
            showMorePopup(view, position);
        }
    }

    private void onLoadMore(RefreshLayout refresh) {
        // Clearing the flag makes the success callback append the returned rows instead of
        // replacing them.
        isRefresh = false;
        mPresenter.getDutyReportList(queryParams, isRefresh, fragmentType);
    }

    private void onRefresh(RefreshLayout refresh) {
        isRefresh = true;
        mPresenter.getDutyReportList(queryParams, isRefresh, fragmentType);
    }

    @Override
    public void getDutyReportListSuc(List<DutyReportListBean> beanList) {
        // Both callbacks clear the empty view before choosing a branch.
        emptyHelper.clear();
        if (beanList != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                adapter.setNewData(beanList);
            } else {
                refreshLayout.finishLoadMore();
                adapter.addData(beanList);
            }
        } else if (isRefresh) {
            refreshLayout.finishRefresh();
            adapter.setNewData(null);
            emptyHelper.showNoData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getDutyReportListFail(String msg) {
        emptyHelper.clear();
        // A failed refresh shows the failure view in place of the list. A failed load-more only
        // stops the footer and keeps the rows already loaded.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            emptyHelper.showFailure();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Runs on the main thread for any posted DutyReportEvent and reloads the list as a refresh.
     * Delivery depends on useEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoWithDutyReportEvent(DutyReportEvent event) {
        isRefresh = true;
        mPresenter.getDutyReportList(queryParams, isRefresh, fragmentType);

    }

    //PopupWindow
    private void showMorePopup(View popAnchor, int position) {
        // A new popup is built on each tap, and morePopup keeps only the latest one so that
        // onDeleteClick can dismiss it.
        View popView = View.inflate(getContext(), R.layout.popupwindow_more_action, null);

        morePopup = new PopupWindow(getContext());
        morePopup.setOutsideTouchable(true);
        morePopup.setContentView(popView);
        // Example: a 40-pixel anchor gives a 200-pixel popup.
        morePopup.setWidth(popAnchor.getWidth() * 5);
        morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        // Focusable and outside-touchable, with a background drawable set, so a touch outside the
        // popup dismisses it.
        morePopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        morePopup.setAnimationStyle(R.style.AnimationPreview);

        TextView tvDelete = (TextView) popView.findViewById(R.id.tv_delete);
        tvDelete.setText("删除此内容");
        tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDelete.setTextColor(getResources().getColor(R.color.bp_color_333333));
        // The row position is captured when the popup opens and later used as the delete target.
        tvDelete.setOnClickListener(view -> {
            onDeleteClick(position, view);
        });
        morePopup.showAsDropDown(popAnchor);
    }

    private void onDeleteClick(int position, View view) {
        DutyReportListBean bean = (DutyReportListBean) adapter.getData().get(position);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        // The presenter answers through saveDutyReportSuc or saveDutyReportFail. The popup is
        // closed right after the request is sent, without waiting for the result.
        mPresenter.deleteDutyReport(params, position);
        //关闭弹层
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void saveDutyReportSuc(Boolean aBoolean, int position) {
        ToastUtils.showShortToast(getContext(), "删除述职报告草稿成功");
        // After a successful delete the whole list is reloaded as a refresh rather than the row at
        // position being removed.
        isRefresh = true;
        mPresenter.getDutyReportList(queryParams, isRefresh, fragmentType);
    }

    @Override
    public void saveDutyReportFail(String msg) {
        ToastUtils.showShortToast(getContext(), "删除述职报告草稿失败");
    }
}
