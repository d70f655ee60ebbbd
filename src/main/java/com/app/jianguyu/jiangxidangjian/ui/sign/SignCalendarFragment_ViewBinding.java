/*
 * Finds the fragment's calendar, list and date views in the given source view and assigns them to
 * its fields; each lookup fails if the id is missing or the view has a different type. unbind
 * clears the three fields and may run only once: a second call throws IllegalStateException
 * because target has already been set to null.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.calendarview.CalendarView;

public class SignCalendarFragment_ViewBinding implements Unbinder {
  private SignCalendarFragment target;

  @UiThread
  public SignCalendarFragment_ViewBinding(SignCalendarFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerView = null;
    target.tvSignDate = null;
  }
}
