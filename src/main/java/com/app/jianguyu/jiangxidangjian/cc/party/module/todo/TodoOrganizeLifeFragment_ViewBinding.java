/*
 * Looks up the fragment's `recyclerView` and `refreshLayout` by id in the given root view and
 * assigns them to its fields. A required view that is absent stops binding, and `unbind` nulls
 * both fields and detaches from the fragment.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodoOrganizeLifeFragment_ViewBinding implements Unbinder {
  private TodoOrganizeLifeFragment target;

  @UiThread
  public TodoOrganizeLifeFragment_ViewBinding(TodoOrganizeLifeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoOrganizeLifeFragment target = this.target;
    // A second `unbind` finds `target` already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
