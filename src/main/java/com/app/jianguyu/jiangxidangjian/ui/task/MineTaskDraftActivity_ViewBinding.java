/*
 * Connects the draft-list activity's three view fields to views found by ID under the given root
 * view, and clears those fields again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineTaskDraftActivity_ViewBinding implements Unbinder {
  private MineTaskDraftActivity target;

  @UiThread
  public MineTaskDraftActivity_ViewBinding(MineTaskDraftActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the message names the
    // field.
    target.rcvTaskList = Utils.findRequiredViewAsType(source, R.id.rcv_task_list, "field 'rcvTaskList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTaskDraftActivity target = this.target;
    // Unbinding works only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rcvTaskList = null;
    target.refreshLayout = null;
    target.titleBar = null;
  }
}
