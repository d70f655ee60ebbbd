/*
 * Finds the activity's title bar, unit selector, list and refresh layout in the inflated view and
 * assigns them to its fields. It also routes selector clicks to onViewClicked. unbind undoes all
 * of this and can run once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlaceListActivity_ViewBinding implements Unbinder {
  private PlaceListActivity target;

  private View selectedUnitNameView;

  @UiThread
  public PlaceListActivity_ViewBinding(final PlaceListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'titleBar'", CommTitleBar.class);
    // The selector is both a field and a click target, so the raw view is kept to let unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName' and method 'onViewClicked'");
    target.tvSelectedUnitName = Utils.castView(view, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
    selectedUnitNameView = view;
    // The debouncing listener keeps a rapid double tap from toggling the unit tree open and shut
    // in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceListActivity target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelectedUnitName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener stops later clicks from reaching an activity whose view fields are
    // now null.
    selectedUnitNameView.setOnClickListener(null);
    selectedUnitNameView = null;
  }
}
