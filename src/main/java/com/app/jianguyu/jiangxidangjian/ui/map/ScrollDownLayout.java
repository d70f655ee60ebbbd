/*
 * Slides its content vertically: the content top is kept in top and applied as a negative scroll.
 * Vertical drags are taken over in onInterceptTouchEvent and followed in onTouchEvent. On release,
 * settle animates the panel to the open, closed or exit position. The listener gets a progress
 * value on every move, whether dragged or animated, and a status only when an animation ends. All
 * offsets start at 0, so the setters must be called before the panel is shown.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A panel that slides up and down over the map. Its content top sits at minOffset when OPENED,
 * at maxOffset when CLOSED and at exitOffset (or hideOffset) when EXIT. Progress runs from 1
 * (opened) over 0 (closed) to -1 (exit).
 */
public class ScrollDownLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface ScrollDownChangeListener {
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status status);
    }

    /**
     * Pixel values of the content top. progress assumes minOffset <= maxOffset and that the larger
     * of exitOffset and hideOffset is not above maxOffset.
     */
    private int minOffset, maxOffset, exitOffset, hideOffset;
    private boolean supportExit, draggable = true, allowHorizontalScroll;
    /**
     * Current content top in pixels. A larger value moves the content further down.
     */
    private int top;
    /**
     * Changes only at the end of an animation, so during a drag it still holds the last settled
     * status.
     */
    private Status currentStatus = Status.CLOSED;
    private ScrollDownChangeListener listener;
    /**
     * Only one animator runs at a time, and each new one stops the previous one first.
     */
    private ValueAnimator animator;
    private final int touchSlop;
    /**
     * lastY is the reference for the next move delta, while downX and downY stay at the touch-down
     * point for the slop test.
     */
    private float downX, downY, lastY;
    /**
     * Set once a drag has moved the panel, and used on release to decide whether to settle.
     */
    private boolean dragging;

    public ScrollDownLayout(Context context) {
        this(context, null);
    }

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setHideOffset(int hideOffset) {
        this.hideOffset = hideOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(ScrollDownChangeListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void scrollToOpen() {
        animateTo(minOffset, Status.OPENED);
    }

    public void scrollToClose() {
        animateTo(maxOffset, Status.CLOSED);
    }

    public void scrollToExit() {
        animateTo(exitOffset, Status.EXIT);
    }

    public void scrollToHide() {
        // Hiding reports EXIT, the same status as scrollToExit, only at a different offset.
        animateTo(hideOffset, Status.EXIT);
    }

    private void animateTo(int target, Status status) {
        stopAnimation();
        // The animation starts from the current top, so an interrupted move carries on from where
        // it stopped.
        animator = ValueAnimator.ofInt(top, target);
        animator.setDuration(250);
        // Each animated value goes through moveTo, so the listener also sees progress during
        // animations.
        animator.addUpdateListener(a -> moveTo((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                currentStatus = status;
                if (listener != null) listener.onScrollFinished(status);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel would otherwise run
            // onAnimationEnd and record the interrupted target as the status.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void moveTo(int newTop) {
        top = newTop;
        // The scroll is negated, so top = 300 scrolls by -300 and the content appears 300 px
        // lower.
        scrollTo(0, -top);
        if (listener != null) listener.onScrollProgressChanged(progress());
    }

    private float progress() {
        // With minOffset 100 and maxOffset 500, top 300 gives (500 - 300) / 400 = 0.5. Equal
        // offsets return 1 to avoid dividing by zero.
        if (top <= maxOffset) {
            return maxOffset == minOffset ? 1f : (float) (maxOffset - top) / (maxOffset - minOffset);
        }
        // Below the closed position, progress runs toward the lower of the two exit positions.
        // With exit 900, hide 0 and max 500, top 700 gives -200 / 400 = -0.5.
        int bottom = Math.max(exitOffset, hideOffset);
        return bottom == maxOffset ? -1f : -(float) (top - maxOffset) / (bottom - maxOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A panel that is not draggable neither intercepts nor consumes touches, so its children
        // and the views behind it get every event.
        if (!draggable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Horizontal moves are left to the children when allowed.
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    // Any running animation stops so the drag continues from the current top.
                    stopAnimation();
                    dragging = true;
                    // lastY is reset here so the first drag move does not jump by the slop already
                    // travelled.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Only a touch-down at or below the content top is claimed, so taps on the empty
                // area above reach the views behind.
                return ev.getY() >= top;
            case MotionEvent.ACTION_MOVE:
                stopAnimation();
                // A drag can reach exitOffset only when exit is supported and never reaches
                // hideOffset. Only scrollToHide goes there.
                int bottom = supportExit ? exitOffset : maxOffset;
                // With minOffset 100 and a bottom of 500, top 480 moved by +50 would give 530,
                // which is clamped to 500.
                moveTo(Math.max(minOffset, Math.min(bottom, top + (int) (ev.getY() - lastY))));
                lastY = ev.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release after a drag settles the panel, so a plain tap leaves it where it
                // is.
                if (dragging) settle();
                dragging = false;
                return true;
        }
        return false;
    }

    /**
     * After a drag the panel goes to the nearest of its positions.
     */
    private void settle() {
        // Thresholds are the midpoints, found by integer division. With offsets 100, 500 and 900,
        // a top below 300 opens, a top above 700 exits when exit is supported, and anything else
        // closes.
        if (top < (minOffset + maxOffset) / 2) {
            scrollToOpen();
        } else if (supportExit && top > (maxOffset + exitOffset) / 2) {
            scrollToExit();
        } else {
            scrollToClose();
        }
    }
}
