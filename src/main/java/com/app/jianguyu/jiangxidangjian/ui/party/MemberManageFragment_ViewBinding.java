/*
 * Binds `MemberManageFragment`'s `recyclerView` and `refreshLayout` from the inflated view and
 * clears them in `unbind`. `findRequiredViewAsType` throws if an id is missing or has the wrong
 * type.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManageFragment_ViewBinding implements Unbinder {
  private MemberManageFragment target;

  @UiThread
  public MemberManageFragment_ViewBinding(MemberManageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageFragment target = this.target;
    // `unbind` may run only once; `target` is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
