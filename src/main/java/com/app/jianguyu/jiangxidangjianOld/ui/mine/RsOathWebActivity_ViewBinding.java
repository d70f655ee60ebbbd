/*
 * Binds RsOathWebActivity's title text, web view and progress bar from the inflated layout, and
 * sends back image clicks to onBack. unbind nulls those fields, detaches the click listener and
 * throws if the bindings are already cleared.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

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

public class RsOathWebActivity_ViewBinding implements Unbinder {
  private RsOathWebActivity target;

  private View viewImgBack;

  @UiThread
  public RsOathWebActivity_ViewBinding(final RsOathWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    // The back image has no activity field; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RsOathWebActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
