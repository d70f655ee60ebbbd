/*
 * Binds the title, confirm, comment and three round-button views of an
 * IssueApprovalCommentsActivity layout to its fields and sends clicks on the modify, reject, pass
 * and back views to onViewClicked, which tells them apart by view id. unbind undoes both steps and
 * can run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;

public class IssueApprovalCommentsActivity_ViewBinding implements Unbinder {
  private IssueApprovalCommentsActivity target;

  private View tvModifiedView;

  private View tvNoPassView;

  private View tvPassView;

  private View ivBackView;

  @UiThread
  public IssueApprovalCommentsActivity_ViewBinding(final IssueApprovalCommentsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvConfirm is bound even though the activity hides it, so the layout must still contain
    // tv_confirm; a missing required id throws.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_modified, "field 'tvModified' and method 'onViewClicked'");
    target.tvModified = Utils.castView(view, R.id.tv_modified, "field 'tvModified'", RoundTextView.class);
    tvModifiedView = view;
    // Debouncing applies across all bound views: once any of them is clicked, further clicks are
    // ignored until the main thread re-enables them, so pass cannot fire twice from a quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "field 'tvNoPass' and method 'onViewClicked'");
    target.tvNoPass = Utils.castView(view, R.id.tv_no_pass, "field 'tvNoPass'", RoundTextView.class);
    tvNoPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", RoundTextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no field; its View is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    IssueApprovalCommentsActivity target = this.target;
    // target is nulled first, so a repeated unbind throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.etComment = null;
    target.tvModified = null;
    target.tvNoPass = null;
    target.tvPass = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // listeners after unbinding.
    tvModifiedView.setOnClickListener(null);
    tvModifiedView = null;
    tvNoPassView.setOnClickListener(null);
    tvNoPassView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
