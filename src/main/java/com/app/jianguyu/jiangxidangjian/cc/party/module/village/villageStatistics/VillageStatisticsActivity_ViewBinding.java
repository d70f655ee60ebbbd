/*
 * Binds the activity's tab strip, pager and title bar from the given source view, and sets those
 * fields back to null on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class VillageStatisticsActivity_ViewBinding implements Unbinder {
  private VillageStatisticsActivity target;

  @UiThread
  public VillageStatisticsActivity_ViewBinding(VillageStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cltitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'cltitle'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageStatisticsActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.cltitle = null;
  }
}
