/*
 * Connects the activity's pager, tab strip and three heart text views from a view tree, and sends
 * back-icon clicks to the activity's onClick through a debouncing listener. It keeps the back icon
 * view so that unbind can detach that listener. unbind sets every bound field to null and can run
 * only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class HeartDetailActivity_ViewBinding implements Unbinder {
  private HeartDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener set on it.
   */
  private View iconBackView;

  @UiThread
  public HeartDetailActivity_ViewBinding(final HeartDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tvMyHeart = Utils.findRequiredViewAsType(source, R.id.tv_my_heart, "field 'tvMyHeart'", TextView.class);
    target.tvTotalHeart = Utils.findRequiredViewAsType(source, R.id.tv_total_heart, "field 'tvTotalHeart'", TextView.class);
    target.tvUsedHeart = Utils.findRequiredViewAsType(source, R.id.tv_used_heart, "field 'tvUsedHeart'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    iconBackView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
    // quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvMyHeart = null;
    target.tvTotalHeart = null;
    target.tvUsedHeart = null;
    target.tabStrip = null;

    // Removing the listener drops the link from the back icon view to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;


  }
}
