/*
 * Connects the activity's annotated fields to views in the inflated layout, failing if a required
 * view is missing or has the wrong type. Both clickable views send their taps to onViewClicked
 * through a debouncing listener. unbind then clears the fields and listeners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class NeedDoWorkActivity_ViewBinding implements Unbinder {
  private NeedDoWorkActivity target;

  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public NeedDoWorkActivity_ViewBinding(final NeedDoWorkActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the field value and the click source, so it is looked up once and
    // kept for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are only assigned to fields; no click handling is attached.
    target.tvCancel = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcvNeedDoTask = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_need_do_task, "field 'rcvNeedDoTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedDoWorkActivity target = this.target;
    // A second unbind throws, because the target reference has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rcvNeedDoTask = null;

    // The kept view references let the listeners be detached even after the activity fields have
    // been set to null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
