/*
 * Binds FillNumActivity's title, confirm, tip, number box and unit views onto its fields, and
 * sends taps on the confirm and back views to onViewClicked. unbind clears both and may only be
 * called once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class FillNumActivity_ViewBinding implements Unbinder {
  private FillNumActivity target;

  /**
   * These hold the clickable views so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View tv_confirmView;
  private View iv_backView;

  @UiThread
  public FillNumActivity_ViewBinding(FillNumActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // A missing id or wrong view type throws IllegalStateException naming the field, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tv_confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // The back view has no field on the activity, only a click handler, so this reference is the
    // only place it is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws if bindings are already cleared. Otherwise it nulls the five view fields and detaches
   * both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_confirm = null;
    target.tv_tip = null;
    target.et_num = null;
    target.tv_unit = null;

    tv_confirmView.setOnClickListener(null);
    tv_confirmView = null;
    iv_backView.setOnClickListener(null);
    iv_backView = null;
  }
}
