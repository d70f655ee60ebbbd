/*
 * Connects ActivitySuggestionActivity's annotated view fields and its back-button click to views
 * found under a given root, and undoes both in unbind. The constructor looks up each required
 * view, failing with a message that names the field or method if one is missing.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ActivitySuggestionActivity_ViewBinding implements Unbinder {
  private ActivitySuggestionActivity target;

  private View viewImgBack;

  @UiThread
  public ActivitySuggestionActivity_ViewBinding(final ActivitySuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rtvConfirm = Utils.findRequiredViewAsType(source, R.id.rtv_confirm, "field 'rtvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button is kept only in viewImgBack, so unbind can still reach it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySuggestionActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rtvConfirm = null;
    target.recyclerView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
