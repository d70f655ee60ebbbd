/*
 * Binds MineTaskFragment's task list, refresh layout, select zone and two tab labels, and sends
 * clicks on tv_mine_join and tv_mine_start to the fragment's onViewClicked. Each lookup fails at
 * once if its view is missing or has another type. The two clickable views are held so unbind can
 * remove their listeners after clearing the fragment's fields, and unbind throws on a second call.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineTaskFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the bindings as already cleared.
   */
  private MineTaskFragment target;

  private View tvMineJoinView;

  private View tvMineStartView;

  @UiThread
  public MineTaskFragment_ViewBinding(final MineTaskFragment target, View source) {
    this.target = target;

    View view;
    target.rcvTaskList = Utils.findRequiredViewAsType(source, R.id.rcv_task_list, "field 'rcvTaskList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_join, "field 'tvMineJoin' and method 'onViewClicked'");
    target.tvMineJoin = Utils.castView(view, R.id.tv_mine_join, "field 'tvMineJoin'", TextView.class);
    tvMineJoinView = view;
    // Both tab labels share one handler; onViewClicked tells them apart by view id and ignores a
    // tap on the active tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_start, "field 'tvMineStart' and method 'onViewClicked'");
    target.tvMineStart = Utils.castView(view, R.id.tv_mine_start, "field 'tvMineStart'", TextView.class);
    tvMineStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllSelectZone = Utils.findRequiredViewAsType(source, R.id.rll_select_zone, "field 'rllSelectZone'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the guard instead of touching views a
    // second time.
    this.target = null;

    target.rcvTaskList = null;
    target.refreshLayout = null;
    target.tvMineJoin = null;
    target.tvMineStart = null;
    target.rllSelectZone = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // handlers.
    tvMineJoinView.setOnClickListener(null);
    tvMineJoinView = null;
    tvMineStartView.setOnClickListener(null);
    tvMineStartView = null;
  }
}
