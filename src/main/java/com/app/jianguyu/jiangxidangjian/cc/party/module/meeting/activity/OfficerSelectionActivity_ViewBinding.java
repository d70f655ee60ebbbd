/*
 * Connects OfficerSelectionActivity's view fields and click handler to its layout. The constructor
 * looks up tv_title, tv_confirm and recyclerView, throwing if any is missing, and routes clicks on
 * tv_confirm and iv_back to onViewClicked. unbind undoes all of this once, clearing the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class OfficerSelectionActivity_ViewBinding implements Unbinder {
  private OfficerSelectionActivity target;

  private View tvConfirmView;

  private View ivBackView;

  @UiThread
  public OfficerSelectionActivity_ViewBinding(final OfficerSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back gets only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficerSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.recyclerView = null;

    // Removing the listeners stops later clicks from reaching an activity that has been unbound.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
