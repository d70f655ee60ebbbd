/*
 * Binds CompletionStatusActivity's four view fields from the inflated layout and clears them on
 * unbind. Each lookup throws, naming the field, when the layout lacks that id or holds a view of
 * another type. The layout must therefore contain titleBar, recyclerView, refreshLayout and
 * bottomBar.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompletionStatusActivity_ViewBinding implements Unbinder {
  private CompletionStatusActivity target;

  @UiThread
  public CompletionStatusActivity_ViewBinding(CompletionStatusActivity target, View source) {
    // Kept so unbind can clear the same fields later; null marks the binding as already cleared.
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionStatusActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomBar = null;
  }
}
