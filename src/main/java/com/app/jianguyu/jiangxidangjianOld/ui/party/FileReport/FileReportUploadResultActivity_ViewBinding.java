/*
 * Attaches FileReportUploadResultActivity's five view fields from source and makes the back view
 * call onViewClicked through a debounced listener; unbind clears those fields and removes the
 * listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class FileReportUploadResultActivity_ViewBinding implements Unbinder {
  private FileReportUploadResultActivity target;

  private View viewBack;

  @UiThread
  public FileReportUploadResultActivity_ViewBinding(final FileReportUploadResultActivity target,
      View source) {
    this.target = target;

    // R here is the app's R, while ids from the comm and uikit modules are written out in full.
    // Each lookup throws if its view is missing from the layout.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportUploadResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.iv_tip = null;
    target.tv_tip = null;
    target.tv_tip1 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
