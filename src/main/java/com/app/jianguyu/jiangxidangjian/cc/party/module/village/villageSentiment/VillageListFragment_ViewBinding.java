/*
 * Binds VillageListFragment's three view fields to views found by id in the given root and clears
 * them again on unbind. Each lookup requires the id to be present with the expected view class.
 * unbind may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageListFragment_ViewBinding implements Unbinder {
  private VillageListFragment target;

  @UiThread
  public VillageListFragment_ViewBinding(VillageListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, with the quoted field name in the error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rvTitle = null;
  }
}
