/*
 * Binds NoticeStateActivity's tab strip, pager and bar title from a source view with Butterknife,
 * and sends clicks on the back image to onViewClicked. unbind clears those fields and the listener
 * once; a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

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

public class NoticeStateActivity_ViewBinding implements Unbinder {
  private NoticeStateActivity target;

  private View viewImgBack;

  @UiThread
  public NoticeStateActivity_ViewBinding(final NoticeStateActivity target, View source) {
    this.target = target;

    View view;
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The title and back image ids come from the uikit R class, while the pager ids come from the
    // app's R class.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The listener captures the activity directly, which is why unbind must remove it from the
    // view.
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
    NoticeStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding cleared, so a repeat unbind fails at the check above.
    this.target = null;

    target.pagerTabstrip = null;
    target.pager = null;
    target.tv_bar_title = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
