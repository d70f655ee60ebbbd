/*
 * Binds three views of a ShopFlowListActivity layout (title bar, list and refresh container) into
 * the activity's fields and later clears them. The constructor looks each view up by id in the
 * source view and casts it to the field's type. unbind may run once: it drops the target
 * reference, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFlowListActivity_ViewBinding implements Unbinder {
  private ShopFlowListActivity target;

  @UiThread
  public ShopFlowListActivity_ViewBinding(ShopFlowListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFlowListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
