/*
 * Wires the file report detail screen's views from a source view tree into the activity's fields,
 * and sends clicks on the pass and reject buttons to the activity's onViewClicked. The constructor
 * resolves every view by id and throws at once if one is missing or of the wrong type. unbind
 * reverses this: it nulls each field and detaches both click listeners. It may run only once per
 * binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FileReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. Nulling it in unbind also marks the
   * binding as cleared, which is what a second unbind call checks.
   */
  private FileReportDetailActivity target;

  /**
   * The pass button is kept here as well as in target.tvPass, so unbind can still remove its
   * listener after the activity's fields have been nulled.
   */
  private View viewPass;

  private View viewReject;

  @UiThread
  public FileReportDetailActivity_ViewBinding(final FileReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class. The quoted text names the field in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.ivInitiatorHead = Utils.findRequiredViewAsType(source, R.id.iv_initiator_head, "field 'ivInitiatorHead'", RoundImageView.class);
    target.tvInitiatorName = Utils.findRequiredViewAsType(source, R.id.tv_initiator_name, "field 'tvInitiatorName'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvSendUnit = Utils.findRequiredViewAsType(source, R.id.tv_send_unit, "field 'tvSendUnit'", TextView.class);
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.ivApprovalHead = Utils.findRequiredViewAsType(source, R.id.iv_approval_head, "field 'ivApprovalHead'", RoundImageView.class);
    target.tvApprovalState = Utils.findRequiredViewAsType(source, R.id.tv_approval_state, "field 'tvApprovalState'", TextView.class);
    target.tvApprovalName = Utils.findRequiredViewAsType(source, R.id.tv_approval_name, "field 'tvApprovalName'", TextView.class);
    target.tvApprovalTime = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'tvApprovalTime'", TextView.class);
    target.tvApprovalUnit = Utils.findRequiredViewAsType(source, R.id.tv_approval_unit, "field 'tvApprovalUnit'", TextView.class);
    target.tvRejectContent = Utils.findRequiredViewAsType(source, R.id.tv_reject_content, "field 'tvRejectContent'", TextView.class);
    target.rollView = Utils.findRequiredViewAsType(source, R.id.rollView, "field 'rollView'", NestedScrollView.class);
    // One lookup serves both the field cast and the listener. Its description names the field and
    // the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    viewPass = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has run
    // past an accepted one. A fast double tap on pass therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Pass and reject share this handler, so the activity must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here with
    // an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.ivState = null;
    target.v2 = null;
    target.tvContent = null;
    target.rvFile = null;
    target.v3 = null;
    target.ivInitiatorHead = null;
    target.tvInitiatorName = null;
    target.tvSendTime = null;
    target.tvSendUnit = null;
    target.v4 = null;
    target.ivApprovalHead = null;
    target.tvApprovalState = null;
    target.tvApprovalName = null;
    target.tvApprovalTime = null;
    target.tvApprovalUnit = null;
    target.tvRejectContent = null;
    target.rollView = null;
    target.tvPass = null;
    target.tvReject = null;
    target.tv_file = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views no
    // longer reference the activity once unbind returns.
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
  }
}
