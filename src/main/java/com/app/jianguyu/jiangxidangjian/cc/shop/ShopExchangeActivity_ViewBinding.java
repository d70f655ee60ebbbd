/*
 * Binds ShopExchangeActivity's six view fields and its confirm button from the layout, and
 * releases them on unbind. Each lookup fails if the id is missing or the view has the wrong type.
 * The confirm click goes through a debouncing listener to onViewClicked. The button is kept in a
 * field so unbind can remove that listener.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ShopExchangeActivity_ViewBinding implements Unbinder {
  private ShopExchangeActivity target;

  private View viewConfirm;

  @UiThread
  public ShopExchangeActivity_ViewBinding(final ShopExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not start two exchanges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopExchangeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitName = null;
    target.tvCause = null;
    target.tvAmount = null;
    target.tvValidTime = null;
    target.etCode = null;
    target.etPwd = null;

    // Removing the listener means the button no longer refers to the activity through the click
    // callback.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
