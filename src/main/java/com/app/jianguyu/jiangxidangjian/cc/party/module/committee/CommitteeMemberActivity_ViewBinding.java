/*
 * Connects CommitteeMemberActivity to its layout: the constructor finds the title bar, list and
 * refresh layout in the source view and assigns them to the activity's fields. unbind clears them
 * again, and only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommitteeMemberActivity_ViewBinding implements Unbinder {
  private CommitteeMemberActivity target;

  @UiThread
  public CommitteeMemberActivity_ViewBinding(CommitteeMemberActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is the bound flag and is cleared first, so a second unbind throws
    // IllegalStateException.
    CommitteeMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
