/*
 * Same scheme as BaseFragmentPagerAdapter but built on FragmentStatePagerAdapter: the titles array
 * sets the count and titles, subclasses supply getItem, preloading marks the next page visible
 * early, and refresh rebuilds every page.
 */
package com.evverio.component.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public void preloading(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on each scroll callback once the offset reaches 0.25. Example: position 0
                // at offset 0.5 calls getItem(1).
                if (positionOffset >= .25) {
                    Fragment nextFragment = getItem(position + 1);
                    if (nextFragment != null) {
                        nextFragment.setUserVisibleHint(true);
                    }
                }
            }
        });
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }
}
