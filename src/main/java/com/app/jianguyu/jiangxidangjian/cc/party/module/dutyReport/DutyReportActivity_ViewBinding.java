/*
 * Binds DutyReportActivity's four view fields to views looked up by id in the given root, and
 * clears them again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DutyReportActivity_ViewBinding implements Unbinder {
  private DutyReportActivity target;

  @UiThread
  public DutyReportActivity_ViewBinding(DutyReportActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, with the
    // field name in the message.
    target.tvShowTips = Utils.findRequiredViewAsType(source, R.id.tv_show_tips, "field 'tvShowTips'", TextView.class);
    target.clbTitle = Utils.findRequiredViewAsType(source, R.id.clb_title, "field 'clbTitle'", CommTitleBar.class);
    target.tbTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_tabLayout, "field 'tbTabLayout'", DachshundTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyReportActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowTips = null;
    target.clbTitle = null;
    target.tbTabLayout = null;
    target.vp = null;
  }
}
