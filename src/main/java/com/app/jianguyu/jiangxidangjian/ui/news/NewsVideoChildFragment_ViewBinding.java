/*
 * Connects NewsVideoChildFragment to its layout: the constructor fills recyclerView and
 * refreshLayout from the required views in source, and unbind clears them.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsVideoChildFragment_ViewBinding implements Unbinder {
  private NewsVideoChildFragment target;

  @UiThread
  public NewsVideoChildFragment_ViewBinding(NewsVideoChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoChildFragment target = this.target;
    // Throws on a second unbind, since target is nulled first. After unbinding, the fragment sees
    // both fields as null, which its null checks on refreshLayout rely on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
