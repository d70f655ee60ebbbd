/*
 * Connects the view fields of OrganizeLifeListActivity to the views in its layout, and later
 * releases them. The constructor looks up six views by id under source. Each view must exist and
 * be of the given class, and the quoted field name labels the error if one is missing or has the
 * wrong type. The constructor then stores each view on the target. unbind is meant to run once
 * after binding: it drops the target and resets every bound field to null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class OrganizeLifeListActivity_ViewBinding implements Unbinder {
  private OrganizeLifeListActivity target;

  @UiThread
  public OrganizeLifeListActivity_ViewBinding(OrganizeLifeListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time rather than leaving a null field behind, so the activity can
    // use these views without null checks.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_screen_tip = Utils.findRequiredViewAsType(source, R.id.rl_screen_tip, "field 'rl_screen_tip'", RelativeLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tv_screen_tip = Utils.findRequiredViewAsType(source, R.id.tv_screen_tip, "field 'tv_screen_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeLifeListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.rl_screen_tip = null;
    target.constraintLayout = null;
    target.tv_screen_tip = null;
  }
}
