/*
 * Shows one executor's progress reports for a work item. A header names the user and unit, an
 * optional footer opens every attachment across the reports, and a bottom tab opens the return
 * record. initView injects the intent extras, builds the list and calls loadReports; the
 * presenter's callback, showReports, fills the adapter and rebuilds the attachment list. Tapping a
 * row's return control opens FocusWorkReturnActivity with request code 3. A RESULT_OK reply
 * reloads the list and sets resultOk, which finish then hands back to this activity's own caller
 * as RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.PriorityWork;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CompletionStatusActivity extends BaseActivity<PriorityWorkPresenter>{

    @BindView(R.id.titleBar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;

    /**
     * Filled from the "id" extra; it is the work key sent to the presenter and to the return
     * record screen.
     */
    @Autowired
    String workId;
    @Autowired
    String userName;
    @Autowired
    String unitName;
    /**
     * When true, every report row shows its return control (R.id.tv_return).
     */
    @Autowired
    boolean isReturn;

    BaseQuickAdapter<BpDutyReportBean, BaseViewHolder> adapter;

    private RecyclerEmptyHelper emptyView;
    private TextView footerView;
    /**
     * Every FileBean from all reports in the latest load, in report order; the footer count and
     * the attachment list screen both read it.
     */
    ArrayList<FileBean> attachFiles;
    /**
     * Set once a return screen replies RESULT_OK and never cleared, so finish reports RESULT_OK
     * for the rest of this activity's life.
     */
    boolean resultOk;

    @Override
    public int setLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the header text and loadReports below, which read userName, unitName and
        // workId.
        ARouter.getInstance().inject(this);
        tvBarTitle.setTitle("任务推进详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off, so the list only reloads through loadReports.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        adapter = new BaseQuickAdapter<BpDutyReportBean, BaseViewHolder>(R.layout.item_foucs_reponse) {
            @Override
            protected void convert(BaseViewHolder helper, BpDutyReportBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, BpDutyReportBean item) {
                helper.addOnClickListener(R.id.tv_return)
                        .setText(R.id.tv_status, item.progressInfo)
                        .setText(R.id.tv_time, item.reportTime);
                // The attachment row is shown only when this report has files. The else branch
                // hides it again because a recycled holder may still show the previous report's
                // row.
                if(!ContextUtils.isEmpty(item.files)) {
                    helper.setGone(R.id.ll_attach, true);
                    FocusWorkDetailActivity.setFileAttach(helper.getView(R.id.tv_attachment), item.files, "");
                }else{
                    helper.setGone(R.id.ll_attach, false);
                }
                helper.setText(R.id.tv_state, PriorityWork.getStatusInfo2(item.completeStatus))
                        .setTextColor(R.id.tv_state, PriorityWork.getStatusColor2(mContext, item.completeStatus));
                helper.setGone(R.id.tv_return, isReturn);
            }
        };
        recyclerView.setAdapter(adapter);
        // The header reads "name(unit)": userName "A" and unitName "B" give "A(B)", and a missing
        // extra prints as "null".
        View headerView = View.inflate(this, R.layout.item_completion_head, null);
        ((TextView)headerView.findViewById(R.id.tv_name)).setText(String.format("%s(%s)", userName, unitName));
        adapter.addHeaderView(headerView);
        emptyView = new RecyclerEmptyHelper.Builder(recyclerView)
                .setLoadingText("暂无任务推进")
                .build();
        // The loading state stays until showReports fills the rows or switches to the no-data
        // view.
        emptyView.showLoading();
        loadReports();
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setTabBar(new BottomWorkflowBar.Tab("退回记录", "back"));
        bottomBar.setOnClickTabClickListener((tab, tabView) -> openReturnRecord(tab, tabView));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BpDutyReportBean t = (BpDutyReportBean) adapter.getItem(position);
        if (t != null) {
            Intent intent = new Intent(getActivity(), FocusWorkReturnActivity.class);
            intent.putExtra("recordId", t.id);
            // Request code 3 is the value onActivityResult checks before it reloads after a
            // return.
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Opens the return record for the whole work item, keyed by workId.
     */
    private void openReturnRecord(BottomWorkflowBar.Tab tab, View tabView){
        Intent intent = new Intent(this, FocusWorkReturnRecordActivity.class);
        intent.putExtra("id", workId);
        startActivity(intent);
    }

    private void loadReports() {
        // The result arrives in showReports.
        mPresenter.listDutyExecutorReport(workId, 155912, (isOk, data) -> showReports(isOk, data));
    }

    private void showReports(boolean isOk, List data){
        // A null or empty result clears the rows, drops any footer and shows the no-data view;
        // isOk is not read.
        if(ContextUtils.isEmpty(data)){
            adapter.setNewData(new ArrayList<>());
            removeFooter();
            emptyView.showNoData();
            return;
        }
        // Rebuilt on every load so the count covers only the current reports: two reports with 2
        // and 0 files give 2, and the footer shows 2.
        attachFiles = new ArrayList<>();
        for(BpDutyReportBean bean : (List<BpDutyReportBean>)data){
            if(!ContextUtils.isEmpty(bean.files)){
                attachFiles.addAll(bean.files);
            }
        }
        adapter.setNewData(data);
        if(!ContextUtils.isEmpty(attachFiles)){
            // While shown, the footer is only relabelled on later loads. Adding it again would
            // stack duplicate footers.
            if(footerView == null){
                footerView = (TextView) View.inflate(getActivity(), R.layout.item_focus_work_files, null);
                footerView.setBackgroundColor(getResources().getColor(R.color.bp_color_ffffff));
                // The click reads attachFiles at click time, so it always sends the latest load's
                // files.
                footerView.setOnClickListener(view -> openAttachmentList(view));
                adapter.addFooterView(footerView);
            }
            footerView.setText(String.format(Locale.getDefault(),"查看所有附件（%d）", attachFiles.size()));
        }else{
            removeFooter();
        }
    }

    /**
     * Nulling footerView lets the next load that has attachments inflate and add a fresh footer.
     */
    private void removeFooter(){
        if(footerView != null){
            adapter.removeFooterView(footerView);
            footerView = null;
        }
    }

    private void openAttachmentList(View view){
        // Sends attachFiles as "fileList", together with tag 1, to the "/base/AttachmentList"
        // route.
        ARouter.getInstance().build("/base/AttachmentList")
                .withParcelableArrayList("fileList", attachFiles)
                .withInt("tag", 1)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the return screen opened in onItemChildClick count, and only RESULT_OK
        // ones.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            resultOk = true;
            loadReports();
        }
    }

    @Override
    public void finish() {
        // Must be set before super.finish so the result reaches the caller, such as the host of
        // CompletionStatusFragment, which starts this screen with request code 3.
        if(resultOk) setResult(Activity.RESULT_OK);
        super.finish();
    }
}
