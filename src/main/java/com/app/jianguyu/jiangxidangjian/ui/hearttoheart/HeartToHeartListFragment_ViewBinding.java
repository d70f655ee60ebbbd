/*
 * Assigns the list fragment's recycler view and refresh layout from its inflated view, failing
 * when either is missing or has the wrong type. unbind clears both fields. A second unbind throws,
 * because the target reference is nulled first.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartToHeartListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the guard in unbind checks.
   */
  private HeartToHeartListFragment target;

  @UiThread
  public HeartToHeartListFragment_ViewBinding(HeartToHeartListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
