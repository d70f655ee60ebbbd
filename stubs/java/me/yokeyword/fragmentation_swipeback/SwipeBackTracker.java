// Stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback): tells a
// swipe that starts at the left edge and ends past a third of the width.
package me.yokeyword.fragmentation_swipeback;

import android.view.MotionEvent;

final class SwipeBackTracker {
    boolean enabled;
    private float startX = -1;

    /** Returns true when the gesture that just ended is a swipe back. */
    boolean track(MotionEvent ev, int width) {
        if (!enabled || width <= 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX() < width / 20f ? ev.getX() : -1;
                return false;
            case MotionEvent.ACTION_UP:
                boolean back = startX >= 0 && ev.getX() - startX > width / 3f;
                startX = -1;
                return back;
            default:
                return false;
        }
    }
}
