/*
 * Binds MemberManageFragment's recycler and refresh views from the inflated layout and releases
 * them again. The constructor looks up both required views by id and assigns them to the
 * fragment's fields. unbind clears those fields and the target, and a second unbind call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManageFragment_ViewBinding implements Unbinder {
  private MemberManageFragment target;

  @UiThread
  public MemberManageFragment_ViewBinding(MemberManageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
