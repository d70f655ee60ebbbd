/*
 * Binds PayResultActivity's views and click handler to the inflated layout. The constructor finds
 * each required view in source, casts it where the field has a specific type, and assigns it on
 * the activity. The back arrow and the result button get debounced listeners that call
 * onViewClicked. unbind nulls every field and both listeners, and throws if run a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind so a repeat call can be caught.
   */
  private PayResultActivity target;

  private View imgBackView;
  /**
   * Kept so unbind can detach the result button's listener; imgBackView does the same for the back
   * arrow.
   */
  private View goonView;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // v1 is a plain View field, so the found view needs no cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The listener forwards the clicked view, and onViewClicked tells the back arrow from the
    // result button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.llShowResult = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_show_result, "field 'llShowResult'", LinearLayout.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.ivResultStatus = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_result_status, "field 'ivResultStatus'", ImageView.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
    // A missing id fails here with a message naming both the field and the onViewClicked method.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon, "field 'tvResultGoon' and method 'onViewClicked'");
    target.tvResultGoon = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon, "field 'tvResultGoon'", TextView.class);
    goonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading views are bound too; onOrderLoaded and onOrderError hide llLoadingResult once
    // the status is known.
    target.ivResultLoading = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_result_loading, "field 'ivResultLoading'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoadingResult = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_loading_result, "field 'llLoadingResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // target is cleared right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.imgBack = null;
    target.tvBarTitle = null;
    target.llShowResult = null;
    target.imgBarRight = null;
    target.guideline1 = null;
    target.ivResultStatus = null;
    target.tvResultTips = null;
    target.tvResultGoon = null;
    target.ivResultLoading = null;
    target.tvLoadingTips = null;
    target.llLoadingResult = null;

    // Detaching listeners keeps later clicks from reaching onViewClicked once the fields are null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    goonView.setOnClickListener(null);
    goonView = null;
  }
}
