/*
 * Uses ButterKnife's Unbinder to look up the fragment's list and refresh layout by id in the given
 * root view and assign them to its fields. unbind nulls both fields and may only be called once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCommunityFragment_ViewBinding implements Unbinder {
  private SearchCommunityFragment target;

  @UiThread
  public SearchCommunityFragment_ViewBinding(SearchCommunityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
