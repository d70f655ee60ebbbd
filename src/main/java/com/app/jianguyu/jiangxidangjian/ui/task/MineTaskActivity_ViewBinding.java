/*
 * Binds MineTaskActivity's title bar, month tabs, pager, year label, the two task-type labels and
 * the zone layout to the activity's fields. Clicks on the year label and on both task-type labels
 * go to the activity's onViewClicked(View). Each clickable view is also kept here so unbind() can
 * detach its listener after nulling the activity's fields, and a second unbind() call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class MineTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which relies on the null value to detect
   * a repeated call.
   */
  private MineTaskActivity target;

  private View yearSelectView;

  private View mineJoinView;

  private View mineStartView;

  @UiThread
  public MineTaskActivity_ViewBinding(final MineTaskActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tbMonth = Utils.findRequiredViewAsType(source, R.id.tb_month, "field 'tbMonth'", TabLayout.class);
    target.vpMineTask = Utils.findRequiredViewAsType(source, R.id.vp_mine_task, "field 'vpMineTask'", ViewPager.class);
    // The lookup message names both the field and the click method, so a missing tv_year_select
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_year_select, "field 'tvYearSelect' and method 'onViewClicked'");
    target.tvYearSelect = Utils.castView(view, R.id.tv_year_select, "field 'tvYearSelect'", TextView.class);
    yearSelectView = view;
    // Forwards to onViewClicked, where the activity switches on the view id to tell the three
    // labels apart; rapid repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_join, "field 'tvMineJoin' and method 'onViewClicked'");
    target.tvMineJoin = Utils.castView(view, R.id.tv_mine_join, "field 'tvMineJoin'", TextView.class);
    mineJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_start, "field 'tvMineStart' and method 'onViewClicked'");
    target.tvMineStart = Utils.castView(view, R.id.tv_mine_start, "field 'tvMineStart'", TextView.class);
    mineStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rllSelectZone = Utils.findRequiredViewAsType(source, R.id.rll_select_zone, "field 'rllSelectZone'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTaskActivity target = this.target;
    // Reading and nulling target before clearing anything makes any later unbind() throw instead
    // of running against an activity whose bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tbMonth = null;
    target.vpMineTask = null;
    target.tvYearSelect = null;
    target.tvMineJoin = null;
    target.tvMineStart = null;
    target.rllSelectZone = null;

    // Detaching the listeners stops clicks on these views from reaching the activity once its
    // fields are cleared.
    yearSelectView.setOnClickListener(null);
    yearSelectView = null;
    mineJoinView.setOnClickListener(null);
    mineJoinView = null;
    mineStartView.setOnClickListener(null);
    mineStartView = null;
  }
}
