/*
 * Looks up PayAuthActivity's views by id and assigns them to its annotated fields. Clicks on the
 * clear icon, the resend label and the confirm button all go to onViewClicked(View). unbind clears
 * the fields and listeners and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundTextView;

public class PayAuthActivity_ViewBinding implements Unbinder {
  private PayAuthActivity target;

  private View imgClearView;

  private View validCodeView;

  private View confirmView;

  @UiThread
  public PayAuthActivity_ViewBinding(final PayAuthActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the field name when the view is missing or has another type, so
    // the layout and the fields must stay in step.
    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // All three listeners debounce rapid repeats and call the same handler, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valid_code, "field 'tvValidCode' and method 'onViewClicked'");
    target.tvValidCode = Utils.castView(view, R.id.tv_valid_code, "field 'tvValidCode'", TextView.class);
    validCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMobile has no click handler, so only its field is set.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAuthActivity target = this.target;
    // target acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValidCode = null;
    target.imgClear = null;
    target.tvValidCode = null;
    target.rtvConfirm = null;
    target.tvMobile = null;

    // Each kept view loses its listener, so nothing here still refers to the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    validCodeView.setOnClickListener(null);
    validCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
