/*
 * Binds the two views of VoteWebFragment from the inflated layout and releases them again. The
 * constructor fills rsWebView and progressBar, and unbind clears them along with the target
 * reference.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;

public class VoteWebFragment_ViewBinding implements Unbinder {
  private VoteWebFragment target;

  @UiThread
  public VoteWebFragment_ViewBinding(VoteWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, so the layout
    // must contain both IDs.
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteWebFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the fragment holding no views after unbind, which is why
    // VoteWebFragment checks progressBar for null.
    target.rsWebView = null;
    target.progressBar = null;
  }
}
