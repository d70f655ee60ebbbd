/*
 * Binds the title bar, tab strip and view pager of ElectionDelayedApplyActivity to its fields at
 * construction and nulls them on unbind. No click handlers are attached here; the activity sets
 * its own listeners in initView.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ElectionDelayedApplyActivity_ViewBinding implements Unbinder {
  private ElectionDelayedApplyActivity target;

  @UiThread
  public ElectionDelayedApplyActivity_ViewBinding(ElectionDelayedApplyActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    // Each lookup throws at bind time if the id is missing or the view is not of the given class,
    // and the message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionDelayedApplyActivity target = this.target;
    // Calling unbind a second time throws, because the target reference was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
  }
}
