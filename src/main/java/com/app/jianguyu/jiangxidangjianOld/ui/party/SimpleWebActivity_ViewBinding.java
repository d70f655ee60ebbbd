/*
 * Connects SimpleWebActivity's title, close button, web view and progress bar fields to views in
 * the layout. Both the close view and the back arrow get a click listener that calls the
 * activity's single onClick, which then switches on the view id. The two clickable views are kept
 * so unbind can remove their listeners. unbind must follow the constructor and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

public class SimpleWebActivity_ViewBinding implements Unbinder {
  private SimpleWebActivity target;

  private View tvBarRightView;

  private View imgBackView;

  @UiThread
  public SimpleWebActivity_ViewBinding(final SimpleWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // The one lookup serves both a field and a click handler, so the same view reference is cast
    // and then has its listener set.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'tvBarRight' and method 'onClick'");
    // castView throws if the view with this id is not a TextView.
    target.tvBarRight = Utils.castView(view, R.id.img_bar_right, "field 'tvBarRight'", TextView.class);
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    // The back arrow has no field in the activity, only the listener, so it is kept only in
    // imgBackView.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvBarRight = null;
    target.rsWebView = null;
    target.progressBar = null;

    // Removing the listeners stops a later click from calling into an activity whose fields are
    // now null.
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
