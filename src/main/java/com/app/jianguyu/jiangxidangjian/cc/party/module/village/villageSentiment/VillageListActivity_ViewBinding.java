/*
 * Wires the search bar of VillageListActivity. The constructor finds ll_search and routes its
 * clicks to onViewClicked through a debouncing listener. The view is kept in searchView so that
 * unbind can detach the listener and release both the view and the activity reference.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class VillageListActivity_ViewBinding implements Unbinder {
  private VillageListActivity target;

  private View searchView;

  @UiThread
  public VillageListActivity_ViewBinding(final VillageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click's
    // reset has run, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageListActivity target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
