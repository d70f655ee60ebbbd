/*
 * Binds the fragment's refreshLayout and recyclerView fields to the views with matching ids under
 * the given root, and sets both back to null on unbind.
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

public class FourPlusTwoListFragment_ViewBinding implements Unbinder {
  private FourPlusTwoListFragment target;

  @UiThread
  public FourPlusTwoListFragment_ViewBinding(FourPlusTwoListFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type. The quoted field name appears in
    // that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourPlusTwoListFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind works once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
