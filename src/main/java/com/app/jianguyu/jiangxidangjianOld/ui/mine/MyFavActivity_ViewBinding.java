/*
 * Binds MyFavActivity's tab strip, pager, title and right bar text view from the inflated layout.
 * Clicks on the right text view and the back image go to OnClick. unbind reverses this once: it
 * nulls the activity fields, detaches both listeners and throws if called again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class MyFavActivity_ViewBinding implements Unbinder {
  private MyFavActivity target;

  private View viewTvBarRight;

  private View viewImgBack;

  @UiThread
  public MyFavActivity_ViewBinding(final MyFavActivity target, View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'viewPager'", ViewPager.class);
    // The right text view is looked up once and serves both as tvBarRight and as a click source
    // kept for unbinding.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight' and method 'OnClick'");
    target.tvBarRight = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    viewTvBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'barTitle'", TextView.class);
    // The back image is only a click target, so it has no activity field. Both listeners call the
    // same OnClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.tvBarRight = null;
    target.barTitle = null;

    // Detaching the listeners drops the anonymous classes that hold target.
    viewTvBarRight.setOnClickListener(null);
    viewTvBarRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
