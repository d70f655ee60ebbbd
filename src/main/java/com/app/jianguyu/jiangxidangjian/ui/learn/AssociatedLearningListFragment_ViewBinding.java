/*
 * Binds the fragment's recycler view and refresh layout from the inflated view by id. Unbind
 * clears both fields, and a second call fails.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociatedLearningListFragment_ViewBinding implements Unbinder {
  private AssociatedLearningListFragment target;

  @UiThread
  public AssociatedLearningListFragment_ViewBinding(AssociatedLearningListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedLearningListFragment target = this.target;
    // Nulling target before clearing the fields makes any repeated unbind throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
