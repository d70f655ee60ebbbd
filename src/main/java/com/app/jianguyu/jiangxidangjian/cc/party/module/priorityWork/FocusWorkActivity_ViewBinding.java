/*
 * Binds FocusWorkActivity's recyclerView, titleBar and refreshLayout fields to views found by id
 * under the given root view, and sets them back to null on unbind. A missing id or a view of the
 * wrong type makes findRequiredViewAsType throw.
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

public class FocusWorkActivity_ViewBinding implements Unbinder {
  private FocusWorkActivity target;

  @UiThread
  public FocusWorkActivity_ViewBinding(FocusWorkActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
    target.refreshLayout = null;
  }
}
