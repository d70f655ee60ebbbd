/*
 * Binds the photo browse activity's views from a source view into its fields and routes clicks on
 * the right bar image and the back image to the activity's onClick. unbind undoes all of it. The
 * constructor must run before the activity uses those fields, and unbind may run only once.
 */
package com.app.jianguyu.jiangxidangjian.photo.browse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.evverio.component.view.CircleIndicator;
import com.evverio.component.view.viewpager.HackyViewPager;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbind has run.
   */
  private PhotoBrowseActivity target;

  private View viewImgBarRight;

  private View viewImgBack;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(final PhotoBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.photoViewpager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'photoViewpager'", HackyViewPager.class);
    target.blackBackground = Utils.findRequiredView(source, R.id.v_background, "field 'blackBackground'");
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'dotIndicator'", CircleIndicator.class);
    // Each clickable view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "method 'onClick'");
    viewImgBarRight = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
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
    PhotoBrowseActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewpager = null;
    target.blackBackground = null;
    target.dotIndicator = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
