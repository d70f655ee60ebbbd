/*
 * Binds ThoughtWorkActivity's title bar, list and confirm button, and routes confirm-button clicks
 * to onViewClicked. unbind clears the fields and detaches the listener, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThoughtWorkActivity_ViewBinding implements Unbinder {
  private ThoughtWorkActivity target;

  /**
   * Kept apart from target.tvConfirm so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View confirmView;

  @UiThread
  public ThoughtWorkActivity_ViewBinding(final ThoughtWorkActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_thought_work, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm_thought_work, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's
    // re-enable has run on the main thread. This cuts down quick double taps calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThoughtWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvConfirm = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured as target.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
