/*
 * Binds PaymentActivity's layout views to its fields and sends clicks on five of them to its
 * onClick. The constructor resolves each id under source and throws if a required view is missing
 * or has the wrong class. For each clickable view it keeps a reference in view1 to view5, so
 * unbind can later detach the listeners. unbind clears every bound field and listener and may run
 * only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the marker that bindings are
   * already cleared.
   */
  private PaymentActivity target;

  /**
   * view1 to view5 hold, in order, the pay button, the monthly-pay row, the back icon, the help
   * text and the end-date text. They exist only so their listeners can be removed.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPayAll = Utils.findRequiredViewAsType(source, R.id.tv_payAll, "field 'tvPayAll'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The message names both the field and onClick, so a missing view reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", RoundTextView.class);
    view1 = view;
    // Each clickable view gets its own debounced listener, but all of them forward to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEachMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_each_month_pay, "field 'tvEachMonthPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_each_month_pay, "field 'llEachMonthPay' and method 'onClick'");
    target.llEachMonthPay = Utils.castView(view, R.id.ll_each_month_pay, "field 'llEachMonthPay'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayedMonth = Utils.findRequiredViewAsType(source, R.id.tv_payed_month, "field 'tvPayedMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.img_back, "field 'ivBack'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tv_bar_right' and method 'onClick'");
    target.tv_bar_right = Utils.castView(view, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPayAll = null;
    target.tvBarTitle = null;
    target.btnToPay = null;
    target.refreshLayout = null;
    target.tvEachMonthPay = null;
    target.llEachMonthPay = null;
    target.tvPayedMonth = null;
    target.ivBack = null;
    target.tv_bar_right = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
