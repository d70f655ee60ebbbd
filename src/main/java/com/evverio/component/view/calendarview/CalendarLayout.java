/*
 * Lets a vertical container switch its CalendarView child between the month grid and a single
 * week. Each call looks up the first CalendarView among the direct children. With none found,
 * expand and shrink do nothing and isExpand reports true.
 */
package com.evverio.component.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container of a CalendarView and the content under it: expand shows the month grid,
 * shrink only the selected day's week.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Scans the children in order on every call, so the first CalendarView wins and one added
     * later is picked up.
     */
    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView cv = calendarView();
        return cv == null || cv.isMonthMode();
    }

    public void expand() {
        CalendarView cv = calendarView();
        if (cv != null) {
            cv.setMonthMode(true);
        }
    }

    public void shrink() {
        CalendarView cv = calendarView();
        if (cv != null) {
            cv.setMonthMode(false);
        }
    }
}
