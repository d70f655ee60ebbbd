/*
 * Lists thought reports of one type, given to newInstance, in a pull-to-refresh list with paging,
 * and lets a user open their reports or edit and delete their own. Every load goes through the
 * presenter's getThougthReport with a first-page flag, the chosen member type and the report type;
 * RefreshListHelper ties the refresh layout, list and adapter together for loading and empty
 * states. When the session reports a post, a header grid of member types filters the list and
 * load-more is turned off. Taps route to detail or upload screens through ARouter paths; deleting
 * asks for confirmation, then calls the server.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityTypeBean;
import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.refresh.RefreshListHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ActivityTypeAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.report.presenter.ThoughtReportPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.MyGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThoughtReportFragment extends BaseFragment<ThoughtReportPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ReportAdapter adapter;

    /**
     * Assigned in initView once the adapter exists; initData and deleteReport use it, so it must
     * be set before either runs.
     */
    @Refresh
    RefreshListHelper<ReportBean> refreshHelper;
    /**
     * Read from the arguments in initView; ThoughtReportActivity creates pages with 1 and 2. Sent
     * with each request and to the detail and upload screens.
     */
    private int reportType;

    /**
     * -1 is what gets sent until a type in the header grid is chosen; then it holds that type's
     * id, 4 to 8.
     */
    private int typeId = -1;
    /**
     * Only created when the header is added; stays null otherwise.
     */
    private List<ActivityTypeBean> typeList;

    /**
     * Only set when initHeader adds the header.
     */
    MyGridView gridView;


    /**
     * reportType travels in the arguments bundle, so initView reads it back and it survives the
     * fragment being re-created.
     */
    public static ThoughtReportFragment newInstance(int reportType) {
        ThoughtReportFragment fragment = new ThoughtReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", reportType);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        reportType = getArguments().getInt("reportType");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReportAdapter();
        // Must follow the adapter's creation, because initHeader adds its header to it and changes
        // refreshLayout.
        initHeader();
        // Keeps the header visible beside the empty view, so the type filter stays usable when
        // nothing matches.
        adapter.setHeaderAndEmpty(true);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true asks for the first page again with the current typeId and reportType.
                mPresenter.getThougthReport(true, typeId, reportType);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for the next page with the same filters.
                mPresenter.getThougthReport(false, typeId, reportType);
            }
        });
        // Built after the listeners and the header, over the same adapter the list shows.
        refreshHelper = new RefreshListHelper<>(refreshLayout, recyclerView, adapter);

        // Empty state uses its own image with no text; retry is disabled, and errors show a
        // separate image.
        refreshHelper.getStatusView()
                .builder()
                .setEmptyImage(com.app.jianguyu.jiangxidangjian.R.drawable.old_no_thought)
                .setEmptyText("")
                .setRetryEnabled(false)
                .setErrorImage(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is a data index, so getItem returns the tapped report and not the
                // header.
                ReportBean bean = (ReportBean) adapter.getItem(position);
                String reportId = bean.getReport_id();
                String reportUser = bean.getUser_name();
                String reportName = bean.getReport_name();
                long gmtCreate = bean.getGmt_create();
                // Passes the report id with its name, author and creation time, plus this page's
                // report type.
                ARouter.getInstance().build("/old/reportDetail")
                        .withInt("reportType", reportType)
                        .withString("reportId", reportId)
                        .withString("reportUser", reportUser)
                        .withString("reportName", reportName)
                        .withLong("gmtCreate", gmtCreate)
                        .navigation();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only tv_delete and tv_compile are registered for child clicks in bindReportItem;
                // any other id is ignored.
                int id = view.getId();
                if (id == com.app.jianguyu.jiangxidangjian.R.id.tv_delete) {
                    confirmDelete(position);
                } else if (id == com.app.jianguyu.jiangxidangjian.R.id.tv_compile) {
                    openUploadReport(position);
                }
            }
        });
    }

    /**
     * Called by ThoughtReportActivity when it is reached again; it restarts from the first page,
     * keeping the chosen type filter.
     */
    public void reload() {
        initData();
    }

    @Override
    public void initData() {
        // Shows the loading status, then requests the first page with the current typeId and
        // reportType.
        refreshHelper.showLoadingStatus();
        mPresenter.getThougthReport(true, typeId, reportType);
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_rs_news_child;
    }

    /**
     * Adds the member-type grid only when the session reports a post; without it the list pages by
     * load-more and typeId stays -1.
     */
    private void initHeader() {
        if (UserSessionManager.getInstance().hasPost()) {
            View header = View.inflate(getContext(), com.app.jianguyu.jiangxidangjian.R.layout.olditem_thought_report_header, null);
            gridView = (MyGridView) header.findViewById(com.app.jianguyu.jiangxidangjian.R.id.gridView);
            adapter.addHeaderView(header);

            // Paging by load-more is switched off whenever the type header is present.
            refreshLayout.setEnableLoadMore(false);

            // A fixed list of five member types with ids 4 to 8; the tapped entry's id becomes
            // typeId.
            typeList = new ArrayList<>(5);
            typeList.add(new ActivityTypeBean("党员", 4));
            typeList.add(new ActivityTypeBean("入党积极分子", 5));
            typeList.add(new ActivityTypeBean("发展对象", 6));
            typeList.add(new ActivityTypeBean("预备党员", 7));
            typeList.add(new ActivityTypeBean("入党申请人", 8));

            final ActivityTypeAdapter typeAdapter = new ActivityTypeAdapter(getActivity(), typeList, com.app.jianguyu.jiangxidangjian.R.layout.olditem_activity_type_gridview);
            gridView.setAdapter(typeAdapter);
            typeAdapter.setItemListener(new ActivityTypeAdapter.ItemClickListener() {
                @Override
                public void onItemSelected(TextView textview, ViewGroup view, int position) {
                    // The filter is set before the request, so the request uses it: tapping
                    // position 2 sets typeId to 6 and fetches the first page again.
                    typeId = typeList.get(position).getType_id();
                    mPresenter.getThougthReport(true, typeId, reportType);

                    // The highlight is set on every tap, including a repeat tap on the entry
                    // already selected.
                    typeAdapter.setSelectedPosition(position);
                }
            });
        }
    }

    /**
     * Renders one report row; it starts from an empty ArrayList.
     */
    private class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

        public ReportAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_report, new ArrayList<ReportBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportBean item) {
            bindReportItem(helper, item);

        }

        protected void bindReportItem(BaseViewHolder helper, ReportBean item) {
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.report_des, item.getReport_name());
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.report_user, item.getUser_name());

            // A new formatter per row in the device locale; gmt_create is read as epoch
            // milliseconds, so 0 would give 1970-01-01 00:00 in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String formatTime = sdf.format(item.getGmt_create());
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.report_time, formatTime);

            // Only the author may edit or delete a report
            if (UserSessionManager.getInstance().getUserName().equals(item.getUser_name())) {
                helper.setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_delete, true)
                        .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_compile, true);
            } else {
                helper.setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_delete, false)
                        .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_compile, false);
            }

            // Registering both child views routes their taps to the child-click listener set in
            // initView.
            helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_delete).addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_compile);
        }
    }

    /**
     * Opens the upload screen in edit mode for the report at position, passing this page's report
     * type.
     */
    private void openUploadReport(int position) {
        ARouter.getInstance().build("/old/uploadReport")
                .withInt("reportType", reportType)
                .withBoolean("isCompile", true)
                .withString("reportId", adapter.getItem(position).getReport_id())
                .navigation();
    }

    /**
     * Captures the report rather than the index because the list can change while the dialog is
     * open; on confirm its current index is looked up and nothing is deleted if it is gone.
     */
    private void confirmDelete(final int position) {
        final ReportBean target = adapter.getItem(position);
        new AlertDialog.Builder(getActivity())
                .setTitle("思想动态")
                .setMessage("确定删除这条思想动态？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        int current = adapter.getData().indexOf(target);
                        if (current >= 0) {
                            deleteReport(current);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void deleteReport(final int position) {
        // The position is looked up again when the dialog is confirmed. The bounds check stops a
        // stale index from being used after the list has shrunk.
        if (position < adapter.getData().size()) {
            final ReportBean bean = adapter.getItem(position);
            String msgId = bean.getReport_id();
            // Sends only the report id; the outcome arrives in the subscriber below.
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().deleteReport(msgId), new HttpSubscriber<String>(getActivity()) {
                @Override
                public void onSuccess(String data) {
                    onDeleteSuccess(data);
                }

                @Override
                public void onFail(Throwable e) {
                    // Every failure gets the same message, and the list is left unchanged.
                    ToastUtils.show(getActivity(), "删除失败");
                }


                public void onDeleteSuccess(String data) {
                    ToastUtils.show(getActivity(), "删除成功");
                    // The report is found again because earlier removals may have shifted it: if
                    // it was at 3 and the item at 1 was removed meanwhile, it is removed at 2.
                    int current = adapter.getData().indexOf(bean);
                    if (current >= 0) {
                        adapter.remove(current);
                    }

                    // No reload follows a deletion, so removing the last report switches to the
                    // empty status here.
                    if (adapter.getData().size() == 0) {
                        refreshHelper.getStatusView().showEmpty();
                    }
                }
            });
        }
    }

}
