/*
 * Shows one month's work tasks in a paged, pull-to-refresh list inside MineTaskActivity. The
 * fragment must be hosted by that activity, because it casts getActivity() to that type. Year,
 * month and task type arrive as arguments from newInstance and can be replaced by a
 * TaskFilterEvent, but the year is read from the host on every load. loadTasks is the single
 * request path for the first load, refresh, load-more and filter events, and the presenter answers
 * through getTaskListSuc. When the fragment becomes the visible page, it reports its task type to
 * the host.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.TaskFilterEvent;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MineTaskContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MineTaskPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineTaskFragment extends BaseFragment<MineTaskPresenter> implements MineTaskContact.TaskListView {

    @BindView(R.id.rcv_task_list)
    RecyclerView rcvTaskList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int month;
    private int year;
    /**
     * 1 selects the per-user list request; values above 1 select the getwtlist request.
     */
    private int taskType = 1;

    private MineTaskListAdapter taskAdapter;

    private int page = 1;
    private RecyclerEmptyHelper emptyView;

    /**
     * Set at the end of initView; until then, visibility reports to the host are skipped.
     */
    private MineTaskActivity hostActivity;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_mine_task;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Without arguments, year and month stay 0 and taskType stays 1. With arguments that lack
        // a taskType key, getInt gives 0.
        if (getArguments() != null) {
            year = getArguments().getInt("year");
            month = getArguments().getInt("month");
            taskType = getArguments().getInt("taskType");
        }

        rcvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new MineTaskListAdapter();
        rcvTaskList.setAdapter(taskAdapter);


        emptyView = new RecyclerEmptyHelper.Builder(getContext(), rcvTaskList).setLoadingText("暂无任务").build();
        emptyView.showLoading();

        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        taskAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        hostActivity = (MineTaskActivity) getActivity();

    }

    /**
     * Both load helpers only adjust page before calling the shared request; the next result's
     * current page then decides between replacing and appending.
     */
    private void loadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        loadTasks();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        loadTasks();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineTaskBean taskBean = taskAdapter.getItem(position);

        if (taskBean == null) {
            return;
        }

        // Types 1 and 2 open the same detail route with the same extras; any other type ignores
        // the tap.
        if (1 == taskType) {

            ARouter.getInstance().build("/base/toDoDetail")
                    .withString("workTaskId", taskBean.getWorkTaskId())
                    .withString("unitId", UserSession.getInstance().getUnitId())
                    .withInt("workTaskTypeCode", taskType)
                    .navigation(getActivity(), 2);

        } else if (2 == taskType) {

            ARouter.getInstance().build("/base/toDoDetail")
                    .withString("unitId", UserSession.getInstance().getUnitId())
                    .withInt("workTaskTypeCode", taskType)
                    .withString("workTaskId", taskBean.getWorkTaskId())
                    .navigation(getActivity(), 2);
        }
    }

    /**
     * The host learns this page's task type only when the fragment is visible and initView has
     * already stored the host.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        reportVisibleTaskType();
    }

    private void reportVisibleTaskType() {
        if (getUserVisibleHint() && hostActivity != null) {
            hostActivity.setTaskType(taskType);
        }
    }

    private void loadTasks() {
        MineTaskActivity activity = (MineTaskActivity) getActivity();

        // Returns without a request when the fragment is detached from its activity.
        if (activity == null) {
            return;
        }

        if (emptyView != null) {
            emptyView.showLoading();
        }

        // Page 1 clears the list before the request so stale rows are not shown while loading;
        // later pages keep the existing rows.
        if (taskAdapter != null) {
            if (page == 1) {
                taskAdapter.setNewData(null);
            }
        }

        // The year always comes from the host, overriding the value from the arguments or an
        // event.
        year = activity.getCurrentYear();

        String tempMonth = "";
        // Month is zero-padded to two digits: 3 becomes "03" and 11 stays "11".
        if (month < 10) {
            tempMonth = "0" + month;
        } else {
            tempMonth = month + "";
        }

        // Both calls ask for 20 rows of the current page; the remaining codes are passed as they
        // stand.
        if (taskType > 1) {
            mPresenter.getwtlist(page, 20, null, year, tempMonth, 7);
        } else {
            mPresenter.getPerTaskList(page, 20, null, 0, year, tempMonth, 0);
        }
    }

    public static Fragment newInstance(int year, int month, int taskType) {
        MineTaskFragment fragment = new MineTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("taskType", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning true opts into the base class's event-bus handling so that getEvent receives
     * filter changes.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Delivered on the main thread because loadTasks touches views. A filter change always
     * restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TaskFilterEvent event) {

        this.year = event.year;
        this.month = event.month;
        this.taskType = event.taskType;

        this.page = 1;

        loadTasks();
    }

    /**
     * The first load. With lazy loading enabled, the base class decides when this runs.
     */
    @Override
    public void initData() {
        super.initData();

        loadTasks();
    }

    @Override
    public void getTaskListSuc(BPPageResult<MineTaskBean> recordsBeans) {
        if (emptyView == null || refreshLayout == null || taskAdapter == null) {
            return;
        }
        // The empty text is chosen from the current task type before the empty state is reset.
        emptyView.getBuilder().setLoadingText(taskType == 1 ? "暂无待办任务" : "暂无督办任务");
        emptyView.clear();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        emptyView.showNoData();

        if (recordsBeans != null) {

            // Page 1 replaces the list and later pages append to it; a null result leaves the list
            // unchanged.
            if (recordsBeans.getCurrent() > 1) {
                taskAdapter.addData(recordsBeans.getRecords());
            } else {
                taskAdapter.setNewData(recordsBeans.getRecords());
            }
        }
    }

    private class MineTaskListAdapter extends BaseQuickAdapter<MineTaskBean, BaseViewHolder> {

        private MineTaskListAdapter() {
            super(R.layout.item_mine_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineTaskBean item) {

            // The time range is always shown as start and end joined by a spaced dash. The
            // sent-back suffix follows the same state-not-4, count-above-0 rule, and a blank unit
            // name falls back to the session's unit name.
            helper.setText(R.id.tv_message_title, "工作任务：" + item.getTitle())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_activity_time, item.getStartTime() + "  -  " + item.getEndTime())
                    .setText(R.id.tv_activity_status, item.getStatusText() + (item.getState() != 4 && item.getSendbackCount() > 0 ? "（退回）" : ""))
                    .setTextColor(R.id.tv_activity_status, item.getStatusColor())
                    .setText(R.id.tv_activity_unit, TextUtils.isEmpty(item.getUnitName()) ? UserSession.getInstance().getUnitName() : item.getUnitName());

            ImageView imgStatus = helper.getView(R.id.img_msg_status);
            imgStatus.setColorFilter(item.getStatusColor());

        }
    }

}
