/*
 * Connects PayDetailActivity's @BindView fields and its @OnClick method to the inflated layout.
 * The constructor looks up each view in source, casts it to the field's type and assigns it on the
 * activity. The back button and the pay button also get debounced listeners that forward to
 * onViewClicked. unbind reverses this, nulling every field and both listeners, and may run only
 * once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

/**
 * The unqualified R is the uikit one imported above, so ids written as R.id come from that package
 * and all others are fully qualified; each matches the id in the activity's annotation.
 */
public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PayDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after clearing the
   * activity's fields.
   */
  private View imgBackView;
  private View tvPayView;

  @UiThread
  public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing
    // from the layout, so a layout mismatch shows up as soon as the page binds.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession; the pay button is
    // also disabled by the activity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    target.llRemainingTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_remaining_time, "field 'llRemainingTime'", LinearLayout.class);
    target.tvCountDownTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_countdown_tips, "field 'tvCountDownTips'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_alipay, "field 'llAlipay'", ConstraintLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvDue = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_due, "field 'tvDue'", TextView.class);
    target.tvPayUnit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_pay_unit, "field 'tvPayUnit'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // Same forwarding as the back button; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // target was nulled by the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.llRemainingTime = null;
    target.tvCountDownTips = null;
    target.tvAlipay = null;
    target.llAlipay = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvMonth = null;
    target.tvDue = null;
    target.tvPayUnit = null;
    target.tvPayNum = null;
    target.llPay = null;
    target.tvPay = null;

    // Removing the listeners stops them from calling onViewClicked on an unbound page.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
