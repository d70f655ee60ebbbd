// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the load-more footer; three
// dots drawn in the middle.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BallPulseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        setMinimumHeight((int) (40 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * The dots are drawn still here; the library's footer animates them while loading.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 8f;
        for (int i = -1; i <= 1; i++) canvas.drawCircle(getWidth() / 2f + i * 3 * r, getHeight() / 2f, r, paint);
    }
}
