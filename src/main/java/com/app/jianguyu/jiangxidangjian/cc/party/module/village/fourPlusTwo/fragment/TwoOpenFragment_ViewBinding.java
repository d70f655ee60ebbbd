/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout from the inflated view and clears both
 * again on unbind. A second unbind throws IllegalStateException, because the first call nulls the
 * target reference.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TwoOpenFragment_ViewBinding implements Unbinder {
  private TwoOpenFragment target;

  @UiThread
  public TwoOpenFragment_ViewBinding(TwoOpenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not of the given class. The quoted
    // field description is used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
