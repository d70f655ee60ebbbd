/*
 * Wires a RelateActivityScreenFragment to its inflated layout. The constructor looks up every
 * annotated view by id, checks its type and stores it in the matching fragment field. Confirm and
 * reset get debounced click listeners that both forward to onViewClicked. unbind nulls those
 * fields, detaches the two listeners and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelateActivityScreenFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  private RelateActivityScreenFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View confirmView;

  private View resetView;

  @UiThread
  public RelateActivityScreenFragment_ViewBinding(final RelateActivityScreenFragment target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong class throws, and the message names the field.
    target.rcvActivityStatus = Utils.findRequiredViewAsType(source, R.id.rcv_activity_status, "field 'rcvActivityStatus'", RecyclerView.class);
    target.rcvActivityType = Utils.findRequiredViewAsType(source, R.id.rcv_activity_type, "field 'rcvActivityType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores a quick repeated tap. Confirm and reset share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clStatusTypeSelect = Utils.findRequiredViewAsType(source, R.id.cl_status_type_select, "field 'clStatusTypeSelect'", ConstraintLayout.class);
    target.rcvSelectCondition = Utils.findRequiredViewAsType(source, R.id.rcv_select_condition, "field 'rcvSelectCondition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dividerSelectCondition = Utils.findRequiredView(source, R.id.divider_select_condition, "field 'dividerSelectCondition'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvActivityScreenResult = Utils.findRequiredViewAsType(source, R.id.rcv_activity_screen_result, "field 'rcvActivityScreenResult'", RecyclerView.class);
    target.clSelectResult = Utils.findRequiredViewAsType(source, R.id.cl_select_result, "field 'clSelectResult'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateActivityScreenFragment target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fires on any later call.
    this.target = null;

    target.rcvActivityStatus = null;
    target.rcvActivityType = null;
    target.tvConfirm = null;
    target.clStatusTypeSelect = null;
    target.rcvSelectCondition = null;
    target.tvReset = null;
    target.dividerSelectCondition = null;
    target.refreshLayout = null;
    target.rcvActivityScreenResult = null;
    target.clSelectResult = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
