/*
 * ButterKnife binding for FilterFragment. It looks up the form group and title bar, and wires the
 * confirm button to onViewClicked through a debouncing listener. unbind clears both fields and
 * detaches that listener.
 */
package com.app.jianguyu.jiangxidangjian.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View confirmButton;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    confirmButton = view;
    // A debouncing listener ignores repeat clicks that arrive in quick succession, so a double tap
    // does not run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsFormGroup = null;
    target.titleBar = null;

    // Removing the listener stops the button from calling back into the fragment after unbind.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
