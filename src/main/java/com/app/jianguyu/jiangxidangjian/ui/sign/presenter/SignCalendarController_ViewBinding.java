/*
 * Connects a SignCalendarController to the views under a root view: it fills the calendar, list
 * and date label fields and routes clicks on both month arrows to onViewClicked. The controller
 * creates it through ButterKnife.bind in init and releases it through unbind from unSubscribe. The
 * two arrow views are kept in fields only so unbind can detach their listeners.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.presenter;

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

public class SignCalendarController_ViewBinding implements Unbinder {
  private SignCalendarController target;

  private View viewCalLeft;

  private View viewCalRight;

  @UiThread
  public SignCalendarController_ViewBinding(final SignCalendarController target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, naming the field in the
    // message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_cal_left, "method 'onViewClicked'");
    viewCalLeft = view;
    // The debouncing listener drops further clicks that come right after one is handled, so a fast
    // double tap moves the calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cal_right, "method 'onViewClicked'");
    viewCalRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCalendarController target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerView = null;
    target.tvSignDate = null;

    // Detaching the listeners stops the arrow views from keeping the controller reachable after
    // unbinding.
    viewCalLeft.setOnClickListener(null);
    viewCalLeft = null;
    viewCalRight.setOnClickListener(null);
    viewCalRight = null;
  }
}
