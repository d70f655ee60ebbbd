/*
 * Binds MeetingRoomActivity's title TextView and RSWebView fields to views in the inflated layout,
 * and sends clicks on the back image to the activity's onClick. unbind undoes this by clearing
 * both fields and the listener, and it can run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.netease.nim.uikit.R;

public class MeetingRoomActivity_ViewBinding implements Unbinder {
  private MeetingRoomActivity target;

  private View viewImgBack;

  @UiThread
  public MeetingRoomActivity_ViewBinding(final MeetingRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type; the string only names the field in that error.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back calls onClick
    // once.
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
    MeetingRoomActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.rsWebView = null;

    // Removing the listener drops the view's link to the anonymous class that captures the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
