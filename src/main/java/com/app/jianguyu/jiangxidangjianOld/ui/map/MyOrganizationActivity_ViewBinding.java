/*
 * Binds MyOrganizationActivity's tab strip, pager, title bar views and right icon from the
 * inflated layout. It sends clicks on the back and right bar icons to onViewClicked. unbind
 * reverses all of this and can be called only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class MyOrganizationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that to detect a second call.
   */
  private MyOrganizationActivity target;

  private View imgBarRightView;

  private View imgBackView;

  @UiThread
  public MyOrganizationActivity_ViewBinding(final MyOrganizationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is missing from source or the
    // view is not of the requested type.
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.v1 = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.v1, "field 'v1'");
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The right icon is both a field and a click target, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, com.netease.nim.uikit.R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field, so only its view is kept here, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrganizationActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTabstrip = null;
    target.pager = null;
    target.v1 = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
