/*
 * Connects the title bar, grid and refresh layout of LiveCoverSelectionActivity to their fields at
 * bind time and clears them on unbind. Unlike the create-room binding, it wires no click handlers.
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

public class LiveCoverSelectionActivity_ViewBinding implements Unbinder {
  private LiveCoverSelectionActivity target;

  @UiThread
  public LiveCoverSelectionActivity_ViewBinding(LiveCoverSelectionActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target is cleared just below.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    LiveCoverSelectionActivity target = this.target;
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
