/*
 * Binds the title, web view and progress bar of VoteWebActivity, and sends clicks on img_back to
 * its onClick. The back view has no field on the activity, so this class keeps it only to remove
 * the listener in unbind. unbind nulls the fields, and calling it twice throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class VoteWebActivity_ViewBinding implements Unbinder {
  private VoteWebActivity target;

  /**
   * The only reference to the back view, since the activity declares no field for it.
   */
  private View imgBackView;

  @UiThread
  public VoteWebActivity_ViewBinding(final VoteWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    // Looked up for its click method alone; no cast is needed because nothing is assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteWebActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;

    // Clearing the listener breaks the link from the view back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
