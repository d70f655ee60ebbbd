/*
 * Looks up the fragment's tab strip and view pager in the inflated view and assigns them to its
 * fields, throwing if either view is missing or has another type; unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class StudyEducationFragmentLeft_ViewBinding implements Unbinder {
  private StudyEducationFragmentLeft target;

  @UiThread
  public StudyEducationFragmentLeft_ViewBinding(StudyEducationFragmentLeft target, View source) {
    this.target = target;

    // The tab strip id and the pager id come from different R classes.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyEducationFragmentLeft target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
