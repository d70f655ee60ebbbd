/*
 * Finds the list fragment's recycler view, refresh layout and selected-unit label in the given
 * root view and assigns them to the fragment's fields. Clicks on the label go to the fragment's
 * onViewClicked. The constructor does every lookup at once. unbind undoes that work and can run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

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

public class TrainListFragment_ViewBinding implements Unbinder {
  private TrainListFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's own field has
   * been set to null.
   */
  private View selectedUnitNameView;

  @UiThread
  public TrainListFragment_ViewBinding(final TrainListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The label is both a field and a click target, so the raw view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName' and method 'onViewClicked'");
    target.tvSelectedUnitName = Utils.castView(view, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
    selectedUnitNameView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the fragment.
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
    TrainListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSelectedUnitName = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    selectedUnitNameView.setOnClickListener(null);
    selectedUnitNameView = null;
  }
}
