/*
 * Draws a horizontal row of indicator images, one per page, and gives the selected one a different
 * background. Subclasses supply the two drawables. setup rebuilds the whole row, and setCurrent
 * then moves the highlight by restoring the previous indicator and marking the new one. Both
 * drawables are created once per setup and shared by every indicator.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * <pre>
 *   desc   : Shape Hint View
 * </pre>
 */

public abstract class ShapeHintView extends LinearLayout implements HintView {

    private ImageView[] indicators;
    private Drawable selectedDrawable2;
    private Drawable normalDrawable;
    private int count = 0;
    /**
     * This is the index whose indicator currently shows the selected drawable. setCurrent needs it
     * to restore that indicator.
     */
    private int currentIndex = 0;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(int size, int gravity) {

        removeAllViews();

        currentIndex = 0;

        setOrientation(HORIZONTAL);
        // Gravity 0 means left, 1 means center and 2 means right. Any other value leaves the
        // layout's gravity unchanged.
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

        this.count = size;

        indicators = new ImageView[size];

        selectedDrawable2 = createSelectedDrawable();
        normalDrawable = createNormalDrawable();

        for (int i = 0; i < size; i++) {
            indicators[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            indicators[i].setLayoutParams(params);
            indicators[i].setBackgroundDrawable(normalDrawable);

            addView(indicators[i]);

        }
        // This highlights the first indicator. When size is 0, the range check in setCurrent
        // ignores the call.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range indices are ignored, so a count of 0 makes every call a no-op.
        if (current < 0 || current > count - 1) {
            return;
        }
        indicators[currentIndex].setBackgroundDrawable(normalDrawable);
        indicators[current].setBackgroundDrawable(selectedDrawable2);

        currentIndex = current;
    }

    public abstract Drawable createSelectedDrawable();

    public abstract Drawable createNormalDrawable();

}
