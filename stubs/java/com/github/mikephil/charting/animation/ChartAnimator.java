// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the phases (0..1) by which a chart draws its data grown along x or y while it animates.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        start(durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        start(durationMillis, null, false);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        start(durationMillis, easing, false);
    }

    private void start(int durationMillis, Easing.EasingOption easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            mListener.onAnimationUpdate(a);
        });
        if (x) mPhaseX = 0;
        else mPhaseY = 0;
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
