/*
 * Binds ActivityRecordActivity's title, tab strip, pager and save-draft views to its fields. It
 * sends clicks on save-draft, back, commit and cancel to onClicked, which picks the action by view
 * id. Ids come from both the uikit R and the app's R, matching the activity's @BindView and
 * @OnClick ids. unbind clears the fields and listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class ActivityRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ActivityRecordActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. Back, commit and cancel have
   * no activity field.
   */
  private View rtvSaveDraftView;

  private View imgBackView;

  private View rtvSaveCommitView;

  private View rtvCancelEditView;

  @UiThread
  public ActivityRecordActivity_ViewBinding(ActivityRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the quoted field.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // rtv_save_draft is both an activity field and a click target. The other three views below are
    // click targets only.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_save_draft, "field 'rtv_save_draft' and method 'onClicked'");
    target.rtv_save_draft = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rtv_save_draft, "field 'rtv_save_draft'", TextView.class);
    rtvSaveDraftView = view;
    // The debounce keeps rapid repeated taps from running onClicked again before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_save_commit, "method 'onClicked'");
    rtvSaveCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_cancel_edit, "method 'onClicked'");
    rtvCancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.rtv_save_draft = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    rtvSaveDraftView.setOnClickListener(null);
    rtvSaveDraftView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rtvSaveCommitView.setOnClickListener(null);
    rtvSaveCommitView = null;
    rtvCancelEditView.setOnClickListener(null);
    rtvCancelEditView = null;
  }
}
