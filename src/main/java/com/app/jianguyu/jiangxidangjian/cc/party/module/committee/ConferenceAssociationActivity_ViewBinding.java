/*
 * Binds the views of ConferenceAssociationActivity's layout to its fields and sends taps on the
 * change-association layout and the back icon to target.onViewClicked. The constructor looks up
 * each view in source and fails at once if a required id is missing. It keeps the two clickable
 * views so that unbind can remove their listeners later. unbind clears the target's fields and
 * listeners, and it may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class ConferenceAssociationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private ConferenceAssociationActivity target;

  private View viewChangeAssociation;

  private View viewBack;

  @UiThread
  public ConferenceAssociationActivity_ViewBinding(final ConferenceAssociationActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // description string names the field in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.rll_change_association, "field 'rllChangeAssociation' and method 'onViewClicked'");
    target.rllChangeAssociation = Utils.castView(view, R.id.rll_change_association, "field 'rllChangeAssociation'", RoundLinearLayout.class);
    viewChangeAssociation = view;
    // The debouncing listener suppresses repeated taps in quick succession, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    ConferenceAssociationActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvContent = null;
    target.tvBranch = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.rllChangeAssociation = null;

    // Removes the listeners that capture target, after the target's own view fields have been
    // nulled.
    viewChangeAssociation.setOnClickListener(null);
    viewChangeAssociation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
