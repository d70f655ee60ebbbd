package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip of the older screens: tabs are custom views added one by one and kept in step with a
 * ViewPager (a tab click turns the page, a page turn selects the tab).
 */
public class PagerSlidingTabStrip extends com.app.jianguyu.jiangxidangjian.views.custom.PagerSlidingTabStrip {

    private ViewPager viewPager;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    public void addTabView(View tabView) {
        addTab(newTab().setCustomView(tabView), viewPager != null && getTabCount() == viewPager.getCurrentItem());
    }

    public void removeTabViews(int start, int count) {
        for (int i = 0; i < count && start < getTabCount(); i++) {
            removeTabAt(start);
        }
    }

    public void removeAllTabViews() {
        removeAllTabs();
    }
}
