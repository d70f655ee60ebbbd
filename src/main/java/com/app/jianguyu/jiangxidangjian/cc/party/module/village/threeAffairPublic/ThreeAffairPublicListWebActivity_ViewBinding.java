/*
 * Looks up the web list activity's title bar, web view and progress bar by id and stores them in
 * its fields, and unbind nulls them again. All three lookups are required and typed, so an absent
 * id or a different view class fails at bind time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThreeAffairPublicListWebActivity_ViewBinding implements Unbinder {
  private ThreeAffairPublicListWebActivity target;

  @UiThread
  public ThreeAffairPublicListWebActivity_ViewBinding(ThreeAffairPublicListWebActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rs_web, "field 'rsWebView'", RSWebView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublicListWebActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rsWebView = null;
    target.pbProgress = null;
  }
}
