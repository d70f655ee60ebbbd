/*
 * Binds the back view, title, confirm view and reminder list of ShykRemindActivity to its fields,
 * and sends back clicks to its onViewClicked. The target and the clickable back view are kept so
 * that unbind can null the fields and remove the listener. Calling unbind twice throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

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

public class ShykRemindActivity_ViewBinding implements Unbinder {
  private ShykRemindActivity target;

  /**
   * Stored only so unbind can clear the listener on the back view.
   */
  private View ivBackView;

  @UiThread
  public ShykRemindActivity_ViewBinding(final ShykRemindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout. The description names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rcvShykRemind = Utils.findRequiredViewAsType(source, R.id.rcv_shyk_remind, "field 'rcvShykRemind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShykRemindActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rcvShykRemind = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
