/*
 * Binds the approval screen's views from the root view into the activity's fields. Clicks from
 * five views (back, no pass, pass, confirm suggestion and select opinion) are routed to
 * onViewClicked(View), which switches on the view id. Each clickable view is also kept in a field
 * here, so unbind() can remove its listener. unbind() clears the activity's view fields and the
 * listeners. Because the stored target is cleared before anything else, a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class CommonApprovalActivity_ViewBinding implements Unbinder {
  private CommonApprovalActivity target;

  private View viewIvBack;

  private View viewTvNoPass;

  private View viewTvPass;

  private View viewRtvConfirmSuggest;

  private View viewTvSelectOpinion;

  @UiThread
  public CommonApprovalActivity_ViewBinding(final CommonApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // tv_no_pass is both a field and a click source. A single lookup is therefore cast to TextView
    // and also given the listener, and the cast throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "field 'tvNoPass' and method 'onViewClicked'");
    target.tvNoPass = Utils.castView(view, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    viewTvNoPass = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    viewTvPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm_suggest, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm_suggest, "field 'rtvConfirm'", TextView.class);
    viewRtvConfirmSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clCommonOpinion = Utils.findRequiredViewAsType(source, R.id.cl_common_opinion, "field 'clCommonOpinion'", ConstraintLayout.class);
    // The back and select-opinion views have no activity field; they are kept only here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_opinion, "method 'onViewClicked'");
    viewTvSelectOpinion = view;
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
    CommonApprovalActivity target = this.target;
    // This is the same already-unbound guard: target is cleared first, so a repeated unbind()
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.etComment = null;
    target.tvNoPass = null;
    target.tvPass = null;
    target.rtvConfirm = null;
    target.clCommonOpinion = null;

    // Listeners are removed through the stored views. The activity's fields are already null and
    // never included the back and select-opinion views.
    viewTvNoPass.setOnClickListener(null);
    viewTvNoPass = null;
    viewTvPass.setOnClickListener(null);
    viewTvPass = null;
    viewRtvConfirmSuggest.setOnClickListener(null);
    viewRtvConfirmSuggest = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSelectOpinion.setOnClickListener(null);
    viewTvSelectOpinion = null;
  }
}
