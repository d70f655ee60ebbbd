/*
 * Binds the views of a fragment's layout to fields of ActivityResponsibilityFragment and routes
 * their clicks to it, using Butterknife's Unbinder contract. The constructor looks up each view by
 * id inside the given source hierarchy, casts it to the field's type and stores it on the target.
 * Seven of those views also get a click listener that forwards to the target's single
 * onViewClicked handler, and this class keeps its own reference to each of them. unbind undoes
 * both steps and may succeed only once per instance, so it has to come after the constructor and
 * must not be repeated.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class ActivityResponsibilityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null value is what marks the bindings
   * as cleared.
   */
  private ActivityResponsibilityFragment target;

  /**
   * This field and the six like it below are kept only so unbind can detach the listeners it
   * attached, even after the target's own fields are nulled.
   */
  private View viewWithdraw;

  private View viewAnnounce;

  private View viewReportFiling;

  private View viewApprove;

  private View viewFile;

  private View viewTask;

  private View viewAddTask;

  /**
   * Every lookup here is required: a missing id makes Utils fail at once, and the quoted
   * description names the field, plus the method for clickable views, so the error points at the
   * broken binding.
   */
  @UiThread
  public ActivityResponsibilityFragment_ViewBinding(final ActivityResponsibilityFragment target,
                                                    View source) {
    this.target = target;

    View view;
    target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
    // A clickable view is looked up once and the same instance serves three uses: the target
    // field, the saved reference and the listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewWithdraw = view;
    // DebouncingOnClickListener swallows a click that comes right after another one. All seven
    // listeners call the same onViewClicked, so the target must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_announce, "field 'tvAnnounce' and method 'onViewClicked'");
    target.tvAnnounce = Utils.castView(view, R.id.tv_announce, "field 'tvAnnounce'", TextView.class);
    viewAnnounce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_filing, "field 'tvReportFiling' and method 'onViewClicked'");
    target.tvReportFiling = Utils.castView(view, R.id.tv_report_filing, "field 'tvReportFiling'", TextView.class);
    viewReportFiling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onViewClicked'");
    target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    viewApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApprovalComments = Utils.findRequiredViewAsType(source, R.id.tv_approval_comments, "field 'tvApprovalComments'", TextView.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
    target.tvImplementationTitle = Utils.findRequiredViewAsType(source, R.id.tv_implementation_title, "field 'tvImplementationTitle'", TextView.class);
    // The view at this id must be a RichEditor, not a plain TextView, or the cast fails.
    target.tvImplementationStatus = Utils.findRequiredViewAsType(source, R.id.tv_implementation_status, "field 'tvImplementationStatus'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.cl_file, "field 'clFile' and method 'onViewClicked'");
    // The view at cl_file must be a LinearLayout, while the one at cl_task below must be a
    // ConstraintLayout.
    target.clFile = Utils.castView(view, R.id.cl_file, "field 'clFile'", LinearLayout.class);
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_task, "field 'clTask' and method 'onViewClicked'");
    target.clTask = Utils.castView(view, R.id.cl_task, "field 'clTask'", ConstraintLayout.class);
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'recyclerTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_task, "field 'tvAddTask' and method 'onViewClicked'");
    target.tvAddTask = Utils.castView(view, R.id.tv_add_task, "field 'tvAddTask'", RoundTextView.class);
    viewAddTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.implementationStatus = Utils.findRequiredView(source, R.id.implementation_status, "field 'implementationStatus'");
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.llImplementation = Utils.findRequiredViewAsType(source, R.id.ll_implementation, "field 'llImplementation'", ConstraintLayout.class);
    // The id tv_old_implementation fills the field tvOldImplementationTitle; the two names differ,
    // so a search by one name will not find the other.
    target.tvOldImplementationTitle = Utils.findRequiredViewAsType(source, R.id.tv_old_implementation, "field 'tvOldImplementationTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityResponsibilityFragment target = this.target;
    // A second call finds target already null and throws, which makes a repeated unbind an error
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Nulling each field drops the target's references to views of a hierarchy that may be about
    // to be destroyed.
    target.rllBottomButton = null;
    target.tvWithdraw = null;
    target.tvAnnounce = null;
    target.tvReportFiling = null;
    target.tvApprove = null;
    target.tvApprovalComments = null;
    target.llApprove = null;
    target.tvImplementationTitle = null;
    target.tvImplementationStatus = null;
    target.clFile = null;
    target.recyclerFile = null;
    target.clTask = null;
    target.recyclerTask = null;
    target.tvAddTask = null;
    target.tvFile = null;
    target.tvTask = null;
    target.implementationStatus = null;
    target.tvReject = null;
    target.llImplementation = null;
    target.tvOldImplementationTitle = null;

    // Each listener captures the target, so removing the listeners stops the views from keeping
    // the fragment reachable. Nulling the saved fields then releases the views themselves.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewAnnounce.setOnClickListener(null);
    viewAnnounce = null;
    viewReportFiling.setOnClickListener(null);
    viewReportFiling = null;
    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewAddTask.setOnClickListener(null);
    viewAddTask = null;
  }
}
