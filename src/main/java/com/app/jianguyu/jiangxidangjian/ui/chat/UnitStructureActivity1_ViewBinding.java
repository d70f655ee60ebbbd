/*
 * Connects UnitStructureActivity1 to its layout. The constructor assigns the title, the breadcrumb
 * list, the unit header text and the unit list to the activity's fields, then routes clicks on the
 * back icon, the search box and the unit header row to onViewClicked. unbind nulls those fields,
 * detaches the three listeners, and throws if it is called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UnitStructureActivity1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the bindings as already removed.
   */
  private UnitStructureActivity1 target;

  private View imgBackView;

  private View searchView;

  private View rlUnitTitleView;

  @UiThread
  public UnitStructureActivity1_ViewBinding(final UnitStructureActivity1 target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerViewUnitNames = Utils.findRequiredViewAsType(source, R.id.recyclerView_unit_names, "field 'recyclerViewUnitNames'", RecyclerView.class);
    target.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tvUnitTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The three click views are bound only for their clicks and are not stored on the activity;
    // they are kept here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header row click reaches onViewClicked, which opens the member list for the unitId
    // current at the time of the tap.
    view = Utils.findRequiredView(source, R.id.rl_unit_title, "method 'onViewClicked'");
    rlUnitTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitStructureActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerViewUnitNames = null;
    target.tvUnitTitle = null;
    target.recyclerView = null;

    // Listeners are removed so the views stop calling into the activity once it is unbound.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    rlUnitTitleView.setOnClickListener(null);
    rlUnitTitleView = null;
  }
}
