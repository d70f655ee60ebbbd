/*
 * Binds ActivityWebActivity's annotated view fields to views found in a source layout and wires
 * the two title-bar buttons to its onViewClicked handler. The constructor looks up each required
 * view by id, failing if one is missing or of the wrong type, and keeps the two clickable views so
 * unbind can detach their listeners. unbind reverses this once: it nulls the target's fields and
 * listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;

public class ActivityWebActivity_ViewBinding implements Unbinder {
  private ActivityWebActivity target;

  private View titleMoreView;

  private View titleCloseView;

  @UiThread
  public ActivityWebActivity_ViewBinding(final ActivityWebActivity target, View source) {
    this.target = target;

    View view;
    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_more, "field 'llTitleMore' and method 'onViewClicked'");
    target.llTitleMore = Utils.castView(view, R.id.ll_title_more, "field 'llTitleMore'", LinearLayout.class);
    titleMoreView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on more or close
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_close, "field 'llTitleClose' and method 'onViewClicked'");
    target.llTitleClose = Utils.castView(view, R.id.ll_title_close, "field 'llTitleClose'", LinearLayout.class);
    titleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlActivityTitle = Utils.findRequiredViewAsType(source, R.id.rl_activity_title, "field 'rlActivityTitle'", RelativeLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebActivity target = this.target;
    // Clearing target first marks the binding as released, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsWebView = null;
    target.llTitleMore = null;
    target.llTitleClose = null;
    target.rlActivityTitle = null;
    target.pbProgress = null;

    // Detaching the listeners drops the references back to the activity that the anonymous
    // listeners hold.
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;
    titleCloseView.setOnClickListener(null);
    titleCloseView = null;
  }
}
