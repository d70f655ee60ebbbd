/*
 * Connects BalanceActivity's annotated fields to the views found in the layout and routes clicks
 * to its handlers. The constructor looks up every view and fails if a required one is missing, and
 * unbind undoes all of this exactly once. The three clickable views are also kept here so their
 * listeners can be removed later.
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

import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View exchangeView;

  private View flowListView;

  private View changedView;

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the given field description when the id is absent or the view
    // has another type, so a layout change surfaces at bind time instead of as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which keeps a double
    // tap from starting the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both text views call the View overload, which branches on the id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flow_list, "field 'tvFlowList' and method 'onViewClicked'");
    target.tvFlowList = Utils.castView(view, R.id.tv_flow_list, "field 'tvFlowList'", TextView.class);
    flowListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_changed, "field 'rtvChanged' and method 'onViewClicked'");
    target.rtvChanged = Utils.castView(view, R.id.rtv_changed, "field 'rtvChanged'", RoundTextView.class);
    changedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The redeem button calls the no-argument overload instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // target acts as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBalance = null;
    target.tvExchange = null;
    target.tvFlowList = null;
    target.etCode = null;
    target.rtvChanged = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    flowListView.setOnClickListener(null);
    flowListView = null;
    changedView.setOnClickListener(null);
    changedView = null;
  }
}
