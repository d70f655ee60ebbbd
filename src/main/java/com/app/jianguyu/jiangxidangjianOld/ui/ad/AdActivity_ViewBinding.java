/*
 * Connects AdActivity's four view fields to the views in its layout and sends skip-button taps to
 * onViewClicked. unbind reverses both steps and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * Kept only so unbind can detach the click listener from the skip button.
   */
  private View skipButtonView;

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // error message names the field.
    target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'ivAdImage'", ImageView.class);
    target.tvLeftSecond = Utils.findRequiredViewAsType(source, R.id.tv_left_second, "field 'tvLeftSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_button, "field 'tvSkipButton' and method 'onViewClicked'");
    target.tvSkipButton = Utils.castView(view, R.id.tv_skip_button, "field 'tvSkipButton'", TextView.class);
    skipButtonView = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLeftZone = Utils.findRequiredViewAsType(source, R.id.ll_left_zone, "field 'llLeftZone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdImage = null;
    target.tvLeftSecond = null;
    target.tvSkipButton = null;
    target.llLeftZone = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class
    // captured as target.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
