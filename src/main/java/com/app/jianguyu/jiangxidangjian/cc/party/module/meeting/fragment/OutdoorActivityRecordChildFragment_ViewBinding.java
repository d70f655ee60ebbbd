/*
 * Connects an OutdoorActivityRecordChildFragment to its layout. It assigns every bound view by id
 * and routes taps on the three count views to onViewClicked. unbind clears those fields and
 * detaches the click listeners. A required id that is missing or has the wrong view type fails
 * while the binding is being built.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class OutdoorActivityRecordChildFragment_ViewBinding implements Unbinder {
  private OutdoorActivityRecordChildFragment target;

  /**
   * Holds the three clickable views, one per count view, so that unbind can remove their
   * listeners.
   */
  private View view6324;

  private View view62e7;

  private View view61db;

  @UiThread
  public OutdoorActivityRecordChildFragment_ViewBinding(final OutdoorActivityRecordChildFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, then cast into its field, then
    // given a listener.
    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_num, "field 'tvMemberNum' and method 'onViewClicked'");
    target.tvMemberNum = Utils.castView(view, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    view6324 = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled, so a double tap opens the people list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_app_leave_num, "field 'tvAppLeaveNum' and method 'onViewClicked'");
    target.tvAppLeaveNum = Utils.castView(view, R.id.tv_app_leave_num, "field 'tvAppLeaveNum'", TextView.class);
    view62e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the two count views above. All three share onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_absent_num, "field 'tvAbsentNum' and method 'onViewClicked'");
    target.tvAbsentNum = Utils.castView(view, R.id.tv_absent_num, "field 'tvAbsentNum'", TextView.class);
    view61db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutdoorActivityRecordChildFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvMemberNum = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.tvAddress = null;
    target.tvAppLeaveNum = null;
    target.tvAbsentNum = null;
    target.tvContent = null;
    target.recyclerFile = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    view6324.setOnClickListener(null);
    view6324 = null;
    view62e7.setOnClickListener(null);
    view62e7 = null;
    view61db.setOnClickListener(null);
    view61db = null;
  }
}
