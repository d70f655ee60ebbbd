/*
 * Connects BranchCommitteeActivity's remind icon and member list to views under the given root.
 * Remind icon clicks go to onClick and back icon clicks go to back, both through debouncing
 * listeners. unbind detaches both listeners, nulls the fields and throws if it is called a second
 * time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class BranchCommitteeActivity_ViewBinding implements Unbinder {
  private BranchCommitteeActivity target;

  private View remindImgView;

  private View backIconView;

  @UiThread
  public BranchCommitteeActivity_ViewBinding(final BranchCommitteeActivity target, View source) {
    this.target = target;

    View view;
    // The remind icon's click reaches onClick with the view itself, and its id selects the dialog
    // branch.
    view = Utils.findRequiredView(source, R.id.img_remind, "field 'remindImg' and method 'onClick'");
    target.remindImg = Utils.castView(view, R.id.img_remind, "field 'remindImg'", ImageView.class);
    remindImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.re_branch_committee = Utils.findRequiredViewAsType(source, R.id.re_branch_committee, "field 're_branch_committee'", RecyclerView.class);
    // The back icon has no field; only its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchCommitteeActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remindImg = null;
    target.re_branch_committee = null;

    remindImgView.setOnClickListener(null);
    remindImgView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
