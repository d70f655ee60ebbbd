/*
 * Butter Knife binding for UserExchangeUnitActivity. It assigns the four view fields and sends
 * debounced clicks on iv_back and tv_confirm to onViewClicked, which tells them apart by id.
 * unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UserExchangeUnitActivity_ViewBinding implements Unbinder {
  private UserExchangeUnitActivity target;

  /**
   * Raw clickable views are kept so unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View ivBackView;

  private View tvConfirmView;

  @UiThread
  public UserExchangeUnitActivity_ViewBinding(UserExchangeUnitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description if the id is missing from source, and
    // castView also checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvBelongUnit = Utils.findRequiredViewAsType(source, R.id.rcv_belong_unit, "field 'rcvBelongUnit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    UserExchangeUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvBelongUnit = null;
    target.tvConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
