/*
 * Shows one executor's progress reports for a priority work item and lets the user open the return
 * flow for a single report. initView injects the extras, builds the report adapter and a header
 * naming the executor, then calls loadReports. loadReports asks the presenter for the reports of
 * workId and implReport.implUserId, fills the list, gathers every attachment into allFiles and
 * keeps at most one footer that opens them all. A successful return (request code 3) reloads the
 * list and sets needRefresh, so finish hands RESULT_OK back to whoever started this screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.DutyReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ImplReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 完成情况
 */
public class CompletionStatusActivity extends BaseActivity<PriorityWorkPresenter> {

    /**
     * Rows of the current executor's reports, rebuilt in full by each loadReports callback.
     */
    BaseQuickAdapter<DutyReportBean, BaseViewHolder> reportAdapter;

    @Autowired
    String workId;
    @Autowired
    ImplReportBean implReport;
    /**
     * Attachments of every report in the last non-empty load, in report order, and handed to
     * AttachmentListActivity by the footer.
     */
    ArrayList<WorkTaskDetailBean.FileInfoBean> allFiles;
    @Autowired
    boolean isReturn;
    private TextView attachFooter;
    /**
     * Becomes true once a return round trip succeeds and is never cleared, so finish reports
     * RESULT_OK.
     */
    boolean needRefresh;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_base_recycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("任务推进详情");
        // Must run before the head view and loadReports read implReport and workId, and before
        // rows read isReturn.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off, so the list changes only through loadReports.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        reportAdapter = new BaseQuickAdapter<DutyReportBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_foucs_reponse) {
            @Override
            protected void convert(BaseViewHolder helper, DutyReportBean item) {
                helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_return)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_status, item.progressInfo)
                        .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatTimestamp(item.reportTime, "yyyy-MM-dd HH:mm"));
                // A row with files shows the attachment strip, and one without files hides it, so
                // recycled rows never keep stale attachments.
                if (!ContextUtils.isEmpty(item.files)) {
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, true);
                    FocusWorkDetailActivity.setFileAttach((TextView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_attachment), item.files, "");
                } else {
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, false);
                }
                helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusInfo2(item.completeStatus))
                        .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.completeStatus));
                // The return action is shown only when the screen was opened with isReturn true.
                helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_return, isReturn);
            }
        };
        recyclerView.setAdapter(reportAdapter);
        View headView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.olditem_completion_head, null);
        ((TextView) headView.findViewById(com.gtlm.app.comm.R.id.tv_name)).setText(String.format("%s(%s)", implReport.implUserName, implReport.implUnitName));
        reportAdapter.addHeaderView(headView);
        emptyView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无任务推进").build();
        // The loading state stays until the first loadReports callback replaces the data or
        // switches to no-data.
        emptyView.showLoading();

        loadReports();
        // Only tv_return is registered as a child click, so this fires just for the return action
        // on a report row.
        reportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DutyReportBean item = reportAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(getActivity(), FocusWorkReturnActivity.class);
                intent.putExtra("recordId", item.id);
                // Request code 3 is the value that onActivityResult checks before reloading.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Fetches this executor's reports and rebuilds the list, allFiles and the attachments footer,
     * and it is called again after each successful return.
     */
    private void loadReports() {
        mPresenter.listImplPriorityWorkReport(workId, implReport.implUserId, (success, data) -> {
            // Null or empty data clears the rows, removes the footer and shows the no-data state,
            // so an earlier list never lingers.
            if (ContextUtils.isEmpty(data)) {
                reportAdapter.setNewData(new ArrayList<>());
                reportAdapter.removeAllFooterView();
                attachFooter = null;
                emptyView.showNoData();
                return;
            }
            // For example, two reports with 2 and 1 files give allFiles a size of 3, and the
            // footer then reads "查看所有附件（3）".
            allFiles = new ArrayList<>();
            for (DutyReportBean datum : data) {
                if (!ContextUtils.isEmpty(datum.files)) {
                    allFiles.addAll(datum.files);
                }
            }
            reportAdapter.setNewData(data);
            if (!ContextUtils.isEmpty(allFiles)) {
                // While shown, the footer is only relabelled on later loads, so reloads add no
                // duplicate footers.
                if (attachFooter == null) {
                    attachFooter = (TextView) View.inflate(getActivity(), com.app.jianguyu.jiangxidangjian.R.layout.olditem_focus_work_files, null);
                    attachFooter.setOnClickListener(this::onAttachmentsClick);
                    reportAdapter.addFooterView(attachFooter);
                }
                attachFooter.setText(String.format(Locale.getDefault(), "查看所有附件（%d）", allFiles.size()));
            } else if (attachFooter != null) {
                reportAdapter.removeAllFooterView();
                attachFooter = null;
            }
        });
    }

    /**
     * Opens the attachment list with tag 1 and the files gathered by the last load.
     */
    private void onAttachmentsClick(View view) {
        Intent intent = new Intent(getActivity(), AttachmentListActivity.class);
        intent.putExtra("tag", 1);
        intent.putParcelableArrayListExtra("fileList", allFiles);
        startActivity(intent);
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the return screen opened with code 3 triggers a reload.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            needRefresh = true;
            loadReports();
        }
    }

    @Override
    public void finish() {
        // Without a successful return, the activity's result stays at the default RESULT_CANCELED.
        if (needRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

}
