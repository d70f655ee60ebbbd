/*
 * Binds QrloginFailActivity's six view fields and connects its back, rescan and cancel views to
 * the activity's single onViewClicked handler. For each clickable view the constructor finds it,
 * casts it, keeps it in a private field and installs a DebouncingOnClickListener. The other views
 * are found and cast in one step. unbind reverses this: it nulls the activity's fields, then
 * removes each listener through the kept views, and throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class QrloginFailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind. That null is what makes a repeated unbind fail fast.
   */
  private QrloginFailActivity target;

  private View viewIvBack;

  /**
   * These references outlive the nulled activity fields, so unbind can still reach each view to
   * clear its listener.
   */
  private View viewTvReScan;

  private View viewTvCancelScan;

  @UiThread
  public QrloginFailActivity_ViewBinding(final QrloginFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched and
    // the main loop has run again. A quick double tap therefore cannot finish the screen or open
    // the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvScanFailTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_scan_fail_tips, "field 'tvScanFailTips'", TextView.class);
    // The local view is reused for each clickable view. Each one is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_re_scan, "field 'tvReScan' and method 'onViewClicked'");
    target.tvReScan = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_re_scan, "field 'tvReScan'", TextView.class);
    viewTvReScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_cancel_scan, "field 'tvCancelScan' and method 'onViewClicked'");
    target.tvCancelScan = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_cancel_scan, "field 'tvCancelScan'", TextView.class);
    viewTvCancelScan = view;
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
    QrloginFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvScanFailTips = null;
    target.tvReScan = null;
    target.tvCancelScan = null;

    // Listeners are cleared after the fields are nulled. This works only because the views were
    // kept separately in the constructor.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvReScan.setOnClickListener(null);
    viewTvReScan = null;
    viewTvCancelScan.setOnClickListener(null);
    viewTvCancelScan = null;
  }
}
