/*
 * Wires UserExchangeUnitActivity's back button, title, unit list and confirm button when
 * constructed over the activity's root view. The back and confirm views get debouncing click
 * listeners that both call onViewClicked, where the view id decides the action. unbind, allowed
 * once, nulls the activity's four fields, detaches both listeners and releases the held views.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

public class UserExchangeUnitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which throws if this is already null.
   */
  private UserExchangeUnitActivity target;

  /**
   * Holds the iv_back view, kept so unbind can clear its listener.
   */
  private View imgBackView;

  private View tvConfirmView;

  @UiThread
  public UserExchangeUnitActivity_ViewBinding(final UserExchangeUnitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing back or confirm view shows
    // up as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and list ids come from a different R class than the buttons, so the layout must
    // contain views from both resource sets.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvBelongUnit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_belong_unit, "field 'rcvBelongUnit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserExchangeUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above rather than partway
    // through.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvBelongUnit = null;
    target.tvConfirm = null;

    // Detaching the listeners removes the views' references to the activity held by the anonymous
    // click classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
