/*
 * Binds ConfirmWorkActivity's layout views to its fields when constructed with the activity and
 * its root view. It also wires two clickable views, the add-candidate text and the activity row,
 * to the activity's single onViewClicked handler. The two click-bound views are kept in this
 * object's own fields so unbind can detach their listeners later. unbind must run at most once: it
 * clears every bound field on the activity, drops both listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ConfirmWorkActivity_ViewBinding implements Unbinder {
  private ConfirmWorkActivity target;

  /**
   * Held so unbind can still reach the view and remove its click listener after the activity's own
   * field has been nulled.
   */
  private View tvAddCandidateView;

  private View llActivityView;

  @UiThread
  public ConfirmWorkActivity_ViewBinding(ConfirmWorkActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.recyclerCandidate = Utils.findRequiredViewAsType(source, R.id.recycler_candidate, "field 'recyclerCandidate'", RecyclerView.class);
    View view;
    // The lookup throws an exception naming this field and method if the id is absent from the
    // layout, so a layout change that drops it fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.tv_add_candidate, "field 'tvAddCandidate' and method 'onViewClicked'");
    target.tvAddCandidate = Utils.castView(view, R.id.tv_add_candidate, "field 'tvAddCandidate'", TextView.class);
    tvAddCandidateView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one. The
    // clicked view itself is passed through, so the shared handler receives which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dividerAddCandidate = Utils.findRequiredView(source, R.id.divider_add_candidate, "field 'dividerAddCandidate'");
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recyclerActivity'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.tvActivitySelect = Utils.findRequiredViewAsType(source, R.id.tv_activity_select, "field 'tvActivitySelect'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApplyName'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.tvNameList = Utils.findRequiredViewAsType(source, R.id.tv_name_list, "field 'tvNameList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmWorkActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerCandidate = null;
    target.tvAddCandidate = null;
    target.dividerAddCandidate = null;
    target.llActivity = null;
    target.recyclerActivity = null;
    target.rvApply = null;
    target.tvActivitySelect = null;
    target.tvApplyName = null;
    target.bottomBar = null;
    target.tvNameList = null;

    // The listeners are removed after the fields are cleared, because this object still holds its
    // own references to the two views.
    tvAddCandidateView.setOnClickListener(null);
    tvAddCandidateView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
  }
}
