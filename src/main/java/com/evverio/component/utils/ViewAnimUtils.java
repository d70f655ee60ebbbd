/*
 * Plays a short pulse on a view's scale, moving X and Y together.
 */
package com.evverio.component.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ViewAnimUtils {
    public static void animateScalePulse(View view, float f) {
        // The four values are spaced evenly over 500 ms, about 167 ms per step: from f to full
        // size, down to 0.9 and back to 1.0, starting 20 ms after start().
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f, 1.0f, 0.9f, 1.0f);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setDuration(500L);
        ofFloat.setStartDelay(20L);
        view.invalidate();
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setScaleX(((Float)valueAnimator.getAnimatedValue()).floatValue());
                view.setScaleY(((Float)valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        ofFloat.start();
    }
}
