/*
 * Binds the fragment's tab strip and view pager from the inflated view onto the fragment's fields,
 * and clears them again on unbind. Both lookups are required, so a layout that lacks either id
 * fails while binding, not later.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class StudyEducationFragmentLeft_ViewBinding implements Unbinder {
  private StudyEducationFragmentLeft target;

  @UiThread
  public StudyEducationFragmentLeft_ViewBinding(StudyEducationFragmentLeft target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyEducationFragmentLeft target = this.target;
    // An unbind can happen only once per binding; a second call throws instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
