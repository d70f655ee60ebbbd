/*
 * Connects MyBranchActivity to its inflated layout with ButterKnife. The constructor looks up the
 * title, company, up and down text views and two plain views by id, stores them on the activity,
 * and routes clicks on six views to the activity's single onViewClicked. unbind undoes this once:
 * it nulls the activity fields, detaches every listener and throws if called again. The
 * constructor must run on the UI thread once the layout exists, because every lookup is required.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class MyBranchActivity_ViewBinding implements Unbinder {
  private MyBranchActivity target;

  /**
   * Each of these six fields keeps a clicked view so unbind can detach its listener. Only the up
   * and down text views are also stored on the activity.
   */
  private View viewImgBack;

  private View viewTvContactsDown;

  private View viewTvContactsLeader;

  private View viewTvContactsUp;

  private View viewTvContactsOrganization;

  private View viewTvPartyInformation;

  @UiThread
  public MyBranchActivity_ViewBinding(final MyBranchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type. The ids come from two different R classes, and each one must exist in the
    // activity's layout.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvContactsCompany = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_company, "field 'tvContactsCompany'", TextView.class);
    // One lookup serves both the field and the click: the raw view is cast for the field and also
    // kept here for later listener removal.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_up, "field 'tvContactsUp' and method 'onViewClicked'");
    target.tvContactsUp = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_up, "field 'tvContactsUp'", TextView.class);
    viewTvContactsUp = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier one is
    // handled. Every click in this class ends in the same onViewClicked, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewContactsUp = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.view_contacts_up, "field 'viewContactsUp'");
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_down, "field 'tvContactsDown' and method 'onViewClicked'");
    target.tvContactsDown = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_down, "field 'tvContactsDown'", TextView.class);
    viewTvContactsDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewContactsDown = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.view_contacts_down, "field 'viewContactsDown'");
    // The back image and the three views after it are click targets only, so no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_organization, "method 'onViewClicked'");
    viewTvContactsOrganization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_party_information, "method 'onViewClicked'");
    viewTvPartyInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_leader, "method 'onViewClicked'");
    viewTvContactsLeader = view;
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
    MyBranchActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvContactsCompany = null;
    target.tvContactsUp = null;
    target.viewContactsUp = null;
    target.tvContactsDown = null;
    target.viewContactsDown = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer reach the activity.
    viewTvContactsUp.setOnClickListener(null);
    viewTvContactsUp = null;
    viewTvContactsDown.setOnClickListener(null);
    viewTvContactsDown = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvContactsOrganization.setOnClickListener(null);
    viewTvContactsOrganization = null;
    viewTvPartyInformation.setOnClickListener(null);
    viewTvPartyInformation = null;
    viewTvContactsLeader.setOnClickListener(null);
    viewTvContactsLeader = null;
  }
}
