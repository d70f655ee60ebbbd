/*
 * Binds NoticeListActivity's title, icons, tab strip, divider, pager and confirm text to its
 * fields. Clicks on the right and back icons both go to onViewClicked, which tells them apart by
 * view id. unbind nulls every field and detaches both listeners, and it throws if called twice.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind call throw.
   */
  private NoticeListActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View ivRightView;

  private View iconBackView;

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon's id comes from the shared comm R class, the same class the activity's switch
    // compares against, so the two must refer to the same resource for the click to be handled.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, com.gtlm.app.comm.R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip id comes from the nim uikit R class, not from the app's own R.
    target.tabStrip = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    // The divider is bound as a plain View, with no type cast.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", MyViewPager.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The back icon is bound for its click only; no field on the activity receives it.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
    iconBackView = view;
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
    NoticeListActivity target = this.target;
    // A second unbind fails fast rather than running again on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tabStrip = null;
    target.vDivider = null;
    target.viewPager = null;
    target.tvConfirm = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
