/*
 * Binds the views of the notice-editing screen's layout to fields on a NewNoticeActivity and sends
 * clicks from eight of them to its single OnClick method. The constructor looks up each id under
 * source and checks that the view is the expected widget type. For each clickable view it also
 * keeps its own reference, because unbind nulls the activity's fields before it detaches the
 * listeners. Bindings can be cleared only once; a second unbind call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is what marks the bindings
   * as already cleared.
   */
  private NewNoticeActivity target;

  /**
   * These eight views are held here, apart from the target's fields, so unbind can still reach
   * them to remove their click listeners after those fields are nulled.
   */
  private View tvConfirmView;
  private View tvCancelView;
  private View llSelectExecutorView;
  private View llSelectTimeView;
  private View llSelectFjView;
  private View llMoreSettingView;
  private View tvBelongOrgView;
  private View llTimeShowLayoutView;

  @UiThread
  public NewNoticeActivity_ViewBinding(final NewNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error when the id is absent from source. The quoted text
    // names the field and method so that error points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_bar_right, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after a previous one. All
    // eight listeners call the same OnClick, so that method has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_back, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_select_executor, "field 'llSelectExecutor' and method 'OnClick'");
    target.llSelectExecutor = Utils.castView(view, R.id.ll_notice_select_executor, "field 'llSelectExecutor'", LinearLayout.class);
    llSelectExecutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_select_time, "field 'llSelectTime' and method 'OnClick'");
    target.llSelectTime = Utils.castView(view, R.id.ll_notice_select_time, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_select_fj, "field 'llSelectFj' and method 'OnClick'");
    target.llSelectFj = Utils.castView(view, R.id.ll_notice_select_fj, "field 'llSelectFj'", LinearLayout.class);
    llSelectFjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_more_setting, "field 'llMoreSetting' and method 'OnClick'");
    target.llMoreSetting = Utils.castView(view, R.id.ll_notice_more_setting, "field 'llMoreSetting'", LinearLayout.class);
    llMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound without a click listener, so no view reference is stored for it and unbind has nothing
    // to detach.
    target.llBottomTools = Utils.findRequiredViewAsType(source, R.id.ll_notice_bottom_tools, "field 'llBottomTools'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_belong_org, "field 'tvBelongOrg' and method 'OnClick'");
    target.tvBelongOrg = Utils.castView(view, R.id.tv_notice_belong_org, "field 'tvBelongOrg'", TextView.class);
    tvBelongOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_notice_name, "field 'etTaskName'", EditText.class);
    target.etDetailDesc = Utils.findRequiredViewAsType(source, R.id.et_notice_detail_desc, "field 'etDetailDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_timeshow_layout, "field 'llTimeShowLayout' and method 'OnClick'");
    // castView checks that the found view is a LinearLayout, whatever its id says, and fails if
    // the layout supplies another widget type.
    target.llTimeShowLayout = Utils.castView(view, R.id.tv_notice_timeshow_layout, "field 'llTimeShowLayout'", LinearLayout.class);
    llTimeShowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvNoticeSelectFileNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_selected_num, "field 'tvNoticeSelectFileNum'", TextView.class);
    // This id and tv_tip come from the uikit module's R class, not the app's own, so both views
    // must be present in the inflated layout under those library ids.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoticeActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind fails at
    // this check instead of nulling fields on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
    target.llSelectExecutor = null;
    target.llSelectTime = null;
    target.llSelectFj = null;
    target.llMoreSetting = null;
    target.llBottomTools = null;
    target.tvBelongOrg = null;
    target.etTaskName = null;
    target.etDetailDesc = null;
    target.llTimeShowLayout = null;
    target.tvSelectTime = null;
    target.tvNoticeSelectFileNum = null;
    target.tv_bar_title = null;
    target.tv_notice_title = null;
    target.tv_tip = null;

    // Removing each listener before dropping the reference stops the views from keeping the
    // anonymous listeners, and through them the target, alive.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llSelectExecutorView.setOnClickListener(null);
    llSelectExecutorView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
    llSelectFjView.setOnClickListener(null);
    llSelectFjView = null;
    llMoreSettingView.setOnClickListener(null);
    llMoreSettingView = null;
    tvBelongOrgView.setOnClickListener(null);
    tvBelongOrgView = null;
    llTimeShowLayoutView.setOnClickListener(null);
    llTimeShowLayoutView = null;
  }
}
