/*
 * Binds the title, tab strip and pager fields of JiangTouVoteStateActivity and routes back-button
 * clicks to its onClick. The back view is held only here, not on the activity, so unbind can
 * detach its listener. Calling unbind twice throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.netease.nim.uikit.R;

public class JiangTouVoteStateActivity_ViewBinding implements Unbinder {
  private JiangTouVoteStateActivity target;

  private View backButtonView;

  @UiThread
  public JiangTouVoteStateActivity_ViewBinding(final JiangTouVoteStateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'pager'", ViewPager.class);
    // A missing back view throws with the method name in the message, since no field refers to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not call finish
    // twice.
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
    JiangTouVoteStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.pagerTabstrip = null;
    target.pager = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
