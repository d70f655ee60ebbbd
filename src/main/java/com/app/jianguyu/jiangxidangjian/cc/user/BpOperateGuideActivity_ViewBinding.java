/*
 * Binds recyclerView of BpOperateGuideActivity from the given root view and clears it again on
 * unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BpOperateGuideActivity_ViewBinding implements Unbinder {
  private BpOperateGuideActivity target;

  @UiThread
  public BpOperateGuideActivity_ViewBinding(BpOperateGuideActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpOperateGuideActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
