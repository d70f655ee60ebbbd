/*
 * Assigns the list screen's tab strip, view pager and title bar from its layout, failing when any
 * id is missing or has the wrong type. unbind clears all three fields. It nulls its own target
 * first, so a second call throws instead of running again.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class HeartToHeartListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound, which is the state the guard in unbind checks.
   */
  private HeartToHeartListActivity target;

  @UiThread
  public HeartToHeartListActivity_ViewBinding(HeartToHeartListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
