/*
 * Connects the election-method screen's views to the fields of GDElectionMethodActivity and routes
 * taps to that activity. The constructor finds twenty views by id in the source view, casts each
 * one to its declared type and stores it on the activity. Six of those views also get a click
 * listener that passes the tapped view to onViewClicked, so that one method has to tell the six
 * apart. Those six views are kept here as well, because unbind must later detach their listeners,
 * and unbind undoes everything the constructor set.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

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
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class GDElectionMethodActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private GDElectionMethodActivity target;

  /**
   * This field and the five below hold the clickable views so unbind can remove their listeners;
   * by that point the activity's own fields are already nulled and could not be used for it.
   */
  private View methodNameView;

  private View accordanceNameView;

  private View contentNameView;

  private View listNameView;

  private View activityView;

  private View uploadKeyView;

  /**
   * Must run on the main thread once the layout exists in source. Every lookup is required: a
   * missing id, or a view of another type, ends in an exception whose message names the field as
   * in the description strings passed here.
   */
  @UiThread
  public GDElectionMethodActivity_ViewBinding(final GDElectionMethodActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    // Clickable views are found as plain View first, so one reference serves both the typed field
    // and the listener, and it is then kept in methodNameView.
    view = Utils.findRequiredView(source, R.id.tv_method_name, "field 'tvMethodName' and method 'onViewClicked'");
    target.tvMethodName = Utils.castView(view, R.id.tv_method_name, "field 'tvMethodName'", TextView.class);
    methodNameView = view;
    // The listener filters rapid repeat taps and passes the tapped view itself to onViewClicked;
    // it captures target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accordance_name, "field 'tvAccordanceName' and method 'onViewClicked'");
    target.tvAccordanceName = Utils.castView(view, R.id.tv_accordance_name, "field 'tvAccordanceName'", TextView.class);
    accordanceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName' and method 'onViewClicked'");
    target.tvContentName = Utils.castView(view, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    contentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.fnbSession = Utils.findRequiredViewAsType(source, R.id.fnb_session, "field 'fnbSession'", FillNumberBar.class);
    target.rsProductionMethod = Utils.findRequiredViewAsType(source, R.id.rs_production_method, "field 'rsProductionMethod'", RSForm.class);
    view = Utils.findRequiredView(source, R.id.tv_list_name, "field 'tvListName' and method 'onViewClicked'");
    target.tvListName = Utils.castView(view, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    listNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.tvSelectActivity = Utils.findRequiredViewAsType(source, R.id.tv_select_activity, "field 'tvSelectActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
    target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
    uploadKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.fnbSecretary = Utils.findRequiredViewAsType(source, R.id.fnb_secretary, "field 'fnbSecretary'", FillNumberBar.class);
    target.fnbDeputy = Utils.findRequiredViewAsType(source, R.id.fnb_deputy, "field 'fnbDeputy'", FillNumberBar.class);
    target.fnbCommittee = Utils.findRequiredViewAsType(source, R.id.fnb_committee, "field 'fnbCommittee'", FillNumberBar.class);
    // The field rfVote is filled from the rs_vote id.
    target.rfVote = Utils.findRequiredViewAsType(source, R.id.rs_vote, "field 'rfVote'", RSForm.class);
  }

  /**
   * May be called only once per binding; subclasses that override it must call super, as the
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    GDElectionMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later call fail the check above, while the
    // rest of this method works on the local copy.
    this.target = null;

    target.titleBar = null;
    target.tvMethodName = null;
    target.tvAccordanceName = null;
    target.tvContentName = null;
    target.fnbSession = null;
    target.rsProductionMethod = null;
    target.tvListName = null;
    target.rvFile = null;
    target.rvPhoto = null;
    target.rvActivity = null;
    target.rvApply = null;
    target.bottomBar = null;
    target.tvSelectActivity = null;
    target.llActivity = null;
    target.tvUploadKey = null;
    target.tvApplyName = null;
    target.fnbSecretary = null;
    target.fnbDeputy = null;
    target.fnbCommittee = null;
    target.rfVote = null;

    // Removing the listeners drops the references to the activity that they hold, so the views no
    // longer keep it reachable after unbinding.
    methodNameView.setOnClickListener(null);
    methodNameView = null;
    accordanceNameView.setOnClickListener(null);
    accordanceNameView = null;
    contentNameView.setOnClickListener(null);
    contentNameView = null;
    listNameView.setOnClickListener(null);
    listNameView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    uploadKeyView.setOnClickListener(null);
    uploadKeyView = null;
  }
}
