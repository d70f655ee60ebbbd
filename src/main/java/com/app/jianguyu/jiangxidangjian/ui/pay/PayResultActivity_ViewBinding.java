/*
 * Binds the views of PayResultActivity's layout into the activity's fields and wires two clickable
 * views to its onViewClicked handler. The constructor looks up each id under source and fails at
 * once if a view is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners later. unbind may run only once after construction; it clears the
 * activity's view references and the stored listeners.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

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

import com.app.jianguyu.jiangxidangjian.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private PayResultActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener; view2 plays the same role for the
   * continue view.
   */
  private View view1;

  private View view2;

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    // The view is looked up once and reused for both the field and the listener. findRequiredView
    // throws if the id is absent, so a layout without it fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view1 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once for each
    // deliberate tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.llShowResult = Utils.findRequiredViewAsType(source, R.id.ll_show_result, "field 'llShowResult'", LinearLayout.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.ivResultStatus = Utils.findRequiredViewAsType(source, R.id.iv_result_status, "field 'ivResultStatus'", ImageView.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_result_goon, "field 'tvResultGoon' and method 'onViewClicked'");
    target.tvResultGoon = Utils.castView(view, R.id.tv_result_goon, "field 'tvResultGoon'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivResultLoading = Utils.findRequiredViewAsType(source, R.id.iv_result_loading, "field 'ivResultLoading'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoadingResult = Utils.findRequiredViewAsType(source, R.id.ll_loading_result, "field 'llLoadingResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws here, before any field of the activity is touched.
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

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer hold it.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
