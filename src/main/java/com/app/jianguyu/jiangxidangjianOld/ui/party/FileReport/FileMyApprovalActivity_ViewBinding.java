/*
 * Binds FileMyApprovalActivity's fields to views found in a source view and routes back-button
 * clicks to its onViewClicked. The constructor fills the five fields and attaches a listener.
 * unbind then clears those fields and detaches that listener, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.gtlm.app.comm.R;

public class FileMyApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private FileMyApprovalActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View backView;

  @UiThread
  public FileMyApprovalActivity_ViewBinding(final FileMyApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two different R classes, so each lookup has to use the class that defines that
    // id; a missing id makes the required lookup fail.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileMyApprovalActivity target = this.target;
    // A second unbind throws instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so later calls see the cleared state.
    this.target = null;

    target.rl_title = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.pagerTabstrip = null;
    target.pager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
