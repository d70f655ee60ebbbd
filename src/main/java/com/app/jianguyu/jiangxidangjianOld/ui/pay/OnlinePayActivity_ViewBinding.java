/*
 * Wires an OnlinePayActivity to its inflated layout. The constructor looks up eight views into the
 * activity's fields and attaches click listeners to four more views, and unbind reverses both
 * steps. The Alipay and WeChat rows both route to the same setSelect handler, the back icon goes
 * to OnClick, and the pay button goes to toPay. The four clicked views are kept in fields only so
 * that unbind can detach their listeners later. The constructor must run before any of the
 * activity's bound fields are used, and unbind may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private OnlinePayActivity target;

  private View viewAliPay;

  private View viewWeixinPay;

  private View viewBack;

  private View viewToPay;

  /**
   * Each lookup throws, with its description string in the message, when the layout lacks that id.
   * A missing view therefore surfaces here rather than as a later null field.
   */
  @UiThread
  public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
    this.target = target;

    View view;
    target.time_remain = Utils.findRequiredViewAsType(source, R.id.time_remain, "field 'time_remain'", TextView.class);
    target.rl_select_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_select_pay_ali, "field 'rl_select_pay_ali'", RelativeLayout.class);
    target.iv_select_ali_no = Utils.findRequiredViewAsType(source, R.id.iv_select_ali_no, "field 'iv_select_ali_no'", ImageView.class);
    target.iv_select_ali_yes = Utils.findRequiredViewAsType(source, R.id.iv_select_ali_yes, "field 'iv_select_ali_yes'", ImageView.class);
    target.dangfei_num = Utils.findRequiredViewAsType(source, R.id.dangfei_num, "field 'dangfei_num'", TextView.class);
    target.rl_select_pay_weixin = Utils.findRequiredViewAsType(source, R.id.rl_select_pay_weixin, "field 'rl_select_pay_weixin'", RelativeLayout.class);
    target.iv_select_weixin_no = Utils.findRequiredViewAsType(source, R.id.iv_select_weixin_no, "field 'iv_select_weixin_no'", ImageView.class);
    target.iv_select_weixin_yes = Utils.findRequiredViewAsType(source, R.id.iv_select_weixin_yes, "field 'iv_select_weixin_yes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'setSelect'");
    viewAliPay = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not fire setSelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weiXin_pay, "method 'setSelect'");
    viewWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "method 'toPay'");
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_remain = null;
    target.rl_select_pay_ali = null;
    target.iv_select_ali_no = null;
    target.iv_select_ali_yes = null;
    target.dangfei_num = null;
    target.rl_select_pay_weixin = null;
    target.iv_select_weixin_no = null;
    target.iv_select_weixin_yes = null;

    // Each anonymous listener captures the activity. Detaching them stops the views from keeping
    // the activity reachable after unbind.
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewWeixinPay.setOnClickListener(null);
    viewWeixinPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
