/*
 * Wires the five buttons of TestActivity's layout to its onViewClicked, and unwires them on
 * unbind. Each id must exist in the source view; a missing one fails with a message naming the
 * method. The click listeners forward the tapped view, so onViewClicked tells the buttons apart by
 * id. The button references are kept only so unbind can remove the listeners, and unbind may run
 * once.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept for unbind only, like the four button fields below.
   */
  private View btnPay;

  private View btnModifyPwd;

  private View btnSetPwd;

  private View btnShopMain;

  private View btnPayBalance;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPay = view;
    // A debouncing listener, so a burst of taps does not start a flow several times. It captures
    // target, so the activity stays reachable through the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "method 'onViewClicked'");
    btnModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'onViewClicked'");
    btnSetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_main, "method 'onViewClicked'");
    btnShopMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_balance, "method 'onViewClicked'");
    btnPayBalance = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the captured activity before the button reference itself is
    // dropped.
    btnPay.setOnClickListener(null);
    btnPay = null;
    btnModifyPwd.setOnClickListener(null);
    btnModifyPwd = null;
    btnSetPwd.setOnClickListener(null);
    btnSetPwd = null;
    btnShopMain.setOnClickListener(null);
    btnShopMain = null;
    btnPayBalance.setOnClickListener(null);
    btnPayBalance = null;
  }
}
