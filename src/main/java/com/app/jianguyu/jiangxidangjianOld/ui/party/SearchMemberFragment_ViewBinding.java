/*
 * Looks up the fragment's recycler view and refresh layout in its inflated view and stores them in
 * its fields, failing when either is missing or of the wrong type. unbind nulls both fields and
 * throws if called a second time.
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

public class SearchMemberFragment_ViewBinding implements Unbinder {
  private SearchMemberFragment target;

  @UiThread
  public SearchMemberFragment_ViewBinding(SearchMemberFragment target, View source) {
    this.target = target;

    // The recycler id comes from the component library's R class and the refresh layout id from
    // the app's own R class, matching the ids the fragment declares.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
