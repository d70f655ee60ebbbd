/*
 * Binds the views of the election method screen's layout onto the activity's fields with
 * ButterKnife, and routes taps on seven of those views to the activity's single onViewClicked
 * handler. The constructor looks up each required view in the source layout, checks its type and
 * stores it on the target. For clickable views it also keeps its own reference, so that unbind can
 * detach the listener later. unbind nulls the target's view fields and listeners, and may only run
 * once after binding.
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
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ElectionMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ElectionMethodActivity target;

  /**
   * Kept apart from the target's field so that unbind can still clear the listener after the
   * target's fields are nulled. The other six ...View fields below do the same for their views.
   */
  private View tvMethodNameView;
  private View tvAccordanceNameView;
  private View tvContentNameView;
  private View tvProductionMethodNameView;
  private View tvListNameView;
  private View llActivityView;
  private View tvUploadKeyView;

  @UiThread
  public ElectionMethodActivity_ViewBinding(ElectionMethodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // missing from the layout or the view has another type. A layout change therefore fails at
    // bind time rather than as a later null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    View view;
    // The view is looked up untyped first because it serves both the typed field and the click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_method_name, "field 'tvMethodName' and method 'onViewClicked'");
    target.tvMethodName = Utils.castView(view, R.id.tv_method_name, "field 'tvMethodName'", TextView.class);
    tvMethodNameView = view;
    // Every clickable view shares one handler, so onViewClicked must tell them apart by view id.
    // The debouncing wrapper drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accordance_name, "field 'tvAccordanceName' and method 'onViewClicked'");
    target.tvAccordanceName = Utils.castView(view, R.id.tv_accordance_name, "field 'tvAccordanceName'", TextView.class);
    tvAccordanceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName' and method 'onViewClicked'");
    target.tvContentName = Utils.castView(view, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    tvContentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field gets no listener, and neither do the other FillNumberBar, RecyclerView and plain
    // TextView fields bound with findRequiredViewAsType. So they have no ...View field and nothing
    // to detach in unbind.
    target.fnbSession = Utils.findRequiredViewAsType(source, R.id.fnb_session, "field 'fnbSession'", FillNumberBar.class);
    view = Utils.findRequiredView(source, R.id.tv_production_method_name, "field 'tvProductionMethodName' and method 'onViewClicked'");
    target.tvProductionMethodName = Utils.castView(view, R.id.tv_production_method_name, "field 'tvProductionMethodName'", TextView.class);
    tvProductionMethodNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_name, "field 'tvListName' and method 'onViewClicked'");
    target.tvListName = Utils.castView(view, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    tvListNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.tvSelectActivity = Utils.findRequiredViewAsType(source, R.id.tv_select_activity, "field 'tvSelectActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
    target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
    tvUploadKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.fnbSecretary = Utils.findRequiredViewAsType(source, R.id.fnb_secretary, "field 'fnbSecretary'", FillNumberBar.class);
    target.fnbDeputy = Utils.findRequiredViewAsType(source, R.id.fnb_deputy, "field 'fnbDeputy'", FillNumberBar.class);
    target.fnbCommittee = Utils.findRequiredViewAsType(source, R.id.fnb_committee, "field 'fnbCommittee'", FillNumberBar.class);
  }

  /**
   * Clears the target first, then nulls every view field on the activity, then detaches and drops
   * each stored listener. After this the views no longer reach the activity through the anonymous
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ElectionMethodActivity target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMethodName = null;
    target.tvAccordanceName = null;
    target.tvContentName = null;
    target.fnbSession = null;
    target.tvProductionMethodName = null;
    target.tvListName = null;
    target.rvFile = null;
    target.rvPhoto = null;
    target.rvActivity = null;
    target.rvApply = null;
    target.tvVote = null;
    target.bottomBar = null;
    target.tvSelectActivity = null;
    target.llActivity = null;
    target.tvUploadKey = null;
    target.tvApplyName = null;
    target.fnbSecretary = null;
    target.fnbDeputy = null;
    target.fnbCommittee = null;

    // Listeners are detached through the stored views, because the activity's typed fields were
    // nulled just above.
    tvMethodNameView.setOnClickListener(null);
    tvMethodNameView = null;
    tvAccordanceNameView.setOnClickListener(null);
    tvAccordanceNameView = null;
    tvContentNameView.setOnClickListener(null);
    tvContentNameView = null;
    tvProductionMethodNameView.setOnClickListener(null);
    tvProductionMethodNameView = null;
    tvListNameView.setOnClickListener(null);
    tvListNameView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    tvUploadKeyView.setOnClickListener(null);
    tvUploadKeyView = null;
  }
}
