/*
 * Binds the fragment's view fields from its layout and routes clicks on the withdraw, approval and
 * download text views through debouncing listeners to onViewClicked. The constructor finds each
 * required view, casting it to its field's type, and keeps the clickable views so that unbind can
 * remove their listeners. unbind clears the fields and the listeners.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class ActivityRecordFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it double as the already-unbound flag.
   */
  private ActivityRecordFragment target;

  private View tvWithdrawView;
  private View tvApprovalView;
  private View tvDownloadView;

  @UiThread
  public ActivityRecordFragment_ViewBinding(final ActivityRecordFragment target, View source) {
    this.target = target;

    target.rv_record_type = Utils.findRequiredViewAsType(source, R.id.rv_record_type, "field 'rv_record_type'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_meeting_record, "field 'tvApprovalMeetingRecord' and method 'onViewClicked'");
    target.tvApprovalMeetingRecord = Utils.castView(view, R.id.tv_approval_meeting_record, "field 'tvApprovalMeetingRecord'", TextView.class);
    tvApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_meeting_record, "field 'tv_download_meeting_record' and method 'onViewClicked'");
    target.tv_download_meeting_record = Utils.castView(view, R.id.tv_download_meeting_record, "field 'tv_download_meeting_record'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind call throws instead of working on a released
    // fragment.
    this.target = null;

    target.rv_record_type = null;
    target.viewPager = null;
    target.rllBottomButton = null;
    target.tvWithdraw = null;
    target.tvApprovalMeetingRecord = null;
    target.tv_download_meeting_record = null;

    // Removing the listeners drops the views' references to the fragment.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvApprovalView.setOnClickListener(null);
    tvApprovalView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
