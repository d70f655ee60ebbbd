/*
 * Horizontal swipe row: children are laid out side by side, the first filling the width and the
 * second, the menu, just past the right edge, and the view's own scroll x reveals it.
 * onInterceptTouchEvent takes the gesture from the children once a move passes the touch slop;
 * onTouchEvent then scrolls by each finger step clamped to the menu width, and on release starts a
 * Scroller toward fully open or closed, which computeScroll steps through frame by frame.
 * setCanRightSwipe(false) stops both touch paths and closes the menu.
 */
package com.evverio.component.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content and second child a menu laid out to its right; a left
 * drag reveals the menu (when right swipe is allowed), snapping open past half its width.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private final Scroller scroller;
    /**
     * Minimum horizontal travel, in px, before a move counts as a swipe.
     */
    private final int touchSlop;
    private boolean canRightSwipe = true;
    private float downX;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
        if (!canRightSwipe) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // Closes the menu at once, so the row cannot stay open while swiping is off.
            scrollTo(0, 0);
        }
    }

    private int menuWidth() {
        // Zero without a second child, which pins the scroll at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // Later children may be at most as wide as the row and otherwise keep their own
                // width.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Measured again at the row's final height so the menu fills it top to bottom.
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ended, so the menu sits right of the
            // visible area until scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts; past the slop the row
                // intercepts and asks its parents not to take the gesture.
                if (canRightSwipe && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canRightSwipe) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true keeps move and up events coming when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, scrolling the content left to open the
                // menu.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                // Clamped to 0..menuWidth so the row never scrolls past either end.
                scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu: with a 200 px menu, a scroll of 120 opens to 200
                // and 90 closes to 0.
                smoothTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothTo(int x) {
        // Animates from the current scroll to x over 200 ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the next scroller position and asks for another frame until the
        // scroll finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
