/*
 * Supplies a two-page pager whose page 0 is a city search fragment and page 1 is a site search
 * fragment, holding exactly one instance of each. The getters and getItem return those same two
 * fields, so a caller that reaches a page through a getter talks to the fragment the pager shows.
 * The constructor must run before any page is requested, since it decides which instances the
 * fields hold.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.jianguyu.jiangxidangjian.ui.other.SearchCityFragment;
import com.app.jianguyu.jiangxidangjian.ui.sign.SearchSiteFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {


    /**
     * Must match the cases handled in getItem, which only knows positions 0 and 1.
     */
    private final int pageCount = 2;

    private SearchCityFragment cityFragment;
    private SearchSiteFragment siteFragment;


    /**
     * Both fragments are created once here. getItem hands back these same instances, so the
     * getters and the pager refer to the same objects. After a recreation the pages the fragment
     * manager restored are used instead.
     */
    public SearchPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        cityFragment = new SearchCityFragment();
        siteFragment = new SearchSiteFragment();
        // Any fragment of either type already held by the manager replaces the freshly made one,
        // so the new instance is simply dropped and the fields point at the pages the manager
        // kept.
        for (Fragment fragment : fragmentManager.getFragments()) {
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
        System.out.println("position Destory" + position);
        super.destroyItem(container, position, object);
    }

    /**
     * Positions other than 0 or 1 fall through the switch and return null; getCount keeps the
     * pager from asking for them.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = cityFragment;
                break;
            case 1:
                fragment = siteFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
