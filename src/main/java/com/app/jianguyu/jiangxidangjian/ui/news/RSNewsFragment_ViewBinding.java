/*
 * Binds RSNewsFragment's tab strip, add-category frame, view pager and container layout from a
 * root view, and routes clicks on the add-category frame to the fragment's onAddCategory. Calling
 * unbind once clears those fields and removes the click listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class RSNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private RSNewsFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View viewAddCategory;

  @UiThread
  public RSNewsFragment_ViewBinding(final RSNewsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    View view;
    // The description string appears in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.fl_add_category, "field 'flAddCategory' and method 'onAddCategory'");
    target.flAddCategory = Utils.castView(view, R.id.fl_add_category, "field 'flAddCategory'", FrameLayout.class);
    viewAddCategory = view;
    // The debounced listener keeps a burst of quick taps from calling onAddCategory more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCategory();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RSNewsFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.flAddCategory = null;
    target.viewPager = null;
    target.clContainer = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewAddCategory.setOnClickListener(null);
    viewAddCategory = null;
  }
}
