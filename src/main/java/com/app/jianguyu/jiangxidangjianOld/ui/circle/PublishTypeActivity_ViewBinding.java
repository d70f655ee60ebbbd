/*
 * Wires PublishTypeActivity's views to its fields and routes clicks on four views to the
 * activity's single onViewClicked(View) handler, which tells them apart by the view passed in. The
 * constructor must run once the activity's layout is in place, because each lookup throws if its
 * id is absent from source. unbind() reverses the work a single time: it nulls the target's view
 * fields and detaches every listener it set, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class PublishTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); after that it is null, and that null is how a repeated unbind() is
   * detected.
   */
  private PublishTypeActivity target;

  private View imgBarRightView;

  private View tvSelectOpenView;

  private View tvSelectPrivateView;

  private View imgBackView;

  @UiThread
  public PublishTypeActivity_ViewBinding(final PublishTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread
    // re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_open, "field 'tvSelectOpen' and method 'onViewClicked'");
    target.tvSelectOpen = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_open, "field 'tvSelectOpen'", TextView.class);
    tvSelectOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_private, "field 'tvSelectPrivate' and method 'onViewClicked'");
    target.tvSelectPrivate = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_select_private, "field 'tvSelectPrivate'", TextView.class);
    tvSelectPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image gets only a click handler and the activity has no field for it, so unbind()
    // has nothing to null here and only detaches this listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTypeActivity target = this.target;
    // Guards against a second unbind: the target reference is the only record that the binding is
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.tvSelectOpen = null;
    target.tvSelectPrivate = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvSelectOpenView.setOnClickListener(null);
    tvSelectOpenView = null;
    tvSelectPrivateView.setOnClickListener(null);
    tvSelectPrivateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
