/*
 * Binds the ten view fields of FeedbackResultActivity from a source view. Clicks on the back image
 * and the action text both go to onViewClicked, which switches on the view id. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind nulls every bound field
 * and listener and must run only once, because a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private FeedbackResultActivity target;

  private View backView;

  private View goonView;

  @UiThread
  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    // v1 is a plain View field, so it is found without a typed cast.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    // The description string appears in the error raised if img_back is missing from source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // The listener captures target, so it must be removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    // The guideline id comes from a different R class than the imported one, and both must resolve
    // in the same layout.
    target.guideline1 = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.ivResultStatus = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_result_status, "field 'ivResultStatus'", ImageView.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon, "field 'tvResultGoon' and method 'onViewClicked'");
    target.tvResultGoon = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_result_goon, "field 'tvResultGoon'", TextView.class);
    // Stored before the view local is reused, so unbind can reach this view.
    goonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llShowResult = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_show_result, "field 'llShowResult'", LinearLayout.class);
    target.llLoadingResult = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_loading_result, "field 'llLoadingResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackResultActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.imgBack = null;
    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.guideline1 = null;
    target.ivResultStatus = null;
    target.tvResultTips = null;
    target.tvResultGoon = null;
    target.llShowResult = null;
    target.llLoadingResult = null;

    // Detaching both listeners drops their captured activity reference.
    backView.setOnClickListener(null);
    backView = null;
    goonView.setOnClickListener(null);
    goonView = null;
  }
}
