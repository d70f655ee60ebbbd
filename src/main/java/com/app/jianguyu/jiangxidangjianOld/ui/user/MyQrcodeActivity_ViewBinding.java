/*
 * Connects `MyQrcodeActivity`'s seven view fields to views found in `source` and routes back-icon
 * clicks to `onViewClicked`. The back icon is kept in `viewBack` so `unbind()` can detach its
 * listener. `unbind()` also clears every activity field, and it throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.evverio.component.view.portrait.CircleImageView;

public class MyQrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind()`, which marks the bindings as cleared.
   */
  private MyQrcodeActivity target;

  private View viewBack;

  @UiThread
  public MyQrcodeActivity_ViewBinding(final MyQrcodeActivity target, View source) {
    this.target = target;

    View view;
    // The unqualified `R` here is `com.gtlm.app.comm.R`, so the app-specific ids below are written
    // with their full package.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so `finish()` is not triggered several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.civUserPortrait = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.civ_user_portrait, "field 'civUserPortrait'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.vQrCode = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_qr_code, "field 'vQrCode'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrcodeActivity target = this.target;
    // Clearing `this.target` before nulling the fields makes a repeated `unbind()` fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.civUserPortrait = null;
    target.tvUserName = null;
    target.vQrCode = null;
    target.tvTips = null;

    // Detaching the listener drops the handler that captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
