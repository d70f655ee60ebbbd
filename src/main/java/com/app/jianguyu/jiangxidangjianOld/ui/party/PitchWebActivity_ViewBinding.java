/*
 * Connects PitchWebActivity's title views and web view to its fields and sends clicks on the back
 * view to onClick. unbind clears those fields and the listener. It is meant to be called once; a
 * second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.netease.nim.uikit.R;

public class PitchWebActivity_ViewBinding implements Unbinder {
  private PitchWebActivity target;

  private View imgBackView;

  @UiThread
  public PitchWebActivity_ViewBinding(PitchWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // tvBarRight is only bound here; its clicks are not wired.
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'tvBarRight'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    // The back view is kept only in imgBackView, because the activity has no field for it.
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
    PitchWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind hit the guard above.
    this.target = null;

    target.tvBarTitle = null;
    target.tvBarRight = null;
    target.rsWebView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
