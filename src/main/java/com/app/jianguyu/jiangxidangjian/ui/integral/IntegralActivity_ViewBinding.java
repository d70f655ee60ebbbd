/*
 * Binds IntegralActivity's views for ButterKnife. The constructor looks up each view by id, casts
 * it and stores it in the activity's fields, then attaches debounced click listeners. Three of
 * these listeners forward to onClick and one forwards to back. unbind reverses this by clearing
 * the fields and listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private IntegralActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewIntegralSign;

  private View viewChangzheng;

  private View viewIntegralPoint;

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_integral_point, "field 'tvIntegralPoint' and method 'onClick'");
    target.tvIntegralPoint = Utils.castView(view, R.id.tv_integral_point, "field 'tvIntegralPoint'", TextView.class);
    viewIntegralPoint = view;
    // All three header views share the activity's onClick, which dispatches on the view id. The
    // debouncing wrapper filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_integral_sign, "field 'imgIntegralSign' and method 'onClick'");
    target.imgIntegralSign = Utils.castView(view, R.id.img_integral_sign, "field 'imgIntegralSign'", ImageView.class);
    viewIntegralSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have no click handling, so they are only looked up and cast to the field types.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_changzheng, "field 'iv_changzheng' and method 'onClick'");
    target.iv_changzheng = Utils.castView(view, R.id.iv_changzheng, "field 'iv_changzheng'", ImageView.class);
    viewChangzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no field and is bound only to invoke back().
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point to the views.
    target.tvIntegralPoint = null;
    target.imgIntegralSign = null;
    target.mViewPager = null;
    target.tabStrip = null;
    target.tvBarTitle = null;
    target.iv_changzheng = null;

    // Detaches each stored listener before dropping the reference to its view.
    viewIntegralPoint.setOnClickListener(null);
    viewIntegralPoint = null;
    viewIntegralSign.setOnClickListener(null);
    viewIntegralSign = null;
    viewChangzheng.setOnClickListener(null);
    viewChangzheng = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
