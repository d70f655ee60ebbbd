/*
 * Connects PaymentActivity's annotated fields to views in its layout and routes clicks on five of
 * those views to the activity. The constructor looks up each view by id and assigns it to the
 * activity. For each clickable view it also keeps the view in a field of its own and installs a
 * debouncing listener that calls onClick; the end-date label then also calls onViewClicked. unbind
 * may run only once: it clears the target, nulls every bound field and removes the five listeners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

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

import com.evverio.component.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PaymentActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewBtnToPay;

  private View viewEachMonthPay;

  private View viewBack;

  private View viewBarRight;

  private View viewEndDate;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The ids come from several R classes; each must resolve to a view of the stated type in the
    // activity's layout, or the lookup throws, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPayAll = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_payAll, "field 'tvPayAll'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.btn_to_pay, "field 'btnToPay'", RoundTextView.class);
    viewBtnToPay = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEachMonthPay = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_each_month_pay, "field 'tvEachMonthPay'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_each_month_pay, "field 'llEachMonthPay' and method 'onClick'");
    target.llEachMonthPay = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_each_month_pay, "field 'llEachMonthPay'", LinearLayout.class);
    viewEachMonthPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayedMonth = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_payed_month, "field 'tvPayedMonth'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.netease.nim.uikit.R.id.img_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_bar_right' and method 'onClick'");
    target.tv_bar_right = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    viewBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_end_date, "field 'tvEndDate', method 'onClick', and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick runs first and opens the month popup, and then onViewClicked runs.
        target.onClick(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterward the activity holds no view references, and any code that reads these fields will
    // find null.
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

    // Removing the listeners stops a late click from calling into the activity.
    viewBtnToPay.setOnClickListener(null);
    viewBtnToPay = null;
    viewEachMonthPay.setOnClickListener(null);
    viewEachMonthPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
