/*
 * Connects the QR-login success screen's views to fields of its activity and later releases them.
 * The constructor finds each required view in the given root and stores it in the target's fields.
 * Only the back icon gets a debounced click listener, which forwards to the activity's
 * onViewClicked. unbind nulls those fields and removes that listener, and works only once per
 * binding.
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

public class QrLoginSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value means the bindings were already cleared, so a second
   * unbind throws.
   */
  private QrLoginSuccessActivity target;

  private View viewIvBack;

  @UiThread
  public QrLoginSuccessActivity_ViewBinding(final QrLoginSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can still remove the click listener after the target's field has been
    // nulled.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Ids here come from two generated R classes. Every lookup is required, so an id absent from
    // the inflated layout makes the lookup throw instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.civUserPortrait = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.civ_user_portrait, "field 'civUserPortrait'", CircleImageView.class);
    target.tvQrloginSuc = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_qrlogin_suc, "field 'tvQrloginSuc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrLoginSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.civUserPortrait = null;
    target.tvQrloginSuc = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
