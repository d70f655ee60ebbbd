/*
 * Binds a RejectFileExplainActivity's views and listeners from a root view, and undoes that
 * binding on request. The constructor assigns tvBarTitle, etContent and tvConfirm, and forwards
 * every text change in etContent to onEtContentChange. Clicks on tv_confirm and img_back both go
 * to the one onViewClicked method, which must tell them apart by the view it is passed. The
 * listened-to views are kept in fields so that unbind can detach the watcher and click listeners
 * after it clears the target's fields; unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class RejectFileExplainActivity_ViewBinding implements Unbinder {
  private RejectFileExplainActivity target;

  /**
   * Kept separate from target.etContent because unbind nulls that field before it removes the
   * watcher from this view.
   */
  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View tvConfirmView;

  private View imgBackView;

  @UiThread
  public RejectFileExplainActivity_ViewBinding(final RejectFileExplainActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_content, "field 'etContent' and method 'onEtContentChange'");
    target.etContent = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards; the other two callbacks are empty, so the activity gets one
      // call per edit.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtContentChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a method is bound here, so the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    RejectFileExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.etContent = null;
    target.tvConfirm = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
