/*
 * Binds the list activity's title, two tab labels and pager by id, and gives both tabs and the
 * back view a listener that passes the clicked view to onViewClicked. The clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the activity's fields first, then
 * the listeners, and throws if called again. A required id missing from source makes the
 * constructor throw at bind time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class HeartToHeartListActivity_ViewBinding implements Unbinder {
  private HeartToHeartListActivity target;

  /**
   * Kept only for unbind; the activity's own tvMine field points at the same view and is nulled
   * separately.
   */
  private View tvMineView;

  private View tvMypartyView;

  private View imgBackView;

  @UiThread
  public HeartToHeartListActivity_ViewBinding(final HeartToHeartListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    // All three listeners share one handler, which tells the views apart by id; the debouncing
    // listener drops repeat clicks until it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_myparty, "field 'tvMyparty' and method 'onViewClicked'");
    target.tvMyparty = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_myparty, "field 'tvMyparty'", TextView.class);
    tvMypartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view is bound for its click only, with no field on the activity.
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
    HeartToHeartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvMine = null;
    target.tvMyparty = null;
    target.viewpager = null;

    tvMineView.setOnClickListener(null);
    tvMineView = null;
    tvMypartyView.setOnClickListener(null);
    tvMypartyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
