/*
 * Extends the Material TabLayout so each tab view can get a fixed padding and a margin split
 * between neighbours. The padding and margin are applied again whenever a tab is added or either
 * setting changes. The strip is taken to be the layout's first child ViewGroup, whose children are
 * the tab views, and styleTabs writes padding and margin params on them directly. From the
 * constructor on, the indicator spans the tab content, not the whole tab. The selection helpers
 * pick a tab by index and move the indicator, for callers driving the layout without a pager.
 */
package com.evverio.component.view.tableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout with a margin between tabs
 * (setChildMargin, px) and a padding inside each tab (setChildPadding, px: left, top, right,
 * bottom). The indicator spans the text unless setFullIndicator(true).
 */
public class DachshundTabLayout extends TabLayout {
    /**
     * -1 means no margin was set, so styleTabs leaves margins alone; any value of 0 or more is
     * applied.
     */
    private int childMargin = -1;
    /**
     * Applied only when it holds exactly four values, in setPadding order: left, top, right,
     * bottom.
     */
    private int[] childPadding;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indicator spans the tab content; setFullIndicator(true) reverts to full tab width.
        setTabIndicatorFullWidth(false);
    }

    /**
     * Also sets the margin between tabs, in dp.
     */
    public void setupWithViewPager(ViewPager viewPager, int childMarginDp) {
        setupWithViewPager(viewPager);
        // Converts dp to px, rounding to nearest. For example, 8 dp at density 2.75 gives 22.0 +
        // 0.5 = 22.5, which the cast makes 22.
        setChildMargin((int) (childMarginDp * getResources().getDisplayMetrics().density + 0.5F));
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Styling after super means the new tab view is already in the strip. First and last
        // margins are recomputed, since the former last tab may now sit in the middle.
        styleTabs();
    }

    public void setChildMargin(int margin) {
        this.childMargin = margin;
        styleTabs();
    }

    public void setChildPadding(int[] padding) {
        this.childPadding = padding;
        styleTabs();
    }

    public void setFullIndicator(boolean full) {
        setTabIndicatorFullWidth(full);
    }

    public void selectTabAt(int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    public void setCurrentTab(int index) {
        selectTabAt(index);
        // Zero offset puts the indicator squarely on the tab; true also refreshes which tab view
        // shows as selected.
        setScrollPosition(index, 0F, true);
    }

    private void styleTabs() {
        // With no strip yet, or an unexpected first child, there is nothing to style.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            if (childPadding != null && childPadding.length == 4) {
                tabView.setPadding(childPadding[0], childPadding[1], childPadding[2], childPadding[3]);
            }
            if (childMargin >= 0 && tabView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) tabView.getLayoutParams();
                // Each inner gap gets half the margin from each neighbour and the outer edges get
                // none. For example, margin 20 across three tabs gives 0/10, 10/10 and 10/0, so
                // each gap is 20. An odd margin loses 1 px per gap to integer division.
                lp.leftMargin = i == 0 ? 0 : childMargin / 2;
                lp.rightMargin = i == strip.getChildCount() - 1 ? 0 : childMargin / 2;
                // Setting the params back requests a layout so the changed margins take effect.
                tabView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Moves the indicator as a pager would (the pager set up here does this by itself).
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // False leaves the tab views' selected state alone while the indicator and scroll follow
        // the offset.
        setScrollPosition(position, positionOffset, false);
    }
}
