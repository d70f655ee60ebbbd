/*
 * A ViewPager that responds to touch only while the ScrollDownLayout status it was last given is
 * CLOSED. In any other status, and before setCurrentStatus is first called, it neither intercepts
 * nor consumes touches, so they go to other views instead of paging.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjianOld.ui.map.ScrollDownLayout;

public class ContentViewPager extends ViewPager {

    /**
     * Stays null until setCurrentStatus is called. Null never equals CLOSED, so paging by touch
     * stays off until a CLOSED status is set.
     */
    private ScrollDownLayout.Status currentStatus;

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentViewPager(Context context) {
        super(context);
    }

    public void setCurrentStatus(ScrollDownLayout.Status currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    //仅在关闭状态下处理事件 否则不消费
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (currentStatus == ScrollDownLayout.Status.CLOSED) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (currentStatus == ScrollDownLayout.Status.CLOSED) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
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
