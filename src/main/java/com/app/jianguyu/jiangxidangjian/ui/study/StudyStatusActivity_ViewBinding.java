/*
 * Binds the tab strip and pager fields of the status activity and routes clicks on the back icon
 * to its OnClick method. unbind clears the fields and detaches the click listener, and it may run
 * only once. The lookups throw when a view is absent or has another type.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class StudyStatusActivity_ViewBinding implements Unbinder {
  private StudyStatusActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View backButton;

  @UiThread
  public StudyStatusActivity_ViewBinding(final StudyStatusActivity target, View source) {
    this.target = target;

    View view;
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
    backButton = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of touching the released view.
    this.target = null;

    target.mTabStrip = null;
    target.mViewPager = null;

    // Detaching the listener drops its reference to the activity held by the view.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
