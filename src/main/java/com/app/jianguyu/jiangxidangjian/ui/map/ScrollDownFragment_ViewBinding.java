/*
 * Attaches ScrollDownFragment's recyclerView and refreshLayout fields to views in the inflated
 * layout, and unbind nulls them again.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScrollDownFragment_ViewBinding implements Unbinder {
  private ScrollDownFragment target;

  @UiThread
  public ScrollDownFragment_ViewBinding(ScrollDownFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollDownFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
