/*
 * FrameLayout whose measured height is its children's natural height times a fraction between 0
 * and 1. toggle flips the target state and either jumps the fraction or animates it over 250 ms,
 * requesting a new layout on each animation frame.
 */
package com.evverio.component.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evverio.component.R;

/**
 * Container that folds its content away and back (el_expanded sets the start state; collapsed
 * by default). isExpanded gives the state it is in or animating to.
 */
public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 250;
    /**
     * 0 is fully folded, 1 fully open; values in between only occur while animating.
     */
    private float fraction;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        expanded = ta.getBoolean(R.styleable.ExpandableLayout_el_expanded, false);
        ta.recycle();
        // Starts at the end value, so the first layout shows the start state with no animation.
        fraction = expanded ? 1F : 0F;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle(boolean animate) {
        expanded = !expanded;
        if (animator != null) {
            // Cancelling first lets a second toggle during an animation reverse from the current
            // fraction instead of jumping to an end.
            animator.cancel();
        }
        float end = expanded ? 1F : 0F;
        if (!animate) {
            fraction = end;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            fraction = (Float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are still measured at full height; only this view's height is scaled. Example:
        // children 200 px high at fraction 0.5 give 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
