/*
 * Connects SuggestionBoxActivity's three view fields to views found by id under the given root,
 * and releases them in unbind. The constructor needs the inflated layout. unbind can succeed only
 * once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SuggestionBoxActivity_ViewBinding implements Unbinder {
  private SuggestionBoxActivity activity;

  @UiThread
  public SuggestionBoxActivity_ViewBinding(SuggestionBoxActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. A layout without tabStrip, viewPager or title therefore fails at bind time,
    // not later as a NullPointerException.
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.commTitleBar = Utils.findRequiredViewAsType(view, R.id.title, "field 'commTitleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxActivity activity = this.activity;
    // The first unbind nulls activity, so a second call throws here. Nulling the three fields
    // afterwards stops the activity from holding on to these views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tabLayout = null;
    activity.viewPager = null;
    activity.commTitleBar = null;
  }
}
