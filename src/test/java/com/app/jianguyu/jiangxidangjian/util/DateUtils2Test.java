/*
 * Pins DateUtils2's results for good and bad input. Month lists include both ends, even across a
 * year boundary. Millisecond spans are written in days, hours and minutes. Timestamps from another
 * year show only their date. Text that cannot be parsed comes back unchanged or as an empty list,
 * rather than as an exception.
 */
package com.app.jianguyu.jiangxidangjian.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DateUtils2Test {

    @Test
    public void monthListIncludesBothEnds() {
        // November 2023 to January 2024 yields three months across the year change. An unparsable
        // end month yields an empty list.
        assertEquals(Arrays.asList("2023-11", "2023-12", "2024-01"), DateUtils2.getMonthList("2023-11", "2024-01"));
        assertEquals(0, DateUtils2.getMonthList("2024-02", "bad").size());
    }

    @Test
    public void shortValuesAreSpansOfTime() {
        assertEquals("1小时", DateUtils2.formatTime(3_600_000L));
        // 26 hours is 93,600,000 ms; the first 24 hours roll into 1天 and 2小时 remain.
        assertEquals("1天2小时", DateUtils2.formatTime(26 * 3_600_000L));
        // A negative span is shown as zero minutes, not as a negative value.
        assertEquals("0分钟", DateUtils2.formatTime(-5L));
    }

    @Test
    public void momentsOfOtherYearsShowTheDate() {
        // A moment from 2001 drops its time and keeps the date; text that is not a date is
        // returned as it was.
        assertEquals("2001-02-03", DateUtils2.formatTime("2001-02-03 10:00:00"));
        assertEquals("not a date", DateUtils2.formatTime("not a date"));
    }

    @Test
    public void convertFormatKeepsUnparsableText() {
        assertEquals("2024年3月", DateUtils2.convertFormat("2024-03", "yyyy-MM", "yyyy年M月"));
        assertEquals("3月", DateUtils2.convertFormat("3月", "yyyy-MM", "yyyy年M月"));
        // formatDuration counts minutes: 65 splits into 60 minutes (1小时) and 5分钟.
        assertEquals("1小时5分钟", DateUtils2.formatDuration(65));
    }
}
