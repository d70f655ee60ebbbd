/*
 * Completion-status tab of a priority work item, hosted by FocusWorkDetailActivity, which the code
 * casts getActivity to. initView picks one of two modes from isShowAllExecutor and isExecutor: a
 * list of each executor's latest report, or the current user's own report history. refreshReports
 * loads data for that mode. In the own-history mode it fills the rows and the attachments footer
 * and passes the latest report time to the host. In every mode it then loads executor completion,
 * sets the host's isExecutorFinish, calls showTabBottom and fills the executor list when that list
 * exists.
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
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.ImplReportBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtil;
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

public class CompletionStatusFragment extends BaseFragment<PriorityWorkPresenter> {

    @Autowired
    String workId;
    @Autowired
    boolean isReturn;
    @Autowired
    boolean isExecutor;
    private RecyclerEmptyHelper emptyView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Autowired
    boolean isShowAllExecutor;
    /**
     * Executor list adapter, built only in the list mode and null otherwise.
     */
    private BaseQuickAdapter<ImplReportBean, BaseViewHolder> implAdapter;
    /**
     * Own-history adapter, built only when isExecutor is true and isShowAllExecutor is false.
     */
    BaseQuickAdapter<DutyReportBean, BaseViewHolder> reportAdapter;
    ArrayList<WorkTaskDetailBean.FileInfoBean> allFiles;
    private TextView attachFooter;
    /**
     * Largest reportTime seen across all own-history loads. It only grows, and 0 means no report
     * has been seen yet.
     */
    private long lastReportTime;


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_notice_list;
    }
    /**
     * Bundle keys must match those the injector reads, so workId goes under "id".
     */
    public static CompletionStatusFragment newInstance(String workId,boolean isReturn, boolean isExecutor,boolean isShowAllExecutor) {
        Bundle args = new Bundle();
        args.putBoolean("isReturn",isReturn);
        args.putBoolean("isExecutor",isExecutor);
        args.putBoolean("isShowAllExecutor",isShowAllExecutor);
        args.putString("id",workId);
        CompletionStatusFragment result = new CompletionStatusFragment();
        result.setArguments(args);
        return result;
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The condition reduces to isShowAllExecutor || !isExecutor. An executor without show-all
        // gets the own-history list, and everyone else gets the executor list.
        if (isShowAllExecutor||(!isShowAllExecutor&&!isExecutor)) {
            implAdapter = new BaseQuickAdapter<ImplReportBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_fw_completion_status) {
                @Override
                protected void convert(BaseViewHolder helper, ImplReportBean item) {
                    helper.setText(com.gtlm.app.comm.R.id.tv_name, item.implUserName + "(" + item.implUnitName + ")")
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_status, item.reportContent)
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtil.formatDate(item.reportDate, "yyyy-MM-dd HH:mm"))
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusInfo2(item.reportStatus))
                            .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.reportStatus));
                    // Only tv_detail is registered, so the listener below fires just for the
                    // detail action.
                    helper.addOnClickListener(com.netease.nim.uikit.R.id.tv_detail);
                }
            };
            implAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ImplReportBean item = implAdapter.getItem(position);
                // A missing item or a detached fragment makes the tap do nothing.
                if (item == null || getActivity() == null) return;
                Intent intent = new Intent(getActivity(), CompletionStatusActivity.class);
                intent.putExtra("workId", workId);
                // "impl" becomes CompletionStatusActivity's implReport, and its implUserId picks
                // whose reports load there.
                intent.putExtra("impl", item);
                intent.putExtra("isReturn",isReturn);
                // It is started from the host activity, so result code 3 reaches
                // FocusWorkDetailActivity and not this fragment.
                getActivity().startActivityForResult(intent, 3);
            });
            recyclerView.setAdapter(implAdapter);
            emptyView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无执行人汇报").build();
        } else {
            reportAdapter = new BaseQuickAdapter<DutyReportBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_foucs_reponse) {
                @Override
                protected void convert(BaseViewHolder helper, DutyReportBean item) {
                    helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_return)
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_status, item.progressInfo)
                            .setText(com.netease.nim.uikit.R.id.tv_time, DateUtils2.formatTimestamp(item.reportTime, "yyyy-MM-dd HH:mm"));
                    if (!ContextUtils.isEmpty(item.files)) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, true);
                        FocusWorkDetailActivity.setFileAttach((TextView) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.tv_attachment), item.files, "");
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.ll_attach, false);
                    }
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusInfo2(item.completeStatus))
                            .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.completeStatus));
                    // The return action is shown only when isReturn is true.
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_return, isReturn);
                }
            };
            recyclerView.setAdapter(reportAdapter);

            emptyView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无汇报情况").setShowButton(false).build();
        }
        // refreshReports runs straight away, so the loading state lasts only until it switches the
        // helper to no-data.
        emptyView.showLoading();
        refreshReports();
    }


    /**执行人需要展示汇报内容，责任人需要展示汇报人员*/
    public void refreshReports() {
        // The own-history mode is the only one that fetches the user's individual reports, and it
        // also falls through to the completion request below.
        if (!isShowAllExecutor && isExecutor) {
            // The no-data state is set before the request, and a callback with empty data returns
            // without touching the rows.
            emptyView.showNoData();
            // Reports are looked up by the signed-in user's id, not by any executor passed in.
            mPresenter.listImplPriorityWorkReport(workId, UserSessionManager.getInstance().getUserId(), (success, data) -> {
                if (ContextUtils.isEmpty(data)) return;
                allFiles = new ArrayList<>();
                for (DutyReportBean datum : data) {
                    if (!ContextUtils.isEmpty(datum.files)) {
                        allFiles.addAll(datum.files);
                    }
                    // Keeps the maximum across loads. For example, times 1000 and 3000 leave
                    // lastReportTime at 3000 even if a later load brings only 2000.
                    if (datum.reportTime > lastReportTime) {
                        lastReportTime = datum.reportTime;
                    }
                }
                reportAdapter.setNewData(data);
                if (!ContextUtils.isEmpty(allFiles)) {
                    if (attachFooter == null) {
                        attachFooter = (TextView) View.inflate(getActivity(), com.app.jianguyu.jiangxidangjian.R.layout.olditem_focus_work_files, null);
                        attachFooter.setOnClickListener(this::onAttachmentsClick);
                        reportAdapter.addFooterView(attachFooter);
                    }
                    attachFooter.setText(String.format(Locale.getDefault(), "查看所有附件（%d）", allFiles.size()));
                }
                // The host's lastExecutorReportTime is set only once some report has been seen,
                // formatted as "yyyy-MM-dd HH:mm" in the default time zone.
                if(lastReportTime!=0){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    Date date = new Date(lastReportTime);
                    if (getActivity() != null)
                        ((FocusWorkDetailActivity)getActivity()).lastExecutorReportTime = dateFormat.format(date);
                }
            });
        }
        emptyView.showNoData();
        // Runs in every mode. It keeps the host's completion flag and bottom tab in step and feeds
        // the executor list.
        mPresenter.listImplWorkComplete(workId, (success, data) -> {
            if (ContextUtils.isEmpty(data)) return;
            List<ImplReportBean> temp = new ArrayList<>();
            FocusWorkDetailActivity activity = (FocusWorkDetailActivity) getActivity();
            // Records whether the signed-in user appears among the executors, so a missing entry
            // can reset the host's flag.
            boolean finded = false;
            for (ImplReportBean datum : data) {
                // The signed-in executor counts as finished only when their reportStatus is 1.
                if (isExecutor && datum.implUserId.equals(UserSessionManager.getInstance().getUserId())) {
                    if (activity != null)
                        activity.isExecutorFinish = datum.reportStatus == 1;
                    finded = true;
                }
                // Executors with empty report content are left out of the displayed list, but they
                // still count toward the user match above.
                if (!TextUtils.isEmpty(datum.reportContent))
                    temp.add(datum);
            }
            // It is called after the loop, so the host sees the flag set from a matching entry.
            if (activity != null) activity.showTabBottom();
            // The executor-only view has no list of executors
            if (implAdapter != null) implAdapter.setNewData(temp);
            if (!finded && activity != null) activity.isExecutorFinish = false;
        });
    }
    /**
     * Opens the attachment list with tag 1 and the files gathered by the last own-history load.
     */
    private void onAttachmentsClick(View view) {
        Intent intent = new Intent(getActivity(), AttachmentListActivity.class);
        intent.putExtra("tag", 1);
        intent.putParcelableArrayListExtra("fileList", allFiles);
        startActivity(intent);
    }
}
