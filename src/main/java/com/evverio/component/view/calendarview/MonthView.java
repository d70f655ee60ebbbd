package com.evverio.component.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month (6 weeks from the Sunday on or before the 1st) of a CalendarView. Subclasses draw
 * the selection, the scheme mark and the text of each cell; CalendarView creates them from
 * the month_view attribute (a class name with a (Context) constructor).
 */
public abstract class MonthView extends BaseCalendarView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Returns true when the scheme should still be drawn over the selection.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, y, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x, y);
    }

    @Override
    void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
