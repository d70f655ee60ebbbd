/*
 * Binds DiscoveryCircleFragment's tab layout, divider and pager from the layout; a missing view or
 * a wrong type throws with the field named in the message. unbind clears the three fields and the
 * target, so it can run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class DiscoveryCircleFragment_ViewBinding implements Unbinder {
  private DiscoveryCircleFragment target;

  @UiThread
  public DiscoveryCircleFragment_ViewBinding(DiscoveryCircleFragment target, View source) {
    this.target = target;

    target.tabDiscoveryCircle = Utils.findRequiredViewAsType(source, R.id.tab_discovery_circle, "field 'tabDiscoveryCircle'", DachshundTabLayout.class);
    // The divider is kept as a plain View, so no type cast is checked for it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vpDiscoverCircle = Utils.findRequiredViewAsType(source, R.id.vp_discover_circle, "field 'vpDiscoverCircle'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDiscoveryCircle = null;
    target.vDivider = null;
    target.vpDiscoverCircle = null;
  }
}
