/*
 * Connects WarningStatusActivity's tabLayout and viewPager fields to the views with ids tabStrip
 * and viewPager, and releases them again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.NoScrollViewPager;

public class WarningStatusActivity_ViewBinding implements Unbinder {
  private WarningStatusActivity target;

  @UiThread
  public WarningStatusActivity_ViewBinding(WarningStatusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningStatusActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
