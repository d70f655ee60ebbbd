/*
 * Binds AddCandidateActivity's view fields from a source view and sends clicks on three views to
 * onViewClicked; unbind reverses this. Each lookup requires the view to exist. The three clickable
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class AddCandidateActivity_ViewBinding implements Unbinder {
  private AddCandidateActivity target;

  private View rightView;

  private View backView;

  private View nextView;

  @UiThread
  public AddCandidateActivity_ViewBinding(final AddCandidateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // iv_right both fills the ivRight field and gets a click listener. That is why it is looked up
    // as a plain View first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    // DebouncingOnClickListener passes a click on to doClick, and each doClick calls the
    // activity's single onViewClicked handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerUnit = Utils.findRequiredViewAsType(source, R.id.recycler_unit, "field 'recyclerUnit'", RecyclerView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvSelectMember = Utils.findRequiredViewAsType(source, R.id.tv_select_member, "field 'tvSelectMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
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
    AddCandidateActivity target = this.target;
    // Unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.recyclerUnit = null;
    target.recyclerContent = null;
    target.tvSelectMember = null;

    // Detaches the listeners so the views no longer refer to the activity through these callbacks.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
