/*
 * Binds UnitActivityListActivity's title bar, list and confirm text view by id, and clears them on
 * unbind. No click handlers are attached.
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

public class UnitActivityListActivity_ViewBinding implements Unbinder {
  private UnitActivityListActivity target;

  @UiThread
  public UnitActivityListActivity_ViewBinding(UnitActivityListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  /**
   * Nulls the target first so a second unbind throws at the check. It then releases the three
   * fields so the activity keeps no views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnitActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvConfirm = null;
  }
}
