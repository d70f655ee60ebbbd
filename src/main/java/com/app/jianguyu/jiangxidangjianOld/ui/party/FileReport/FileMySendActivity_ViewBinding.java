/*
 * Binds FileMySendActivity's title and confirm fields to views in a source view and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears both fields and
 * the listener. It throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class FileMySendActivity_ViewBinding implements Unbinder {
  private FileMySendActivity target;

  /**
   * Kept so that unbind can detach the click listener it attached.
   */
  private View backView;

  @UiThread
  public FileMySendActivity_ViewBinding(final FileMySendActivity target, View source) {
    this.target = target;

    View view;
    // Each id has to come from the R class that defines it; a missing view makes this required
    // lookup fail.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    FileMySendActivity target = this.target;
    // Guards against a double unbind, because the fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
