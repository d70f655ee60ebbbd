/*
 * ButterKnife binding for StudyProgressActivity. It assigns the title TextView and sends clicks on
 * the back button through a debouncing listener to onClick. unbind clears the field and detaches
 * the listener, and a second unbind throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class StudyProgressActivity_ViewBinding implements Unbinder {
  private StudyProgressActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View imgBackView;

  @UiThread
  public StudyProgressActivity_ViewBinding(final StudyProgressActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // The debouncing listener drops clicks that come too soon after a previous one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
