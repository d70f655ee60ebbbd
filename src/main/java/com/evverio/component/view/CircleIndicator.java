/*
 * Custom View that measures and draws count dots of 3 dp radius with 8 dp gaps, centred
 * horizontally. init sets both count and page and re-measures, while setCurrentPosition only
 * redraws because the size depends on count alone.
 */
package com.evverio.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots; the current one is white, the others grey. Hidden for a single page.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp converted once at construction: at density 3 the radius is 9 px and the gap
        // 24 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void init(int count, int current) {
        this.count = count;
        this.current = current;
        // With 0 or 1 pages the view is GONE and takes no space.
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All diameters plus the gaps between them: 5 dots at density 2 give 5*12 + 4*16 = 124 px,
        // plus padding.
        int w = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * radius * 2 + Math.max(0, count - 1) * gap;
        // Starts at the first dot's centre so the row stays centred when the view is wider than
        // measured; padding is not used when drawing.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2F;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot at the dimmer colour, which is
            // white at half alpha.
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
