/*
 * Binds the meeting event screen's header, status, detail text, check-in button, tab strip, pager,
 * app bar and toolbar views by id onto the activity's fields. Only the back and check-in views get
 * click listeners, both debounced and routed to onViewClicked; the edit text view is bound but
 * gets no listener here. unbind nulls every bound field, detaches the two listeners and throws if
 * called again.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class EventMeetingActivity_ViewBinding implements Unbinder {
  private EventMeetingActivity target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View viewBack;

  private View viewCheckIn;

  @UiThread
  public EventMeetingActivity_ViewBinding(final EventMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Back is found once as a plain view, cast to ImageView for the field and then given the
    // listener; the description string names both uses in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These fields are bound without listeners; a missing id or a view of the wrong type throws
    // while binding.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Check-in is cast to RoundTextView, so the layout must use that view type for this id.
    view = Utils.findRequiredView(source, R.id.tv_check_in, "field 'tvCheckIn' and method 'onViewClicked'");
    target.tvCheckIn = Utils.castView(view, R.id.tv_check_in, "field 'tvCheckIn'", RoundTextView.class);
    viewCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clParentContent = Utils.findRequiredViewAsType(source, R.id.cl_parent_content, "field 'clParentContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventMeetingActivity target = this.target;
    // Clearing target first makes a repeated call fail on this check before it touches the views
    // it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivStatus = null;
    target.tvEdit = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvBranch = null;
    target.tvTime = null;
    target.tvCheckIn = null;
    target.tvAddress = null;
    target.tabStrip = null;
    target.viewpager = null;
    target.appBarLayout = null;
    target.clToolbar = null;
    target.toolbar = null;
    target.clParentContent = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckIn.setOnClickListener(null);
    viewCheckIn = null;
  }
}
