/*
 * Connects NewOrganizeLifeFragment to its view by looking up the recycler and refresh layout into
 * the fragment's fields. unbind sets both back to null, and the fragment's load callbacks check
 * for that null before touching the refresh layout.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewOrganizeLifeFragment_ViewBinding implements Unbinder {
  private NewOrganizeLifeFragment target;

  @UiThread
  public NewOrganizeLifeFragment_ViewBinding(NewOrganizeLifeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrganizeLifeFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
