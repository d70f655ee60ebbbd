/*
 * Connects SimpleWebFragment's web view and progress bar fields to views in the fragment layout
 * and sets no listeners. unbind nulls both fields again and must be called at most once after the
 * constructor.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;

public class SimpleWebFragment_ViewBinding implements Unbinder {
  private SimpleWebFragment target;

  @UiThread
  public SimpleWebFragment_ViewBinding(final SimpleWebFragment target, View source) {
    this.target = target;

    // Throws at bind time if either view is missing or of the wrong type.
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebFragment target = this.target;
    // The first call clears target, so a repeated unbind is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsWebView = null;
    target.progressBar = null;
  }
}
