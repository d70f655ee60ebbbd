/*
 * Provides a ViewPager that only pages by touch while the enclosing ScrollDownLayout is CLOSED. In
 * any other state, both the intercept and touch handlers return false, so gestures go to the
 * parent layout instead of turning pages. The owner must push each state change through
 * setCurrentStatus. Until then the status is null, which counts as not CLOSED, so swiping is off
 * from the start. Changing pages from code with setCurrentItem is not affected by the status.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.ui.map.ScrollDownLayout;

public class ContentViewPager extends ViewPager {
    /**
     * Null until setCurrentStatus is first called; any value other than CLOSED blocks touch
     * paging.
     */
    private ScrollDownLayout.Status currentStatus;

    public ContentViewPager(Context context, AttributeSet set) {
        super(context, set);
    }

    public ContentViewPager(Context context){
        super(context);
    }

    // 专门用于设置当前状态的方法
    public void setCurrentStatus(ScrollDownLayout.Status currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 仅在CLOSED状态下处理触摸事件
        if(currentStatus == ScrollDownLayout.Status.CLOSED) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false declines the gesture, so it stays with the parent layout and does
            // not move the pager.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(currentStatus == ScrollDownLayout.Status.CLOSED) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting here lets the pager's children and the surrounding layout see the
            // gesture.
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
