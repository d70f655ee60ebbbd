/*
 * Links LaborUnionWebActivity's rsWebView field to the R.id.rsWebView view inside the given source
 * view, and clears it again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.laborunion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class LaborUnionWebActivity_ViewBinding implements Unbinder {
  private LaborUnionWebActivity target;

  @UiThread
  public LaborUnionWebActivity_ViewBinding(LaborUnionWebActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an RSWebView.
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborUnionWebActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsWebView = null;
  }
}
