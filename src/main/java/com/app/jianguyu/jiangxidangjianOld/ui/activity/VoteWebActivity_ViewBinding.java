/*
 * Connects VoteWebActivity's title, web view and progress bar fields to its layout and forwards
 * back-image clicks to onClick. unbind nulls those fields, detaches the click listener and throws
 * if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.netease.nim.uikit.R;

public class VoteWebActivity_ViewBinding implements Unbinder {
  private VoteWebActivity target;

  private View imgBackView;

  @UiThread
  public VoteWebActivity_ViewBinding(final VoteWebActivity target, View source) {
    this.target = target;

    View view;
    // The default R here is the UI kit's, so the web view and progress bar ids need the app
    // module's R class.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    // The back image gets no field, only the click forwarding, so its view is kept just for
    // unbind.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
