/*
 * Shows a month as a weekday bar over a 42-cell grid, plus a hidden one-week row, and tracks one
 * selected day that decides which month and week are shown. Every change goes through select or
 * setSchemeDate, which call rebuild to refill both views' items from the shown year and month and
 * the selected day. cell stamps each day with its month and today flags and any scheme kept in
 * schemes. select also informs the week bar and the month and date listeners, starting with a
 * first announcement on attach. The scrollTo methods and move compute a target day and hand it to
 * select.
 */
package com.evverio.component.view.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverio.component.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a week bar over a month grid (or, in week mode, the selected day's week).
 * The cell drawing comes from the month_view / week_view / week_bar_view classes; a fling or
 * scrollToNext/Previous moves a month (a week in week mode). Weeks start on Sunday.
 */
public class CalendarView extends LinearLayout {
    private static final int WEEK_START = 1;
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    /**
     * Keyed by day only, since Calendar equality ignores the scheme; the value carries the text
     * and colour copied into cells.
     */
    private final Map<Calendar, Calendar> schemes = new HashMap<>();
    /**
     * year and month are the shown month (1-12), always set from selected after each selection.
     */
    private int year;
    private int month;
    private Calendar selected;
    private boolean monthMode = true;
    /**
     * False until the first select; that first call always reports a month change.
     */
    private boolean announced;
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateSelectedListener onDateSelectedListener;
    private OnViewChangeListener onViewChangeListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthClass = ta.getString(R.styleable.CalendarView_month_view);
        String weekClass = ta.getString(R.styleable.CalendarView_week_view);
        String weekBarClass = ta.getString(R.styleable.CalendarView_week_bar_view);
        ta.recycle();
        // An empty class name gives null, so the plain bar with Sunday-first labels is built
        // instead; a named class that cannot be built throws.
        WeekBar bar = create(weekBarClass);
        if (bar == null) {
            bar = new WeekBar(context);
            for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
                TextView tv = new TextView(context);
                tv.setText(name);
                tv.setGravity(Gravity.CENTER);
                bar.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        weekBar = bar;
        MonthView mv = create(monthClass);
        monthView = mv != null ? mv : new DefaultMonthView(context);
        WeekView wv = create(weekClass);
        weekView = wv != null ? wv : new DefaultWeekView(context);
        // Both views get this CalendarView as owner before rebuild fills their items.
        monthView.owner = this;
        weekView.owner = this;
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Children stack as bar, month grid, week row; the week row starts hidden because
        // monthMode starts true.
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Starts on today, so the first grid is the current month.
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        year = selected.getYear();
        month = selected.getMonth();
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private <T> T create(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Needs a public constructor taking only a Context. Any reflection failure is wrapped
            // in IllegalArgumentException; the cast is erased, so a class of the wrong type fails
            // instead with ClassCastException at the caller's assignment.
            return (T) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    private Calendar cell(java.util.Calendar jc) {
        Calendar c = day(jc.get(java.util.Calendar.YEAR), jc.get(java.util.Calendar.MONTH) + 1, jc.get(java.util.Calendar.DAY_OF_MONTH));
        // Flags the day against the shown month, not the selected day's month; the two match after
        // each select.
        c.setCurrentMonth(c.getYear() == year && c.getMonth() == month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(c.isSameDay(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH)));
        // The lookup by date finds the marked day even though c is a new object.
        Calendar scheme = schemes.get(c);
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemeColor(scheme.getSchemeColor());
        }
        return c;
    }

    private static java.util.Calendar weekStartOf(int y, int m, int d) {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        // clear drops the time of day and other fields, so only the date set next counts.
        jc.clear();
        jc.set(y, m - 1, d);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this steps back to the Sunday on or before the
        // date: a Wednesday (4) goes back 3 days, and a Sunday stays put.
        jc.add(java.util.Calendar.DAY_OF_MONTH, -((jc.get(java.util.Calendar.DAY_OF_WEEK) - WEEK_START + 7) % 7));
        return jc;
    }

    private void rebuild() {
        monthView.items.clear();
        java.util.Calendar jc = weekStartOf(year, month, 1);
        // 42 cells are six full weeks, enough for any month: at most 6 leading days plus 31 gives
        // 37.
        for (int i = 0; i < 42; i++) {
            monthView.items.add(cell(jc));
            jc.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        weekView.items.clear();
        // The week row follows the selected day, not the first week of the shown month.
        jc = weekStartOf(selected.getYear(), selected.getMonth(), selected.getDay());
        for (int i = 0; i < 7; i++) {
            weekView.items.add(cell(jc));
            jc.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.requestLayout();
        monthView.invalidate();
        weekView.requestLayout();
        weekView.invalidate();
    }

    Calendar getSelected() {
        return selected;
    }

    void onItemClick(Calendar calendar) {
        select(calendar, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once set up (the listeners are in place), announces the month shown and its selected day.
        if (!announced) {
            select(selected, false);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        // Compares against the month shown before this call; after the first announcement,
        // selecting a day in the same month fires no month change.
        boolean monthChanged = !announced || calendar.getYear() != year || calendar.getMonth() != month;
        announced = true;
        // Stores a fresh copy holding only the date, so the caller's object and its flags are not
        // kept; picking a day from another month's cells moves the view to that month.
        selected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        year = selected.getYear();
        month = selected.getMonth();
        rebuild();
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, selected.getDay());
        // Built again through cell so the object passed on carries the current flags and any
        // scheme.
        Calendar shown = cell(jc);
        weekBar.onDateSelected(shown, WEEK_START, isClick);
        // The order is week bar, then month listener, then date listener.
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(shown, isClick);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.onViewChangeListener = listener;
    }

    /**
     * Marks these days (scheme text and colour); replaces the earlier marks.
     */
    public void setSchemeDate(List<Calendar> schemeDates) {
        schemes.clear();
        // A null list clears every mark.
        if (schemeDates != null) {
            for (Calendar c : schemeDates) {
                // Equal days overwrite each other, so the last one in the list wins; the objects
                // are kept as given, so changing their dates later breaks the lookups.
                schemes.put(c, c);
            }
        }
        rebuild();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Same month and day in that year (the 1st when the day doesn't exist there).
     */
    public void scrollToYear(int year) {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        jc.set(year, month - 1, 1);
        // Keeps the shown month and clamps the day to that month's length in the new year: with 29
        // Feb selected, moving to a non-leap year lands on 28 Feb.
        int d = Math.min(selected.getDay(), jc.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        scrollToCalendar(year, month, d);
    }

    private void move(int field, int amount) {
        java.util.Calendar jc = java.util.Calendar.getInstance();
        jc.clear();
        if (monthMode) {
            // Month mode steps from the 1st, so field is not used and uneven month lengths don't
            // matter; e.g. with March shown, +1 gives 1 April.
            jc.set(year, month - 1, 1);
            jc.add(java.util.Calendar.MONTH, amount);
            // The current month selects today, any other month its 1st.
            java.util.Calendar now = java.util.Calendar.getInstance();
            if (jc.get(java.util.Calendar.YEAR) == now.get(java.util.Calendar.YEAR) && jc.get(java.util.Calendar.MONTH) == now.get(java.util.Calendar.MONTH)) {
                jc.set(java.util.Calendar.DAY_OF_MONTH, now.get(java.util.Calendar.DAY_OF_MONTH));
            }
        } else {
            jc.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            // Week mode shifts the selected day by amount units of field; WEEK_OF_YEAR moves 7
            // days, and add carries into the next month or year, so 29 Jan +1 gives 5 Feb and
            // fires a month change.
            jc.add(field, amount);
        }
        scrollToCalendar(jc.get(java.util.Calendar.YEAR), jc.get(java.util.Calendar.MONTH) + 1, jc.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void scrollToNext() {
        move(java.util.Calendar.WEEK_OF_YEAR, 1);
    }

    public void scrollToPrevious() {
        move(java.util.Calendar.WEEK_OF_YEAR, -1);
    }

    boolean isMonthMode() {
        return monthMode;
    }

    /**
     * Month grid (true) or the selected day's week (false); used by CalendarLayout.
     */
    void setMonthMode(boolean monthMode) {
        // A repeat call with the same mode returns here, so the listener only hears real switches.
        if (this.monthMode == monthMode) {
            return;
        }
        this.monthMode = monthMode;
        // No rebuild is needed, since every rebuild already fills both views.
        monthView.setVisibility(monthMode ? VISIBLE : GONE);
        weekView.setVisibility(monthMode ? GONE : VISIBLE);
        if (onViewChangeListener != null) {
            onViewChangeListener.onViewChange(monthMode);
        }
    }

    /**
     * Plain cells: a filled circle on the selected day, a dot for a scheme, day and lunar text.
     */
    private static class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            // The radius is the smaller side over 2.5, e.g. 32 for a 100 by 80 cell; returning
            // false leaves the scheme dot off the selected day.
            canvas.drawCircle(x + mItemWidth / 2F, y + mItemHeight / 2F, Math.min(mItemWidth, mItemHeight) / 2.5F, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            // A colour of 0 counts as unset and falls back to the fixed default.
            mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : 0xFFFF7043);
            // The dot's centre sits an eighth of the height above the bottom, with a radius of a
            // sixteenth: for an 80 px cell that is 70 px down with radius 5.
            canvas.drawCircle(x + mItemWidth / 2F, y + mItemHeight - mItemHeight / 8F, mItemHeight / 16F, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            float cx = x + mItemWidth / 2F;
            // The day number sits a sixth of the height above the baseline and the lunar text a
            // tenth below it; paint priority is selected, then today, then shown month, then other
            // months.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y - mItemHeight / 6F,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // The lunar text has no separate paint for today.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10F,
                    isSelected ? mSelectedLunarTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    private static class DefaultWeekView extends WeekView {
        /**
         * Reuses the month drawing with y fixed at 0; it draws with this inner view's own paints,
         * not the week view's.
         */
        private final DefaultMonthView cells;

        DefaultWeekView(Context context) {
            super(context);
            cells = new DefaultMonthView(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            sync();
            return cells.onDrawSelected(canvas, calendar, x, 0, hasScheme);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            sync();
            cells.onDrawScheme(canvas, calendar, x, 0);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            sync();
            cells.onDrawText(canvas, calendar, x, 0, hasScheme, isSelected);
        }

        /**
         * cells is never added to a layout, so its size fields are copied from the week view
         * before every draw call.
         */
        private void sync() {
            cells.mItemWidth = mItemWidth;
            cells.mItemHeight = mItemHeight;
            cells.mTextBaseLine = mTextBaseLine;
        }
    }
}
