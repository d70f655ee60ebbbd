/*
 * Assigns calendarView and tvSignDate on SignCalendarFragment from a root view, and with
 * ButterKnife's required lookups a missing id or a wrong view type fails at bind time. unbind
 * nulls both fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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
        target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignCalendarFragment target = this.target;
        // Unbinding works only once; a second call throws because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.tvSignDate = null;
    }
}
