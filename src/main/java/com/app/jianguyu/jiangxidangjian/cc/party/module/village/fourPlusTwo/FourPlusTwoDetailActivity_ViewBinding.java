/*
 * Connects FourPlusTwoDetailActivity's four view fields to views in its layout by id and clears
 * them on unbind; every lookup is required, so a missing id or a wrong view type fails at bind
 * time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FourPlusTwoDetailActivity_ViewBinding implements Unbinder {
  private FourPlusTwoDetailActivity target;

  @UiThread
  public FourPlusTwoDetailActivity_ViewBinding(FourPlusTwoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourPlusTwoDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.titleBar = null;
    target.bottomBar = null;
  }
}
