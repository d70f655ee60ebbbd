/*
 * Shows task supervision statistics for a chosen month in two tabs, each backed by a
 * TaskStatisticsFragment. The title bar's right text holds the current month in "yyyy-M" form and
 * is the only source of the period. Fragments are created with it, and picking a date in the
 * dialog rewrites it and tells each fragment to reload. The pager adapter writes the fragments it
 * actually shows back into the array, so those reloads reach them.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/taskStatistics")
public class TaskStatisticsActivity extends BaseActivity implements SelectDateDialog.OnDateSelectedListener {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.v_divider)
    View vDivider;

    /**
     * Tab titles; their count sets the number of fragments and pages.
     */
    private final String[] tabs = {"任务督办分析", "下级完成任务统计"};
    /**
     * Year and month without zero padding, so the seventh month appears as 7, not 07; the same
     * pattern is used both to format and to parse the title text.
     */
    private final String formatType = "yyyy-M";
    private SelectDateDialog selectDateDialog;
    /**
     * Filled in initView and refreshed by instantiateItem; onSelectDate calls into each entry.
     */
    private TaskStatisticsFragment[] fragments = new TaskStatisticsFragment[tabs.length];

    @Override
    public int setLayoutID() {
        return R.layout.activity_task_statistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("督办统计");
        titleBar.setRightText(AppUtils.formatTime(System.currentTimeMillis(), formatType));
        titleBar.setTitleBarRightListener(view -> {
            if (selectDateDialog == null) {
                // The dialog starts at the month shown in the title bar, parsed back with the same
                // format, and is created only once.
                selectDateDialog = new SelectDateDialog(this, AppUtils.parseToMillis(titleBar.getRightText(), formatType), 1, 1);
                selectDateDialog.setListener(this);
            }
            selectDateDialog.show();
        });
        // Every fragment starts with the same month string that the title bar shows.
        for (int i = 0; i < tabs.length; i++) {
            fragments[i] = TaskStatisticsFragment.newInstance(i, titleBar.getRightText());
        }
        BaseFragmentStatePagerAdapter adapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the pager reuses the saved fragments, so keep the shown ones.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (TaskStatisticsFragment) item;
                return item;
            }
        };
        pager.setAdapter(adapter);
        tabStrip.setupWithViewPager(pager);

        tabStrip.setChildMargin(DensityUtils.dp2px(this, 20.0F));
    }

    @Override
    public void onSelectDate(long timestamp) {
        // The title text is rewritten first, because each fragment then reads the month back from
        // it.
        titleBar.setRightText(AppUtils.formatTime(timestamp, formatType));
        // Loops over every entry in the array, so each one must be non-null by now; initView fills
        // them all before the date dialog can be opened.
        for (TaskStatisticsFragment fragment : fragments) {
            fragment.loadByTime(titleBar.getRightText());
        }
    }
}
