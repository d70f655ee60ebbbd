/*
 * LinearLayout hosting an inner horizontal row in which each added tab gets weight 1 and its index
 * as position. Taps and setCurrentItem both go through select, which moves the selected state and
 * calls the listener; the first added tab is marked selected to match currentPosition starting at
 * 0.
 */
package com.evverio.component.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Main tab bar: BottomBarTabs of equal width; a tap selects the tab and tells the listener
 * (selected, unselected or reselected).
 */
public class BottomBar extends LinearLayout {
    private final LinearLayout tabLayout;
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0, matching the first tab that addItem marks selected.
     */
    private int currentPosition;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(0xFFFFFFFF);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BottomBar addItem(BottomBarTab tab) {
        // Position equals the tab's list index at the time it is added.
        tab.setTabPosition(tabs.size());
        if (tabs.isEmpty()) tab.setSelected(true);
        tab.setOnClickListener(v -> select(tab.getTabPosition()));
        tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        return this;
    }

    private void select(int position) {
        // Out-of-range positions, including any call before a tab is added, do nothing.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Tapping the current tab fires only onTabReselected; selection state is not touched.
        if (position == currentPosition) {
            if (listener != null) listener.onTabReselected(position);
            return;
        }
        int pre = currentPosition;
        if (pre >= 0 && pre < tabs.size()) {
            tabs.get(pre).setSelected(false);
        }
        tabs.get(position).setSelected(true);
        currentPosition = position;
        if (listener != null) {
            // onTabSelected comes before onTabUnselected for the old tab. Example: going from 0 to
            // 2 calls onTabSelected(2, 0), then onTabUnselected(0).
            listener.onTabSelected(position, pre);
            listener.onTabUnselected(pre);
        }
    }

    /**
     * Fires the listener just as a tap would; passing the current position fires onTabReselected.
     */
    public void setCurrentItem(int position) {
        select(position);
    }

    public BottomBarTab getItem(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BottomBarTab> getTabs() {
        return tabs;
    }

    public LinearLayout getTabLayout() {
        return tabLayout;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
