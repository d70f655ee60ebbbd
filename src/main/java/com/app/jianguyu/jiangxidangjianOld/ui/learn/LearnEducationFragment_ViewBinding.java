/*
 * Binds the fragment's four view fields (web view, recycler, refresh layout and progress bar) to
 * views found by id under the given root view. Each lookup fails if its view is missing or has the
 * wrong type. unbind clears the fields again and can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnEducationFragment_ViewBinding implements Unbinder {
  private LearnEducationFragment target;

  @UiThread
  public LearnEducationFragment_ViewBinding(LearnEducationFragment target, View source) {
    this.target = target;

    // A missing id or wrong type throws here, with a message naming the field.
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnEducationFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsWebView = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.progressBar = null;
  }
}
