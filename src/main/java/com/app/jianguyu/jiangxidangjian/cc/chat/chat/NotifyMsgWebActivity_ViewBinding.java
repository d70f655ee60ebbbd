/*
 * Binds NotifyMsgWebActivity's title bar, progress bar and web view from the layout into its
 * fields, and unbind sets them back to null. Because of that clearing, the activity's onProgress
 * checks the progress bar for null.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NotifyMsgWebActivity_ViewBinding implements Unbinder {
  private NotifyMsgWebActivity target;

  @UiThread
  public NotifyMsgWebActivity_ViewBinding(NotifyMsgWebActivity target) {
    // Looks up the views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyMsgWebActivity_ViewBinding(NotifyMsgWebActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMsgWebActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pbProgress = null;
    target.webView = null;
  }
}
