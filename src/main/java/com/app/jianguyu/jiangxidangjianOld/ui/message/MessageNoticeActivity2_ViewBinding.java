/*
 * Connects MessageNoticeActivity2's annotated fields to views found by id and sends back-button
 * clicks to onViewClicked; unbind clears them again. Every lookup is required, so a missing id or
 * a view of the wrong type fails during binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.viewpager.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.gtlm.app.comm.R;

public class MessageNoticeActivity2_ViewBinding implements Unbinder {
  private MessageNoticeActivity2 target;

  private View ivBackView;

  @UiThread
  public MessageNoticeActivity2_ViewBinding(final MessageNoticeActivity2 target, View source) {
    this.target = target;

    View view;
    // R here is the shared comm module's class, so iv_back and tv_confirm come from it, while the
    // other ids are qualified with the app's own R.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses repeated quick taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tabNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tab_notice, "field 'tabNotice'", TabLayout.class);
    target.vpMessageNotice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.vp_message_notice, "field 'vpMessageNotice'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeActivity2 target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.tabNotice = null;
    target.vpMessageNotice = null;

    // Detaching the listener keeps the back view from holding a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
