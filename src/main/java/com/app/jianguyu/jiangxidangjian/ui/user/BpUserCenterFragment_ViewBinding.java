/*
 * Binds the user-center fragment's views by resource ID into the fragment's fields using
 * ButterKnife's Utils helpers, and throws during construction if a required view is missing or has
 * the wrong type. The signature text and the personal-info layout both send clicks to the
 * fragment's single onViewClicked method through debounced listeners, so that method has to tell
 * them apart by view ID. The two clickable views are also kept in private fields. This lets unbind
 * detach their listeners after it clears every bound field on the fragment. unbind may run only
 * once.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundLinearLayout;

public class BpUserCenterFragment_ViewBinding implements Unbinder {
  private BpUserCenterFragment target;

  /**
   * Kept apart from target.tvSignature so unbind can still reach the view after the fragment's
   * field has been set to null.
   */
  private View viewTvSignature;

  private View viewClPersonal;

  @UiThread
  public BpUserCenterFragment_ViewBinding(final BpUserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPartyName = Utils.findRequiredViewAsType(source, R.id.tv_user_party_name, "field 'tvUserPartyName'", TextView.class);
    // The description string only feeds the exception message raised when the view is absent,
    // which is why it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onViewClicked'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    viewTvSignature = view;
    // Each listener is an anonymous class that captures the fragment, so any view holding it keeps
    // the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_personal, "field 'clPersonal' and method 'onViewClicked'");
    target.clPersonal = Utils.castView(view, R.id.cl_personal, "field 'clPersonal'", ConstraintLayout.class);
    viewClPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound by type only and get no listeners, so unbind just nulls their
    // fields.
    target.rvUserTop = Utils.findRequiredViewAsType(source, R.id.rv_user_top, "field 'rvUserTop'", RecyclerView.class);
    target.rclPersonal = Utils.findRequiredViewAsType(source, R.id.rcl_personal, "field 'rclPersonal'", RoundLinearLayout.class);
    target.rvUserCenter = Utils.findRequiredViewAsType(source, R.id.rv_user_center, "field 'rvUserCenter'", RecyclerView.class);
    target.rvUserBottom = Utils.findRequiredViewAsType(source, R.id.rv_user_bottom, "field 'rvUserBottom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpUserCenterFragment target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civUserPhoto = null;
    target.tvUserName = null;
    target.tvUserPartyName = null;
    target.tvSignature = null;
    target.clPersonal = null;
    target.rvUserTop = null;
    target.rclPersonal = null;
    target.rvUserCenter = null;
    target.rvUserBottom = null;

    // Listeners are removed through the private view copies, because the fragment's own fields
    // were already nulled above.
    viewTvSignature.setOnClickListener(null);
    viewTvSignature = null;
    viewClPersonal.setOnClickListener(null);
    viewClPersonal = null;
  }
}
