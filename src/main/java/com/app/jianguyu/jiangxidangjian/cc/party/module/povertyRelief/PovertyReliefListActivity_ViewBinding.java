/*
 * Binds the list screen's title bar, tab strip and pager to their fields, and clears all three
 * when unbinding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PovertyReliefListActivity_ViewBinding implements Unbinder {
  private PovertyReliefListActivity target;

  @UiThread
  public PovertyReliefListActivity_ViewBinding(PovertyReliefListActivity target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the view or the view has a different type, so a
    // layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PovertyReliefListActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
  }
}
