/*
 * Robolectric tests of two framework views built on a plain Activity. The first covers
 * BottomWorkflowBar's click routing and its hiding when empty. The second covers CalendarView's
 * month change across a year and its scheme marks.
 */
package com.evverio.component.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.calendarview.Calendar;
import com.evverio.component.view.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rules of the framework's workflow bar and calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkViewsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void workflowBarRoutesTabsAndHidesWhenEmpty() {
        BottomWorkflowBar bar = new BottomWorkflowBar(activity);
        List<String> clicked = new ArrayList<>();
        // The bar-wide listener records the key of each clicked tab.
        bar.setOnClickTabClickListener((tab, view) -> clicked.add(tab.key));
        bar.setTabBar(new BottomWorkflowBar.Tab("批复", "audit"),
                new BottomWorkflowBar.Tab("预览", "preview", v -> clicked.add("own")),
                new BottomWorkflowBar.Tab("待批复", "replied", false));
        // insertTab puts the new tab in front: the recorded order starts with "recall", which was
        // added last.
        bar.insertTab(new BottomWorkflowBar.Tab("撤回", "recall"));
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
        }
        // "preview" is absent because its own listener ran instead of the bar-wide one, and the
        // "replied" tab, built with false, recorded nothing.
        assertEquals(Arrays.asList("recall", "audit", "own"), clicked);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.clearTabs();
        assertFalse(bar.hasTabs());
        // Removing all tabs also hides the bar with GONE.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void calendarMovesAcrossYearAndMarksSchemes() {
        CalendarView calendarView = new CalendarView(activity);
        List<String> months = new ArrayList<>();
        List<Calendar> selected = new ArrayList<>();
        calendarView.setOnMonthChangeListener((year, month) -> months.add(year + "-" + month));
        calendarView.setOnDateSelectedListener((calendar, isClick) -> selected.add(calendar));
        Calendar mark = new Calendar();
        mark.setYear(2024);
        mark.setMonth(1);
        mark.setDay(3);
        mark.setScheme("1");
        // Months count from 1, so this marks 3 January 2024 with scheme "1".
        calendarView.setSchemeDate(Collections.singletonList(mark));

        calendarView.scrollToCalendar(2023, 12, 31);
        // Moving on from December 2023 must roll over to January 2024, which gives the second
        // month event.
        calendarView.scrollToNext();
        assertEquals(Arrays.asList("2023-12", "2024-1"), months);
        calendarView.scrollToCalendar(2024, 1, 3);
        Calendar last = selected.get(selected.size() - 1);
        // The selected day carries the scheme set above, and it counts as part of the month now
        // shown.
        assertEquals("1", last.getScheme());
        assertTrue(last.isCurrentMonth());
    }
}
