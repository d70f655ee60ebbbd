/*
 * Connects the activity's five view fields to views in the given layout by id when constructed,
 * and detaches them in unbind. findRequiredViewAsType throws IllegalStateException if a view is
 * missing or has the wrong type, and the field name is named in the message. unbind nulls every
 * field and its own target reference, so a second call throws instead of clearing twice.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeTermTaskListActivity_ViewBinding implements Unbinder {
  private ChangeTermTaskListActivity target;

  @UiThread
  public ChangeTermTaskListActivity_ViewBinding(ChangeTermTaskListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTransNum = Utils.findRequiredViewAsType(source, R.id.tv_trans_num, "field 'tvTransNum'", TextView.class);
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTermTaskListActivity target = this.target;
    // The target reference is cleared before the fields. This makes a repeated unbind fail fast
    // with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTransNum = null;
    target.tvTransType = null;
    target.titleBar = null;
  }
}
