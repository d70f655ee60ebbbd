/*
 * Binds the settings form view into ShopSettingActivity's formGroup field and clears it on unbind.
 * The lookup requires the id to be present in the source view. unbind may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;

public class ShopSettingActivity_ViewBinding implements Unbinder {
  private ShopSettingActivity target;

  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target, View source) {
    this.target = target;

    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSettingActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formGroup = null;
  }
}
