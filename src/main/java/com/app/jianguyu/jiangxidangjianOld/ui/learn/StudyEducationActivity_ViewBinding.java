/*
 * Wires the activity's two title text views, its view pager and its back button into the activity,
 * and sends every click on the three clickable views to the activity's single onClick handler.
 * unbind undoes this by nulling the fields and removing the listeners, and it can succeed only
 * once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class StudyEducationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; afterwards it is null, which marks the bindings as cleared so that a
   * second unbind throws.
   */
  private StudyEducationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener later.
   */
  private View titleLeftView;

  private View titleRightView;

  private View backView;

  @UiThread
  public StudyEducationActivity_ViewBinding(final StudyEducationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so a layout without this view
    // fails at bind time; the description string is used in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps do not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back button's id comes from a different R class than the title ids, and it is bound for
    // its click only, with no field set on the activity.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onClick'");
    backView = view;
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
    StudyEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any repeated call.
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_right = null;
    target.viewPager = null;

    // The listeners are removed so the views stop holding the activity through the anonymous
    // listener classes.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
