/*
 * Shows a paged list of reports of one type, lets the author of a row edit or delete it, and opens
 * a report's detail on tap. initView builds the adapter, the optional filter header and the
 * PagingHelper. Pull-to-refresh, load-more, the filter grid and initData all call the presenter's
 * getReportList with the current reportType and activityTypeId. The presenter answers through
 * showReportList or stopListLoading, which hand the result to the PagingHelper. Editing opens the
 * upload screen with request code 1, and an OK result from it reloads the list, while deleting
 * asks in a dialog and removes the row locally once the server confirms.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTypeBean;
import com.app.jianguyu.jiangxidangjian.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.other.adapter.GridAdapter;
import com.app.jianguyu.jiangxidangjian.ui.report.contact.ThoughtReportContact;
import com.app.jianguyu.jiangxidangjian.ui.report.presenter.ThoughtReportPresenter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.MyGridView;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ThoughtReportFragment extends BaseFragment<ThoughtReportPresenter> implements ThoughtReportContact.ReportListView {

    private ReportAdapter adapter;
    private PagingHelper<ReportBean> pageLoader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyGridView gridView;
    private List<ActivityTypeBean> activityTypes;
    /**
     * Filter sent with every list request. It stays -1 unless the header is shown; then initHeader
     * sets it to the first grid entry's id, and each grid tap replaces it.
     */
    private int activityTypeId = -1;

    /**
     * Read from the arguments in initView and passed on to every list request, the detail screen
     * and the upload screen.
     */
    private int reportType;

    /**
     * Stores reportType under the "reportType" key, which initView reads back with getInt, so the
     * fragment must be created through this method.
     */
    public static ThoughtReportFragment newInstance(int reportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", reportType);
        ThoughtReportFragment fragment = new ThoughtReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        reportType = getArguments().getInt("reportType");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportAdapter();
        // initHeader must run after the adapter exists, because it adds its header view to that
        // adapter and may set the starting activityTypeId.
        initHeader();
        // Keeps the header shown together with the empty view, so the filter grid stays usable
        // when a type has no reports.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);

        // refreshData and loadMoreData differ only in the refresh flag, which tells the presenter
        // and then the PagingHelper whether to replace the list or append to it.
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);

        pageLoader = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        pageLoader.getPlaceholder()
                .getBuilder().setEmptyImage(R.drawable.no_thought)
                .setEmptyText("")
                .setFailureIcon(R.drawable.ic_empty_fail);
        adapter.setOnItemClickListener(this::openReportDetail);
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    private void refreshData(RefreshLayout refreshlayout) {
        mPresenter.getReportList(reportType, activityTypeId, true);
    }

    private void loadMoreData(RefreshLayout refreshlayout) {
        mPresenter.getReportList(reportType, activityTypeId, false);
    }

    /**
     * Passes the row's id, author and name, together with this list's reportType, to the detail
     * route.
     */
    private void openReportDetail(BaseQuickAdapter adapter, View view, int position) {
        ReportBean reportBean = (ReportBean) adapter.getItem(position);
        String id = reportBean.id;
        String createUser = reportBean.createUser;
        String reportName = reportBean.reportName;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/reportDetail")
                .withInt("reportType", reportType)
                .withString("reportId", id)
                .withString("reportUser", createUser)
                .withString("reportName", reportName).navigation();
    }

    /**
     * Only the edit and delete buttons are registered as child views in bindItem, so any other id
     * falls through with no action.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_compile:
                openUploadReport(position);
                break;
            case R.id.tv_delete:
                confirmDelete(position);
                break;
        }
    }

    /**
     * Public entry for callers outside the fragment to restart the list from the first page.
     */
    public void reload() {
        initData();
    }

    @Override
    public void initData() {
        // Both checks let initData be called before initView has built the pager or before a
        // presenter is attached; without a presenter, nothing is requested.
        if (pageLoader != null) {
            pageLoader.resetState();
        }
        if (mPresenter != null) {
            mPresenter.getReportList(reportType, activityTypeId, true);
        }
    }

    private void initHeader() {
        // The filter header appears only when the session has a unit list and is party work.
        // Otherwise activityTypeId stays -1 and load-more is not switched off here.
        if (UserSession.getInstance().hasUnitList() && UserSession.getInstance().isPartyWork()) {
            View header = View.inflate(getContext(), R.layout.item_thought_report_header, null);
            gridView = header.findViewById(R.id.gridView);

            adapter.addHeaderView(header);

            // With the header, load-more is switched off, so only the first page of each type is
            // fetched on refresh.
            refreshLayout.setEnableLoadMore(false);

            activityTypes = new ArrayList<>(5);
            activityTypes.add(new ActivityTypeBean("党员", 100131));
            activityTypes.add(new ActivityTypeBean("入党积极分子", 152302));
            activityTypes.add(new ActivityTypeBean("发展对象", 152303));
            activityTypes.add(new ActivityTypeBean("预备党员", 100132));
            activityTypes.add(new ActivityTypeBean("入党申请人", 152301));
            activityTypes.add(new ActivityTypeBean("流动党员", 100091));
            // This local adapter shadows the field of the same name; the listener passes it on so
            // the selection highlight can be moved.
            GridAdapter adapter = new GridAdapter(getActivity(), activityTypes, R.layout.item_activity_type_gridview);
            gridView.setAdapter(adapter);
            adapter.setOnItemSelectListener((textView, viewGroup, i) -> onActivityTypeSelected(adapter, textView, viewGroup, i));
            // Matches the first entry in the grid, so the first list request already filters by
            // it.
            activityTypeId = 100131;
        }
    }

    /**
     * Each tap starts a refresh with the newly chosen type, then moves the highlight to the tapped
     * cell.
     */
    private void onActivityTypeSelected(GridAdapter gridAdapter, TextView textView, ViewGroup viewGroup, int position) {
        activityTypeId = activityTypes.get(position).getType_id();
        mPresenter.getReportList(reportType, activityTypeId, true);
        gridAdapter.setSelectedPosition(position);
    }

    /**
     * The upload screen treats a non-empty reportId as editing that report. Request code 1 is
     * checked in onActivityResult, where an OK result reloads the list.
     */
    private void openUploadReport(int position) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/uploadReport")
                .withInt("reportType", reportType)
                .withBoolean("isCompile", true)
                .withString("reportId", adapter.getItem(position).id)
                .navigation(getActivity(), 1);
    }

    /**
     * Cancel only dismisses the dialog. Confirm turns the captured report back into its current
     * index with indexOf before deleting.
     */
    private void confirmDelete(int position) {
        ReportBean target = adapter.getItem(position);
        new BPCenterDialog.Builder(getContext(), 2, "确定删除这条思想动态？")
                .setTitle("删除确认")
                .setLeftText("取消")
                .setRightText("确定")
                .setLeftListener((dialog, which) -> dismissDialog(dialog, which))
                .setRightListener((dialog, which) -> deleteConfirmed(adapter.getData().indexOf(target), dialog, which))
                .build().show();
    }

    private static void dismissDialog(BaseDialog dialog, View which) {
        dialog.dismiss();
    }

    /**
     * The row's position, looked up again when the dialog is confirmed.
     */
    private void deleteConfirmed(int position, BaseDialog dialog, View which) {
        dialog.dismiss();
        removeReport(position);
        dialog.dismiss();
    }

    /**
     * On success the report's row is removed locally, without reloading from the server.
     */
    private void removeReport(int position) {
        // The null check means no request is sent when no report is found at the position.
        ReportBean reportBean = adapter.getItem(position);
        if (reportBean != null) {
            // The presenter gets both the request to run and a one-off callback view for its
            // outcome, so the delete result is handled here rather than through the fragment's
            // list-view methods.
            mPresenter.view(() -> requestDelete(reportBean), new ThoughtReportContact.ReportDeleteView() {
                @Override
                public void deleteReportSuc(ReportBean reportBean) {
                    ToastUtils.showCenteredToast(getActivity(), "删除成功");
                    // The index is looked up again because the list can change while the request
                    // runs; a report no longer present is simply not removed.
                    int current = adapter.getData().indexOf(reportBean);
                    if (current >= 0) {
                        adapter.remove(current);
                    }
                    // Removing the last row would leave a bare list, so the empty placeholder is
                    // shown explicitly.
                    if (adapter.getData().size() == 0) {
                        pageLoader.getPlaceholder().showEmpty();
                    }
                }

                @Override
                public void deleteReportFail(String msg) {
                    ToastUtils.showCenteredToast(getActivity(), "删除失败");
                }
            });
        }
    }

    private void requestDelete(ReportBean reportBean) {
        mPresenter.deleteReport(reportBean);
    }
    @Override
    public int setLayoutID() {
        return R.layout.fragment_rs_news_child;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request from openUploadReport. Cancelling the upload screen leaves the
        // list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void showReportList(boolean refresh, List<ReportBean> resultList, boolean isLast) {
        pageLoader.setData(refresh, resultList, isLast);
    }

    @Override
    public void stopListLoading(boolean refresh) {
        // Tells the helper whether the refresh or the load-more failed, with an empty message.
        pageLoader.onFail(refresh, "");
    }

    private class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

        public ReportAdapter() {
            super(R.layout.item_report);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReportBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, ReportBean item) {
            baseViewHolder.setText(R.id.report_des, item.reportName);
            baseViewHolder.setText(R.id.report_user, item.createName);
            baseViewHolder.setText(R.id.report_time, DateUtils2.reformatDateString(item.gmtCreate, "yyyy-MM-dd HH:mm"));
            // Edit and delete are shown only on rows created by the signed-in user. Child click
            // listeners are added for every row, but hidden buttons take no taps.
            if (UserSession.getInstance().getUserId().equals(item.createUser)) {
                baseViewHolder.setVisible(R.id.tv_delete, true).setVisible(R.id.tv_compile, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_delete, false).setVisible(R.id.tv_compile, false);
            }
            baseViewHolder.addOnClickListener(R.id.tv_delete).addOnClickListener(R.id.tv_compile);
        }

    }
}
