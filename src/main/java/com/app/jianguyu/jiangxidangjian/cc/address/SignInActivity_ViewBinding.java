/*
 * Connects the sign-in activity's view fields to the views in its layout, looked up by id. It
 * routes clicks on the sign, back and location views to onViewClicked, which tells them apart by
 * id. The constructor fills the fields and attaches listeners. unbind reverses this once and
 * throws if called again.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.evverio.component.view.round.RoundLinearLayout;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View rllSignView;
  private View ivBackView;
  private View locationView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type; the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The sign view is both a bound field and a click target, so it is found once, cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rll_sign, "field 'rllSign' and method 'onViewClicked'");
    target.rllSign = Utils.castView(view, R.id.rll_sign, "field 'rllSign'", RoundLinearLayout.class);
    rllSignView = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException. The activity's view
   * fields are then nulled and every listener removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.mapView = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rllSign = null;

    rllSignView.setOnClickListener(null);
    rllSignView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
