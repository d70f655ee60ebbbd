package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * 页签条：选中/未选中颜色可设，下划线可只占文字宽度
 */
public class PagerSlidingTabStrip extends TabLayout {
    private int selectedColor = 0xFF5B8EF2;
    private int unselectedColor = 0xFF666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColors();
    }

    public void setSelectedTabColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
        applyColors();
    }

    public void setUnselectedTabColor(int colorRes) {
        unselectedColor = ContextCompat.getColor(getContext(), colorRes);
        applyColors();
    }

    private void applyColors() {
        setTabTextColors(unselectedColor, selectedColor);
        setSelectedTabIndicatorColor(selectedColor);
    }

    // share of the tab width the underline takes, e.g. 0.4: below 1 it spans the tab's text only
    public void setSlidingRatio(float ratio) {
        setTabIndicatorFullWidth(ratio >= 1f);
    }

    // true: tabs share the full width; false: tabs keep their own width and scroll
    public void setAllowWidthFull(boolean full) {
        setTabMode(full ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(GRAVITY_FILL);
    }

    public void setCurrentTab(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
