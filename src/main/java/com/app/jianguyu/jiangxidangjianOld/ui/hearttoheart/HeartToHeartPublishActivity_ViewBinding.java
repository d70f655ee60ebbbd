/*
 * Wires a HeartToHeartPublishActivity to its publish form. The constructor fills the activity's
 * view fields by id: back and confirm icons, title bar texts, title, content and address inputs,
 * type and time labels, and the picture list. Every clickable view gets a debounced listener that
 * calls the activity's single onViewClicked with the tapped view. unbind nulls the fields,
 * detaches each listener and can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class HeartToHeartPublishActivity_ViewBinding implements Unbinder {
  private HeartToHeartPublishActivity target;

  /**
   * These five views are held only so unbind can remove their listeners. Of them, only the back
   * and confirm views are also activity fields.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View llSelectTypeView;

  private View llSelectStartTimeView;

  private View llSelectEndTimeView;

  @UiThread
  public HeartToHeartPublishActivity_ViewBinding(final HeartToHeartPublishActivity target, View source) {
    this.target = target;

    View view;
    // The back and confirm views are both fields and click targets, so each is found once and then
    // cast, instead of looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight, tvTitle and tvCancel are bound as fields only and get no listener from this
    // binding.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The type and time rows have no field. The activity only gets taps from them and tells them
    // apart by the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_time, "method 'onViewClicked'");
    llSelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_end_time, "method 'onViewClicked'");
    llSelectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartPublishActivity target = this.target;
    // Calling unbind again after the first time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbind.
    target.ivBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.etTitle = null;
    target.recyclerView = null;
    target.etContent = null;
    target.etAddress = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners also drops their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llSelectStartTimeView.setOnClickListener(null);
    llSelectStartTimeView = null;
    llSelectEndTimeView.setOnClickListener(null);
    llSelectEndTimeView = null;
  }
}
