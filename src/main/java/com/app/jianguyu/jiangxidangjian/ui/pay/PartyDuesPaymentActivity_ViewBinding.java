/*
 * Binds the four view fields of PartyDuesPaymentActivity from the inflated layout and clears them
 * on unbind. Each required lookup throws if its id is missing, and the typed lookups also throw if
 * the view has the wrong class. unbind may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PartyDuesPaymentActivity_ViewBinding implements Unbinder {
  private PartyDuesPaymentActivity target;

  @UiThread
  public PartyDuesPaymentActivity_ViewBinding(PartyDuesPaymentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDuesPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of nulling
    // fields twice.
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.divider = null;
  }
}
