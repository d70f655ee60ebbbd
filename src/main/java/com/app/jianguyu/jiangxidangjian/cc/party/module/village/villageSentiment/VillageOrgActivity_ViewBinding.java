/*
 * Binds VillageOrgActivity's four view fields to views found by id in the root view: the name
 * text, the address list, the leader list and the title bar. It nulls them again on unbind. Each
 * lookup requires the id to exist with the given class and otherwise fails, naming the quoted
 * field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class VillageOrgActivity_ViewBinding implements Unbinder {
  private VillageOrgActivity target;

  @UiThread
  public VillageOrgActivity_ViewBinding(VillageOrgActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws
    // IllegalStateException instead of clearing them again.
    this.target = null;

    target.tvName = null;
    target.rvInfo = null;
    target.recyclerView = null;
    target.titleBar = null;
  }
}
