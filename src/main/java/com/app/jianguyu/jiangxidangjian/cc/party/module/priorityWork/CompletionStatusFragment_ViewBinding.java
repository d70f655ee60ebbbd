/*
 * Binds CompletionStatusFragment's RecyclerView and SmartRefreshLayout from its view and clears
 * both on unbind. Each lookup throws, naming the field, if the layout lacks that id or holds a
 * view of another type.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompletionStatusFragment_ViewBinding implements Unbinder {
  private CompletionStatusFragment target;

  @UiThread
  public CompletionStatusFragment_ViewBinding(CompletionStatusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionStatusFragment target = this.target;
    // The first unbind drops the target reference, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
