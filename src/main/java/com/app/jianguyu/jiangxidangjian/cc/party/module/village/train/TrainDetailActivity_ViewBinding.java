/*
 * Finds each view field of TrainDetailActivity by id in the inflated view and assigns it. It also
 * wires clicks on tv_edit and rtv_add_comment to onViewClicked, which tells them apart by view id.
 * The two clickable views are kept so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.NoScrollViewPager;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  private TrainDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvEditView;

  /**
   * rtv_add_comment has no field on the activity, so this reference is the only one kept for
   * unbind.
   */
  private View addCommentView;

  @UiThread
  public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
    // Found once as a plain View, then cast for the field; the same View also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click listener is bound here; onViewClicked checks the id to choose the add-comment
    // path.
    view = Utils.findRequiredView(source, R.id.rtv_add_comment, "method 'onViewClicked'");
    addCommentView = view;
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
    TrainDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvBranch = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.formGroup = null;
    target.tvEdit = null;

    // The two stored views still hold listeners that reference the activity, so they are cleared
    // here as well.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
