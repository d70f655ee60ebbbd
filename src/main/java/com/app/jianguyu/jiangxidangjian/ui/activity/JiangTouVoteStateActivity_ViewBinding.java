package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class JiangTouVoteStateActivity_ViewBinding implements Unbinder {
  private JiangTouVoteStateActivity target;

  private View viewImgBack;

  @UiThread
  public JiangTouVoteStateActivity_ViewBinding(final JiangTouVoteStateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view has another type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // The debouncing listener ignores clicks that arrive right after one is handled, so a quick
    // double tap finishes the screen only once.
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
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.tvBarTitle = null;
    target.pagerTabstrip = null;
    target.pager = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
