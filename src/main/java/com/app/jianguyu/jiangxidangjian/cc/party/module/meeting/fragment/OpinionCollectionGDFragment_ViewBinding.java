/*
 * Connects the views of OpinionCollectionGDFragment's layout to its fields and sends taps on five
 * text buttons to its onViewClicked(View). The constructor looks up each view by id inside source
 * and fails at once if a view is absent or has the wrong class. unbind undoes every assignment.
 * The five clickable views are also kept here, because unbind needs them to remove the click
 * listeners after the fragment's own fields are nulled. Call unbind only once: a second call
 * throws.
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
import com.evverio.component.view.round.RoundLinearLayout;

public class OpinionCollectionGDFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OpinionCollectionGDFragment target;

  /**
   * These hold the clickable views apart from the target's fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View viewOpinionsSubmit;
  private View viewWithdraw;
  private View viewGeneralOpinionSubmit;
  private View viewApproval;
  private View viewPublicOpinionSubmit;

  @UiThread
  public OpinionCollectionGDFragment_ViewBinding(final OpinionCollectionGDFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source, or if the view found is not of the requested class.
    target.tvRejectionGrounds = Utils.findRequiredViewAsType(source, R.id.tv_rejection_grounds, "field 'tvRejectionGrounds'", TextView.class);
    target.llRejectionGrounds = Utils.findRequiredViewAsType(source, R.id.ll_rejection_grounds, "field 'llRejectionGrounds'", LinearLayout.class);
    target.tvOpinionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_opinions_title, "field 'tvOpinionsTitle'", TextView.class);
    // Clickable views are first found as plain View and then cast, so the same instance can be
    // stored in a listener field. The message names both the field and the handler method for the
    // error case.
    view = Utils.findRequiredView(source, R.id.tv_opinions_submit, "field 'tvOpinionsSubmit' and method 'onViewClicked'");
    target.tvOpinionsSubmit = Utils.castView(view, R.id.tv_opinions_submit, "field 'tvOpinionsSubmit'", TextView.class);
    viewOpinionsSubmit = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onViewClicked once. All five buttons call the same
    // handler, with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vOpinions = Utils.findRequiredView(source, R.id.v_opinions, "field 'vOpinions'");
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.clOpinions = Utils.findRequiredViewAsType(source, R.id.cl_opinions, "field 'clOpinions'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_public_opinion_submit, "field 'tvPublicOpinionSubmit' and method 'onViewClicked'");
    target.tvPublicOpinionSubmit = Utils.castView(view, R.id.tv_public_opinion_submit, "field 'tvPublicOpinionSubmit'", TextView.class);
    viewPublicOpinionSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPublicOpinion = Utils.findRequiredViewAsType(source, R.id.tv_public_opinion, "field 'tvPublicOpinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_general_opinion_submit, "field 'tvGeneralOpinionSubmit' and method 'onViewClicked'");
    target.tvGeneralOpinionSubmit = Utils.castView(view, R.id.tv_general_opinion_submit, "field 'tvGeneralOpinionSubmit'", TextView.class);
    viewGeneralOpinionSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGeneralOpinion = Utils.findRequiredViewAsType(source, R.id.tv_general_opinion, "field 'tvGeneralOpinion'", TextView.class);
    target.tvShhTip = Utils.findRequiredViewAsType(source, R.id.tv_shh_tip, "field 'tvShhTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onViewClicked'");
    target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    viewApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionCollectionGDFragment target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields are nulled, so a
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRejectionGrounds = null;
    target.llRejectionGrounds = null;
    target.tvOpinionsTitle = null;
    target.tvOpinionsSubmit = null;
    target.vOpinions = null;
    target.vDivider = null;
    target.clOpinions = null;
    target.recyclerView = null;
    target.tvPublicOpinionSubmit = null;
    target.tvPublicOpinion = null;
    target.tvGeneralOpinionSubmit = null;
    target.tvGeneralOpinion = null;
    target.tvShhTip = null;
    target.tvWithdraw = null;
    target.tvApproval = null;
    target.rllBottomButton = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the fragment.
    viewOpinionsSubmit.setOnClickListener(null);
    viewOpinionsSubmit = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewGeneralOpinionSubmit.setOnClickListener(null);
    viewGeneralOpinionSubmit = null;
    viewApproval.setOnClickListener(null);
    viewApproval = null;
    viewPublicOpinionSubmit.setOnClickListener(null);
    viewPublicOpinionSubmit = null;
  }
}
