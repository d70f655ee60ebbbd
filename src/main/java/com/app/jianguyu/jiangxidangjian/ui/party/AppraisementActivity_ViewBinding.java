/*
 * Binds AppraisementActivity's pager, tab strip and confirm text view from the given root view,
 * and routes confirm clicks to onViewClicked. unbind reverses this by clearing the fields and the
 * listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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

public class AppraisementActivity_ViewBinding implements Unbinder {
  private AppraisementActivity target;

  private View tvConfirmView;

  @UiThread
  public AppraisementActivity_ViewBinding(final AppraisementActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    // The confirm view is kept in a field so that unbind can detach its listener. Butterknife's
    // debouncing listener filters out rapid repeated clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisementActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.pagerTabstrip = null;
    target.tv_confirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
