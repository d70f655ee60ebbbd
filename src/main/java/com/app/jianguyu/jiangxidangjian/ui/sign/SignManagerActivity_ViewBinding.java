/*
 * Finds SignManagerActivity's annotated views in the given source, assigns them to its fields, and
 * sends clicks on the month label, arrow, button and back view to onViewClicked. unbind clears
 * those fields and removes the four listeners. Each lookup is required, so a missing id or a wrong
 * view type throws while binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class SignManagerActivity_ViewBinding implements Unbinder {
  private SignManagerActivity target;

  /**
   * These four views are kept so that unbind can detach their listeners. The back view exists only
   * here, because the activity has no field for it.
   */
  private View tvSwitchView;

  private View imgAllowDownView;

  private View tvSjSignView;

  private View imgBackView;

  @UiThread
  public SignManagerActivity_ViewBinding(final SignManagerActivity target, View source) {
    this.target = target;

    View view;
    // The img_switch view is bound to the tvSwitch field, so it must be a TextView in the layout
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.img_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    // Debounced against rapid repeat clicks. Every listener calls onViewClicked, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and cast in one step.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_allow_down, "field 'imgAllowDown' and method 'onViewClicked'");
    target.imgAllowDown = Utils.castView(view, R.id.img_allow_down, "field 'imgAllowDown'", ImageView.class);
    imgAllowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sj_sign, "field 'tvSjSign' and method 'onViewClicked'");
    target.tvSjSign = Utils.castView(view, R.id.tv_sj_sign, "field 'tvSjSign'", TextView.class);
    tvSjSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rflTab = Utils.findRequiredViewAsType(source, R.id.rfl_tab, "field 'rflTab'", CardView.class);
    // The back view has only a method binding, so it is found but not cast or assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    SignManagerActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitch = null;
    target.tabStrip = null;
    target.viewPager = null;
    target.imgAllowDown = null;
    target.tvSjSign = null;
    target.tvBarTitle = null;
    target.rflTab = null;

    // Removing the listeners stops the views holding the anonymous listeners, which refer to the
    // target.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    imgAllowDownView.setOnClickListener(null);
    imgAllowDownView = null;
    tvSjSignView.setOnClickListener(null);
    tvSjSignView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
