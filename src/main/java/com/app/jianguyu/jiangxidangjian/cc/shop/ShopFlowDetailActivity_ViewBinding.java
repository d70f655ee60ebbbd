/*
 * Connects ShopFlowDetailActivity's three view fields to views in its layout and clears them on
 * unbind. Each lookup fails if the id is missing or the view has another type. A second unbind
 * throws, because target was already set to null.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ShopFlowDetailActivity_ViewBinding implements Unbinder {
  private ShopFlowDetailActivity target;

  @UiThread
  public ShopFlowDetailActivity_ViewBinding(ShopFlowDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when the view cannot be bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvFlowAmount = Utils.findRequiredViewAsType(source, R.id.tv_flow_amount, "field 'tvFlowAmount'", TextView.class);
    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFlowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvFlowAmount = null;
    target.formGroup = null;
  }
}
