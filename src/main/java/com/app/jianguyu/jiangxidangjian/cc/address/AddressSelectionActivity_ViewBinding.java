/*
 * Binds the address screen's views in the ButterKnife style. The constructor stores five required
 * views in the activity's fields and routes clicks on three more views to onViewClicked through
 * debouncing listeners. unbind clears all of these and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressSelectionActivity_ViewBinding implements Unbinder {
  private AddressSelectionActivity target;

  private View ivBack;

  private View tvSearchAddress;

  private View ivLocation;

  /**
   * Each required lookup throws when the view is missing from the layout or has the wrong type, so
   * layout ids must match.
   */
  @UiThread
  public AddressSelectionActivity_ViewBinding(final AddressSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_address, "method 'onViewClicked'");
    tvSearchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocation = view;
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
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    AddressSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvBarTitle = null;
    target.map = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listeners are removed so these views no longer call into the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvSearchAddress.setOnClickListener(null);
    tvSearchAddress = null;
    ivLocation.setOnClickListener(null);
    ivLocation = null;
  }
}
