/*
 * Shows the user's tasks as a pager of month pages, with a year picker and, for party-work users,
 * labels that switch between tasks the user joined and tasks the user started, plus a configurable
 * add menu. initView reads the title and the session, requests the menu configuration and builds
 * the year list; initData builds the month tabs and pages and selects the current month. The year,
 * month and task type live in this activity, and changes made through the pager, year popup and
 * task-type labels are broadcast as TaskFilterEvent on the default EventBus so the month fragments
 * can reload. The add menu opens only after getAppMenuSuc supplies a RIGHT_CORNER child.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.TaskFilterEvent;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.SelectYearBean;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the view for AppMenuPresenter, which reports the menu fetch back through getAppMenuSuc
 * or getAppMenuFail.
 */
public class MineTaskActivity extends BaseActivity<AppMenuPresenter> implements AppMenuContact.AppMenuView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_year_select)
    TextView tvYearSelect;

    @BindView(R.id.rll_select_zone)
    RoundLinearLayout rllSelectZone;
    @BindView(R.id.vp_mine_task)
    ViewPager vpMineTask;
    @BindView(R.id.tv_mine_join)
    TextView tvMineJoin;
    @BindView(R.id.tv_mine_start)
    TextView tvMineStart;
    @BindView(R.id.tb_month)
    TabLayout tbMonth;

    /**
     * Year used when creating month fragments and filter events; set from DateUtils2 at start and
     * changed later only through the year popup.
     */
    private int currentYear;
    /**
     * Filled once by initYears with the newest year first; the popup adapter reads this same list,
     * so popup positions map directly onto it.
     */
    private List<SelectYearBean> yearList = new ArrayList<>();
    private BasePopWindow yearPopup;//年份选择
    /**
     * Changed by onViewClicked and setTaskType; read when each month fragment is created, in every
     * posted filter event and by updateTabTips.
     */
    private int taskType = 1;// 1 - 我参与的 | 2 - 我发起的

    /**
     * Tip flags indexed by tab position, where 1 marks a tab for the tip view; while null,
     * updateTabTips does nothing.
     */
    private List<Integer> tipFlags;
    private Context context;
    /**
     * Root of this screen's menu configuration; its children arrive in getAppMenuSuc and decide
     * whether the right title-bar button and the add-menu entries appear.
     */
    private MenuBean menu;

    @Override
    public int setLayoutID() {
        return R.layout.activity_mine_task;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        // A missing or empty title extra falls back to the default title.
        String titleStr = getIntent().getStringExtra("title");
        String title = TextUtils.isEmpty(titleStr) ? "我的任务" : titleStr;
        menu = new MenuBean(title, "WORKTASK");
        titleBar.setTitle(menu.getName());
        // At first the right button is shown for any party-work user; getAppMenuSuc later replaces
        // this with whether the RIGHT_CORNER entry exists.
        titleBar.setRightShow(UserSession.getInstance().isPartyWork());
        tvMineJoin.setText(getString(R.string.mine_join));
        tvMineStart.setText(getString(R.string.mine_start));
        tvMineJoin.setVisibility(UserSession.getInstance().isPartyWork() ? View.VISIBLE : View.GONE);
        tvMineStart.setVisibility(UserSession.getInstance().isPartyWork() ? View.VISIBLE : View.GONE);

        rllSelectZone.setVisibility(UserSession.getInstance().isPartyWork() ? View.VISIBLE : View.GONE);
        titleBar.setTitleBarRightListener(v -> showAddMenu(v));

        // Only party-work users request the configuration, so for others menu never gets children
        // and showAddMenu returns at once.
        if (UserSession.getInstance().isPartyWork()){
            mPresenter.getAppMenu(menu.getUrl());
        }
        initYears();
        setupTabWidth();
    }

    private void showAddMenu(View anchor) {
        MenuBean addMenu = menu.getChild("RIGHT_CORNER");
        // Without a RIGHT_CORNER entry a tap on the right button does nothing.
        if (addMenu == null) return;
        BasePopWindow menuView = new BasePopWindow(this, R.layout.popupwindow_task_add);
        TextView addV = (TextView) menuView.getViewHolder().getView(R.id.tv_add);
        View signstaV = menuView.getViewHolder().getView(R.id.divider_statisc);
        View applyV = menuView.getViewHolder().getView(R.id.divider_draft);
        TextView signstaT = (TextView) menuView.getViewHolder().getView(R.id.tv_data);
        TextView applyT = (TextView) menuView.getViewHolder().getView(R.id.tv_draft);

        // Each entry's views, and its divider where there is one, are handed to setChildState with
        // the key of the child menu that governs that entry.
        addMenu.setChildState("NEW_TASK", addV);
        addMenu.setChildState("TASK_STATISTICS", signstaT, signstaV);
        addMenu.setChildState("TASK_DRAFT_BOX", applyT, applyV);

        addV.setOnClickListener(v -> onAddClicked(menuView, v));
        signstaT.setOnClickListener(v -> onStatisticsClicked(menuView, v));
        applyT.setOnClickListener(v -> onDraftClicked(menuView, v));
        // Anchored to the title bar's right image with a negative 95dp horizontal offset,
        // converted to pixels for the screen density.
        menuView.toggle(titleBar.getRightImage(), -DensityUtils.dp2px(this, 95.0F), 0);
    }

    private void onAddClicked(BasePopWindow menuView, View view) {
        // Started for a result with request code 1, so an OK result from that screen reaches
        // onActivityResult, which posts the current filter again.
        ARouter.getInstance().build("/base/createTask").navigation(getActivity(), 1);
        menuView.dismiss();
    }

    /**
     * Static because it needs only the popup to dismiss; the statistics screen is opened without
     * waiting for a result.
     */
    private static void onStatisticsClicked(BasePopWindow menuView, View view) {
        ARouter.getInstance().build("/base/taskStatistics").navigation();
        menuView.dismiss();
    }

    private static void onDraftClicked(BasePopWindow menuView, View view) {
        ARouter.getInstance().build("/base/mineTaskDraft").navigation();
        menuView.dismiss();
    }

    private void setupTabWidth() {
        try {
            // Writes TabLayout's private scrollableTabMinWidth field by reflection to give
            // scrollable tabs a 52dp minimum width.
            Field field = tbMonth.getClass().getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tbMonth, DensityUtils.dp2px(this, 52.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppMenuSuc(List<MenuBean> list) {
        menu.setChildren(list);
        // From here on the right button depends on the fetched configuration rather than on the
        // party-work flag alone.
        titleBar.setRightShow(menu.hasChild("RIGHT_CORNER"));
    }

    @Override
    public void getAppMenuFail(String msg) {
        // On failure menu keeps no children, so the add menu stays unavailable; only this debug
        // log records it.
        Log.d("TaskLog", "getAppMenuFail: " + "获取配置菜单失败");
    }

    @SuppressLint("DefaultLocale")
    private void initYears() {
        currentYear = DateUtils2.getCurrentYear();
        tvYearSelect.setText(String.format("%d年", currentYear));

        // Years run from the current year down to 2018: three years after 2018 gives 3, raised to
        // 4 entries ending at 2018. If the current year is 2018 or earlier, the list holds only
        // the current year.
        int yearNum = currentYear - 2018;
        if (yearNum > 0) {
            yearNum++;
        } else {
            yearNum = 1;
        }

        SelectYearBean yearBean;
        for (int i = 0; i < yearNum; i++) {
            yearBean = new SelectYearBean();
            // i is the offset back from the current year, so the list is ordered newest first.
            yearBean.setYearName((currentYear - i) + "年");
            yearBean.setYear(currentYear - i);
            yearList.add(yearBean);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the shared reload step each time the activity comes back after being stopped.
        reloadTasks();
    }

    @Override
    public void initData() {
        // 初始化切换任务月份。
        String[] titles = getResources().getStringArray(R.array.month_array);
        tbMonth.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpMineTask.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment captures currentYear and taskType when it is created; later
                // changes reach existing fragments only through TaskFilterEvent.
                return MineTaskFragment.newInstance(currentYear, position + 1, taskType); // 月份：position + 1
            }
        });
        vpMineTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                if (vpMineTask.getCurrentItem() != i) {
                    vpMineTask.setCurrentItem(i);
                }
                // Page index i is zero-based, so the event carries month i + 1; tab taps land here
                // too because the tabs are linked to the pager.
                org.greenrobot.eventbus.EventBus.getDefault().post(new TaskFilterEvent(currentYear, i + 1, taskType));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps one page on each side of the current month alive.
        vpMineTask.setOffscreenPageLimit(1);
        tbMonth.setupWithViewPager(vpMineTask);
        // setupWithViewPager fills the tabs from the adapter titles; those tabs are removed so
        // each one can be rebuilt below with the custom month layout.
        tbMonth.removeAllTabs();
        final int titleColor = ContextCompat.getColor(this, R.color.base_title_color);
        final int textColor = ContextCompat.getColor(this, R.color.base_text_color);
        // Registered before the tabs are added, so the selections made while the tabs are built
        // already recolor their custom views.
        tbMonth.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换选中Tab的样式
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.rtv_month);
                    textView.setTextColor(titleColor);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 切换未选中Tab的样式
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.rtv_month);
                    textView.setTextColor(textColor);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Calendar.MONTH is zero-based and matches the tab and page indexes: January gives 0, so
        // tab 0 is selected and its page loads month 1.
        int currMonth = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tbMonth.newTab();
            tab.setCustomView(R.layout.item_reminder_month);
            tbMonth.addTab(tab);
            if (i == currMonth) {
                tab.select();
            }
            // 设置最新的Tab的名称。
            if (tab.getCustomView() != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.rtv_month);
                textView.setText(titles[i]);
            }
        }
        // Moves the pager to the tab that was just selected, so the first page shown is the
        // current month.
        vpMineTask.setCurrentItem(currMonth);
        reloadTasks();

        super.initData();
    }

    /**
     * Unlike the label clicks, this posts no filter event and leaves the label backgrounds
     * unchanged; it only refreshes the tab tips.
     */
    public void setTaskType(int type) {
        taskType = type;
        // 更新选项卡列表上的提示。
        updateTabTips();
    }

    private void updateTabTips() {
        if (tbMonth == null || tipFlags == null) {
            return;
        }
        // Bounded by tipFlags.size(); getTabAt returns null past the last tab, so extra flags are
        // skipped.
        for (int i = 0; i < tipFlags.size(); i++) {
            TabLayout.Tab tab = tbMonth.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tipView = tab.getCustomView().findViewById(R.id.rtv_tip);
                // A tip shows only when the tab's flag is 1 and the joined-tasks type is active;
                // flag 1 with taskType 2 hides it.
                tipView.setVisibility(tipFlags.get(i) == 1 && taskType == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code is not checked, so any screen returning RESULT_OK posts the filter for
        // the selected month again and the fragments can reload.
        if (resultCode == Activity.RESULT_OK) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TaskFilterEvent(currentYear, tbMonth.getSelectedTabPosition() + 1, taskType));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_year_select, R.id.tv_mine_join, R.id.tv_mine_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year_select:
                showYearPopup();
                break;
            case R.id.tv_mine_join:// 我参与的
                // Tapping the label that is already active does nothing; a change swaps the two
                // label backgrounds and posts a filter for the current page's month.
                if (taskType != 1) {
                    taskType = 1;
                    tvMineJoin.setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    tvMineStart.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TaskFilterEvent(currentYear, vpMineTask.getCurrentItem() + 1, taskType));
                }
                break;
            case R.id.tv_mine_start:// 我发起的
                if (taskType != 2) {
                    taskType = 2;
                    tvMineJoin.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    tvMineStart.setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new TaskFilterEvent(currentYear, vpMineTask.getCurrentItem() + 1, taskType));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示年份选择
     */
    @SuppressLint("DefaultLocale")
    private void showYearPopup() {
        // The popup and its adapter are built on first use and reused; later taps only toggle the
        // popup.
        if (yearPopup == null) {
            yearPopup = new BasePopWindow(this, R.layout.popupwindow_year_list);
            RecyclerView recycleView = (RecyclerView) yearPopup.getViewHolder().getView(R.id.recyclerView);
            recycleView.setLayoutManager(new LinearLayoutManager(context));
            recycleView.setHasFixedSize(true);
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.bp_pop_item_divider));
            recycleView.addItemDecoration(divider);

            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<SelectYearBean, BaseViewHolder>(R.layout.item_pop_year,
                    yearList) {
                @Override
                protected void convert(BaseViewHolder helper, SelectYearBean item) {
                    convertYear(helper, item);
                }

                protected void convertYear(BaseViewHolder helper, SelectYearBean item) {
                    // The selected year is drawn in the highlight color and every other year in
                    // the title color.
                    if (currentYear == item.getYear()) {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.bp_color_5b8ef2));
                    } else {
                        helper.setTextColor(R.id.tv_unit_name, getResources().getColor(R.color.base_title_color));
                    }
                    helper.setText(R.id.tv_unit_name, item.getYear() + "年");
                }
            };
            recycleView.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> onYearSelected(baseQuickAdapter, adapter, view, position));
        }
        yearPopup.toggle(tvYearSelect, 0, 0);
    }

    private void onYearSelected(BaseQuickAdapter baseQuickAdapter, BaseQuickAdapter adapter, View view, int position) {
        // position indexes yearList directly because the adapter was built on that same list.
        currentYear = yearList.get(position).getYear();
        tvYearSelect.setText(String.format("%d年", currentYear)); // 更新选中的年份。
        // Redrawing the list moves the highlight to the new year. The event posted next is sticky,
        // so EventBus keeps the latest one for subscribers that register afterwards, unlike the
        // plain posts used for month and type changes.
        baseQuickAdapter.notifyDataSetChanged();
        // 刷新当前年份的任务。
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new TaskFilterEvent(currentYear, tbMonth.getSelectedTabPosition() + 1, taskType));
        reloadTasks();
        yearPopup.dismiss();
    }

    private void reloadTasks() {
    }
}
