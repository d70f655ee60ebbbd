/*
 * Binds the search fragment's input box, clear icon, list and refresh layout to its fields. It
 * routes clicks on the clear icon, back icon and confirm button to onViewClicked. Each clicked
 * view is kept in a field so unbind can detach its listener. unbind clears the fragment's view
 * fields and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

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

public class PlaceSearchFragment_ViewBinding implements Unbinder {
  private PlaceSearchFragment target;

  private View clearSearchView;

  private View backView;

  private View searchConfirmView;

  @UiThread
  public PlaceSearchFragment_ViewBinding(final PlaceSearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is both a field and a click target, so the view is cast into the field and
    // also stored for unbind.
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
    // The back and confirm views are only click targets, so no fragment field holds them, only
    // this binding.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    backView = view;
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
    PlaceSearchFragment target = this.target;
    // A second call throws, because target is set to null below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling onViewClicked on a fragment whose view
    // fields are now null.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchConfirmView.setOnClickListener(null);
    searchConfirmView = null;
  }
}
