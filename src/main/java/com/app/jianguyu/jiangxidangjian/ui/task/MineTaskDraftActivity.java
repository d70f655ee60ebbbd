/*
 * Shows the current user's draft work tasks in a paged, pull-to-refresh list and lets the user
 * delete several at once. initView wires the refresh, load-more, item and title-bar listeners and
 * then fires the first request. The presenter answers through getTaskListSuc and the two delete
 * callbacks. Every request path shares the page field: refresh and a successful delete reset it to
 * 1, and load-more increments it. The showChoose flag decides whether a row tap opens the draft or
 * toggles its selection, and the adapter reads the same flag to show or hide each row's checkbox.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MineTaskContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MineTaskPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/*
 * 我的草稿
 * */
@Route(path = "/base/mineTaskDraft")
public class MineTaskDraftActivity extends BaseActivity<MineTaskPresenter> implements MineTaskContact.TaskListView, MineTaskContact.TaskDeleteView {

    /**
     * Rows requested per page; getTaskList sends it with the current page number.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.rcv_task_list)
    RecyclerView rcvTaskList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;


    private MineTaskDraftAdapter mineTaskAdapter;

    /**
     * The 1-based page of the next request. getTaskListSuc does not read it; it goes by the page
     * number the result carries.
     */
    private int page = 1;

    private RecyclerEmptyHelper emptyView;

    /**
     * True while in selection mode. The title bar's right button sets it and its left button
     * clears it.
     */
    private boolean showChoose;

    @Override
    public int setLayoutID() {
        return R.layout.activity_mine_task_draft;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mineTaskAdapter = new MineTaskDraftAdapter();
        rcvTaskList.setLayoutManager(new LinearLayoutManager(this));
        rcvTaskList.setAdapter(mineTaskAdapter);


        // The empty-state helper shows its loading state until the first result arrives, when
        // getTaskListSuc clears it.
        emptyView = new RecyclerEmptyHelper.Builder(this, rcvTaskList).setLoadingText("暂无草稿").build();
        emptyView.showLoading();


        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getTaskList();
        });

        // Load-more advances page before it requests, so a list showing page 1 asks for page 2
        // next.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getTaskList();
        });

        mineTaskAdapter.setOnItemClickListener((adapter, view, position) -> {

            MineTaskBean taskBean = mineTaskAdapter.getItem(position);
            if (taskBean == null) {
                return;
            }

            // In selection mode a tap only flips the draft's check flag and redraws that row.
            // Otherwise it opens the draft in the task editor with isDraft set, using request code
            // 2.
            if (showChoose) {

                taskBean.isCheck = !taskBean.isCheck;

                adapter.notifyItemChanged(position);


            } else {

                ARouter.getInstance().build("/base/createTask")
                        .withString("unitId", UserSession.getInstance().getUnitId())
                        .withBoolean("isDraft", true)
                        .withInt("workTaskTypeCode", 2)
                        .withString("workTaskId", taskBean.getWorkTaskId())
                        .navigation(MineTaskDraftActivity.this.getActivity(), 2);

            }
        });

        // The checkbox toggles the same flag that a row tap toggles in selection mode. Convert
        // hides the checkbox outside that mode, so it can only be tapped while selecting.
        mineTaskAdapter.setOnItemChildClickListener(((adapter, view, position) -> {

            MineTaskBean taskBean = mineTaskAdapter.getItem(position);
            if (taskBean == null) {
                return;
            }

            taskBean.isCheck = !taskBean.isCheck;
            mineTaskAdapter.notifyItemChanged(position);
        }));


        getTaskList();

        titleBar.setTitleBarRightListener(view -> {

            // The right button works in two steps. The first press enters selection mode and
            // relabels the button. The next press collects the IDs of every checked draft, in
            // adapter order, and asks for confirmation before deleting.
            if (showChoose) {

                List<String> chooseIds = new ArrayList<>();

                for (MineTaskBean item : mineTaskAdapter.getData()) {
                    if (item.isCheck) {
                        chooseIds.add(item.getWorkTaskId());
                    }
                }

                // With nothing checked, no request is made and the user is only prompted to choose
                // drafts.
                if (chooseIds.size() > 0) {

                    new BPCenterDialog.Builder(getActivity(), 2, "确定删除选中的草稿？")
                            .setTitle("删除确认")
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setLeftListener((dialog, which) -> dialog.dismiss())
                            .setRightListener((dialog, which) -> {
                                // The lambda captures the list, so the IDs sent are those that
                                // were checked when the button was pressed, not when the dialog is
                                // confirmed.
                                mPresenter.deleteBatchIdsWorkTask(chooseIds);
                                dialog.dismiss();
                            })
                            .build().show();

                } else {
                    ToastUtils.showToast(getActivity(), "请选择需要删除的草稿");
                }

            } else {

                showChoose = true;
                titleBar.setRightText("删除");
                mineTaskAdapter.notifyDataSetChanged();
            }
        });

        // Back leaves selection mode first and only finishes the activity when not selecting.
        // Leaving selection mode does not clear the items' check flags.
        titleBar.setTitleBarLeftListener(view -> {

            if (showChoose) {
                showChoose = false;
                titleBar.setRightText("选择");
                mineTaskAdapter.notifyDataSetChanged();
            } else {
                finish();
            }
        });
    }

    /**
     * Requests the page held in page with PAGE_SIZE rows; the three nulls and the trailing 6 go to
     * the presenter as they stand.
     */
    private void getTaskList() {
        mPresenter.getwtlist(page, PAGE_SIZE, null, null, null, 6);
    }


    @Override
    public void getTaskListSuc(BPPageResult<MineTaskBean> recordsBeans) {


        // Skips the update when any view-side object is missing, for example if the callback
        // arrives before initView has run.
        if (emptyView == null || refreshLayout == null || mineTaskAdapter == null) {
            return;
        }
        emptyView.clear();

        // Both spinners are stopped because this one callback answers refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        emptyView.showNoData();

        if (recordsBeans != null) {

            // The result's own current page picks the mode: page 1 replaces the list (after a
            // refresh or a delete), and any later page is appended. A null result leaves the list
            // unchanged.
            if (recordsBeans.getCurrent() > 1) {
                mineTaskAdapter.addData(recordsBeans.getRecords());
            } else {
                mineTaskAdapter.setNewData(recordsBeans.getRecords());
            }
        }

    }

    @Override
    public void mineTaskDeleteViewSuc() {
        ToastUtils.showToast(getActivity(), "删除成功");
        // Reloads from page 1 so that getTaskListSuc replaces the list without the deleted drafts.
        page = 1;
        getTaskList();
    }

    @Override
    public void mineTaskDeleteViewFail(String msg) {
        // Falls back to a generic message when the presenter passes null or empty text.
        ToastUtils.showToast(getActivity(), TextUtils.isEmpty(msg) ? "删除失败" : msg);
    }

    private class MineTaskDraftAdapter extends BaseQuickAdapter<MineTaskBean, BaseViewHolder> {

        private MineTaskDraftAdapter() {
            super(R.layout.item_mine_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineTaskBean item) {


            // The status gets the sent-back suffix when the state is not 4 and the send-back count
            // is above 0. For example, state 2 with count 1 shows the suffix, and state 4 never
            // does. A blank unit name falls back to the session's unit name.
            helper.setText(R.id.tv_message_title, "工作任务：" + item.getTitle())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_activity_status, item.getStatusText() + (item.getState() != 4 && item.getSendbackCount() > 0 ? "（退回）" : ""))
                    .setTextColor(R.id.tv_activity_status, item.getStatusColor())
                    .setText(R.id.tv_activity_unit, "发起支部：" + (TextUtils.isEmpty(item.getUnitName()) ? UserSession.getInstance().getUnitName() : item.getUnitName()));

            ImageView imgStatus = helper.getView(R.id.img_msg_status);
            imgStatus.setColorFilter(item.getStatusColor());


            // The time range is shown only when both ends are non-empty. Otherwise a single space
            // replaces any text left over from a recycled row.
            if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                helper.setText(R.id.tv_activity_time, item.getStartTime() + "-" + item.getEndTime());
            } else {
                helper.setText(R.id.tv_activity_time, " ");
            }

            // The checkbox is visible only in selection mode, and its selected state mirrors the
            // item's flag. This is why notifyDataSetChanged after a mode switch redraws every row.
            helper.setGone(R.id.cb_choose, showChoose);

            View viewCheck = helper.getView(R.id.cb_choose);

            viewCheck.setSelected(item.isCheck);

            // Registering the child click sends checkbox taps to the item-child listener set in
            // initView.
            helper.addOnClickListener(R.id.cb_choose);
        }
    }


}
