/*
 * Finds the fragment's refresh layout and recycler view in a given view tree and assigns them to
 * the fragment's fields, throwing if either view is missing. unbind sets both fields to null and
 * may run only once; a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetRedHeartFragment_ViewBinding implements Unbinder {
  private GetRedHeartFragment target;

  @UiThread
  public GetRedHeartFragment_ViewBinding(GetRedHeartFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetRedHeartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call finds it null and throws.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
