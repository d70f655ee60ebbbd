/*
 * Connects SignManagerSJActivity's fields to views in its layout using ButterKnife's Utils. It
 * sends clicks on the sign, re-locate, back and rule views to the activity's onViewClicked through
 * DebouncingOnClickListener. unbind clears the fields and detaches those listeners, and it can run
 * only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SignManagerSJActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which lets a second unbind call be detected.
   */
  private SignManagerSJActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners. img_back and tv_rule have
   * no field in the activity, so they are held only here.
   */
  private View viewRtvSign;

  private View viewRestLocation;

  private View viewImgBack;

  private View viewTvRule;

  @UiThread
  public SignManagerSJActivity_ViewBinding(final SignManagerSJActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the text names the field
    // and method in that error. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.rtv_sign, "field 'rtvSign' and method 'onViewClicked'");
    target.rtvSign = Utils.castView(view, R.id.rtv_sign, "field 'rtvSign'", TextView.class);
    viewRtvSign = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date_now, "field 'tvSignDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rest_location, "field 'tvRestLocation' and method 'onViewClicked'");
    target.tvRestLocation = Utils.castView(view, R.id.tv_rest_location, "field 'tvRestLocation'", TextView.class);
    viewRestLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signView = Utils.findRequiredView(source, R.id.cl_sign, "field 'signView'");
    target.tvSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_address, "field 'tvSignAddress'", TextView.class);
    target.tvSignAddressName = Utils.findRequiredViewAsType(source, R.id.tv_sign_address_name, "field 'tvSignAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewTvRule = view;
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
    SignManagerSJActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvSign = null;
    target.tvSignDate = null;
    target.tvLocation = null;
    target.tvRestLocation = null;
    target.signView = null;
    target.tvSignAddress = null;
    target.tvSignAddressName = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewRtvSign.setOnClickListener(null);
    viewRtvSign = null;
    viewRestLocation.setOnClickListener(null);
    viewRestLocation = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
