/*
 * Butter Knife binder for NeedDoWorkActivity. The constructor finds the title bar and the to-do
 * RecyclerView in the given root view and writes them into the activity's fields, throwing if
 * either id is missing or has the wrong type. unbind nulls both fields and its own target
 * reference.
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

public class NeedDoWorkActivity_ViewBinding implements Unbinder {
  private NeedDoWorkActivity target;

  @UiThread
  public NeedDoWorkActivity_ViewBinding(NeedDoWorkActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rcvNeedDoTask = Utils.findRequiredViewAsType(source, R.id.rcv_need_do_task, "field 'rcvNeedDoTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedDoWorkActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvNeedDoTask = null;
  }
}
