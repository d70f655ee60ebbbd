/*
 * Shows the current user's tasks month by month for a chosen year, with one ViewPager page and one
 * custom tab for each entry of the month title array. initView sets selectedYear and builds the
 * year list, and initData then creates the pages and tabs from that year, so initView has to run
 * first. Changing the page or the year posts a sticky DateChangeEvent carrying the year and a
 * 1-based month. A year change also reloads the per-month tip flags from the server.
 * refreshTabTips shows the dot on tab i when the flag at index i is 1 and tipStatus is 1.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjianOld.event.DateChangeEvent;
import com.app.jianguyu.jiangxidangjian.bean.party.SelectYearBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.TaskPopupMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MineTaskActivity extends BaseActivity {

    /**
     * Year whose tasks are shown; read when pages are created, in tip requests, in
     * DateChangeEvents and to highlight the popup row.
     */
    private int selectedYear;
    private int yearCount = 1;
    /**
     * Earliest year offered in the year popup.
     */
    private int startYear = 2018;
    private Context activityContext;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_year_select)
    TextView tvYearSelect;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_year_select)
    LinearLayout llYearSelect;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_select_zone)
    LinearLayout llSelectZone;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tb_month)
    TabLayout tbMonth;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.vp_mine_task)
    ViewPager vpMineTask;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Per-month tip flags from the last successful request; index 0 is the first tab. It stays
     * null until a response arrives, and refreshTabTips does nothing while it is null.
     */
    private List<Integer> monthTipNums;
    /**
     * Filled once by initYearList, newest year first; the popup adapter shows this same list and
     * reads its positions.
     */
    private List<SelectYearBean> yearList = new ArrayList<>();
    /**
     * Created on first open and reused afterwards, so the width and adapter set at creation are
     * kept.
     */
    private PopupWindow yearPopup;
    /**
     * Master switch for the month dots: 1 lets flags of 1 show a dot, and any other value hides
     * every dot.
     */
    private int tipStatus = 1;

    public int getSelectedYear() {
        return selectedYear;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.activityContext = this;
        tvTitle.setText("我的任务");
        tvConfirm.setVisibility(View.GONE);
        // The add button in the title bar is shown only to users for whom hasPost() is true;
        // otherwise it keeps the layout's visibility.
        if (UserSessionManager.getInstance().hasPost()) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.ic_add_task);
        }
        selectedYear = DateUtils2.getCurrentYear();
        tvYearSelect.setText(selectedYear + "");
        initYearList();
    }

    private void initYearList() {
        int curYear = selectedYear;
        // Example: with curYear 2021 and startYear 2018, yearCount is 4, giving 2021, 2020, 2019
        // and 2018. With curYear 2018 or earlier, the list holds only the current year.
        yearCount = curYear - startYear > 0 ? (curYear - startYear + 1) : 1;
        for (int i = 0; i < yearCount; i++) {
            SelectYearBean bean = new SelectYearBean();
            bean.setYearName((curYear - i) + "年");
            bean.setYear(curYear - i);
            yearList.add(bean);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tip flags are fetched again whenever the activity comes back to the foreground, so the
        // dots reflect changes made on other screens.
        loadMonthTips();
    }

    @Override
    public void initData() {
        // The length of this array sets both the page count and the tab count.
        String[] moneyAndPersonTitles = getResources().getStringArray(R.array.month_array);
        tbMonth.setTabMode(TabLayout.MODE_SCROLLABLE);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), moneyAndPersonTitles) {
            @Override
            public Fragment getItem(int position) {
                // Page positions are 0-based, but fragments take a 1-based month, so position 0
                // maps to month 1. The year is read at the moment the fragment is created.
                return MineTaskFragment.newInstance(selectedYear, position + 1);
            }
        };
        vpMineTask.setAdapter(adapter);
        vpMineTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vpMineTask.setCurrentItem(position);
                // The event is posted sticky, so a subscriber that registers after the page change
                // still receives the latest year and month.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DateChangeEvent(selectedYear, position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpMineTask.setOffscreenPageLimit(1);
        tbMonth.setupWithViewPager(vpMineTask);
        // setupWithViewPager fills the tabs from the adapter's titles, and these are removed so
        // the custom-view tabs added below replace them.
        tbMonth.removeAllTabs();
        final int selectedColor = ContextCompat.getColor(this, R.color.base_red_color);
        final int normalColor = ContextCompat.getColor(this, R.color.title_color);

        // The listener is added before the tabs. That way the select() call in the loop, and the
        // automatic selection of the first tab added, both recolor the month text.
        tbMonth.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView monthView = tab.getCustomView().findViewById(R.id.rtv_month);
                monthView.setTextColor(selectedColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView monthView = tab.getCustomView().findViewById(R.id.rtv_month);
                monthView.setTextColor(normalColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Calendar.MONTH is 0-based, which matches the tab index. For March, month is 2, so tab 2
        // is selected and getItem(2) creates the fragment for month 3.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < moneyAndPersonTitles.length; i++) {
            TabLayout.Tab tab = tbMonth.newTab();
            // The custom view is set before addTab because adding the first tab selects it at
            // once, and the listener then reads rtv_month from that custom view.
            tab.setCustomView(com.app.jianguyu.jiangxidangjian.R.layout.olditem_reminder_month);
            tbMonth.addTab(tab);
            if (i == month) {
                tab.select();
            }
            TextView tvName = tab.getCustomView().findViewById(R.id.rtv_month);
            tvName.setText(moneyAndPersonTitles[i]);
        }
        vpMineTask.setCurrentItem(month);
        loadMonthTips();

        super.initData();
    }

    /**
     * Requests one flag per month for selectedYear. On success it stores the list and redraws the
     * dots. A failure is only logged, and the previous flags stay on screen.
     */
    private void loadMonthTips() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .getMonthListTipsNum(selectedYear), new HttpSubscriber<List<Integer>>(activityContext, "result") {

            @Override
            public void onSuccess(List<Integer> list) {
                setMonthTips(list);
            }

            public void setMonthTips(List<Integer> monthTipNums) {
                MineTaskActivity.this.monthTipNums = monthTipNums;
                refreshTabTips();
            }

            @Override
            public void onFail(Throwable e) {
                Log.d("MineTaskActivity", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Lets other code switch every month dot off (any value but 1) or back on, and redraws them
     * immediately from the stored flags.
     */
    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
        refreshTabTips();
    }

    private void refreshTabTips() {
        if (tbMonth == null || monthTipNums == null) return;

        // Entry i of the server list controls the dot on tab i, so the list order must match the
        // month title order.
        for (int i = 0; i < monthTipNums.size(); i++) {
            int status = monthTipNums.get(i);
            tbMonth.getTabAt(i).getCustomView()
                    .findViewById(R.id.rtv_tip)
                    .setVisibility(status == 1 && tipStatus == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_mine_task;
    }

    /**
     * Back closes the screen and the year row opens the year popup. For the add button, users
     * matching one of four listed pid values get a TaskPopupMenu, and everyone else goes straight
     * to the create-task route.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, com.app.jianguyu.jiangxidangjian.R.id.ll_year_select})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_right) {
            if (UserSessionManager.getInstance().isSamePid("A0052D")
                    || UserSessionManager.getInstance().isSamePid("A0082D")
                    || UserSessionManager.getInstance().isSamePid("A0097D")
                    || UserSessionManager.getInstance().isSamePid("A0021D")) {
                new TaskPopupMenu(this).show(ivRight);
            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/createTask")
                        .navigation();
            }
        } else if (id == com.app.jianguyu.jiangxidangjian.R.id.ll_year_select) {
            showYearPopup();
        }
    }

    private void showYearPopup() {
        // The popup is built only on the first open; its width is copied from llYearSelect at that
        // moment.
        if (yearPopup == null) {
            View popView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.oldpopupwindow_year_list, null);
            yearPopup = new PopupWindow(activityContext);
            yearPopup.setOutsideTouchable(true);
            yearPopup.setContentView(popView);
            int width = llYearSelect.getWidth();
            yearPopup.setWidth(width);
            yearPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            yearPopup.setFocusable(true);
            yearPopup.setOutsideTouchable(true);
            // A background drawable is set so that the outside-touchable setting can dismiss the
            // popup when the user taps elsewhere.
            yearPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            yearPopup.setAnimationStyle(com.netease.nim.uikit.R.style.AnimationPreview);

            RecyclerView recyclerView = (RecyclerView) popView.findViewById(com.evverio.component.R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
            recyclerView.setHasFixedSize(true);
            final BaseQuickAdapter yearAdapter = new BaseQuickAdapter<SelectYearBean, BaseViewHolder>(com.app.jianguyu.jiangxidangjian.R.layout.olditem_replace_sub, yearList) {
                @Override
                protected void convert(BaseViewHolder helper, SelectYearBean item) {
                    bindYearItem(helper, item);
                }

                // Marks the row of the currently selected year with the highlight color and all
                // other rows with the normal color, then shows the year followed by 年.
                protected void bindYearItem(BaseViewHolder helper, SelectYearBean item) {
                    if (selectedYear == item.getYear()) {
                        helper.setTextColor(R.id.tv_unit_name,
                                getResources().getColor(R.color.color_0097ee));
                    } else {
                        helper.setTextColor(R.id.tv_unit_name,
                                getResources().getColor(R.color.center_color));
                    }
                    helper.setText(R.id.tv_unit_name, item.getYear() + "年");
                }
            };
            recyclerView.setAdapter(yearAdapter);
            yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a year updates the label, repaints the highlight, and posts the new
                    // year with the month of the current tab (tab index + 1). It then reloads the
                    // tip flags and closes the popup.
                    selectedYear = yearList.get(position).getYear();
                    tvYearSelect.setText(selectedYear + "");
                    yearAdapter.notifyDataSetChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DateChangeEvent(selectedYear, tbMonth.getSelectedTabPosition() + 1));
                    loadMonthTips();
                    dismissPopup(yearPopup);
                }
            });
        }
        yearPopup.showAsDropDown(tvYearSelect);
        // A new dismiss listener is set on every open, replacing the previous one, and it restores
        // full window opacity.
        yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 弹窗消失时，将背景透明度改回来
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Applies the given alpha to the whole activity window and adds the dim-behind flag before
     * writing the attributes back.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Dismisses only a popup that exists and is currently showing, so calling it at other times
     * does nothing.
     */
    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置月份tagview宽度
        tbMonth.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is the TabLayout's first child.
                    LinearLayout mTab = (LinearLayout) tbMonth.getChildAt(0);

                    int left = DensityUtils.dp2px(activityContext, 10f); // 间距
                    for (int i = 0; i < mTab.getChildCount(); i++) {
                        View mTabView = mTab.getChildAt(i);
                        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        mParams.width = DensityUtils.dp2px(activityContext, i > 9 ? 75f : 60f);
                        mParams.leftMargin = left / 2;
                        mParams.rightMargin = left / 2;
                        mTabView.setLayoutParams(mParams);

                        mTabView.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
