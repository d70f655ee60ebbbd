/*
 * Turns a finite set of pages into a ViewPager that appears to scroll without end. It reports a
 * huge page count, starts the pager near the middle of that range, and maps every raw pager
 * position back to a real index with modulo getRealCount(). Views are kept in a cache keyed by
 * real index, and the cache is cleared on each data change. The constructor installs a delegate on
 * the RollPagerView so that the hint indicator gets real indices instead of raw positions.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * <pre>
 *   desc   : LoopPagerAdapter
 * </pre>
 */

public abstract class LoopPagerAdapter extends PagerAdapter {

    private RollPagerView rollPagerView;

    /**
     * Holds every view created so far, each tagged with its real index. The list only grows until
     * notifyDataSetChanged clears it.
     */
    private ArrayList<View> viewCache = new ArrayList<>();

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        super();
        this.rollPagerView = rollPagerView;

        rollPagerView.setHintViewDelegate(new LoopHintDelegate());

    }

    @Override
    public void notifyDataSetChanged() {

        // The cache is cleared before the superclass call. Stale views are dropped, and
        // getItemPosition returns POSITION_NONE, so every page is built again from createView.
        viewCache.clear();

        resetToMiddle();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

        resetToMiddle();

    }

    private void resetToMiddle() {

        // This only runs while the pager is still at item 0 and there are pages. For example, with
        // 5 pages, 1073741823 % 5 = 3, so the item becomes 1073741820. That is a multiple of 5,
        // roughly half of Integer.MAX_VALUE, and it shows real page 0 with plenty of room to
        // scroll either way.
        if (rollPagerView.getViewPager().getCurrentItem() == 0 && getRealCount() > 0) {
            setViewPagerItem(1073741823 - 1073741823 % getRealCount());
        }

    }

    /**
     * This writes ViewPager's private mCurItem field directly instead of calling setCurrentItem.
     * If the lookup or the write fails, the stack trace is printed and the pager stays where it
     * was.
     */
    private void setViewPagerItem(int item) {
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.set(rollPagerView.getViewPager(), item);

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
        // This is only reached when getCount() is above zero, so getRealCount() is positive and
        // the modulo cannot divide by zero.
        View v = getCachedView(container, position % getRealCount());
        container.addView(v);
        return v;
    }

    private View getCachedView(ViewGroup container, int position) {
        for (View view : viewCache) {
            // A cached view is reused only when it is detached. Two adjacent raw positions with
            // the same real index, as happens when there is a single page, get two separate views.
            if ((int) view.getTag() == position && view.getParent() == null) {
                return view;
            }
        }
        View view = createView(container, position);
        view.setTag(position);
        viewCache.add(view);
        return view;
    }


    @Override
    @Deprecated
    public final int getCount() {
        // A count of zero or below is passed through unchanged, so an empty adapter shows no
        // pages. Any positive count becomes Integer.MAX_VALUE.
        return getRealCount() <= 0 ? getRealCount() : Integer.MAX_VALUE;
    }

    public abstract int getRealCount();

    public abstract View createView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    private class LoopHintDelegate implements RollPagerView.HintViewDelegate {

        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null && getRealCount() > 0) {
                hintView.setCurrent(position % getRealCount());
            }

        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                // The length argument is ignored. The indicator is always sized to the real page
                // count.
                hintView.setup(getRealCount(), gravity);
            }
        }
    }
}
