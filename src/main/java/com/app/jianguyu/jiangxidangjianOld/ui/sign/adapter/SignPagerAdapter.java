/*
 * Supplies the two pages of a location-search pager, city search at position 0 and site search at
 * position 1. It also exposes the same fragment objects through getters, so the host can call the
 * visible pages directly. getItem only returns the two fields, so which instance a page shows
 * depends entirely on what the constructor settled on.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.jianguyu.jiangxidangjian.ui.other.SearchCityFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SearchSiteFragment;

public class SignPagerAdapter extends FragmentPagerAdapter {
    private SearchCityFragment cityFragment;
    private SearchSiteFragment siteFragment;
    /**
     * Fixed at 2. getItem returns null for any other position, so this count and the switch below
     * must change together.
     */
    private final int count = 2;

    public SignPagerAdapter(FragmentManager fm) {
        super(fm);
        // Created once up front, so the getters and getItem hand out the same instances. After a
        // recreation the pages the fragment manager restored are handed out instead.
        cityFragment = new SearchCityFragment();
        siteFragment = new SearchSiteFragment();
        // If the manager holds several fragments of one type, the last one in its list is kept.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof SearchCityFragment) {
                cityFragment = (SearchCityFragment) fragment;
            } else if (fragment instanceof SearchSiteFragment) {
                siteFragment = (SearchSiteFragment) fragment;
            }
        }
    }

    public SearchCityFragment getCityFragment() {
        return cityFragment;
    }

    public SearchSiteFragment getSiteFragment() {
        return siteFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Logs each page teardown to standard output before the base class detaches the fragment.
        System.out.println("position Destory" + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 and 1 only; any other position leaves fragment null.
        switch (position) {
            case 0: {
                fragment = cityFragment;
                break;
            }
            case 1: {
                fragment = siteFragment;
                break;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
