/*
 * Binds SuggestDetailActivity's recyclerView and refreshLayout to views found by id in the source
 * view, throwing if either view is missing or has another type. unbind() nulls both fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
  private SuggestDetailActivity target;

  @UiThread
  public SuggestDetailActivity_ViewBinding(SuggestDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
