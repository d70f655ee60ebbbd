/*
 * Connects `SuggestListFragment`'s six view fields to views in its inflated layout, and later
 * clears them. The constructor looks up each id in `source` and casts it to the field's type.
 * `unbind` nulls the six fields and drops the target, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestListFragment_ViewBinding implements Unbinder {
  private SuggestListFragment target;

  @UiThread
  public SuggestListFragment_ViewBinding(SuggestListFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has another type, so the
    // layout must contain all six views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.rtvSuggest = Utils.findRequiredViewAsType(source, R.id.rtv_suggest, "field 'rtvSuggest'", RoundTextView.class);
    target.clSuggestHeader = Utils.findRequiredViewAsType(source, R.id.cl_suggest_header, "field 'clSuggestHeader'", ConstraintLayout.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestListFragment target = this.target;
    // A null target means `unbind` has already run, so a second call fails instead of clearing the
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEmptyTip = null;
    target.rtvSuggest = null;
    target.clSuggestHeader = null;
    target.tvSuggest = null;
  }
}
