/*
 * Connects the views of the file report guide layout to the fields of a FileReportGuideActivity,
 * and sends taps on the back view and the three entry images to its onViewClicked. The constructor
 * finds and stores five views and attaches four click listeners. It keeps the clicked views in its
 * own fields so that a single unbind call can clear the activity's fields and detach those
 * listeners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class FileReportGuideActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; a null value makes a second unbind throw.
   */
  private FileReportGuideActivity target;

  /**
   * These four views have no field on the activity; they are kept only so unbind can detach their
   * listeners.
   */
  private View viewImgBack;

  private View viewUpload;

  private View viewMySend;

  private View viewMyApprove;

  /**
   * Each required lookup throws if its id is absent or has the wrong type, so the layout must
   * contain all nine ids used here.
   */
  @UiThread
  public FileReportGuideActivity_ViewBinding(final FileReportGuideActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv_upload_count = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_count, "field 'tv_upload_count'", TextView.class);
    target.tv_my_send_count = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_my_send_count, "field 'tv_my_send_count'", TextView.class);
    target.tv_my_approve_count = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_my_approve_count, "field 'tv_my_approve_count'", TextView.class);
    // All four listeners call the same onViewClicked method, which uses the view id to decide what
    // to do.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener drops a tap that comes before clicks are re-enabled on the main
    // thread, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_upload, "method 'onViewClicked'");
    viewUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_send, "method 'onViewClicked'");
    viewMySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_file_report_my_approve, "method 'onViewClicked'");
    viewMyApprove = view;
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
    FileReportGuideActivity target = this.target;
    // Guards against a second unbind; this.target is cleared right after, so the next call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields releases the activity's references to the views.
    target.tvBarTitle = null;
    target.v1 = null;
    target.tv_upload_count = null;
    target.tv_my_send_count = null;
    target.tv_my_approve_count = null;

    // Listeners are removed as well, because each anonymous listener holds the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;
    viewMySend.setOnClickListener(null);
    viewMySend = null;
    viewMyApprove.setOnClickListener(null);
    viewMyApprove = null;
  }
}
