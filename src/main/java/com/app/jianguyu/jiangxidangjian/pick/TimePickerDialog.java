/*
 * Builds a row of NumberPickers, one per calendar field of the type, starting at the given time or
 * now. The confirm button turns their values into a Date. The Date goes to the listener only when
 * allowed accepts it for the mode and bounds; otherwise the tip is shown. Months are shown 1 to 12
 * and converted to Calendar's 0-based months both when filling and when reading the pickers.
 */
package com.app.jianguyu.jiangxidangjian.pick;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * 滚轮选择日期/时间的对话框。
 * type：0 年月日时分，1、2 年月日，3 年月。
 * mode：1 选结束时间（不能早于 start），2 选开始时间（不能晚于 end），3 选区间内的时间；
 * 不合规时提示 tip、不回调。start/end 为 0 表示不限。
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public static void show(Context context, int type, OnTimeSelectListener listener) {
        // No start time (0) is given, so the pickers open at the current time.
        show(context, 0, type, listener);
    }

    public static void show(Context context, long millis, int type, OnTimeSelectListener listener) {
        // Mode 0 accepts any time, so no bounds or tip are needed.
        show(context, millis, type, 0, 0, 0, null, listener);
    }

    public static void show(Context context, long millis, int type, int mode, long start, long end,
                            String tip, OnTimeSelectListener listener) {
        final int[] fields = fieldsOf(type);
        Calendar calendar = Calendar.getInstance();
        // Zero or a negative value keeps the current time.
        if (millis > 0) {
            calendar.setTimeInMillis(millis);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker[] pickers = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            // Keeps the picker's text field from taking focus, so values change by scrolling only
            // and no keyboard opens.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(minOf(fields[i]));
            picker.setMaxValue(maxOf(fields[i]));
            picker.setValue(valueOf(calendar, fields[i]));
            // Zero width with weight 1 gives every column an equal share of the row.
            content.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Date date = pick(pickers, fields);
                    if (!allowed(date.getTime(), mode, start, end, type != 0)) {
                        if (tip != null) {
                            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                        }
                        // The dialog still closes, because AlertDialog buttons dismiss after their
                        // listener runs, so the user must open it again.
                        return;
                    }
                    if (listener != null) {
                        listener.onTimeSelect(date, content);
                    }
                })
                .show();
    }

    public static void showPicker(Context context, int type, OnTimeSelectListener listener) {
        show(context, type, listener);
    }

    public static void showPicker(Context context, long millis, int type, int mode, long start, long end,
                                  String tip, OnTimeSelectListener listener) {
        show(context, millis, type, mode, start, end, tip, listener);
    }

    public static void showRangePicker(Context context, long millis, int type, int mode, long start, long end,
                                       String tip, OnTimeSelectListener listener) {
        show(context, millis, type, mode, start, end, tip, listener);
    }

    /**
     * Whether a picked time keeps to the bound the mode names; whole days when only a date is picked.
     */
    static boolean allowed(long picked, int mode, long start, long end, boolean dateOnly) {
        // With only a date picked, the picked time is 00:00, so start is cut to its day's start; a
        // start at 14:30 still accepts that same day. end is not rounded, so a picked day stays
        // within an end later that same day.
        boolean afterStart = start <= 0 || picked >= (dateOnly ? dayStart(start) : start);
        boolean beforeEnd = end <= 0 || picked <= end;
        switch (mode) {
            case 1:
                return afterStart;
            case 2:
                return beforeEnd;
            case 3:
                return afterStart && beforeEnd;
            default:
                // Any other mode, including 0, places no bound.
                return true;
        }
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static int[] fieldsOf(int type) {
        switch (type) {
            case 0:
                return new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            case 3:
                return new int[]{Calendar.YEAR, Calendar.MONTH};
            default:
                return new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        }
    }

    private static int minOf(int field) {
        // Month and day start at 1, hour and minute at 0; years run from 1950 to 2100.
        return field == Calendar.YEAR ? 1950 : field == Calendar.MONTH || field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private static int maxOf(int field) {
        switch (field) {
            case Calendar.YEAR:
                return 2100;
            case Calendar.MONTH:
                return 12;
            case Calendar.DAY_OF_MONTH:
                // Every month offers 31 days; pick clamps the day to the month's real length.
                return 31;
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private static int valueOf(Calendar calendar, int field) {
        return field == Calendar.MONTH ? calendar.get(field) + 1 : calendar.get(field);
    }

    private static Date pick(NumberPicker[] pickers, int[] fields) {
        Calendar calendar = Calendar.getInstance();
        // Cleared so the fields not picked are zero, e.g. midnight for date types and the 1st for
        // type 3.
        calendar.clear();
        // Day 1 keeps the date inside the chosen month, so getActualMaximum below measures that
        // month; the picked day is applied only afterwards.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day = 1;
        for (int i = 0; i < fields.length; i++) {
            int v = pickers[i].getValue();
            if (fields[i] == Calendar.DAY_OF_MONTH) {
                day = v;
            } else {
                // Picker months are 1-based and Calendar's are 0-based, so 5 becomes 4 (May).
                calendar.set(fields[i], fields[i] == Calendar.MONTH ? v - 1 : v);
            }
        }
        // a day past the month's end becomes its last day (31 in February is the 28th/29th)
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }
}
