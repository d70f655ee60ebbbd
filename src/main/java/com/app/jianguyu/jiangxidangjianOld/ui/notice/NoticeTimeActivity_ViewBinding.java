/*
 * Connects NoticeTimeActivity to its layout: the two date labels are looked up by id into its
 * fields. Six clickable views (the back and save buttons plus the start and stop rows and their
 * arrows) get listeners that forward to Onclick. Those views are kept so unbind can remove the
 * listeners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class NoticeTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private NoticeTimeActivity target;

  private View imgBackView;

  private View imgBarRightView;

  private View rlStartLayoutView;

  private View rlStopLayoutView;

  private View ivStartRightView;

  private View ivStopRightView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than at the
   * first click.
   */
  @UiThread
  public NoticeTimeActivity_ViewBinding(final NoticeTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    // Back and save use ids from the com.netease.nim.uikit resource class, so the layout must
    // contain views with those ids.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'Onclick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_bar_right, "method 'Onclick'");
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Each row and its arrow both route to Onclick, which treats them as the same action.
    view = Utils.findRequiredView(source, R.id.rl_start_layout, "method 'Onclick'");
    rlStartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_layout, "method 'Onclick'");
    rlStopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_right, "method 'Onclick'");
    ivStartRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_right, "method 'Onclick'");
    ivStopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Detaches all six listeners and clears both label fields; calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvStopTime = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    rlStartLayoutView.setOnClickListener(null);
    rlStartLayoutView = null;
    rlStopLayoutView.setOnClickListener(null);
    rlStopLayoutView = null;
    ivStartRightView.setOnClickListener(null);
    ivStartRightView = null;
    ivStopRightView.setOnClickListener(null);
    ivStopRightView = null;
  }
}
