/*
 * Shows the reports of one record's responsible people and lets the user start a return. initView
 * injects the arguments, builds the adapter and loads the list once. Each load collects all
 * attachments and the latest report time, and writes that time into the FocusWorkDetailActivity
 * host. It also adds, updates or removes a footer that opens all attachments. A tap on an item's
 * return button starts FocusWorkReturnActivity from the host with request code 3. loadData is
 * public and can be called again to reload.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpDutyReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PriorityWorkPresenter;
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

public class ReportFragment extends BaseFragment<PriorityWorkPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * All files from the last non-empty load, in list order; the attachments footer hands this
     * list on.
     */
    ArrayList<FileBean> attachments;
    @Autowired
    String recordId;
    @Autowired
    boolean isReturn;
    @Autowired
    boolean isSign;
    private RecyclerEmptyHelper statusView;
    private BaseQuickAdapter<BpDutyReportBean, BaseViewHolder> adapter;
    private TextView attachmentFooter;
    /**
     * Largest parsed reportTime, in milliseconds, among reports that have progress text; 0 means
     * none was found.
     */
    private long latestReportTime;

    /**
     * These Bundle keys must stay equal to the ones the ReportFragment injector reads.
     */
    public static ReportFragment newInstance(String recordID, boolean isReturn, boolean isSign) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isSign", isSign);
        bundle.putString("id", recordID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_base_refresh;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both refresh and load-more are off: the whole list comes from one call, with no paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        adapter = new BaseQuickAdapter<BpDutyReportBean, BaseViewHolder>(R.layout.item_foucs_reponse) {
            @Override
            protected void convert(BaseViewHolder helper, BpDutyReportBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, BpDutyReportBean item) {

                // setGone shows a view when its flag is true and hides it otherwise, so the status
                // text appears only with progress text. Registering tv_return routes its taps to
                // onItemChildClick. The remark picks the state color: end, start, lagging and
                // finished each have their own, and any other remark, null included, falls to
                // focus_work_ing.
                helper.addOnClickListener(R.id.tv_return)
                        .setText(R.id.tv_status, item.progressInfo)
                        .setGone(R.id.tv_status, !TextUtils.isEmpty(item.progressInfo))
                        .setText(R.id.tv_state, item.remark)
                        .setTextColor(R.id.tv_state, mContext.getResources()
                                .getColor("任务截止".equals(item.remark) ? R.color.title_color :
                                        "任务开始".equals(item.remark) ? R.color.focus_work_begin :
                                                "任务滞后".equals(item.remark) ? R.color.focus_work_lagging :
                                                        "任务完成".equals(item.remark) ? R.color.focus_work_finish :
                                                                R.color.focus_work_ing))
                        .setText(R.id.tv_time, item.reportTime);

                // The attachment row appears only when this report has files;
                // FocusWorkDetailActivity.setFileAttach fills its text.
                if (!ContextUtils.isEmpty(item.files)) {
                    helper.setGone(R.id.ll_attach, true);
                    FocusWorkDetailActivity.setFileAttach((TextView) helper.getView(R.id.tv_attachment), item.files, "");
                } else {
                    helper.setGone(R.id.ll_attach, false);
                }

                // The return button needs both the isReturn argument and a report with progress
                // text.
                helper.setGone(R.id.tv_return, isReturn && !TextUtils.isEmpty(item.progressInfo));
            }
        };

        recyclerView.setAdapter(adapter);

        statusView = new RecyclerEmptyHelper.Builder(recyclerView)
                .setLoadingText(isSign ? "暂无责任人汇报" : "责任人暂未签收").build();

        statusView.showLoading();
        loadData();

        adapter.setOnItemChildClickListener(this::onItemChildClick);

    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BpDutyReportBean item = this.adapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(getActivity(), FocusWorkReturnActivity.class);
            // The report's own id goes in under "recordId", the key that FocusWorkReturnActivity's
            // injector reads.
            intent.putExtra("recordId", item.id);
            // Started from the host activity, so the result for request code 3 is delivered to
            // that activity, not to this fragment.
            getActivity().startActivityForResult(intent, 3);
        }
    }

    public void loadData() {
        // Sends recordId and a fixed second argument; every answer is handled by onDataLoaded.
        mPresenter.listDutyExecutorReport(recordId, 155911, this::onDataLoaded);
    }

    private void onDataLoaded(boolean isSuccess, List<BpDutyReportBean> list) {
        // With a null or empty result, the rows and the footer are cleared, so a reload that finds
        // nothing keeps neither old rows nor a stale count.
        if (ContextUtils.isEmpty(list)) {
            adapter.setNewData(new ArrayList<>());
            adapter.removeAllFooterView();
            attachmentFooter = null;
            statusView.showNoData();
            return;
        }
        attachments = new ArrayList<>();
        // Reset on every load, so a reload does not keep a time from earlier data.
        latestReportTime = 0;
        //最新的任务汇报时间
        for (BpDutyReportBean reportBean : list) {
            if (!ContextUtils.isEmpty(reportBean.files)) {
                attachments.addAll(reportBean.files);
            }
            if (!TextUtils.isEmpty(reportBean.progressInfo)) {
                // Only reports with progress text count. Example: such reports at 09:30 and 10:05
                // on one day leave 10:05 as the latest.
                if (DateUtils2.parseToMillis(reportBean.reportTime, "yyyy-MM-dd HH:mm") > latestReportTime
                ) {
                    latestReportTime = DateUtils2.parseToMillis(reportBean.reportTime, "yyyy-MM-dd HH:mm");
                }
            }
        }
        // If no report has progress text, the host's lastLiableReportTime keeps its earlier value.
        // The host must be a FocusWorkDetailActivity, or the cast below fails.
        if (latestReportTime != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            Date date = new Date(latestReportTime);

            // getActivity returns null once the fragment is detached, and the write is skipped
            // then.
            if (getActivity() != null) {
                ((FocusWorkDetailActivity) getActivity()).lastLiableReportTime = sdf.format(date);
            }
        }

        adapter.setNewData(list);

        if (!ContextUtils.isEmpty(attachments)) {
            // The footer is built and added when needed; later loads update its count, so 4 files
            // shows 查看所有附件（4）. Loads without files remove it.
            if (attachmentFooter == null) {
                attachmentFooter = (TextView) View.inflate(getActivity(), R.layout.item_focus_work_files, null);
                attachmentFooter.setOnClickListener(this::onAttachmentsClick);

                adapter.addFooterView(attachmentFooter);
            }
            attachmentFooter.setText(String.format(Locale.getDefault(), "查看所有附件（%d）", attachments.size()));
        } else if (attachmentFooter != null) {
            // A load with no files drops the footer and forgets it, so the next load with files
            // builds a new one.
            adapter.removeAllFooterView();
            attachmentFooter = null;
        }
    }

    private void onAttachmentsClick(View view) {
        // Opens the attachment list route with every file gathered in the last load and tag 1.
        ARouter.getInstance()
                .build("/base/AttachmentList")
                .withParcelableArrayList("fileList", attachments)
                .withInt("tag", 1)
                .navigation();
    }
}
