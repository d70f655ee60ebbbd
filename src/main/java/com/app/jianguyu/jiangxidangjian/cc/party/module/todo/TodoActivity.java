/*
 * Hosts "my reminders" as two tabs in a view pager: the current to-do list and a month view of all
 * items. The month fragment variant depends on the launching intent. A title-bar button, shown
 * only for party-work sessions, opens the create-to-do screen. Fragments can call
 * `updateCurrentlyPending` to show a pending count on the first tab.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 我的提醒：当前待办与全部事项
 */
@Route(path = "/party/ActivityRemind")
public class TodoActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rl_screen_tip)
    RelativeLayout rl_screen_tip;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organ_life;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("我的提醒");
        // Injects ARouter's autowired fields into this activity.
        ARouter.getInstance().inject(this);
        tabStrip.setVisibility(View.VISIBLE);
        // The shared `activity_organ_life` layout is reused here with the tab strip shown and the
        // screen-tip bar hidden.
        rl_screen_tip.setVisibility(View.GONE);

        // The right button is visible only when the session reports party work; it is always given
        // a listener below.
        titleBar.setRightShow(BeiPingSession.getInstance().isPartyWork());

        String[] titles = {"当前待办", "全部事项"};

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(),titles) {
            @Override
            public Fragment getItem(int position) {
                // Tab 1 uses the "GD" month fragment only when the intent extra "gd_calendar" is
                // exactly "1"; a missing extra selects the default one.
                if (position == 1) {
                    return (Fragment) ARouter.getInstance().build(
                            "1".equals(getIntent().getStringExtra("gd_calendar"))?"/party/TodoMonthFragmentGD":"/party/TodoMonthFragment").navigation();
                }
                // Every other position, which means tab 0 with two titles, gets the list fragment
                // with `isAll` set to false.
                return (Fragment) ARouter.getInstance()
                        .build("/party/TodoListFragment")
                        .withBoolean("isAll", false)
                       .navigation();
            }
        });

        // Tab labels come from the pager adapter's titles.
        tabStrip.setupWithViewPager(viewPager);
        titleBar.setTitleBarRightListener(v ->
                ARouter.getInstance().build("/party/NeedDo").navigation());

    }

    /**
     * 更新当前待办数量
     *
     * @param number 待办数量
     */
    public void updateCurrentlyPending(int number) {
        // Guards against calls before binding or after `unbind` has set the field to null.
        if (tabStrip == null) {
            return;
        }
        TabLayout.Tab tab = tabStrip.getTabAt(0);
        if (tab != null) {
            // For example, 3 gives "当前待办(3)", while 0 or a negative number restores the plain
            // label.
            if (number > 0) {
                tab.setText("当前待办" + "(" + number + ")");
            } else {
                tab.setText("当前待办");
            }
        }
    }


}
