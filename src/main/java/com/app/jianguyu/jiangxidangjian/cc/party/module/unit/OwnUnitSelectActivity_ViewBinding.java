/*
 * Looks up `refreshLayout`, `titleBar` and `recyclerView` by id in the activity's root view and
 * stores them in its fields. Each view is required. `unbind` releases the activity, then clears
 * all three fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnUnitSelectActivity_ViewBinding implements Unbinder {
  private OwnUnitSelectActivity target;

  @UiThread
  public OwnUnitSelectActivity_ViewBinding(OwnUnitSelectActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnUnitSelectActivity target = this.target;
    // `target` is nulled on the first `unbind`, so a repeated call throws `IllegalStateException`
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleBar = null;
    target.recyclerView = null;
  }
}
