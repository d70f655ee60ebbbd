/*
 * Connects TaskStatisticsFragment's four view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskStatisticsFragment_ViewBinding implements Unbinder {
  private TaskStatisticsFragment target;

  @UiThread
  public TaskStatisticsFragment_ViewBinding(TaskStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; the quoted field name identifies
    // the field in the error raised otherwise.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatisticsFragment target = this.target;
    // A second unbind throws because the first cleared target; the fields are then nulled so the
    // fragment no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.frameLayout = null;
  }
}
