/*
 * Wires the views of a MyBranchActivity layout into the activity's fields and routes clicks from
 * seven views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor must run on the UI thread after the layout is inflated, since every lookup is a
 * required one and fails with an exception naming the field or method if the id is absent. The
 * view fields kept here exist only so unbind can detach the listeners again, and unbind may be
 * called once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Keeps the activity and the clickable views between construction and unbind; nothing else reads
 * these fields.
 */
public class MyBranchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyBranchActivity target;

  /**
   * Each of these seven view fields holds a view that has a listener attached, so unbind can
   * remove it without looking the view up again.
   */
  private View tvContactsUpView;

  private View tvContactsDownView;

  private View tvBranchPlaceView;

  private View tvContactsOrganizationView;

  private View tvPartyInformationView;

  private View tvContactsLeaderView;

  private View tvBranchQrCodeView;

  @UiThread
  public MyBranchActivity_ViewBinding(final MyBranchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view is both cast into a field and given a
    // listener.
    View view;
    // A lookup with a type cast, used for views that need only a field and no listener.
    target.tvContactsCompany = Utils.findRequiredViewAsType(source, R.id.tv_contacts_company, "field 'tvContactsCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contacts_up, "field 'tvContactsUp' and method 'onViewClicked'");
    target.tvContactsUp = Utils.castView(view, R.id.tv_contacts_up, "field 'tvContactsUp'", TextView.class);
    tvContactsUpView = view;
    // The debouncing listener drops a repeated click that arrives while an earlier one is still
    // being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Plain View fields such as this one need no cast and get no listener.
    target.viewContactsUp = Utils.findRequiredView(source, R.id.view_contacts_up, "field 'viewContactsUp'");
    view = Utils.findRequiredView(source, R.id.tv_contacts_down, "field 'tvContactsDown' and method 'onViewClicked'");
    target.tvContactsDown = Utils.castView(view, R.id.tv_contacts_down, "field 'tvContactsDown'", TextView.class);
    tvContactsDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewContactsDown = Utils.findRequiredView(source, R.id.view_contacts_down, "field 'viewContactsDown'");
    view = Utils.findRequiredView(source, R.id.tv_branch_place, "field 'tvBranchPlace' and method 'onViewClicked'");
    target.tvBranchPlace = Utils.castView(view, R.id.tv_branch_place, "field 'tvBranchPlace'", TextView.class);
    tvBranchPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewBranchPlace = Utils.findRequiredView(source, R.id.view_branch_place, "field 'viewBranchPlace'");
    // From here on the activity fields use underscore names, which must match the field names
    // declared in MyBranchActivity exactly.
    view = Utils.findRequiredView(source, R.id.tv_contacts_organization, "field 'tv_contacts_organization' and method 'onViewClicked'");
    target.tv_contacts_organization = Utils.castView(view, R.id.tv_contacts_organization, "field 'tv_contacts_organization'", TextView.class);
    tvContactsOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party_information, "field 'tv_party_information' and method 'onViewClicked'");
    target.tv_party_information = Utils.castView(view, R.id.tv_party_information, "field 'tv_party_information'", TextView.class);
    tvPartyInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contacts_leader, "field 'tv_contacts_leader' and method 'onViewClicked'");
    target.tv_contacts_leader = Utils.castView(view, R.id.tv_contacts_leader, "field 'tv_contacts_leader'", TextView.class);
    tvContactsLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for the click handler and no activity field is set, so it is stored
    // only in tvBranchQrCodeView.
    view = Utils.findRequiredView(source, R.id.tv_branch_qrCode, "method 'onViewClicked'");
    tvBranchQrCodeView = view;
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
    MyBranchActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set, so the activity holds no references to views after
    // unbind.
    target.tvContactsCompany = null;
    target.tvContactsUp = null;
    target.viewContactsUp = null;
    target.tvContactsDown = null;
    target.viewContactsDown = null;
    target.tvBranchPlace = null;
    target.viewBranchPlace = null;
    target.tv_contacts_organization = null;
    target.tv_party_information = null;
    target.tv_contacts_leader = null;

    // The listeners capture the activity, so removing them keeps the views from holding on to it
    // after unbind.
    tvContactsUpView.setOnClickListener(null);
    tvContactsUpView = null;
    tvContactsDownView.setOnClickListener(null);
    tvContactsDownView = null;
    tvBranchPlaceView.setOnClickListener(null);
    tvBranchPlaceView = null;
    tvContactsOrganizationView.setOnClickListener(null);
    tvContactsOrganizationView = null;
    tvPartyInformationView.setOnClickListener(null);
    tvPartyInformationView = null;
    tvContactsLeaderView.setOnClickListener(null);
    tvContactsLeaderView = null;
    tvBranchQrCodeView.setOnClickListener(null);
    tvBranchQrCodeView = null;
  }
}
