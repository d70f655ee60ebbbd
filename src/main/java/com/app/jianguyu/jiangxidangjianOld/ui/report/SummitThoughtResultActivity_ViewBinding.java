/*
 * Connects SummitThoughtResultActivity's result text and back button to their views and sends taps
 * on the button to its onClick. The button view is stored in the activity field, given the
 * listener, and also kept here so unbind can remove that listener. unbind nulls the fields and
 * throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SummitThoughtResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SummitThoughtResultActivity target;

  private View btnBackView;

  @UiThread
  public SummitThoughtResultActivity_ViewBinding(final SummitThoughtResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_release_result = Utils.findRequiredViewAsType(source, R.id.tv_release_result, "field 'tv_release_result'", TextView.class);
    // One lookup serves both the field and the listener; the description names both, so the error
    // for a missing view mentions each.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'button' and method 'onClick'");
    // Throws with the field name if the found view is not a Button.
    target.button = Utils.castView(view, R.id.btn_back, "field 'button'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummitThoughtResultActivity target = this.target;
    // Failing here keeps a second unbind from clearing a listener that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_release_result = null;
    target.button = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
