// Stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback): a
// SupportActivity that can be closed by a swipe from the left edge once setSwipeBackEnable(true).
package me.yokeyword.fragmentation_swipeback;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.SupportActivity;

public class SwipeBackActivity extends SupportActivity {

    private final SwipeBackTracker mTracker = new SwipeBackTracker();

    public void setSwipeBackEnable(boolean enable) {
        mTracker.enabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTracker.track(ev, getWindow().getDecorView().getWidth())) {
            onBackPressedSupport();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
