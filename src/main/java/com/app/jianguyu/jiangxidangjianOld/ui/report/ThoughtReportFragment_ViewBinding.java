/*
 * Finds the list and refresh layout of ThoughtReportFragment under its root view and stores them
 * in its fields; unbind nulls them and throws if the binding was already cleared. No click
 * listeners are set here, since the fragment wires its own.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThoughtReportFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ThoughtReportFragment target;

  @UiThread
  public ThoughtReportFragment_ViewBinding(ThoughtReportFragment target, View source) {
    this.target = target;

    // Throws with the field name if the view is missing or is not the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThoughtReportFragment target = this.target;
    // Fails before touching fields when this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
