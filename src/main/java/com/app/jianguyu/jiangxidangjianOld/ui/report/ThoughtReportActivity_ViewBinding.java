/*
 * Binds the title, add image, tab strip and pager of ThoughtReportActivity and routes clicks on
 * the add and back images into its single onClick(View). The clicked view is passed on, which is
 * how onClick tells the two apart by id. Each clickable view is kept in a field so unbind can drop
 * its listener; unbind clears the activity's fields and throws if the binding was already cleared.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class ThoughtReportActivity_ViewBinding implements Unbinder {
  private ThoughtReportActivity target;

  /**
   * The same view is also assigned to target.imgBarRight; it is kept here so its listener can be
   * removed after the target is released.
   */
  private View imgBarRightView;

  /**
   * Kept only to remove the back image's listener in unbind.
   */
  private View imgBackView;

  @UiThread
  public ThoughtReportActivity_ViewBinding(final ThoughtReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // A missing view throws with both the field and the method named in the message.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onClick'");
    // Throws with the field name if the view is not an ImageView.
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick switch on the view id.
        target.onClick(p0);
      }
    });
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", DachshundTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the add image; onClick's switch on the id sends this one to finish().
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThoughtReportActivity target = this.target;
    // A second unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.mTabStrip = null;
    target.mViewPager = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
