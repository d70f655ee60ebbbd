/*
 * Binds QrLoginSuccessActivity's back icon, title, confirm text, portrait and message views by
 * resource ID, and throws during construction if any of them is missing or has the wrong type.
 * Only the back icon gets a click listener, a debounced one that forwards to the activity's
 * onViewClicked. unbind clears the five fields and then detaches that listener through the
 * privately kept view. A second unbind call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;

public class QrLoginSuccessActivity_ViewBinding implements Unbinder {
  private QrLoginSuccessActivity target;

  /**
   * Kept so unbind can still remove the listener after target.ivBack has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public QrLoginSuccessActivity_ViewBinding(final QrLoginSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused both for the typed field and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener is debounced so a burst of taps does not arrive as several separate
    // onViewClicked calls, each of which would call finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.civUserPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'civUserPortrait'", CircleImageView.class);
    target.tvQrloginSuc = Utils.findRequiredViewAsType(source, R.id.tv_qrlogin_suc, "field 'tvQrloginSuc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrLoginSuccessActivity target = this.target;
    // this.target becomes null below, so this check is what makes a repeated unbind fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.civUserPortrait = null;
    target.tvQrloginSuc = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
