/*
 * Binds the list fragment's refresh layout and recycler view to their fields, and sets both to
 * null again when unbinding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PovertyReliefListFragment_ViewBinding implements Unbinder {
  private PovertyReliefListFragment target;

  @UiThread
  public PovertyReliefListFragment_ViewBinding(PovertyReliefListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the fragment's layout or has a different
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PovertyReliefListFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
