/*
 * Binds ReleaseResultActivity's result text and back button with ButterKnife, and forwards button
 * clicks to its onClick. The button view is found once and serves as both the button field and the
 * click source. unbind clears both fields and the listener, and it throws if called twice.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ReleaseResultActivity_ViewBinding implements Unbinder {
  private ReleaseResultActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btnBackView;

  @UiThread
  public ReleaseResultActivity_ViewBinding(final ReleaseResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_release_result = Utils.findRequiredViewAsType(source, R.id.tv_release_result, "field 'tv_release_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btn_back, "field 'button'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_release_result = null;
    target.button = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
