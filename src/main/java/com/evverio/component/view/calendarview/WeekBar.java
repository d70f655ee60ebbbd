package com.evverio.component.view.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Row of the 7 weekday labels above the calendar; subclasses inflate their own labels
 * (CalendarView fills a plain WeekBar with 日 一 ... 六).
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Called when a day is selected; weekStart 1 = Sunday first.
     */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /**
     * The label index of the calendar's weekday.
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int week = c.get(java.util.Calendar.DAY_OF_WEEK);
        return (week - weekStart + 7) % 7;
    }
}
