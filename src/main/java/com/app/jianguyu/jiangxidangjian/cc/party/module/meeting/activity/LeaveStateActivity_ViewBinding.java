/*
 * Binds five views of the leave-state layout into a LeaveStateActivity and wires the re-request
 * link to onClickLeave through a debouncing listener, so rapid repeated taps trigger it only once.
 * The link view is kept in releaveView so that unbind can later remove its listener. unbind nulls
 * every bound field, then detaches that listener, and throws IllegalStateException if called a
 * second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class LeaveStateActivity_ViewBinding implements Unbinder {
  private LeaveStateActivity target;

  private View releaveView;

  @UiThread
  public LeaveStateActivity_ViewBinding(final LeaveStateActivity target, View source) {
    this.target = target;

    View view;
    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
    target.iv_approval_state = Utils.findRequiredViewAsType(source, R.id.iv_approval_state, "field 'iv_approval_state'", ImageView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvApprovalContent = Utils.findRequiredViewAsType(source, R.id.tv_approval_content, "field 'tvApprovalContent'", TextView.class);
    // The untyped lookup is used because the same view serves both the field and the click
    // handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_releave, "field 'tv_releave' and method 'onClickLeave'");
    target.tv_releave = Utils.castView(view, R.id.tv_releave, "field 'tv_releave'", TextView.class);
    releaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApprovalName = null;
    target.iv_approval_state = null;
    target.tvUnitName = null;
    target.tvApprovalContent = null;
    target.tv_releave = null;

    // Removing the listener drops its reference to the activity captured in the constructor.
    releaveView.setOnClickListener(null);
    releaveView = null;
  }
}
