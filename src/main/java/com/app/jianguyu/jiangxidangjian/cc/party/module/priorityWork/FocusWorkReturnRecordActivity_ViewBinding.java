/*
 * Binds the title bar, recycler view and refresh layout of FocusWorkReturnRecordActivity by id
 * from the root view, each required to exist with the given type. unbind nulls them so the
 * activity no longer holds the views.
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

public class FocusWorkReturnRecordActivity_ViewBinding implements Unbinder {
  private FocusWorkReturnRecordActivity target;

  @UiThread
  public FocusWorkReturnRecordActivity_ViewBinding(FocusWorkReturnRecordActivity target,
      View source) {
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkReturnRecordActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
