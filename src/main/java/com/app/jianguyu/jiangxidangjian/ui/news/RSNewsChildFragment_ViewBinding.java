/*
 * Looks up RSNewsChildFragment's recyclerView and refreshLayout by id in the inflated root and
 * assigns them, failing if either view is missing or of another type; unbind clears them again.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RSNewsChildFragment_ViewBinding implements Unbinder {
  private RSNewsChildFragment target;

  @UiThread
  public RSNewsChildFragment_ViewBinding(RSNewsChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RSNewsChildFragment target = this.target;
    // Unbinding is one-shot: the target is dropped, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's refreshLayout checks use to skip UI work after
    // onDestroy.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
