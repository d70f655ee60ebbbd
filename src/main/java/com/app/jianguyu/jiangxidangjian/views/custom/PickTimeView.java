/*
 * Wheel time picker built from five NumberPickers in a row that share one Calendar. Each user
 * change rebuilds the calendar from all wheel values and reports its milliseconds to the listener.
 * setTimeMillis goes the other way: it loads the calendar and pushes its fields onto the wheels.
 * setViewType only hides or shows wheels, so hidden wheels still feed their values into the
 * reported time.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 滚轮时间选择：viewType 1 年-月，2 月-日-时-分；每次滚动回调选中的时间戳
 */
public class PickTimeView extends LinearLayout {
    /**
     * Holds the selected time. It starts at the current time, which the constructor shows on the
     * wheels.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;
    private OnSelectedChangeListener listener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each wheel gets equal width in the row. The day wheel starts with 31 days and is
        // narrowed to the shown month's length by show() and onPicked().
        year = add(1970, 2100);
        month = add(1, 12);
        day = add(1, 31);
        hour = add(0, 23);
        minute = add(0, 59);
        // Defaults to the month-day-hour-minute layout with the year wheel hidden.
        setViewType(2);
        show();
    }

    private NumberPicker add(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Only user scrolls fire this. setValue calls from show() do not, so setTimeMillis reports
        // nothing to the listener.
        picker.setOnValueChangedListener((p, o, n) -> onPicked());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void onPicked() {
        calendar.set(Calendar.YEAR, year.getValue());
        // The day is set to 1 before the month, so the old day cannot roll the calendar into the
        // next month. Without this, moving from March 31 to February would land on a day in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month.getValue() - 1);
        // The length of the chosen month, such as 29 for February 2024, becomes the day wheel's
        // maximum. The picker lowers its current value if that value is above the new maximum.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(maxDay);
        // Clamped to the month length, so day 31 picked under February becomes 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        if (listener != null) {
            listener.onSelectedChange(this, calendar.getTimeInMillis());
        }
    }

    private void show() {
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range must match the loaded month before setValue. Otherwise a day above the old
        // maximum would be clamped.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setTimeMillis(long millis) {
        calendar.setTimeInMillis(millis);
        show();
    }

    public void setViewType(int viewType) {
        // Type 1 shows year and month only. Any other value shows month, day, hour and minute. The
        // month wheel is always visible.
        boolean yearMonth = viewType == 1;
        year.setVisibility(yearMonth ? View.VISIBLE : View.GONE);
        day.setVisibility(yearMonth ? View.GONE : View.VISIBLE);
        hour.setVisibility(yearMonth ? View.GONE : View.VISIBLE);
        minute.setVisibility(yearMonth ? View.GONE : View.VISIBLE);
    }

    // bottom mode: the pickers fill the dialog's width at the screen bottom
    public void setDateTimeBottomMode(boolean bottom) {
        // Only switches the wheel layout to type 2. Passing false leaves the layout unchanged.
        if (bottom) {
            setViewType(2);
        }
    }

    public void setYearMonthBottomMode(boolean bottom) {
        if (bottom) {
            setViewType(1);
        }
    }

    /**
     * Affects visibility only. The day wheel's value still goes into the calendar.
     */
    public void setHideDay(boolean hide) {
        day.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    // cyclic: the wheels wrap around at their ends
    public void setCyclic(boolean cyclic) {
        // With wrapping on, a wheel scrolls past its end back to its start, so minute 59 is
        // followed by 0.
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(PickTimeView view, long timeMillis);
    }
}
