/*
 * Links CandidatesListActivity to its layout: the constructor fills eleven activity fields from
 * source by id and sends clicks on five views to one onViewClicked, which must branch on the view
 * id. Each clickable view is also kept here, so unbind can remove its listener after nulling the
 * activity fields. Binding must follow inflating the layout, and unbind works only once; a second
 * call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;

public class CandidatesListActivity_ViewBinding implements Unbinder {
  private CandidatesListActivity target;

  private View rtvSaveView;

  private View rtvConfirmView;

  private View tvAddCandidateView;

  private View tvActivityView;

  private View ivBackView;

  @UiThread
  public CandidatesListActivity_ViewBinding(final CandidatesListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    // castView checks the found view against TextView and names the field if the type does not
    // match. Changing a widget's type in the layout therefore needs matching changes here and in
    // the activity.
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", TextView.class);
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etContent is looked up as a TextView, so the activity field must be of a type a TextView can
    // be assigned to.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.recyclerCandidate = Utils.findRequiredViewAsType(source, R.id.recycler_candidate, "field 'recyclerCandidate'", RecyclerView.class);
    target.recyclerActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recyclerActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    // rtvConfirm is cast to RoundTextView, while rtvSave is bound as a plain TextView.
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_candidate, "field 'tvAddCandidate' and method 'onViewClicked'");
    target.tvAddCandidate = Utils.castView(view, R.id.tv_add_candidate, "field 'tvAddCandidate'", TextView.class);
    tvAddCandidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
    target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // The back arrow is bound only for clicks and has no activity field, so unbind just removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // Reading target into a local first lets the guard catch a repeat unbind. The field is then
    // cleared before any other step.
    CandidatesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.rtvSave = null;
    target.etContent = null;
    target.recyclerCandidate = null;
    target.recyclerActivity = null;
    target.rtvConfirm = null;
    target.tvAddCandidate = null;
    target.tvActivity = null;
    target.llBottom = null;
    target.ivState = null;

    // Listeners are removed so the retained views no longer call back into the activity.
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    tvAddCandidateView.setOnClickListener(null);
    tvAddCandidateView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
