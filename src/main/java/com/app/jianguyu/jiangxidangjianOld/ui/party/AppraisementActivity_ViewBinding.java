/*
 * Binds AppraisementActivity's title text, pager and tab strip to views found by id in a source
 * layout, and routes clicks on the back image to its onClick handler through a debouncing
 * listener. unbind can run only once: it nulls those fields, detaches the back listener, and
 * throws on a second call.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

public class AppraisementActivity_ViewBinding implements Unbinder {
  private AppraisementActivity target;

  private View backView;

  @UiThread
  public AppraisementActivity_ViewBinding(final AppraisementActivity target, View source) {
    this.target = target;

    View view;
    // tv_bar_title and img_back resolve through the imported library R class, while pager and
    // pager_tabstrip use the app's own R class, written out in full.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'pager'", ViewPager.class);
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.pager = null;
    target.pagerTabstrip = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
