/*
 * Binds FocusWorkDealtActivity's three view fields to views found by id under the given root view,
 * and sets them back to null on unbind. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusWorkDealtActivity_ViewBinding implements Unbinder {
  private FocusWorkDealtActivity target;

  @UiThread
  public FocusWorkDealtActivity_ViewBinding(FocusWorkDealtActivity target, View source) {
    this.target = target;

    // The tvBarTitle field is bound to R.id.title_bar and holds a CommTitleBar.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tvBarTitle'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkDealtActivity target = this.target;
    // unbind may run only once; after the first call target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
