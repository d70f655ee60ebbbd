/*
 * Connects the task-list fragment's two view fields to views found by ID under the given root
 * view, and clears them on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineTaskFragment_ViewBinding implements Unbinder {
  private MineTaskFragment target;

  @UiThread
  public MineTaskFragment_ViewBinding(MineTaskFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, and the message names the field.
    target.rcvTaskList = Utils.findRequiredViewAsType(source, R.id.rcv_task_list, "field 'rcvTaskList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTaskFragment target = this.target;
    // Unbind works only once; target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvTaskList = null;
    target.refreshLayout = null;
  }
}
