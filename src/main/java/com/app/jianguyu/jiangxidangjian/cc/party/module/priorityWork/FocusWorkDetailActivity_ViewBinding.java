/*
 * Connects FocusWorkDetailActivity's view fields to the views of an inflated layout and sends
 * clicks on three of those views to the activity's onViewClicked. The constructor looks up each
 * view by resource id, checks its type and stores it on the target, and keeps its own references
 * to the three clickable views. unbind later nulls the target's fields and detaches those three
 * listeners. Each binding can be unbound only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSTable;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.evverio.component.view.viewpager.HackyViewPager;

public class FocusWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which treats a null value here as proof that unbinding
   * already happened.
   */
  private FocusWorkDetailActivity target;

  /**
   * The three clickable views are kept apart from the target's fields so that unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewImgAddDistribute;

  private View viewTvUrge;

  private View viewTvDistributorMore;

  /**
   * Every lookup is required, so a missing id or a view of another type throws while binding
   * instead of leaving a null field. A layout change that drops any of these ids stops the screen
   * from opening.
   */
  @UiThread
  public FocusWorkDetailActivity_ViewBinding(final FocusWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_fwd, "field 'tvBarTitle'", CommTitleBar.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.rsTable = Utils.findRequiredViewAsType(source, R.id.rsTable, "field 'rsTable'", RSTable.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    // A clickable view is first found as a plain View so that the same object can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.img_add_distribute, "field 'imgAddDistribute' and method 'onViewClicked'");
    target.imgAddDistribute = Utils.castView(view, R.id.img_add_distribute, "field 'imgAddDistribute'", ImageView.class);
    viewImgAddDistribute = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once. The activity tells the three sources apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urge, "field 'tvUrge' and method 'onViewClicked'");
    target.tvUrge = Utils.castView(view, R.id.tv_urge, "field 'tvUrge'", TextView.class);
    viewTvUrge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDistributor = Utils.findRequiredViewAsType(source, R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_distributor_more, "field 'tvDistributorMore' and method 'onViewClicked'");
    target.tvDistributorMore = Utils.castView(view, R.id.tv_distributor_more, "field 'tvDistributorMore'", TextView.class);
    viewTvDistributorMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDutyAttach = Utils.findRequiredViewAsType(source, R.id.tv_duty_attach, "field 'tvDutyAttach'", TextView.class);
    target.llDutyAttach = Utils.findRequiredViewAsType(source, R.id.ll_duty_attach, "field 'llDutyAttach'", LinearLayout.class);
    target.tvSupervisAttach = Utils.findRequiredViewAsType(source, R.id.tv_supervis_attach, "field 'tvSupervisAttach'", TextView.class);
    target.llSupervisAttach = Utils.findRequiredViewAsType(source, R.id.ll_supervis_attach, "field 'llSupervisAttach'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkDetailActivity target = this.target;
    // A second unbind fails loudly instead of touching an activity that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields sees null.
    target.tvBarTitle = null;
    target.tvWorkNo = null;
    target.tvWorkStatus = null;
    target.rsTable = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.bottomBar = null;
    target.imgAddDistribute = null;
    target.tvUrge = null;
    target.llDistributor = null;
    target.tvDistributorMore = null;
    target.tvDutyAttach = null;
    target.llDutyAttach = null;
    target.tvSupervisAttach = null;
    target.llSupervisAttach = null;
    target.llInfo = null;
    target.llTab = null;

    // The listeners are removed before the references are dropped, so a click cannot reach the
    // activity after unbinding.
    viewImgAddDistribute.setOnClickListener(null);
    viewImgAddDistribute = null;
    viewTvUrge.setOnClickListener(null);
    viewTvUrge = null;
    viewTvDistributorMore.setOnClickListener(null);
    viewTvDistributorMore = null;
  }
}
