/*
 * A ViewPager that refuses all touch, so pages change only from code, and that always jumps
 * between pages without the scroll animation. With wrap on, its height becomes the tallest of its
 * attached pages instead of the height its parent offers.
 */
package com.evverio.component.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can't be swiped (pages change in code only). With setWrap(true) its height wraps
 * the current page.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean wrap;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        // The measured height depends on wrap, so a new measure pass is needed.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call always jumps without smooth scrolling; the two-argument overload
        // is left as is.
        super.setCurrentItem(item, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrap) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each page report its natural height, while the width keeps the
                // pager's own spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // The tallest attached page wins. For example, pages of 300 and 500 px give 500.
                height = Math.max(height, child.getMeasuredHeight());
            }
            // EXACTLY pins the pager to that height; with no children it is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
