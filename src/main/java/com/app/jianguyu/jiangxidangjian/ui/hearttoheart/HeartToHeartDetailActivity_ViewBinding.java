/*
 * Connects a detail screen's views to its fields and routes taps on four views to one
 * onViewClicked handler. The constructor looks up each required view by id and assigns it, failing
 * if an id is missing or has the wrong type. For the clickable views it also keeps a View
 * reference, so unbind can later strip their listeners. unbind clears the target's fields and the
 * listeners, and it throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartToHeartDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private HeartToHeartDetailActivity target;

  private View supportNumView;

  private View enrollView;

  private View barRightView;

  private View backView;

  @UiThread
  public HeartToHeartDetailActivity_ViewBinding(final HeartToHeartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_support_num, "field 'tvSupportNum' and method 'onViewClicked'");
    target.tvSupportNum = Utils.castView(view, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
    supportNumView = view;
    // The listener is debounced, so a quick repeated tap is dropped. Each clickable view passes
    // itself to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enroll, "field 'tvEnroll' and method 'onViewClicked'");
    target.tvEnroll = Utils.castView(view, R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'clComment'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'img_bar_right' and method 'onViewClicked'");
    // The field named img_bar_right is bound as a TextView.
    target.img_bar_right = Utils.castView(view, R.id.img_bar_right, "field 'img_bar_right'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a click listener and has no matching field on the target, so the
    // reference kept here is its only handle.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartDetailActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second call fails at
    // once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSupportNum = null;
    target.etComment = null;
    target.tvEnroll = null;
    target.clComment = null;
    target.img_bar_right = null;

    // Listeners are removed through the references kept by the constructor, and each reference is
    // then dropped.
    supportNumView.setOnClickListener(null);
    supportNumView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
