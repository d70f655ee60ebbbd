// Stand-in for Fragmentation's swipe-back module (me.yokeyword.fragmentation_swipeback): a
// SupportFragment that is popped by a swipe from the left edge of its view once
// setSwipeBackEnable(true).
package me.yokeyword.fragmentation_swipeback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    private final SwipeBackTracker mTracker = new SwipeBackTracker();

    public void setSwipeBackEnable(boolean enable) {
        mTracker.enabled = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener((v, ev) -> {
            if (mTracker.track(ev, v.getWidth())) pop();
            return false;
        });
    }
}
