/*
 * Connects PayPwdSetActivity's three view fields to views in its layout and clears them on unbind.
 * The constructor looks up each view by id and fails if it is missing or of another type. unbind
 * works once only, because a second call finds target null and throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.shop.view.RsKeyboardView;
import com.app.jianguyu.jiangxidangjian.views.PasswordInputView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PayPwdSetActivity_ViewBinding implements Unbinder {
  private PayPwdSetActivity target;

  @UiThread
  public PayPwdSetActivity_ViewBinding(PayPwdSetActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when the view is absent or has the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwdInput, "field 'pwdInput'", PasswordInputView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", RsKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pwdInput = null;
    target.keyboard = null;
  }
}
