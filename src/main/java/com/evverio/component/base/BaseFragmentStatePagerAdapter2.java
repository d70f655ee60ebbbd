/*
 * FragmentStatePagerAdapter driven by a list of title data. Each position's element goes to the
 * subclass both to build that page's fragment and to render its tab title.
 */
package com.evverio.component.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 标题格式自定义
 *
 * @param <T> 标题类型
 */
public abstract class BaseFragmentStatePagerAdapter2<T> extends FragmentStatePagerAdapter {
    private List<T> mTitles;

    public BaseFragmentStatePagerAdapter2(FragmentManager fm, List<T> titles) {
        super(fm);
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPositionTitle(mTitles.get(position));
    }

    /**
     * @param titleT 标题数据
     * @return 显示的标题
     */
    public abstract CharSequence getPositionTitle(T titleT);

    /**
     * @param position 位置
     */
    @Override
    public Fragment getItem(int position) {
        // Looks up the element at this position and passes both to the subclass factory. The list
        // must hold an element at every index below getCount.
        return getItem(position, mTitles.get(position));
    }

    /**
     * @param position 位置
     * @param titleT   title
     */
    public abstract Fragment getItem(int position, T titleT);

    // 刷新操作使用
    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so a refresh recreates all fragments.
        return POSITION_NONE;
    }
}
