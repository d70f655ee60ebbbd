/*
 * Connects ActivityStatisticsActivity's view fields to views found by id in the source view, and
 * routes clicks on the filter icon, the month text and the back button to its OnClick. Each lookup
 * fails immediately if the view is missing or of the wrong type. unbind clears every field and
 * listener; the activity's null checks on tv_filter_time and tv_activity_sum depend on this.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class ActivityStatisticsActivity_ViewBinding implements Unbinder {
  private ActivityStatisticsActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View filterView;

  private View filterTimeView;

  private View backView;

  @UiThread
  public ActivityStatisticsActivity_ViewBinding(ActivityStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", DachshundTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.tv_activity_num = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_activity_num, "field 'tv_activity_num'", TextView.class);
    target.tv_activity_sum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_activity_sum, "field 'tv_activity_sum'", TextView.class);
    // One lookup serves both the iv_filter field and its click listener.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'iv_filter' and method 'OnClick'");
    target.iv_filter = Utils.castView(view, R.id.img_bar_right, "field 'iv_filter'", ImageView.class);
    filterView = view;
    // A debouncing listener collapses rapid repeated taps, so a double tap cannot open the picker
    // twice before dialogShowing is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_filter_time' and method 'OnClick'");
    target.tv_filter_time = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_filter_time'", TextView.class);
    filterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStatisticsActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null; any code that runs later must check them
    // before use.
    target.mTabStrip = null;
    target.mViewPager = null;
    target.tv_unit_name = null;
    target.tv_activity_num = null;
    target.tv_activity_sum = null;
    target.iv_filter = null;
    target.tv_filter_time = null;
    target.tv_bar_title = null;

    filterView.setOnClickListener(null);
    filterView = null;
    filterTimeView.setOnClickListener(null);
    filterTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
