/*
 * Looks up the list activity's title bar, tab layout and pager by id and stores them in its
 * fields, then clears those fields on unbind. Each lookup is required and typed, so a missing id
 * or a wrong view class fails at bind time rather than later.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThreeAffairPublicListOrgActivity_ViewBinding implements Unbinder {
  private ThreeAffairPublicListOrgActivity target;

  @UiThread
  public ThreeAffairPublicListOrgActivity_ViewBinding(ThreeAffairPublicListOrgActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DachshundTabLayout.class);
    target.vpThreePublic = Utils.findRequiredViewAsType(source, R.id.vp_three_public, "field 'vpThreePublic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublicListOrgActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.vpThreePublic = null;
  }
}
