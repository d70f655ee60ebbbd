/*
 * Connects the views of the file report detail layout to the matching fields of a
 * FileReportDetailActivity, and sends clicks on the pass, reject and back views to its
 * onViewClicked method. The constructor runs once with the activity's root view. It looks up each
 * view by id, casts it to its field type and stores it, and attaches the click listeners. The
 * three clickable views are also kept here so that unbind can later remove their listeners. unbind
 * must be called only once: it nulls every field it set, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.netease.nim.uikit.R;

public class FileReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private FileReportDetailActivity target;

  /**
   * Kept only so unbind can remove the listener that was attached to this view.
   */
  private View viewTvPass;

  private View viewTvReject;

  private View viewImgBack;

  @UiThread
  public FileReportDetailActivity_ViewBinding(final FileReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.ivInitiatorHead = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_initiator_head, "field 'ivInitiatorHead'", RoundImageView.class);
    target.tvInitiatorName = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_initiator_name, "field 'tvInitiatorName'", TextView.class);
    target.ivApprovalHead = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_approval_head, "field 'ivApprovalHead'", RoundImageView.class);
    target.tvApprovalState = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_approval_state, "field 'tvApprovalState'", TextView.class);
    // The view is found once and then cast for the field, so the same View object is both stored
    // in tvPass and given the click listener.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_pass, "field 'tvPass'", TextView.class);
    viewTvPass = view;
    // DebouncingOnClickListener drops a click that follows another one before clicks are
    // re-enabled on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_reject, "field 'tvReject'", TextView.class);
    viewTvReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These fields follow snake_case names and are bound exactly like the camelCase ones above, by
    // id lookup and type check.
    target.tv_send_unit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_send_unit, "field 'tv_send_unit'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.v_reject = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.v_reject, "field 'v_reject'");
    target.tv_reject_title = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reject_title, "field 'tv_reject_title'", TextView.class);
    target.tv_reject_content = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_reject_content, "field 'tv_reject_content'", TextView.class);
    target.tv_approval_name = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_approval_name, "field 'tv_approval_name'", TextView.class);
    target.tv_approval_time = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_approval_time, "field 'tv_approval_time'", TextView.class);
    target.tv_approval_unit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_approval_unit, "field 'tv_approval_unit'", TextView.class);
    // img_back has no field on the activity; it is looked up only to attach the listener and is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportDetailActivity target = this.target;
    // Reading target into a local first lets the method clear this.target at once and still null
    // the activity's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy; any later use of
    // these fields in the activity gets null.
    target.tvBarTitle = null;
    target.v1 = null;
    target.tvTitle = null;
    target.tvState = null;
    target.ivState = null;
    target.tvContent = null;
    target.rvFile = null;
    target.ivInitiatorHead = null;
    target.tvInitiatorName = null;
    target.ivApprovalHead = null;
    target.tvApprovalState = null;
    target.tvPass = null;
    target.tvReject = null;
    target.tv_send_unit = null;
    target.tv_send_time = null;
    target.v_reject = null;
    target.tv_reject_title = null;
    target.tv_reject_content = null;
    target.tv_approval_name = null;
    target.tv_approval_time = null;
    target.tv_approval_unit = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewTvPass.setOnClickListener(null);
    viewTvPass = null;
    viewTvReject.setOnClickListener(null);
    viewTvReject = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
