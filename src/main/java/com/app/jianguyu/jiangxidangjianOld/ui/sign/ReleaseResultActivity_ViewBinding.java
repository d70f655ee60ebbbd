/*
 * Binds ReleaseResultActivity's result text and back button and sends debounced clicks on the
 * button to its onClick. The button is looked up once and used for both the field and the
 * listener. unbind nulls both fields, detaches that listener and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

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
   * Kept only so unbind can remove the button's listener.
   */
  private View btnBackView;

  @UiThread
  public ReleaseResultActivity_ViewBinding(ReleaseResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_release_result = Utils.findRequiredViewAsType(source, R.id.tv_release_result, "field 'tv_release_result'", TextView.class);
    // A missing button throws here, since it is required both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btn_back, "field 'button'", Button.class);
    btnBackView = view;
    // Taps that arrive before the debounce reset runs on the main thread are dropped, so one burst
    // of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.tv_release_result = null;
    target.button = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
