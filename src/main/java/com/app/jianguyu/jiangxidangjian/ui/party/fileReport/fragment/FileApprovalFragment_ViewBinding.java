/*
 * Assigns FileApprovalFragment's recyclerView and refreshLayout from the given view and throws if
 * either id is missing. unbind clears both fields. Only fields are bound here and the fragment
 * attaches its own listeners, so unbind has no listeners to remove.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileApprovalFragment_ViewBinding implements Unbinder {
  private FileApprovalFragment target;

  @UiThread
  public FileApprovalFragment_ViewBinding(FileApprovalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing fields a second
    // time.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
