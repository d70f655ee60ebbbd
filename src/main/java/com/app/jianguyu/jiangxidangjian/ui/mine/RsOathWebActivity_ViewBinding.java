/*
 * Binds RsOathWebActivity's title bar, web view and progress bar to its fields and clears them in
 * unbind. No listeners are set here, because the activity registers its web callbacks itself.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class RsOathWebActivity_ViewBinding implements Unbinder {
  private RsOathWebActivity target;

  @UiThread
  public RsOathWebActivity_ViewBinding(RsOathWebActivity target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view, and fails with an exception naming the field if
    // the id is missing or the type differs.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RsOathWebActivity target = this.target;
    // A second unbind throws here; after the first, the activity no longer refers to any bound
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;
  }
}
