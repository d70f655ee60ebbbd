/*
 * Wires the approval hub's title bar, three entry images and three count badges into the
 * activity's fields. A click on any of the images goes to the activity's single onViewClicked.
 * unbind nulls the fields and removes the three listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FileReportGuideActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind. That null is what makes a repeated unbind throw.
   */
  private FileReportGuideActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields, so their listeners can be
   * removed after those fields are cleared.
   */
  private View viewUpload;

  private View viewMySend;

  private View viewMyApprove;

  @UiThread
  public FileReportGuideActivity_ViewBinding(final FileReportGuideActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    // The lookup fails with a message naming both the field and the click method if
    // iv_file_report_upload is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_file_report_upload, "field 'ivFileReportUpload' and method 'onViewClicked'");
    target.ivFileReportUpload = Utils.castView(view, R.id.iv_file_report_upload, "field 'ivFileReportUpload'", ImageView.class);
    viewUpload = view;
    // The debouncing listener drops further clicks until the main thread has run past an accepted
    // one. This keeps a quick double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The badge views are bound without listeners. They are only displayed and hidden by the
    // activity.
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_count, "field 'tvUploadCount'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_report_my_send, "field 'ivFileReportMySend' and method 'onViewClicked'");
    target.ivFileReportMySend = Utils.castView(view, R.id.iv_file_report_my_send, "field 'ivFileReportMySend'", ImageView.class);
    viewMySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMySendCount = Utils.findRequiredViewAsType(source, R.id.tv_my_send_count, "field 'tvMySendCount'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_report_my_approve, "field 'ivFileReportMyApprove' and method 'onViewClicked'");
    target.ivFileReportMyApprove = Utils.castView(view, R.id.iv_file_report_my_approve, "field 'ivFileReportMyApprove'", ImageView.class);
    viewMyApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyApproveCount = Utils.findRequiredViewAsType(source, R.id.tv_my_approve_count, "field 'tvMyApproveCount'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportGuideActivity target = this.target;
    // Reached when unbind runs twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivFileReportUpload = null;
    target.tvUploadCount = null;
    target.ivFileReportMySend = null;
    target.tvMySendCount = null;
    target.ivFileReportMyApprove = null;
    target.tvMyApproveCount = null;

    // Clearing the listeners releases the captured activity, so the image views no longer keep it
    // reachable.
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewMySend.setOnClickListener(null);
    viewMySend = null;
    viewMyApprove.setOnClickListener(null);
    viewMyApprove = null;
  }
}
