package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

/**
 * Binds NoticeStateActivity's views and back button. Each required lookup throws if its id is
 * absent from the inflated layout.
 */
public class NoticeStateActivity_ViewBinding implements Unbinder {
  private NoticeStateActivity target;

  private View viewImgBack;

  @UiThread
  public NoticeStateActivity_ViewBinding(final NoticeStateActivity target, View source) {
    this.target = target;

    View view;
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap on back fires once.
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
    NoticeStateActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTabstrip = null;
    target.pager = null;
    target.tv_bar_title = null;

    // Removing the listener keeps the back view from still referencing the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
