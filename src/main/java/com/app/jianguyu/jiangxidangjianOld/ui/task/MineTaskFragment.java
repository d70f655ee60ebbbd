/*
 * Shows one month's tasks for either the tasks the user joined (tabType 1) or the tasks they
 * started (tabType 2). Year and month come first from the arguments set in newInstance and later
 * from DateChangeEvent posts. Each load asks MineTaskPresenter for the list, and the answer
 * returns through getMineTaskSuc or getMineTaskFail, which stop the refresh spinner and fill the
 * adapter or the empty view. The two tab labels switch tabType, recolor, reload, and report the
 * type to the hosting MineTaskActivity while this page is the one shown. Tapping a row opens the
 * detail route and marks an unchecked task as checked.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.party.MineTaskBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.ActivityEvent;
import com.app.jianguyu.jiangxidangjianOld.event.DateChangeEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.MineTaskContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.MineTaskPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTaskFragment
        extends BaseFragment
        implements MineTaskContract.MineTaskView {
    // 我参与的(1) or 我发起的(2)
    private int tabType = 1;
    // 年
    private int year;
    // 月
    private int month;
    private MineTaskAdapter adapter;
    private RecyclerEmptyHelper emptyHelper;
    // 设置日志标志
    private String logTag = "MINE_TASK_FRAGMENT";
    /**
     * Assigned at the end of initView; until then syncActivityTab does nothing, which matters when
     * setUserVisibleHint runs before the view exists.
     */
    private MineTaskActivity activity;
    /**
     * Receives getMonthTaskList requests; its results come back through the MineTaskView callbacks
     * below.
     */
    @Presenter
    MineTaskPresenter presenter;
    @BindView(R.id.rcv_task_list)
    RecyclerView rcvTaskList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rll_select_zone)
    RoundLinearLayout rllSelectZone;
    @BindView(R.id.tv_mine_join)
    TextView tvMineJoin;
    @BindView(R.id.tv_mine_start)
    TextView tvMineStart;

    /**
     * 初始化视图数据
     */
    @Override
    public void initView(@Nullable Bundle bundle) {
        tvMineJoin.setText(getContext().getString(R.string.mine_join));
        tvMineStart.setText(getContext().getString(R.string.mine_start));

        // 从参数中读取年、月
        year = getArguments().getInt("year");
        month = getArguments().getInt("month");

        rcvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineTaskAdapter();
        rcvTaskList.setAdapter(adapter);
        emptyHelper = new RecyclerEmptyHelper.Builder(getContext(), rcvTaskList)
                .setLoadingText("暂无任务").build();
        // The loading state stays until the first getMineTaskSuc or getMineTaskFail call clears
        // it.
        emptyHelper.showLoading();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTaskList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's own adapter field, because the listener's parameter of the
                // same name hides it.
                MineTaskBean bean = (MineTaskBean) MineTaskFragment.this.adapter.getItem(position);
                // The joined tab passes the task's unit id and name with type 1; the started tab
                // sends type 3 and no unit fields.
                if (1 == tabType) {
                    ARouter.getInstance().build("/old/toDoDetail")
                            .withString("taskID", bean.getId())
                            .withString("userUnitId", bean.getUnitId())
                            .withString("userUnitName", bean.getUserUnitName())
                            .withString("fromType", "任务列表")
                            .withInt("type", tabType)
                            .navigation();
                } else if (2 == tabType) {
                    ARouter.getInstance().build("/old/toDoDetail")
                            .withString("fromType", "任务列表")
                            .withString("taskID", bean.getId())
                            .withInt("type", 3)
                            .navigation();
                }
                // Only the first tap on an unchecked task flips isCheck to 1, redraws that row so
                // the tv_activity_check badge hides, and posts an ActivityEvent with the task id.
                if (bean.getIsCheck() == 0) {
                    bean.setIsCheck(1);
                    adapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new ActivityEvent("wt", bean.getId()));
                }
            }
        });
        activity = (MineTaskActivity) getActivity();
    }

    /**
     * 创建指定年、月的任务列表页
     */
    public static Fragment newInstance(int year, int month) {
        MineTaskFragment fragment = new MineTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread. The month is taken from the event, but loadTaskList then replaces
     * year with the activity's selected year before querying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(DateChangeEvent event) {
        year = event.getYear();
        month = event.getMonth();
        loadTaskList();
    }

    /**
     * 加载指定年月的任务列表
     */
    private void loadTaskList() {
        emptyHelper.showLoading();
        // 获取当前选中的年
        year = ((MineTaskActivity) getActivity()).getSelectedYear();
        presenter.getMonthTaskList(
                year,
                month,
                tabType);
    }

    /**
     * 加载数据成功
     */
    @Override
    public void getMineTaskSuc(List<MineTaskBean> mineTaskBeans) {
        emptyHelper.clear();
        refreshLayout.finishRefresh();
        // An empty result shows the no-data view and clears the rows. A non-empty result replaces
        // them.
        if (mineTaskBeans.size() == 0) {
            emptyHelper.showNoData();
            adapter.setNewData(null);
        } else {

            adapter.setNewData(mineTaskBeans);
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void getMineTaskFail(String string) {
        // On failure the previous rows stay on screen, and only the loading view is removed.
        Log.d(logTag, "getTaskListFail: " + string);
        emptyHelper.clear();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        // First load, after the view and the emptyHelper built in initView exist.
        loadTaskList();
    }


    /**
     * 执行点击事件
     */
    @OnClick({R.id.tv_mine_join, R.id.tv_mine_start})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // 我参与的
            case R.id.tv_mine_join:
                // Tapping the tab already active does nothing. tabType is set before
                // syncActivityTab and loadTaskList so both use the new value.
                if (tabType != 1) {
                    tabType = 1;
                    syncActivityTab();
                    tvMineJoin.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    tvMineStart.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_cccccc));
                    loadTaskList();
                }
                break;
            // 我发起的
            case R.id.tv_mine_start:
                if (tabType != 2) {
                    tabType = 2;
                    syncActivityTab();
                    tvMineJoin.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_cccccc));
                    tvMineStart.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    loadTaskList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager calls this when this page becomes the current one, so the activity's tip
        // shows the tab type of the page now visible.
        syncActivityTab();
    }

    private void syncActivityTab() {
        if (getUserVisibleHint() && activity != null) {
            activity.setTipStatus(tabType);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        // Tells the base fragment to defer loading until the page is shown, so initData's load is
        // not run for every page at once.
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_mine_task;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private class MineTaskAdapter
            extends BaseQuickAdapter<MineTaskBean, BaseViewHolder> {

        public MineTaskAdapter() {
            super(R.layout.olditem_mine_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineTaskBean item) {
            bindItem(helper, item);
        }

        /**
         * taskState 1 picks old_ic_my_tasking, 2 picks old_ic_my_taskover, any other value
         * old_ic_my_tasked. That icon shows only on the started tab for tasks the current user
         * created, and the check badge only for unchecked tasks on the joined tab. The status text
         * gets a "（退回）" suffix when sendbackCount is above 0, unless taskState is 3 or 4. For
         * example, state 1 with sendbackCount 2 gets the suffix, and state 3 never does. The
         * status color tints both the text and img_msg_status.
         */
        protected void bindItem(BaseViewHolder helper, MineTaskBean item) {
            helper.setText(com.gtlm.app.comm.R.id.tv_message_title, item.getTitle())
                    .setText(com.gtlm.app.comm.R.id.tv_message_content, item.getContent())
                    .setText(com.gtlm.app.comm.R.id.tv_activity_time, item.getStartTime())
                    .setImageResource(R.id.iv_my_task,
                            item.getTaskState() == 1 ? R.drawable.old_ic_my_tasking :
                                    (item.getTaskState() == 2 ? R.drawable.old_ic_my_taskover : R.drawable.old_ic_my_tasked))
                    .setGone(R.id.iv_my_task, (UserSessionManager
                            .getInstance().getUserId()
                            .equals(item.getCreateUserId()) && tabType == 2))
                    .setGone(R.id.tv_activity_check, (item.getIsCheck() == 0 && tabType == 1))
                    .setText(com.gtlm.app.comm.R.id.tv_activity_status, item.getStatusText() + (item.getTaskState() == 3 || item.getTaskState() == 4 ? "" : (
                            item.getSendbackCount() > 0 ? "（退回）" : "")))
                    .setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, item.getStatusColor())
                    .setText(com.gtlm.app.comm.R.id.tv_activity_unit, "发起支部：" + item.getCreateUnitName());
            ImageView msgImg = helper.getView(com.gtlm.app.comm.R.id.img_msg_status);
            msgImg.setColorFilter(item.getStatusColor());

        }
    }
}
