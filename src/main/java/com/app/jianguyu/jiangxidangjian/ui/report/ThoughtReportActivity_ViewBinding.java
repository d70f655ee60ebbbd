/*
 * Binds ThoughtReportActivity's title bar, tab strip and pager from the layout, and clears those
 * fields on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThoughtReportActivity_ViewBinding implements Unbinder {
  private ThoughtReportActivity target;

  @UiThread
  public ThoughtReportActivity_ViewBinding(ThoughtReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", DachshundTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThoughtReportActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later view access from the activity fails.
    target.titleBar = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
