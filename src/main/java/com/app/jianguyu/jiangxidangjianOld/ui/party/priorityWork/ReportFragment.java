/*
 * Shows the reports filed for one duty as a list. initView injects the arguments, builds the
 * adapter and the empty-state helper, and then asks the presenter for the reports. The presenter's
 * callback, showReports, fills the list. showReports also gathers every report's files into
 * fileList for an attachment footer, and writes the newest progress report time into the hosting
 * FocusWorkDetailActivity. Each row can show a return button that opens FocusWorkReturnActivity
 * for that report. The host activity must be a FocusWorkDetailActivity, because showReports casts
 * getActivity() to that type.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.DutyReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>责任人汇报</p>
 */

public class ReportFragment extends BaseFragment<PriorityWorkPresenter> {

    @Autowired
    String dutyId;
    @Autowired
    boolean isReturn;
    @Autowired
    boolean isSign;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * All attachments from the last load that had reports, in report order, sent to
     * AttachmentListActivity as a parcelable list.
     */
    ArrayList<WorkTaskDetailBean.FileInfoBean> fileList;
    /**
     * Footer that shows the attachment count; null while no footer is attached to the adapter.
     */
    private TextView attachFooter;
    private RecyclerEmptyHelper statusManager;
    private BaseQuickAdapter<DutyReportBean, BaseViewHolder> adapter;
    /**
     * Latest reportTime, in milliseconds, among reports that have progress info; 0 means none was
     * found.
     */
    private long lastReportTime;

    /**
     * 初始化
     *
     * @param id 责任id
     */
    public static ReportFragment newInstance(String id, boolean isReturn, boolean isSign) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isSign", isSign);
        // These keys must match the ones read in ReportFragment$$ARouter$$Autowired.inject.
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_notice_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills dutyId, isReturn and isSign from the arguments, so it must run before the adapter,
        // the empty helper and loadDutyReports below read them.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 刷新
        refreshLayout.setEnableRefresh(false);
        // With both gestures off, the list is filled by loadDutyReports rather than by pull to
        // refresh or paging.
        refreshLayout.setEnableLoadMore(false);
        // adapter
        adapter = new BaseQuickAdapter<DutyReportBean, BaseViewHolder>(
                com.app.jianguyu.jiangxidangjian.R.layout.olditem_foucs_reponse
        ) {
            @Override
            protected void convert(BaseViewHolder helper, DutyReportBean item) {
                bindReportItem(helper, item);
            }

            protected void bindReportItem(BaseViewHolder helper, DutyReportBean item) {
                // setGone(id, true) makes the view visible, so tv_status shows only when
                // progressInfo is non-empty. The remark chooses the state color: 任务截止, 任务开始, 任务滞后
                // and 任务完成 each have their own color, and any other remark, including null, uses
                // focus_work_ing. The tv_return click registered here is shown only when isReturn
                // is set and the report has progress info.
                helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_return)
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_status, item.progressInfo)
                        .setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_status, !TextUtils.isEmpty(item.progressInfo))
                        .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_state, item.remark)
                        .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_state, mContext.getResources().getColor(
                                "任务截止".equals(item.remark) ? com.gtlm.app.comm.R.color.title_color :
                                        "任务开始".equals(item.remark) ? com.app.jianguyu.jiangxidangjian.R.color.focus_work_begin :
                                                "任务滞后".equals(item.remark) ? com.app.jianguyu.jiangxidangjian.R.color.focus_work_lagging :
                                                        "任务完成".equals(item.remark) ? com.app.jianguyu.jiangxidangjian.R.color.focus_work_finish :
                                                                com.app.jianguyu.jiangxidangjian.R.color.focus_work_ing))
                        .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatTimestamp(item.reportTime, "yyyy-MM-dd HH:mm"));

                // 附件
                if (!ContextUtils.isEmpty(item.files)) {
                    // Shows ll_attach and fills tv_attachment from this report's own files.
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, true);
                    FocusWorkDetailActivity.setFileAttach(helper.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_attachment), item.files, "");
                } else {
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, false);
                }

                /* 退回按钮 */
                helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_return, isReturn && !TextUtils.isEmpty(item.progressInfo));
            }
        };
        recyclerView.setAdapter(adapter);

        // The empty text depends on isSign: an unsigned duty reads 责任人暂未签收 and a signed one reads
        // 暂无责任人汇报.
        statusManager = new RecyclerEmptyHelper.Builder(recyclerView)
                .setLoadingText(
                        !isSign ? "责任人暂未签收" : "暂无责任人汇报"
                )
                .build();
        // Shows the loading state before the request is sent.
        statusManager.showLoading();

        loadDutyReports();

        // tv_return is the only child registered in bindReportItem, so every child click starts a
        // return for that row's report id. Request code 3 goes through the host activity's
        // startActivityForResult, so the activity gets the result, not this fragment.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            DutyReportBean item = (DutyReportBean) adapter.getItem(position);
            if (item != null) {
                // 退回
                Intent intent = new Intent(getActivity(), FocusWorkReturnActivity.class);
                intent.putExtra("recordId", item.id);
                getActivity().startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * 获取对应工作任务报告列表
     */
    public void loadDutyReports() {
        // The presenter calls back with a success flag and a raw list; showReports decides only
        // from the list.
        mPresenter.listDutyUserReport(dutyId, (success, list) -> showReports(success, list));
    }

    private void showReports(boolean success, List reposne) {
        List<DutyReportBean> reports = reposne;
        // A null or empty list clears the old rows and the footer and shows the no-data state.
        // fileList and the host's last report time keep their previous values.
        if (ContextUtils.isEmpty(reports)) {
            adapter.setNewData(new ArrayList<>());
            adapter.removeAllFooterView();
            attachFooter = null;
            statusManager.showNoData();
            return;
        }

        // 统计所有的附件
        fileList = new ArrayList<>();
        lastReportTime = 0;
        for (DutyReportBean item : reports) {
            if (!ContextUtils.isEmpty(item.files)) {
                fileList.addAll(item.files);
            }

            // Only reports with progress info count. For example, times 100, 300 (without progress
            // info) and 200 give 200.
            if (!TextUtils.isEmpty(item.progressInfo)
                    && item.reportTime > lastReportTime) {
                lastReportTime = item.reportTime;
            }
        }

        if (lastReportTime != 0) {
            // Runs only when some report had progress info; with 0, the host keeps its earlier
            // value. The value is formatted as yyyy-MM-dd HH:mm in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date curDate = new Date(lastReportTime);
            // 责任人最后汇报的时间
            if (getActivity() != null) {
                ((FocusWorkDetailActivity) getActivity()).lastLiableReportTime = sdf.format(curDate);
            }
        }

        // Replaces all rows with this load's list before the footer is updated.
        adapter.setNewData(reports);
        // 是否需要展示查看附件
        if (!ContextUtils.isEmpty(fileList)) {
            // The footer is inflated and added when needed; later loads update its count. For
            // example, 3 files show "查看所有附件（3）". Loads without files remove it.
            if (attachFooter == null) {
                attachFooter = (TextView) View.inflate(getActivity(), com.app.jianguyu.jiangxidangjian.R.layout.olditem_focus_work_files, null);
                // The handler reads fileList when clicked, so it opens the newest load's files.
                attachFooter.setOnClickListener((View v) -> onAttachmentClick(v));
                adapter.addFooterView(attachFooter);
            }
            attachFooter.setText(String.format(Locale.getDefault(), "查看所有附件（%d）", fileList.size()));
        } else if (attachFooter != null) {
            adapter.removeAllFooterView();
            attachFooter = null;
        }
    }

    /**
     * 打开附件列表页
     */
    private void onAttachmentClick(View view) {
        Intent intent = new Intent(getActivity(), AttachmentListActivity.class);
        intent.putExtra("tag", 1);
        // The footer is the only caller, and it exists only after showReports has set fileList.
        intent.putParcelableArrayListExtra("fileList", fileList);
        startActivity(intent);
    }
}
