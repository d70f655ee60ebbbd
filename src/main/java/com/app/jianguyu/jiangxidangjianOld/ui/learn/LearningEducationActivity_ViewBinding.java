/*
 * Wires LearningEducationActivity's view fields to views found in the inflated layout and routes
 * taps on img_back to onBack; unbind undoes both. The ids come from two resource classes: the
 * imported uikit R for tv_bar_title, tabStrip and img_back, and the app's R, written out in full,
 * for the rest.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

public class LearningEducationActivity_ViewBinding implements Unbinder {
  private LearningEducationActivity target;

  private View viewImgBack;

  @UiThread
  public LearningEducationActivity_ViewBinding(final LearningEducationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted string names
    // the field in that error message.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabLayout'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_averageTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_averageTime, "field 'tv_averageTime'", TextView.class);
    target.tv_studyPeopleNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_studyPeopleNum, "field 'tv_studyPeopleNum'", TextView.class);
    target.tv_studyPeopleTotal = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_studyPeopleTotal, "field 'tv_studyPeopleTotal'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
    target.ll_study_data = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_study_data, "field 'll_study_data'", LinearLayout.class);
    // The click view is kept in viewImgBack so unbind can detach its listener. The debouncing
    // listener filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningEducationActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_averageTime = null;
    target.tv_studyPeopleNum = null;
    target.tv_studyPeopleTotal = null;
    target.tv_totalTime = null;
    target.ll_study_data = null;

    // Removing the listener drops the anonymous class, which captures the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
