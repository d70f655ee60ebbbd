/*
 * Base FragmentPagerAdapter whose page count and page titles come from the titles array passed to
 * the constructor, while subclasses supply getItem. preloading adds a scroll listener that marks
 * the next page visible early, and getItemPosition forces a full rebuild on refresh.
 */
package com.evverio.component.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * ViewPager 预加载，滑动超过四分之一时提前加载下一页
     * @param viewPager
     */
    public void preloading(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Fires on every scroll callback once past a quarter of the way to the next page,
                // so it can run many times per swipe. Example: position 1 at offset 0.3 asks for
                // getItem(2). On the last page, position + 1 equals getCount, so getItem must cope
                // with that index.
                if (positionOffset >= .25) {
                    // 预设currrent view item 下一个
                    Fragment nextFragment = getItem(position + 1);
                    if (nextFragment != null) {
                        // 进行数据加载
                        nextFragment.setUserVisibleHint(true);
                    }
                }
            }
        });

    }

    // 刷新操作使用
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed, so notifyDataSetChanged
        // destroys and recreates all pages.
        return POSITION_NONE;
    }
}
