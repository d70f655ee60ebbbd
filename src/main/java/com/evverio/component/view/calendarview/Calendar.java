/*
 * Holds one calendar day, the mark and flags the views set on it, and its Chinese lunar text.
 * getLunar computes the lunar string only when asked and caches it in lunar. Each date setter
 * clears that cache so the next call recomputes it; scheme changes leave the cache alone. Equality
 * and hash use only year, month and day, so a marked day matches a plain copy of the same date,
 * which lets it serve as a map key.
 */
package com.evverio.component.view.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One day of the calendar views: year, month (1-12), day, with an optional scheme (a mark text
 * and colour). Two Calendars are equal when they are the same day.
 */
public class Calendar implements Serializable {
    /**
     * Indexed by ChineseCalendar.MONTH, which counts from 0; a leap month gets the same name as
     * the month it repeats, because the leap flag is never read.
     */
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private boolean currentMonth;
    private boolean currentDay;
    private String lunar;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunar = null;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /**
     * In the month the view shows.
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Today.
     */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * The Chinese calendar day ("初一", "十五", ...), or the lunar month name on its first day.
     */
    public String getLunar() {
        if (lunar == null) {
            // month is 1-12 here while GregorianCalendar expects 0-11, hence month - 1.
            ChineseCalendar cc = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
            int lunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
            if (lunarDay == 1) {
                lunar = LUNAR_MONTHS[cc.get(ChineseCalendar.MONTH)];
            } else if (lunarDay == 10) {
                lunar = "初十";
            } else if (lunarDay == 20) {
                lunar = "二十";
            } else if (lunarDay == 30) {
                lunar = "三十";
            } else {
                // The tens prefix comes from lunarDay / 10 and the unit from (lunarDay - 1) % 10:
                // 3 gives 初三, 15 gives 十五, 21 gives 廿一.
                lunar = LUNAR_DAY_TENS[lunarDay / 10] + LUNAR_DAY_UNITS[(lunarDay - 1) % 10];
            }
        }
        return lunar;
    }

    boolean isSameDay(int y, int m, int d) {
        return year == y && month == m && day == d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).isSameDay(year, month, day);
    }

    @Override
    public int hashCode() {
        // Packs the date as decimal digits, e.g. 2024-3-5 gives 20240305; equal days get equal
        // hashes, which matches equals.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
