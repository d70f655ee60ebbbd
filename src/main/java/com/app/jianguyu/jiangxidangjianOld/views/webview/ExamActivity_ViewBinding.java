/*
 * Connects ExamActivity's view fields and back button to the inflated layout, and undoes this on
 * unbind. The constructor looks up each view as required, so a missing id or a wrong type fails at
 * once. It keeps the back button so unbind can detach its listener. unbind nulls the activity's
 * view fields, which is why the activity checks cl_title and progressBar for null.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View viewImgBack;

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // tv_bar_title and img_back come from the imported resource class; the other ids are taken
    // from the fully qualified app resource class.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rsWebView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
    target.cl_title = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores repeat clicks that land before its posted re-enable runs,
    // so a quick double tap reaches onClick only once.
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
    ExamActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rsWebView = null;
    target.progressBar = null;
    target.cl_title = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
