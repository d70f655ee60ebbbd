package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Binds the two time labels. It wires six views, arrows and rows for start and stop, plus back and
 * confirm, to the single Onclick handler.
 */
public class NoticeTimeActivity_ViewBinding implements Unbinder {
  private NoticeTimeActivity target;

  private View viewImgBack;

  private View viewImgBarRight;

  private View viewStartLayout;

  private View viewStopLayout;

  private View viewStartRight;

  private View viewStopRight;

  @UiThread
  public NoticeTimeActivity_ViewBinding(final NoticeTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    // Click-only views are not stored on the activity. They are kept here so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'Onclick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bar_right, "method 'Onclick'");
    viewImgBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_layout, "method 'Onclick'");
    viewStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_layout, "method 'Onclick'");
    viewStopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_right, "method 'Onclick'");
    viewStartRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_right, "method 'Onclick'");
    viewStopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTimeActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvStopTime = null;

    // Clearing every listener keeps the six views from still referencing the activity after
    // unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
    viewStartLayout.setOnClickListener(null);
    viewStartLayout = null;
    viewStopLayout.setOnClickListener(null);
    viewStopLayout = null;
    viewStartRight.setOnClickListener(null);
    viewStartRight = null;
    viewStopRight.setOnClickListener(null);
    viewStopRight = null;
  }
}
