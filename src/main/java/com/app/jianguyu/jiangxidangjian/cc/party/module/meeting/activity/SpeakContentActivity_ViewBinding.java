/*
 * Looks up the tab strip, view pager and title bar of SpeakContentActivity's layout in source and
 * stores them in the activity's fields, throwing if any id is missing or has the wrong type.
 * unbind() nulls those fields once, with target acting as the guard, so a second call throws
 * IllegalStateException. No click listeners are attached, so clearing the fields is the whole
 * teardown.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SpeakContentActivity_ViewBinding implements Unbinder {
  private SpeakContentActivity target;

  @UiThread
  public SpeakContentActivity_ViewBinding(SpeakContentActivity target, View source) {
    this.target = target;

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewpager = null;
    target.titleBar = null;
  }
}
