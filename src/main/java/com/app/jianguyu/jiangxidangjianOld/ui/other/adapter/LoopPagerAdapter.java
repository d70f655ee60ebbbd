/*
 * Turns a finite set of pages into an endless carousel. When there is content, it reports
 * Integer.MAX_VALUE pages and maps each pager position to a real index with position %
 * getRealCount(). Views are cached per real index and reused once they are detached. On observer
 * registration and on data change, the pager is moved without animation to a page near the middle
 * that maps to real index 0, so the user can swipe both ways. Subclasses supply getRealCount and
 * createView, and HintDelegate keeps the RollPagerView's PageIndicator on the real index.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjianOld.views.PageIndicator;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RollPagerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 循环轮播的 PagerAdapter，用极大的页数和取模实现无限滑动
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /**
     * Each entry is tagged with the real index it was created for.
     */
    private ArrayList<View> cachedViews = new ArrayList<>();//缓存的view
    private RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
        rollPagerView.setHintViewDelegate(new HintDelegate());
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared first so that pages are rebuilt from the new data. The pager is
        // then re-centred before super notifies observers to rebuild pages.
        cachedViews.clear();
        resetToCenter();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // This runs when the ViewPager attaches this adapter, so the first page shown is already
        // the centred one.
        resetToCenter();
    }

    /**
     * 重置到中间那一页
     */
    private void resetToCenter() {
        // The pager moves only while it is still on page 0, so a position the user has already
        // scrolled to is kept. A real count of 0 is excluded to avoid a modulo by zero.
        if (rollPagerView.getViewPager().getCurrentItem() == 0 && getRealCount() > 0) {
            // 1073741823 is Integer.MAX_VALUE / 2. With 5 real items, 1073741823 % 5 = 3, so item
            // = 1073741820, and 1073741820 % 5 = 0 selects the first real page.
            int item = 1073741823 - (1073741823 % getRealCount());
            forceCurrentItem(item);
        }
    }

    /**
     * 强制设置为固定页，不平滑滑动
     */
    private void forceCurrentItem(int item) {
        // Writes ViewPager's private mCurItem field directly, so no scroll animation or page
        // callbacks are triggered. If reflection fails, the stack trace is printed and the pager
        // stays on page 0.
        try {
            Field mCurItem = ViewPager.class.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            mCurItem.set(rollPagerView.getViewPager(), item);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount is 0 when there are no real items, so this method is reached only when
        // getRealCount() is greater than 0.
        View view = getCachedView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    /**
     * 获得缓存的view
     */
    private View getCachedView(ViewGroup container, int realPosition) {
        // A cached view is reused only if it has the same real index and is not attached to a
        // container. With 1 real item, positions n-1, n and n+1 all map to index 0, so three
        // separate views are created and cached.
        for (View cachedView : cachedViews) {
            // The tag is the Integer set in getCachedView. It is unboxed here.
            int p = (int) cachedView.getTag();
            if (p == realPosition && cachedView.getParent() == null) {
                return cachedView;
            }
        }
        View view = createView(container, realPosition);
        view.setTag(realPosition);
        cachedViews.add(view);
        return view;
    }

    @Deprecated
    @Override
    public final int getCount() {
        // Returns Integer.MAX_VALUE when there are items; otherwise it returns getRealCount()
        // itself. The method is final, so subclasses report their size through getRealCount
        // instead.
        return getRealCount() > 0 ? Integer.MAX_VALUE : getRealCount();
    }

    /**
     * Return the number of views available.
     */
    public abstract int getRealCount();

    /**
     * create view for viewpager at position
     */
    public abstract View createView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }


    private class HintDelegate implements RollPagerView.HintViewDelegate {

        /**
         * 设置指示器位置
         *
         * @param position   轮播图原始下标位置
         * @param hintView 指示器
         */
        @Override
        public void onPageSelected(int position, PageIndicator hintView) {

            // The count check prevents a modulo by zero below.
            if (hintView == null || getRealCount() <= 0) {
                return;
            }
            // position is the pager position. The modulo turns it into the index of the indicator
            // dot.
            hintView.setCurrent(position % getRealCount());
        }

        /**
         *
         * @param realCount 轮播图原始数量
         * @param position  轮播图原始位置
         * @param hintView  指示器
         */
        @Override
        public void onHintInit(int realCount, int position, PageIndicator hintView) {
            if (hintView != null) {
                // The number of dots comes from getRealCount(), not from the realCount argument.
                hintView.initIndicators(getRealCount(), position);

            }
        }
    }
}
