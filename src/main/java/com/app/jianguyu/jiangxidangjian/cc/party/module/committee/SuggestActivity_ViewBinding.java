/*
 * Finds SuggestActivity's text field and title bar in the inflated layout and routes
 * confirm-button clicks to onViewClicked. unbind clears them again. Each lookup throws with the
 * field or method name if its view id is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View viewRtvConfirm;

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    viewRtvConfirm = view;
    // Repeated quick taps are filtered by the debouncing listener before onViewClicked runs.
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
    SuggestActivity target = this.target;
    // Only the first unbind succeeds. Later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.titleBar = null;

    // Removing the listener stops the confirm view from holding the activity through the anonymous
    // class.
    viewRtvConfirm.setOnClickListener(null);
    viewRtvConfirm = null;
  }
}
