/*
 * Shows a month calendar of to-do items beside a horizontal strip of month names, with a paged
 * list of to-dos for the current month. Calendar callbacks keep the year and month fields up to
 * date. The month-change callback asks the presenter for that month's marked days; they come back
 * through getTodoMonthSuc and are drawn as calendar schemes. Date selection, load-more and later
 * resumes request the list, and getTodoListSuc or getTodoListFail hand the result to the paging
 * helper. Tapping a to-do opens its workflow and then marks it read, broadcasting the id if that
 * succeeds.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.TodoMonthBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TodoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TodoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoPresenter;
import com.app.jianguyu.jiangxidangjian.common.workflow.WorkFlowNavigator;
import com.app.jianguyu.jiangxidangjian.event.LabelHolder;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.calendarview.CalendarLayout;
import com.evverio.component.view.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/party/TodoMonthFragmentGD")
public class TodoMonthGDFragment extends BaseFragment<TodoPresenter> implements TodoContact.TodoListView,
    TodoContact.TodoMonthView {
    /**
     * Views bound by id when the layout is inflated; the year label, year arrow and expand label
     * also send their clicks to onClick.
     */
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_year)
    ImageView iv_year;
    @BindView(R.id.rv_month)
    RecyclerView rv_month;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Drives the month strip; its selected index follows the calendar's current month.
     */
    private MonthAdapter monthAdapter;
    /**
     * Twelve labels in calendar order, so a strip position plus one is the calendar month number.
     */
    private String[] months = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * The year and month that the list and markers are requested for; month is 1-based, and both
     * stay 0 until a calendar callback sets them.
     */
    private int year, month;
    /**
     * Lets onResume skip the first resume and reload only on later ones.
     */
    private boolean isFirst = true;
    /**
     * Owns the list's paging state and its empty and failure placeholder; every result from the
     * presenter passes through it.
     */
    private PagingHelper<BpTodoBean> refreshHelper;
    private TodoListFragment.ActivityAdapter mAdapter;
    /**
     * Selected date as zero-padded year-month-day text.
     */
    private String sDate;
    /**
     * Second presenter, used here only to mark an opened to-do as read.
     */
    @Presenter
    BPTodoPresenter bpTodoPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_todo_month_gd;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Starts with the current year in the label until the calendar reports a month.
        tv_year.setText(DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy"));

        rv_month.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        monthAdapter = new MonthAdapter();
        monthAdapter.setNewData(Arrays.asList(months));
        monthAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Strip positions are 0-based but calendar months are 1-based, so tapping position 2
            // scrolls to month 3, day 1, of the stored year.
            calendarView.scrollToCalendar(year, position + 1, 1);
        });
        rv_month.setAdapter(monthAdapter);

        // Fires when the calendar pages to another month: it stores the month, moves the strip's
        // highlight and scroll to index month - 1, and reloads that month's marked days.
        calendarView.setOnMonthChangeListener((year, month) -> {
            this.year = year;
            this.month = month;
            tv_year.setText(year + "");
            monthAdapter.setSelectedIndex(month - 1);
            rv_month.smoothScrollToPosition(month - 1);
            mPresenter.getTodoMonth(year, month);
        });
        // The callback reports whether the calendar is in month view; when it is not, the label
        // offers expanding, so the arrow matches the collapsed state.
        calendarView.setOnViewChangeListener(isMonthView -> changeExpandView(!isMonthView));
        calendarView.setOnDateSelectedListener((calendar, isClick) -> {
            // Pads single-digit months and days, so month 3, day 7 gives "-03-07" after the year.
            sDate = calendar.getYear() + "-" +
                (calendar.getMonth() < 10 ? "0" : "") + calendar.getMonth() + "-" +
                (calendar.getDay() < 10 ? "0" : "") + calendar.getDay();
            // The list is queried by year and month only, so picking any day of a month loads that
            // month's list, with the loading animation.
            this.year = calendar.getYear();
            this.month = calendar.getMonth();
            getData(true);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off; the only gesture is load-more, which fetches without animation.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
        mAdapter = new TodoListFragment.ActivityAdapter(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BpTodoBean todo = mAdapter.getItem(position);
            // getItem can give null for a position outside the data, and the click is then
            // ignored.
            if (null==todo){
                return;
            }
            // Builds the workflow target from the to-do's flow id for the navigator.
            WorkFlowBean flowBean=new WorkFlowBean();
            flowBean.setTenantId(todo.getUnitId());
            flowBean.setId(todo.getFlowId());
            flowBean.setTenantId(BeiPingSession.ensureInstance().getUnitId());
             WorkFlowNavigator.navigate(getActivity(), todo,flowBean);
            // Marking read starts after navigation; only a successful result posts a LabelHolder
            // carrying the to-do id on the EventBus, and a failure is silent.
            bpTodoPresenter.readTodo(todo.getId(),isSuc->{
                if (isSuc) {
                    EventBus.getDefault().post(new LabelHolder( todo.getId()));
                }
            });
        });
        // The helper is created after the adapter is attached, then given its empty image and text
        // and reset to its initial state.
        refreshHelper=new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder()
                .getEmptyConfig()
                .setEmptyImage(R.drawable.ic_empty_workflow)
                .setEmptyText("当前暂无待办事项，给勤奋的自己点个赞！");
        refreshHelper.resetState();
    }
    private void getData(boolean showAnim){
        // showAnim is true on date selection and resume, and false on load-more.
        mPresenter.getMonthTodoList(showAnim,year,month);
    }
    @OnClick({R.id.tv_year, R.id.iv_year, R.id.tv_expand})
    void onClick(View view) {
        if (view.getId() == R.id.tv_year || view.getId() == R.id.iv_year) {
            // The picked date is reduced to its year, which is shown in the label and used to page
            // the calendar to that year.
            TimePickerDialog.show(getContext(), 4, (date, v) -> {
                String mYear = DateUtils2.formatDate(date, "yyyy");
                tv_year.setText(mYear);
                calendarView.scrollToYear(Integer.parseInt(mYear));
            });
        } else if (view.getId() == R.id.tv_expand) {
            // The label is set from the state before the toggle: an expanded layout is about to
            // shrink, so the label must now offer expanding, and the reverse.
            changeExpandView(calendarLayout.isExpand());
            if (calendarLayout.isExpand()) {
                calendarLayout.shrink();
            } else {
                calendarLayout.expand();
            }
        }
    }

    /**
     * 修改“展开更多”View
     *
     * @param isExpand true时显示“展开更多”，false时显示“收起”
     */
    private void changeExpandView(boolean isExpand) {
        Drawable drawable;
        if (isExpand) {
            tv_expand.setText("展开更多");
            drawable = getResources().getDrawable(R.drawable.arrow_down_blue);
        } else {
            tv_expand.setText("收起");
            drawable = getResources().getDrawable(R.drawable.arrow_up_blue);
        }

        // setCompoundDrawables needs explicit bounds, so the arrow is sized to its minimum width
        // and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_expand.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getTodoListSuc(boolean showAnim, int total, List<BpTodoBean> data, boolean hasNext) {
        // total is not passed on; the helper gets the page and whether more pages follow.
        refreshHelper.setData(showAnim,data,hasNext);
    }


    @Override
    public void getTodoListFail(boolean showAnim) {
        refreshHelper.onFail(showAnim,"暂无数据");
    }

    @Override
    public void getTodoMonthSuc(List<TodoMonthBean> data) {
        // A null result returns early and leaves the previous markers in place.
        if (data==null){
            return;
        }
        List<com.evverio.component.view.calendarview.Calendar> schemeDates = new ArrayList<>();
        for (TodoMonthBean bp : data) {
            // Only entries flagged as having to-dos become markers. The date is read at fixed
            // positions: characters 0–3 give the year, 5–6 the month and 8–9 the day, so the text
            // must be at least 10 long. parseInt throws if any of those spans is not a number.
            if (bp.toDoFlag){
                if (null!=bp.date&&bp.date.length()>9){
                    schemeDates.add(getSchemeCalendar(Integer.parseInt(bp.date.substring(0,4)),
                        Integer.parseInt(bp.date.substring(5,7)),
                        Integer.parseInt(bp.date.substring(8,10)),"1"));
                }
            }
        }
        // The list is passed even when empty, so a month with no flagged entries sends no markers.
        calendarView.setSchemeDate(schemeDates);
    }
    /**
     * Wraps a day in the calendar library's Calendar type with a scheme text, which is what marks
     * the day; the type is fully qualified because it is not imported.
     */
    private com.evverio.component.view.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String text) {
        com.evverio.component.view.calendarview.Calendar calendar = new com.evverio.component.view.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; each later one reloads the list with animation and the
        // markers for the stored year and month.
        if (isFirst) {
            isFirst = false;
        } else {
            getData(true);
            mPresenter.getTodoMonth(year, month);
        }
    }

    /**
     * Month-name strip: the row at selectedIndex is drawn dark, the others light grey.
     */
    public static class MonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        MonthAdapter() {
            super(R.layout.item_todo_month);
        }

        protected void bindMonth(BaseViewHolder holder, String data) {
            // Compares the holder's position with selectedIndex to choose the colour.
            holder.setText(R.id.tv_month, data)
                .setTextColor(R.id.tv_month, Color.parseColor(holder.getPosition() ==
                    selectedIndex ? "#333333" : "#999999"));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindMonth(helper, item);
        }

        /**
         * Defaults to 0, so the first month is highlighted until the calendar reports a month.
         */
        private int selectedIndex;

        void setSelectedIndex(int index) {
            selectedIndex = index;
            // Rebinds every row so both the old and the new highlight are redrawn.
            notifyDataSetChanged();
        }
    }
}
