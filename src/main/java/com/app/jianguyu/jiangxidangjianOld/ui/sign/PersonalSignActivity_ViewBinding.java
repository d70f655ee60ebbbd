/*
 * Binds PersonalSignActivity's four view fields and sends clicks on the back image and both
 * calendar arrows to its onViewClicked method, which switches on the view id. The constructor
 * throws if any required view is missing from the source hierarchy. unbind clears those fields,
 * detaches the three listeners and nulls target, so a second unbind throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.calendarview.CalendarView;

public class PersonalSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  private PersonalSignActivity target;

  /**
   * These three click sources have no field on the activity; they are kept only so unbind can
   * remove their listeners.
   */
  private View imgBackView;

  private View imgCalLeftView;

  private View imgCalRightView;

  @UiThread
  public PersonalSignActivity_ViewBinding(PersonalSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // recyclerView, the title and the back image use ids from other modules' R classes, so the
    // layout must contain views with those ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // Using findRequiredView makes a missing back image an error even though it is not bound to a
    // field.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Debounced: a second tap before the reset posted to the main thread runs is ignored, so
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_left, "method 'onViewClicked'");
    imgCalLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_right, "method 'onViewClicked'");
    imgCalRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvSignDate = null;
    target.calendarView = null;
    target.recyclerView = null;
    target.tvBarTitle = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCalLeftView.setOnClickListener(null);
    imgCalLeftView = null;
    imgCalRightView.setOnClickListener(null);
    imgCalRightView = null;
  }
}
