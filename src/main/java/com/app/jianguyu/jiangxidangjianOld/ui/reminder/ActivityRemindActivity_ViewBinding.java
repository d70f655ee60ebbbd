/*
 * Connects ActivityRemindActivity to its layout views and click handler. The constructor looks up
 * each annotated view in the source view, assigns it to the activity's fields, and routes the four
 * clickable views to the activity's single onClick method. unbind reverses this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.R;

public class ActivityRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ActivityRemindActivity target;

  /**
   * References to the clicked views are kept so that unbind can remove their listeners even after
   * the target's fields are nulled.
   */
  private View tvMineJoinView;
  private View tvMineUploadView;
  private View imgBarRightView;
  private View imgBackView;

  @UiThread
  public ActivityRemindActivity_ViewBinding(ActivityRemindActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is absent or the view has the wrong type. The
    // message names the field that could not be bound.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_month, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_mine_join, "field 'tvMineJoin' and method 'onClick'");
    target.tvMineJoin = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_mine_join, "field 'tvMineJoin'", TextView.class);
    tvMineJoinView = view;
    // Debouncing drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_mine_upload, "field 'tvMineUpload' and method 'onClick'");
    target.tvMineUpload = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_mine_upload, "field 'tvMineUpload'", TextView.class);
    tvMineUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onClick'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rllBottom = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rll_bottom, "field 'rllBottom'", RoundLinearLayout.class);
    // The back button is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRemindActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvMineJoin = null;
    target.tvMineUpload = null;
    target.imgBarRight = null;
    target.rllBottom = null;

    // Clearing the listeners lets the views stop holding the activity through their click
    // handlers.
    tvMineJoinView.setOnClickListener(null);
    tvMineJoinView = null;
    tvMineUploadView.setOnClickListener(null);
    tvMineUploadView = null;
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
