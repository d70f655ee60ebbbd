/*
 * Looks up the title bar, tab strip, pager and divider in the inflated layout and assigns them to
 * TrainListActivity's fields. A missing view, or one of the wrong type, fails with the field's
 * name. unbind nulls all four fields and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TrainListActivity_ViewBinding implements Unbinder {
  private TrainListActivity target;

  @UiThread
  public TrainListActivity_ViewBinding(TrainListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The divider field is a plain View, so no type check is needed beyond the view being present.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainListActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.divider = null;
  }
}
