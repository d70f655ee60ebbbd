/*
 * Binds MineTaskActivity's views to its fields and sends clicks on the back icon, the right icon
 * and the year-select row to the activity's onViewClicked. The constructor looks up each view by
 * id in source and fails at once if one is missing or of the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind clears every bound field and
 * listener, and a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gtlm.app.comm.R;

public class MineTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private MineTaskActivity target;

  /**
   * Held only so unbind can remove the click listener after the target's fields are cleared.
   */
  private View ivBackView;

  private View ivRightView;

  private View llYearSelectView;

  @UiThread
  public MineTaskActivity_ViewBinding(final MineTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids come from several modules' R classes, so each lookup must use the R class that owns
    // the id in this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancel = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tbMonth = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tb_month, "field 'tbMonth'", TabLayout.class);
    target.vpMineTask = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.vp_mine_task, "field 'vpMineTask'", ViewPager.class);
    target.tvYearSelect = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_year_select, "field 'tvYearSelect'", TextView.class);
    target.llSelectZone = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_zone, "field 'llSelectZone'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_year_select, "field 'llYearSelect' and method 'onViewClicked'");
    target.llYearSelect = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_year_select, "field 'llYearSelect'", LinearLayout.class);
    llYearSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above instead of
    // repeating the work.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.tvCancel = null;
    target.tbMonth = null;
    target.vpMineTask = null;
    target.tvYearSelect = null;
    target.llSelectZone = null;
    target.llYearSelect = null;

    // Listeners are detached so the views stop holding references to the activity through the
    // anonymous click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llYearSelectView.setOnClickListener(null);
    llYearSelectView = null;
  }
}
