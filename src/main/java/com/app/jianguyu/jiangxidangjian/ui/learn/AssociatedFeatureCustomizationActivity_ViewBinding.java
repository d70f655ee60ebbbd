/*
 * Links AssociatedFeatureCustomizationActivity's view fields to views in the source layout and
 * sends taps on the unit name to onViewClicked. Each lookup throws if its id is missing or the
 * view has another type. unbind nulls every bound field, removes the click listener, and throws if
 * called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class AssociatedFeatureCustomizationActivity_ViewBinding implements Unbinder {
  private AssociatedFeatureCustomizationActivity target;

  /**
   * Kept so unbind can remove the click listener from the unit-name view.
   */
  private View unitNameView;

  @UiThread
  public AssociatedFeatureCustomizationActivity_ViewBinding(AssociatedFeatureCustomizationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName' and method 'onViewClicked'");
    target.tvSelectedUnitName = Utils.castView(view, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
    unitNameView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked. This matters
    // because onViewClicked toggles the unit drop-down open and shut.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'constraintLayout'", ConstraintLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedFeatureCustomizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.tvSelectedUnitName = null;
    target.rvColumn = null;
    target.viewPager = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.constraintLayout = null;
    target.titleBar = null;

    // Removes the listener before dropping the reference, so taps can no longer call into the
    // released activity.
    unitNameView.setOnClickListener(null);
    unitNameView = null;
  }
}
