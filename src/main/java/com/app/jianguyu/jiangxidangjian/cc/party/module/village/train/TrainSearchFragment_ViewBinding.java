/*
 * The search fragment's text field, clear icon, list and refresh layout are found in the given
 * root view and assigned to its fields. Clicks on the clear icon, back icon and confirm button all
 * go to the single onViewClicked, which tells them apart by view id. Every lookup happens once in
 * the constructor and throws if the layout lacks a required id. unbind nulls the fields, detaches
 * the listeners and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainSearchFragment_ViewBinding implements Unbinder {
  private TrainSearchFragment target;

  /**
   * These three views are kept so unbind can detach their listeners. The back icon and confirm
   * button have no field on the fragment.
   */
  private View clearSearchView;

  private View iconBackView;

  private View searchConfirmView;

  @UiThread
  public TrainSearchFragment_ViewBinding(final TrainSearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back icon only needs a click handler, so it is not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_confirm, "method 'onViewClicked'");
    searchConfirmView = view;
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
    TrainSearchFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clearing each listener drops the fragment reference that its anonymous class holds.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    searchConfirmView.setOnClickListener(null);
    searchConfirmView = null;
  }
}
