/*
 * Looks up the draft box activity's confirm button, list and refresh layout in the inflated
 * layout, stores them in its fields and routes confirm clicks to onViewClicked. unbind clears all
 * of these again.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizeLifeDraftBoxActivity_ViewBinding implements Unbinder {
  private OrganizeLifeDraftBoxActivity target;

  private View tvConfirmView;

  @UiThread
  public OrganizeLifeDraftBoxActivity_ViewBinding(final OrganizeLifeDraftBoxActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvDraftList = Utils.findRequiredViewAsType(source, R.id.rcv_draft_list, "field 'rcvDraftList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeLifeDraftBoxActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.rcvDraftList = null;
    target.refreshLayout = null;

    // Detaching the listener stops the button from holding on to this binding and, through it, the
    // activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
