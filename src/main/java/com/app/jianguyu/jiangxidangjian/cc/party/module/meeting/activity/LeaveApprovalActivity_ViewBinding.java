/*
 * Connects LeaveApprovalActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id, assigns the fields, and attaches listeners on the approve
 * and topic buttons. Both listeners call onViewClicked, which branches on the view id. unbind
 * clears the fields and listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class LeaveApprovalActivity_ViewBinding implements Unbinder {
  private LeaveApprovalActivity target;

  private View viewApprove;

  /**
   * The topic button has no field on the activity; this reference exists only so unbind can detach
   * its listener.
   */
  private View viewTopicBtn;

  @UiThread
  public LeaveApprovalActivity_ViewBinding(final LeaveApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the field when the id is
    // missing from the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onViewClicked'");
    target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", RoundTextView.class);
    viewApprove = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_btn, "method 'onViewClicked'");
    viewTopicBtn = view;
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
    LeaveApprovalActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvParty = null;
    target.tvSex = null;
    target.tvTopic = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvReason = null;
    target.tvApprove = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewTopicBtn.setOnClickListener(null);
    viewTopicBtn = null;
  }
}
