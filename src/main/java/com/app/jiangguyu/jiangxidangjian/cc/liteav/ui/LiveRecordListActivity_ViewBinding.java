/*
 * Fills LiveRecordListActivity's title bar, list and refresh-layout fields by looking each id up
 * in a source view, and clears them on unbind.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRecordListActivity_ViewBinding implements Unbinder {
  private LiveRecordListActivity target;

  @UiThread
  public LiveRecordListActivity_ViewBinding(LiveRecordListActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type, and the quoted
    // field name appears in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
