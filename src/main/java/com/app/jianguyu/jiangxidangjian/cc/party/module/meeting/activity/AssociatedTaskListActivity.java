/*
 * Lets the user pick one work task, filtered by year and month, and hands it back to the calling
 * screen as the activity result. initView reads the ids that are already associated and builds the
 * year choices. initData then builds the month tabs, the list and its listeners, and loads page 1.
 * A change of month tab or year, a pull-to-refresh or a load-more each set page and call
 * getTaskList, which requests that page with selectedYear and the selected month;
 * getWorkTaskListSuc then replaces or extends the rows. Because those three values form the query,
 * each must be updated before getTaskList runs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.party.SelectYearBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.AssociatedWorkTaskBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.WorkTaskContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.WorkTaskPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/party/AssociatedTaskList")
public class AssociatedTaskListActivity extends BaseActivity<WorkTaskPresenter> implements WorkTaskContact.WorkTaskListView {

    private Context mContext;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tb_month)
    TabLayout tbMonth;
    @BindView(R.id.tv_year_select)
    TextView tvYearSelect;
    @BindView(R.id.rcv_task_list)
    RecyclerView rcvTaskList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //已关联的任务id列表
    private ArrayList<String> ids;

    //选中的年份
    private int selectedYear;

    /**
     * Built on the first tap of the year label and reused after that, so its adapter and item
     * click handler are set up only once.
     */
    private BasePopWindow pop;

    //年份的数组
    private List<SelectYearBean> selectYearBeanList = new ArrayList<>();

    private AssociatedTaskAdapter taskAdapter;

    /**
     * getTaskList puts this into its loading state before each request, and getWorkTaskListSuc
     * clears it and calls showNoData when a page comes back.
     */
    private RecyclerEmptyHelper emptyView;

    /**
     * The 1-based page requested next: reset to 1 whenever the filter changes or the list is
     * refreshed, and raised by one on load-more.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 20;

    private static final int LOW_YEAR = 2018;

    @Override
    public int setLayoutID() {
        return R.layout.activity_associated_task_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This is null when the caller passed no "ids" extra; setSelectedIds then keeps the
        // adapter's own empty list.
        ids = getIntent().getStringArrayListExtra("ids");
        mContext = this;
        titleBar.setTitle("我的任务");
        titleBar.setRightShow(UserSession.getInstance().isPartyWork());
        titleBar.setTitleBarRightListener(view -> ARouter.getInstance().build("/base/createTask").navigation());
        // Sets selectedYear to the current year, which the first getTaskList sends as the year
        // filter.
        initSelectYear();

        initTabLayout();

    }

    @Override
    public void initData() {
        // One tab is built per entry of this array, and tab index i is sent as month i + 1.
        String[] months = getResources().getStringArray(R.array.month_array);

        rcvTaskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new AssociatedTaskAdapter();
        taskAdapter.setSelectedIds(ids);
        rcvTaskList.setAdapter(taskAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, rcvTaskList)
                .setEmptyText("暂无任务")
                .build();

        tbMonth.setTabMode(TabLayout.MODE_SCROLLABLE);
        tbMonth.removeAllTabs();

        final int selectColor = ContextCompat.getColor(this, R.color.base_title_color);
        final int normalColor = ContextCompat.getColor(this, R.color.base_text_color);

        // Calendar.MONTH is zero-based, so it matches the tab indexes: in March it is 2, tab 2 is
        // selected and getTaskList sends month 3.
        Calendar calendar = Calendar.getInstance();

        for (String str : months) {
            TabLayout.Tab tab = tbMonth.newTab();
            tab.setCustomView(R.layout.item_reminder_month);
            tbMonth.addTab(tab);
            if (tab.getCustomView() != null) {
                TextView tvMonth = tab.getCustomView().findViewById(R.id.rtv_month);
                tvMonth.setText(str);
            }
        }

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getTaskList();
        });

        // Asks for the next page; getWorkTaskListSuc appends it because the returned current page
        // is above 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getTaskList();
        });

        // Tapping a task that is already in ids does nothing. Any other task is copied into an
        // AssociatedTaskAndActivityBean, returned with RESULT_OK under the
        // "associatedTaskAndActivity" extra, and the screen closes.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            AssociatedWorkTaskBean bean = taskAdapter.getData().get(position);
            if (ids.contains(bean.getWorkTaskId())){
                return;
            }
            AssociatedTaskAndActivityBean activityTaskBean = new AssociatedTaskAndActivityBean();
            activityTaskBean.setWorkTaskId(bean.getWorkTaskId());
            activityTaskBean.setTitle(bean.getTitle());
            activityTaskBean.setContent(bean.getContent());
            activityTaskBean.setUnitName(bean.getCreaterUnitName());
            activityTaskBean.setEndTime(bean.getEndTime());
            activityTaskBean.setStatus(getStatusText(bean.getState()));

            Intent intent = new Intent();
            intent.putExtra("associatedTaskAndActivity", activityTaskBean);
            setResult(RESULT_OK, intent);

            finish();
        });

        // 设置当前月份
        int currentMonth = calendar.get(Calendar.MONTH);
        // getTabAt returns null when the month array has no entry at this index, and then no tab
        // is highlighted or scrolled to.
        final TabLayout.Tab tabAt = tbMonth.getTabAt(currentMonth);
        if (tabAt != null && tabAt.getCustomView() != null) {
            TextView tvMonth = tabAt.getCustomView().findViewById(R.id.rtv_month);
            tvMonth.setTextColor(selectColor);
            tabAt.select();
            scrollToIndex(currentMonth);
        }

        // The listener is attached only after the current month has been selected, so that
        // selection starts no fetch of its own; the first load is the single getTaskList call
        // below.
        tbMonth.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvMonth = tab.getCustomView().findViewById(R.id.rtv_month);
                    tvMonth.setTextColor(selectColor);
                }
                // Refetches from page 1, which clears the list first.
                page = 1;
                getTaskList();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvMonth = tab.getCustomView().findViewById(R.id.rtv_month);
                    tvMonth.setTextColor(normalColor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getTaskList();

        super.initData();
    }

    /**
     * 滑动到当前选中的月份
     */
    private void scrollToIndex(int position) {
        // Posted so that it runs after layout, when the tabs' measured widths are known.
        tbMonth.post(() -> {
            float width = tbMonth.getMeasuredWidth();
            int total = 0;
            // Adds up the widths of tabs 0 through position but counts the target tab only by
            // half, giving the x position of the target tab's center.
            for (int i = 0; i <= position; i++) {
                TabLayout.Tab tabAt = tbMonth.getTabAt(i);
                if (tabAt != null && tabAt.getCustomView() != null) {
                    total += tabAt.getCustomView().getMeasuredWidth();
                    if (position == i) {
                        total -= tabAt.getCustomView().getMeasuredWidth() / 2;
                    }
                }
            }
            // Subtracting half the bar width puts that center in the middle of the bar: tabs 100
            // px wide, position 2 and a 400 px bar give total 250 and offset 50.
            float offset = (total - width / 2);
            tbMonth.smoothScrollTo((int) offset, 0);
        });
    }

    /**
     * 设置TablayoutTab最小宽度
     */
    private void initTabLayout() {
        Field field = null;
        try {
            // Sets the TabLayout's private scrollableTabMinWidth field to 52 dp through
            // reflection; if the field is absent or cannot be accessed, the exception is only
            // printed and the default value stays.
            field = tbMonth.getClass().getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tbMonth, DensityUtils.dp2px(this, 52.0F));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    //刷新数据
    private void getTaskList() {
        emptyView.showLoading();
        // Page 1 means a new query, so the old rows are dropped before the request; later pages
        // keep them so that new rows can be appended.
        if (page == 1) {
            taskAdapter.setNewData(null);
        }
        // The month sent is the selected tab position plus one, so tab 0 requests month 1.
        mPresenter.getWorkTaskList(page, PAGE_SIZE, UserSession.getInstance().getUnitId(), selectedYear, tbMonth.getSelectedTabPosition() + 1);
    }


    @OnClick({R.id.tv_year_select})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_year_select) {
            showYearSelectPop();
        }
    }


    //显示年份选择弹窗
    @SuppressLint("DefaultLocale")
    private void showYearSelectPop() {
        if (pop == null) {
            pop = new BasePopWindow(this, R.layout.popupwindow_year_list);
            RecyclerView recyclerView = pop.getViewHolder().getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setHasFixedSize(true);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bp_pop_item_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);

            // Works directly on selectYearBeanList, which initSelectYear fills, and colors the row
            // whose year equals selectedYear.
            final BaseQuickAdapter adapter = new BaseQuickAdapter<SelectYearBean, BaseViewHolder>(R.layout.item_pop_year, selectYearBeanList) {

                @Override
                protected void convert(BaseViewHolder helper, SelectYearBean item) {
                    if (selectedYear == item.getYear()) {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.bp_color_5b8ef2));
                    } else {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.base_title_color));
                    }
                    helper.setText(R.id.tv_unit_name, item.getYear() + "年");
                }
            };
            recyclerView.setAdapter(adapter);

            // Picking a year updates the label, repaints the rows so the highlight moves, requests
            // page 1 for the new year, and then closes the popup.
            adapter.setOnItemClickListener((adapter2, view, position) -> {
                selectedYear = selectYearBeanList.get(position).getYear();
                tvYearSelect.setText(String.format("%d年", selectedYear));
                adapter.notifyDataSetChanged();
                page = 1;
                getTaskList();
                pop.dismiss();
            });
        }
        pop.toggle(tvYearSelect, 0, 0);
    }


    //初始化年份选择List
    @SuppressLint("DefaultLocale")
    private void initSelectYear() {

        int currentYear = DateUtils2.currentYear();

        //设置默认选中年份
        selectedYear = currentYear;
        tvYearSelect.setText(String.format("%d年", selectedYear));


        // Offers every year from the current one back to LOW_YEAR, newest first: if the current
        // year is LOW_YEAR + 3, difference is 3 and count is 4. If the current year is not after
        // LOW_YEAR, difference is zero or negative and only the current year is listed.
        int difference = currentYear - LOW_YEAR;
        int count = 1;
        if (difference > 0) {
            count = count + difference;
        }

        for (int i = 0; i < count; i++) {
            SelectYearBean selectYearBean = new SelectYearBean();
            int year = currentYear - i;
            selectYearBean.setYearName(year + "年");
            selectYearBean.setYear(year);
            selectYearBeanList.add(selectYearBean);
        }

    }

    @Override
    public void getWorkTaskListSuc(BPPageResult<AssociatedWorkTaskBean> data) {
        // Ends both the refresh and the load-more indicators, because either gesture may have
        // started this request.
        emptyView.clear();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyView.showNoData();
        // A null result leaves the list as it was; a current page above 1 appends the records, and
        // any other page replaces the list with them.
        if (data != null) {
            if (data.getCurrent() > 1) {
                taskAdapter.addData(data.getRecords());
            } else {
                taskAdapter.setNewData(data.getRecords());
            }
        }
    }


    /**
     * Renders task rows. Rows whose id is in selectedIds, the tasks already associated, get a
     * background color different from the other rows.
     */
    private class AssociatedTaskAdapter extends BaseQuickAdapter<AssociatedWorkTaskBean, BaseViewHolder> {

        /**
         * Starts empty so that convert can call contains even when the caller passed no ids.
         */
        private ArrayList<String> selectedIds = new ArrayList<>();

        AssociatedTaskAdapter() {
            super(R.layout.item_mine_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssociatedWorkTaskBean item) {
            helper.setText(R.id.tv_message_title, "工作任务：" + item.getTitle())
                    .setText(R.id.tv_message_content, item.getContent())
                    .setText(R.id.tv_activity_time, item.getStartTime() + "-" + item.getEndTime())
                    .setText(R.id.tv_activity_status, getStateText(item.getState()))
                    .setTextColor(R.id.tv_activity_status, getStateColor(item.getState()))
                    .setText(R.id.tv_activity_unit, "发起支部：" + item.getCreaterUnitName());
            ImageView imgMsgStatus = helper.getView(R.id.img_msg_status);
            imgMsgStatus.setColorFilter(getStateColor(item.getState()));

            RoundConstraintLayout rclContent = helper.getView(R.id.rcl_content);
            if (selectedIds.contains(item.getWorkTaskId())) {
                rclContent.getDelegate().setBackgroundColor(Color.parseColor("#F6F9FF"));
            } else {
                rclContent.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * State codes 1, 3 and 4 each get their own color; 2 and every other value use the
         * default.
         */
        int getStateColor(int state) {
            switch (state) {
                case 1:
                    return Color.parseColor("#5B8EF2");
                case 3:
                    return Color.parseColor("#F7534F");
                case 4:
                    return Color.parseColor("#30C617");
                default:
                    return Color.parseColor("#999999");
            }
        }

        /**
         * 1 is in progress, 3 is overdue, 4 is completed, and any other value is ended.
         */
        String getStateText(int state) {
            switch (state) {
                case 1:
                    return "进行中";
                case 3:
                    return "已逾期";
                case 4:
                    return "已完成";
                default:
                    return "已结束";
            }
        }

        /**
         * Keeps the given list itself rather than a copy, and ignores null so that the empty
         * default stays.
         */
        public void setSelectedIds(ArrayList<String> ids) {
            if (ids != null){
                selectedIds = ids;
            }
        }
    }

    /**
     * Uses the same mapping as getStateText, so the status text returned to the caller matches the
     * label shown on the row.
     */
    String getStatusText(int state) {
        switch (state) {
            case 1:
                return "进行中";
            case 3:
                return "已逾期";
            case 4:
                return "已完成";
            default:
                return "已结束";
        }
    }
}
