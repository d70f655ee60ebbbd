/*
 * Shows completion reports for a work item inside FocusWorkDetailActivity, in one of two modes set
 * by the arguments. Summary mode (implAdapter) lists one row per executor and is used when
 * isShowAllExecutor is set or the user is not an executor; otherwise the list holds the current
 * executor's own duty reports (dutyAdapter). initView picks the mode, then loadReports asks the
 * presenter, and the matching show method fills the list. While reading reports, the fragment
 * writes the host's isExecutorFinish and lastExecutorReportTime and calls its showTabBottom. The
 * host must therefore be a FocusWorkDetailActivity, or the casts fail.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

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
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpDutyReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpImplReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class CompletionStatusFragment extends BaseFragment<PriorityWorkPresenter>{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Autowired
    String workId;
    @Autowired
    String executorWorkImplId;
    @Autowired
    boolean isReturn;
    @Autowired
    boolean isExecutor;
    @Autowired
    boolean isShowAllExecutor;

    /**
     * Built only in executor mode, while implAdapter is built only in summary mode, so exactly one
     * of the two is non-null after initView.
     */
    BaseQuickAdapter<BpDutyReportBean, BaseViewHolder> dutyAdapter;
    private RecyclerEmptyHelper emptyView;
    private BaseQuickAdapter<BpImplReportBean, BaseViewHolder> implAdapter;
    private TextView footerView;
    ArrayList<FileBean> attachFiles;
    /**
     * Largest report time parsed so far, in milliseconds. It is 0 until a report is read and is
     * never reset between loads.
     */
    private long latestReportMillis;
    /**
     * Page number sent with listImplWorkComplete; nothing in this class changes it from 1.
     */
    int pageIndex = 1;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_base_refresh;
    }

    /**
     * Build instances through this factory so the arguments Bundle exists; the injector reads
     * these exact keys and needs a non-null Bundle.
     */
    public static CompletionStatusFragment newInstance(String workId, String executorWorkImplId, boolean isReturn, boolean isExecutor, boolean isShowAllExecutor){
        CompletionStatusFragment fragment = new CompletionStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isExecutor", isExecutor);
        bundle.putBoolean("isShowAllExecutor", isShowAllExecutor);
        bundle.putString("id", workId);
        bundle.putString("executorWorkImplId", executorWorkImplId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The same test appears in loadReports and must stay in step with it, since each branch
        // uses only the adapter it builds.
        if(isShowAllExecutor ||!isExecutor) {
            implAdapter = new BaseQuickAdapter<BpImplReportBean, BaseViewHolder>(R.layout.item_fw_completion_status) {
                @Override
                protected void convert(BaseViewHolder helper, BpImplReportBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, BpImplReportBean item) {
                    // The row title reads "userName(unitName)", and a null part prints as "null".
                    helper.setText(R.id.tv_name, item.userName + "(" + item.unitName + ")")
                            .setText(R.id.tv_status, item.distributionContent)
                            .setText(R.id.tv_time, item.reportTime)
                            .setText(R.id.tv_state, PriorityWork.getStatusInfo2(item.completeStatus))
                            .setTextColor(R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.completeStatus));
                    // Only tv_detail is clickable; its clicks reach onItemChildClick.
                    helper.addOnClickListener(R.id.tv_detail);
                }
            };
            implAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
            recyclerView.setAdapter(implAdapter);
            emptyView = new RecyclerEmptyHelper.Builder(recyclerView)
                    .setLoadingText("暂无执行人汇报")
                    .build();
        }else{
            dutyAdapter = new BaseQuickAdapter<BpDutyReportBean, BaseViewHolder>(R.layout.item_foucs_reponse) {
                @Override
                protected void convert(BaseViewHolder helper, BpDutyReportBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, BpDutyReportBean item) {
                    helper.addOnClickListener(R.id.tv_return)
                            .setText(R.id.tv_status, item.progressInfo)
                            .setText(R.id.tv_time, item.reportTime);
                    // The attachment row is shown only when the report has files. Recycled holders
                    // need the else branch to hide it again.
                    if(!ContextUtils.isEmpty(item.files)) {
                        helper.setGone(R.id.ll_attach, true);
                        FocusWorkDetailActivity.setFileAttach(helper.getView(R.id.tv_attachment), item.files, "");
                    }else{
                        helper.setGone(R.id.ll_attach, false);
                    }
                    helper.setText(R.id.tv_state, PriorityWork.getStatusInfo2(item.completeStatus))
                            .setTextColor(R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.completeStatus));
                    // The return control is visible only when isReturn is true.
                    helper.setGone(R.id.tv_return, isReturn);
                }
            };
            recyclerView.setAdapter(dutyAdapter);
            emptyView = new RecyclerEmptyHelper.Builder(recyclerView)
                    .setLoadingText("暂无汇报情况")
                    .setShowButton(false)
                    .build();
        }

        emptyView.showLoading();
        loadReports();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because only implAdapter registers this listener.
        BpImplReportBean t = (BpImplReportBean) adapter.getItem(position);
        if (t != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), CompletionStatusActivity.class);
            intent.putExtra("id", t.id);
            intent.putExtra("userName", t.userName);
            intent.putExtra("unitName", t.unitName);
            intent.putExtra("isReturn", isReturn);
            // Started from the host activity, so the request-code-3 result reaches the host's
            // onActivityResult, not this fragment. CompletionStatusActivity answers RESULT_OK
            // after a return screen there replied RESULT_OK.
            getActivity().startActivityForResult(intent, 3);
        }
    }

    /**
     * Clears the host's isExecutorFinish before every request, so the show methods start from not
     * finished.
     */
    public void loadReports() {
        FocusWorkDetailActivity activity = (FocusWorkDetailActivity) getActivity();
        if(activity != null) activity.isExecutorFinish = false;
        if(isShowAllExecutor ||!isExecutor) {
            // The no-data view is set before the request is sent. An empty result, on which both
            // show methods return at once, leaves it in place.
            emptyView.showNoData();
            mPresenter.listImplWorkComplete(workId, pageIndex, (isOk, data) -> showImplReports(isOk, data));
        }else{
            emptyView.showNoData();
            // Executor mode queries by executorWorkImplId, not workId.
            mPresenter.listDutyExecutorReport(executorWorkImplId, 155912, (isOk, data) -> showDutyReports(isOk, data));
        }
    }

    /**
     * Null or empty data returns at once, leaving the earlier rows, footer and host fields as they
     * were.
     */
    private void showDutyReports(boolean isOk, List data){
        if(ContextUtils.isEmpty(data)){
            return;
        }
        // Rebuilt on each load so the footer counts only the current reports.
        attachFiles = new ArrayList<>();
        FocusWorkDetailActivity activity = (FocusWorkDetailActivity) getActivity();
        for(BpDutyReportBean bean : (List<BpDutyReportBean>)data){
            if(!ContextUtils.isEmpty(bean.files)){
                attachFiles.addAll(bean.files);
            }
            // For the current user's reports, the host flag is set by each report checked while it
            // is still false, so the first finished report (completeStatus 1) fixes it at true.
            // Statuses 0, 1, 0 give false, then true, then no change, and showTabBottom runs for
            // the first two only.
            if(isExecutor && bean.reportUserId.equals(BeiPingSession.getInstance().getUserId())){
                if(activity != null) {
                    if(!activity.isExecutorFinish){
                        activity.isExecutorFinish = bean.completeStatus == 1;
                        activity.showTabBottom();
                    }
                }
            }
            // Keeps the newest time across all loads: parsed values 1000, then 3000, then 2000
            // leave 3000.
            if(DateUtils2.parseToMillis(bean.reportTime, "yyyy-MM-dd HH:mm") > latestReportMillis){
                latestReportMillis = DateUtils2.parseToMillis(bean.reportTime, "yyyy-MM-dd HH:mm");
            }
        }
        dutyAdapter.setNewData(data);
        if(!ContextUtils.isEmpty(attachFiles)){
            // The footer is added once and only relabelled on later loads; 3 files across the
            // reports give a count of 3.
            if(footerView == null){
                footerView = (TextView) View.inflate(getActivity(), R.layout.item_focus_work_files, null);
                footerView.setOnClickListener(view -> openAttachmentList(view));
                dutyAdapter.addFooterView(footerView);
            }
            footerView.setText(String.format(Locale.getDefault(),"查看所有附件（%d）", attachFiles.size()));
        }
        // Formatted back with the same pattern, so the host receives the newest report time seen,
        // as "yyyy-MM-dd HH:mm" text.
        if(latestReportMillis != 0){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date resultDate = new Date(latestReportMillis);
            if(getActivity() != null) ((FocusWorkDetailActivity)getActivity()).lastExecutorReportTime = format.format(resultDate);
        }
    }

    private void openAttachmentList(View view){
        // Sends attachFiles as "fileList", with tag 1, to the same route the activity uses.
        ARouter.getInstance().build("/base/AttachmentList")
                .withParcelableArrayList("fileList", attachFiles)
                .withInt("tag", 1)
                .navigation();
    }

    /**
     * Rows with an empty distributionContent are left out of the list but are still checked
     * against the current user.
     */
    private void showImplReports(boolean isOk, List data){
        if(ContextUtils.isEmpty(data)){
            return;
        }
        List<BpImplReportBean> reports = new ArrayList<>();
        // whether the current user was found among the executors
        boolean isGenerate = false;
        FocusWorkDetailActivity activity = (FocusWorkDetailActivity) getActivity();
        for(BpImplReportBean bean : ((List<BpImplReportBean>)data)){
            // If several summaries belong to the current user, the last one decides
            // isExecutorFinish.
            if(isExecutor && bean.implUserId.equals(BeiPingSession.getInstance().getUserId())) {
                if(activity != null) activity.isExecutorFinish = bean.completeStatus == 1;
                isGenerate = true;
            }
            if(!TextUtils.isEmpty(bean.distributionContent)) reports.add(bean);
        }
        // Runs once per non-empty load, after the loop and before the reset below.
        if(activity != null) activity.showTabBottom();
        implAdapter.setNewData(reports);
        // If no summary belongs to the current user, the host flag ends false.
        if(!isGenerate && activity != null) activity.isExecutorFinish = false;
    }
}
