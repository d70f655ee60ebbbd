/*
 * Week bar that inflates its weekday labels into itself on a white background, and keeps the one
 * label that matches the selected date marked as selected.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.calendarview.Calendar;
import com.evverio.component.view.calendarview.WeekBar;

/**
 * 英文版周栏
 */

public class EnglishWeekBar extends WeekBar {

    /**
     * Child index of the label now selected; starts at 0.
     */
    private int selectedIndex;

    public EnglishWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.oldlayout_rs_week_bar, this, true);
        setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clears the previous label first, so only one label stays selected.
        getChildAt(selectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }
}
