/*
 * Fills the fragment's view fields from the given root by id, failing when any required view is
 * missing or of the wrong type. It also routes clicks on the filter container to the fragment's
 * onClick through a debouncing listener. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class FCCustomStudyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FCCustomStudyFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View filterView;

  @UiThread
  public FCCustomStudyFragment_ViewBinding(final FCCustomStudyFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty1 = Utils.findRequiredViewAsType(source, R.id.tv_empty1, "field 'tv_empty1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    filterView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FCCustomStudyFragment target = this.target;
    // A second unbind throws rather than clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_empty = null;
    target.tv_empty1 = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
