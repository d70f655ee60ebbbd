/*
 * Binds OpinionCollectionFragment's views by ID from an inflated source view into the fragment's
 * fields, and makes five of them forward clicks to the fragment's onViewClicked. The constructor
 * must run once against a layout that contains every listed ID. unbind must then be called once; a
 * second call finds target already null and throws. The five clickable views are also held here,
 * so unbind can detach their listeners after it has cleared the fragment's own references.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpinionCollectionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private OpinionCollectionFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove this view's listener
   * after the target fields are nulled; the other four view fields serve the same role.
   */
  private View viewExpressGeneralOpinion;

  private View viewApprovalGeneralOpinion;

  private View viewExpressOpinion;

  private View viewWithdraw;

  private View viewStartOpinion;

  @UiThread
  public OpinionCollectionFragment_ViewBinding(final OpinionCollectionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.tvApprovalComments = Utils.findRequiredViewAsType(source, R.id.tv_approval_comments, "field 'tvApprovalComments'", TextView.class);
    target.llApprovalComments = Utils.findRequiredViewAsType(source, R.id.ll_approval_comments, "field 'llApprovalComments'", LinearLayout.class);
    target.tvCollectionEnd = Utils.findRequiredViewAsType(source, R.id.tv_collection_end, "field 'tvCollectionEnd'", TextView.class);
    target.tvGeneralOpinion = Utils.findRequiredViewAsType(source, R.id.tv_general_opinion, "field 'tvGeneralOpinion'", TextView.class);
    target.llGeneralOpinion = Utils.findRequiredViewAsType(source, R.id.ll_general_opinion, "field 'llGeneralOpinion'", ConstraintLayout.class);
    target.llAllOpinion = Utils.findRequiredViewAsType(source, R.id.ll_all_opinion, "field 'llAllOpinion'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView keeps a plain View for the listener, and castView gives the typed field.
    // The description names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_express_general_opinion, "field 'tvExpressGeneralOpinion' and method 'onViewClicked'");
    target.tvExpressGeneralOpinion = Utils.castView(view, R.id.tv_express_general_opinion, "field 'tvExpressGeneralOpinion'", TextView.class);
    viewExpressGeneralOpinion = view;
    // The debouncing listener ignores a click that arrives before the reset posted after the
    // previous click has run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the fragment can branch on its ID.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_general_opinion, "field 'tvApprovalGeneralOpinion' and method 'onViewClicked'");
    target.tvApprovalGeneralOpinion = Utils.castView(view, R.id.tv_approval_general_opinion, "field 'tvApprovalGeneralOpinion'", TextView.class);
    viewApprovalGeneralOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express_opinion, "field 'tvExpressOpinion' and method 'onViewClicked'");
    target.tvExpressOpinion = Utils.castView(view, R.id.tv_express_opinion, "field 'tvExpressOpinion'", TextView.class);
    viewExpressOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_opinion, "field 'tvStartOpinion' and method 'onViewClicked'");
    target.tvStartOpinion = Utils.castView(view, R.id.tv_start_opinion, "field 'tvStartOpinion'", TextView.class);
    viewStartOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fragment's fields can still be
    // cleared through it.
    OpinionCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etOpinion = null;
    target.tvApprovalComments = null;
    target.llApprovalComments = null;
    target.tvCollectionEnd = null;
    target.tvGeneralOpinion = null;
    target.llGeneralOpinion = null;
    target.llAllOpinion = null;
    target.refreshLayout = null;
    target.tvExpressGeneralOpinion = null;
    target.tvApprovalGeneralOpinion = null;
    target.tvWithdraw = null;
    target.tvExpressOpinion = null;
    target.tvStartOpinion = null;
    target.rllBottomButton = null;
    target.tvEmpty = null;

    // Listeners are detached before the references are dropped, so views that outlive the binding
    // no longer hold the anonymous listeners, and through them the fragment.
    viewExpressGeneralOpinion.setOnClickListener(null);
    viewExpressGeneralOpinion = null;
    viewApprovalGeneralOpinion.setOnClickListener(null);
    viewApprovalGeneralOpinion = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewExpressOpinion.setOnClickListener(null);
    viewExpressOpinion = null;
    viewStartOpinion.setOnClickListener(null);
    viewStartOpinion = null;
  }
}
