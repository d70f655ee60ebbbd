/*
 * Attaches BranchCommitteeActivity's recycler view and refresh layout from source by id, failing
 * at once if either is absent. No click listeners are set, so unbind only nulls the two fields.
 * Calling unbind a second time throws, because target has already been cleared.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BranchCommitteeActivity_ViewBinding implements Unbinder {
  private BranchCommitteeActivity target;

  @UiThread
  public BranchCommitteeActivity_ViewBinding(BranchCommitteeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchCommitteeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
