/*
 * Connects AddConferenceAssociationActivity to its layout: the constructor finds each view by id
 * in source, fills five activity fields and sends clicks on three views to the activity's
 * onViewClicked. unbind reverses all of this. It can run only once, since a second call finds
 * target already null and throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;

public class AddConferenceAssociationActivity_ViewBinding implements Unbinder {
  private AddConferenceAssociationActivity target;

  /**
   * Views with click listeners are also kept here, apart from the activity fields, so unbind can
   * still detach their listeners after those fields are nulled.
   */
  private View ivRightView;

  private View rtvAssociationView;

  private View ivBackView;

  @UiThread
  public AddConferenceAssociationActivity_ViewBinding(final AddConferenceAssociationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    //空白
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Required lookups throw when the id is absent from source, so a layout missing any of these
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // All three listeners call the same onViewClicked, so the activity must tell the views apart
    // by v's id. The debouncing base class drops repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    //文本
    view = Utils.findRequiredView(source, R.id.rtv_association_activity, "field 'rtvAssociationActivity' and method 'onViewClicked'");
    target.rtvAssociationActivity = Utils.castView(view, R.id.rtv_association_activity, "field 'rtvAssociationActivity'", RoundTextView.class);
    rtvAssociationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    //返回箭头
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AddConferenceAssociationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvEmpty = null;
    target.ivRight = null;
    target.rtvAssociationActivity = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rtvAssociationView.setOnClickListener(null);
    rtvAssociationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
