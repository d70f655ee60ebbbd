/*
 * Connects PhotoBrowseActivity's view fields and click handler to its inflated layout, and undoes
 * this on unbind. The constructor finds each required view by id, failing with the quoted field or
 * method name if one is missing. It routes both the back and right bar buttons through debouncing
 * listeners to the activity's onClick.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.CircleIndicator;
import com.evverio.component.view.viewpager.HackyViewPager;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  private View imgBackView;

  private View imgBarRightView;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.photoViewpager = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'photoViewpager'", HackyViewPager.class);
    target.blackBackground = Utils.findRequiredView(source, R.id.v_background, "field 'blackBackground'");
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'dotIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_bar_right, "method 'onClick'");
    // The button views are kept so unbind can remove their listeners later.
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewpager = null;
    target.blackBackground = null;
    target.dotIndicator = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the activity.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
