/*
 * Binds the tab strip and the ViewPager of an OrganizeLifeFragment by view id when the layout is
 * inflated, and nulls them again in unbind. A required id that is missing or has the wrong view
 * type fails during construction.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class OrganizeLifeFragment_ViewBinding implements Unbinder {
  private OrganizeLifeFragment target;

  @UiThread
  public OrganizeLifeFragment_ViewBinding(OrganizeLifeFragment target, View source) {
    this.target = target;

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeLifeFragment target = this.target;
    // unbind may run only once per binding. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
  }
}
