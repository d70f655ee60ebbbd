/*
 * Connects LowerUnitStateActivity's fields and click handler to its layout. The constructor finds
 * and casts four views into the activity's fields and sends taps on the confirm and back views to
 * onViewClicked. unbind may run only once; it clears those fields and removes both listeners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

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

/**
 * 下属组织情况
 */
public class LowerUnitStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to reject a second call.
   */
  private LowerUnitStateActivity target;

  private View viewConfirm;
  private View viewBack;

  @UiThread
  public LowerUnitStateActivity_ViewBinding(final LowerUnitStateActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The confirm view is both a field and a click source, so it is found once and then cast. A
    // missing id throws with this description in the message.
    viewConfirm = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(viewConfirm, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The back view is only a click source; no field on the activity holds it.
    viewBack = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LowerUnitStateActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.pagerTabstrip = null;
    target.pager = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
