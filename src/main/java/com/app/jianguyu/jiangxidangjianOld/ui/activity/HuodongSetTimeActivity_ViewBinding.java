/*
 * Connects HuodongSetTimeActivity's annotated fields to views found under the given root and sends
 * clicks on four of them to onViewClicked. The constructor looks up each view by id, assigns it to
 * the activity, and keeps the clickable ones so unbind can detach their listeners. unbind may run
 * only once, and afterwards the activity's view fields are null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class HuodongSetTimeActivity_ViewBinding implements Unbinder {
  private HuodongSetTimeActivity target;

  private View imgBackView;

  private View tvBarRightView;

  private View rlStopLayoutView;

  private View rlStartLayoutView;

  @UiThread
  public HuodongSetTimeActivity_ViewBinding(final HuodongSetTimeActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then both cast into the activity's field and kept in imgBackView
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight' and method 'onViewClicked'");
    target.tvBarRight = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStopTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_stop_layout, "field 'rlStopLayout' and method 'onViewClicked'");
    target.rlStopLayout = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_stop_layout, "field 'rlStopLayout'", RelativeLayout.class);
    rlStopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_start_layout, "field 'rlStartLayout' and method 'onViewClicked'");
    target.rlStartLayout = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_start_layout, "field 'rlStartLayout'", RelativeLayout.class);
    rlStartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeLong = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_time_long, "field 'tvTimeLong'", TextView.class);
    target.rlTimeLong = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_time_long, "field 'rlTimeLong'", RelativeLayout.class);
    target.ivStartRight = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_start_right, "field 'ivStartRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongSetTimeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.tvBarRight = null;
    target.tvStopTime = null;
    target.rlStopLayout = null;
    target.tvStartTime = null;
    target.rlStartLayout = null;
    target.tvTimeLong = null;
    target.rlTimeLong = null;
    target.ivStartRight = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    rlStopLayoutView.setOnClickListener(null);
    rlStopLayoutView = null;
    rlStartLayoutView.setOnClickListener(null);
    rlStartLayoutView = null;
  }
}
