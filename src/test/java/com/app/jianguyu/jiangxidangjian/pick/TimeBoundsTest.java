/*
 * Checks TimePickerDialog.allowed against a lower and an upper bound, where a zero bound is unset,
 * and with the last flag choosing whether only dates are picked.
 */
package com.app.jianguyu.jiangxidangjian.pick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeBoundsTest {

    /**
     * clear() zeroes seconds and milliseconds, so the same day and hour always give the same
     * instant.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void endMayNotComeBeforeStart() {
        // Day 9 falls before the start bound on day 10 at 15:00.
        assertFalse(TimePickerDialog.allowed(at(9, 0), 1, at(10, 15), 0, true));
        // the start's own day is allowed when only dates are picked
        assertTrue(TimePickerDialog.allowed(at(10, 0), 1, at(10, 15), 0, true));
        // With times picked, 00:00 on day 10 is still 15 hours before the bound.
        assertFalse(TimePickerDialog.allowed(at(10, 0), 1, at(10, 15), 0, false));
    }

    @Test
    public void startMayNotComeAfterEnd() {
        assertFalse(TimePickerDialog.allowed(at(12, 0), 2, 0, at(11, 8), true));
        // Day 11 at 00:00 is the end's own day, so it passes when only dates are picked.
        assertTrue(TimePickerDialog.allowed(at(11, 0), 2, 0, at(11, 8), true));
    }

    @Test
    public void unsetBoundsAllowAnything() {
        assertTrue(TimePickerDialog.allowed(at(1, 0), 3, 0, 0, true));
        assertTrue(TimePickerDialog.allowed(at(1, 0), 0, at(20, 0), at(21, 0), false));
    }
}
