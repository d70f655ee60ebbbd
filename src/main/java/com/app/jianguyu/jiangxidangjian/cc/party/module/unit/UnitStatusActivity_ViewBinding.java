/*
 * Binds UnitStatusActivity's views from the given root. The constructor stores the member list,
 * refresh layout and apply button in the activity's fields. Clicks on both the apply button and
 * the back image go to the activity's single onClick with the clicked view, which switches on its
 * id. unbind clears those fields and both listeners and fails if called again.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitStatusActivity_ViewBinding implements Unbinder {
  private UnitStatusActivity target;

  private View viewRtvApply;

  private View viewImgBack;

  @UiThread
  public UnitStatusActivity_ViewBinding(final UnitStatusActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The apply button is found once and used for both the field and the click listener; castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.rtv_apply, "field 'rtvApply' and method 'onClick'");
    target.rtvApply = Utils.castView(view, R.id.rtv_apply, "field 'rtvApply'", TextView.class);
    viewRtvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitStatusActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rtvApply = null;

    viewRtvApply.setOnClickListener(null);
    viewRtvApply = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
