/*
 * Draws a rose chart from three parallel arrays of values, names and colours, which setData fills
 * from reflected fields. onDraw gives every sector the same angle, starting at twelve o'clock and
 * running clockwise. A sector's radius grows with the square root of its value, so its area tracks
 * the value. onDraw also stores the centre, and onTouchEvent uses it to pick the touched sector by
 * angle and redraw the chart. While the loading flag is set, only a loading text is drawn.
 */
package com.app.jianguyu.jiangxidangjianOld.views.RoseChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Nightingale rose chart: equal-angle sectors whose area grows with the value, with an optional
 * legend of names and values on the right. A touched sector shows its value in the centre.
 */
public class NightingaleRoseChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * values, names and colors always have the same length, because setData replaces all three
     * together; onDraw indexes them in step.
     */
    private float[] values = new float[0];
    private String[] names = new String[0];
    private int[] colors = new int[0];
    private boolean showChartLable = true;
    private boolean showChartNum = true;
    private boolean showNumTouched;
    private boolean showRightNum;
    /**
     * Starts true, so the chart shows only the loading text until setLoading(false) is called.
     */
    private boolean loading = true;
    /**
     * Index of the sector last touched, or -1 for none; setData resets it because old indices may
     * not fit the new data.
     */
    private int touched = -1;
    /**
     * Centre of the rose, set in onDraw and read by onTouchEvent, so a touch before the first draw
     * measures from (0, 0).
     */
    private float cx, cy;

    public NightingaleRoseChart(Context context) {
        this(context, null);
    }

    public NightingaleRoseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * This setter and the three below do not redraw the view; the new flag shows at the next draw,
     * such as after setData or setLoading.
     */
    public void setShowChartLable(boolean show) {
        showChartLable = show;
    }

    public void setShowChartNum(boolean show) {
        showChartNum = show;
    }

    public void setShowNumTouched(boolean show) {
        showNumTouched = show;
    }

    public void setShowRightNum(boolean show) {
        showRightNum = show;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /**
     * Takes the items of the given class and reads each one's value, name and colour (a "#rrggbb"
     * text or an int) from the fields so named.
     */
    public void setData(Class<?> cls, String valueField, String nameField, String colorField, List<Object> list) {
        // A null list is treated as empty and gives zero-length arrays, so nothing but a possible
        // loading text is drawn.
        int n = list == null ? 0 : list.size();
        values = new float[n];
        names = new String[n];
        colors = new int[n];
        try {
            Field fv = field(cls, valueField), fn = field(cls, nameField), fc = field(cls, colorField);
            for (int i = 0; i < n; i++) {
                Object item = list.get(i);
                // The value field must hold a Number, otherwise a ClassCastException escapes; a
                // missing field becomes an IllegalArgumentException below.
                values[i] = ((Number) fv.get(item)).floatValue();
                names[i] = String.valueOf(fn.get(item));
                Object c = fc.get(item);
                // An int colour is used as it is; anything else is turned into text and parsed, so
                // "#ff0000" gives red and an unparsable text throws.
                colors[i] = c instanceof Number ? ((Number) c).intValue() : Color.parseColor(String.valueOf(c));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        touched = -1;
        invalidate();
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on cls itself, not inherited ones;
        // setAccessible allows private fields to be read.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (loading) {
            canvas.drawText("加载中...", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        int n = values.length;
        if (n == 0) {
            return;
        }
        // With the legend shown, the rose keeps the left 60% of the width and the legend is drawn
        // in the remaining 40%.
        float chartWidth = showRightNum ? getWidth() * 0.6f : getWidth();
        // The radius leaves one and a half text heights of margin, so labels drawn just outside
        // the longest sector stay inside the view.
        float maxR = Math.min(chartWidth, getHeight()) / 2f - textPaint.getTextSize() * 1.5f;
        cx = chartWidth / 2f;
        cy = getHeight() / 2f;
        float max = 0;
        for (float v : values) {
            max = Math.max(max, v);
        }
        float sweep = 360f / n;
        for (int i = 0; i < n; i++) {
            // With a square-root scale, a value of 25 against a maximum of 100 gives half the
            // radius and a quarter of the area; when all values are 0, every radius is 0.
            float r = max > 0 ? (float) (maxR * Math.sqrt(values[i] / max)) : 0;
            paint.setColor(colors[i]);
            // Sector i starts at -90 degrees (twelve o'clock) plus i sweeps; with 4 values each
            // sweep is 90 degrees, so sector 1 runs from three to six o'clock.
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90 + i * sweep, sweep, true, paint);
            double mid = Math.toRadians(-90 + (i + 0.5) * sweep);
            // The label sits one text size beyond the sector's arc, on the ray through the middle
            // of the sector.
            float tx = (float) (cx + (r + textPaint.getTextSize()) * Math.cos(mid));
            float ty = (float) (cy + (r + textPaint.getTextSize()) * Math.sin(mid));
            if (showChartLable) {
                canvas.drawText(names[i], tx, ty, textPaint);
            }
            if (showChartNum) {
                canvas.drawText(format(values[i]), tx, ty + textPaint.getTextSize(), textPaint);
            }
        }
        if (showNumTouched && touched >= 0 && touched < n) {
            canvas.drawText(names[touched] + " " + format(values[touched]), cx, cy, textPaint);
        }
        if (showRightNum) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float line = textPaint.getTextSize() * 1.6f;
            // Centres the legend rows around cy: with 3 rows, the first baseline is one line
            // height above the centre and the last is one below it.
            float y = cy - line * (n - 1) / 2f;
            for (int i = 0; i < n; i++, y += line) {
                paint.setColor(colors[i]);
                canvas.drawCircle(chartWidth + line / 3f, y - textPaint.getTextSize() / 3f, line / 5f, paint);
                canvas.drawText(names[i] + "  " + format(values[i]), chartWidth + line, y, textPaint);
            }
        }
    }

    private static String format(float v) {
        // Whole values print without a decimal, so 3.0 shows as "3" while 2.5 shows as "2.5".
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showNumTouched || values.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Angle from twelve o'clock, clockwise, picks the sector.
            double deg = Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)) + 90;
            if (deg < 0) {
                deg += 360;
            }
            // With 4 sectors, 270 degrees gives index 3. The modulo folds an angle of exactly 360
            // back to sector 0. Only the angle is used, so a touch anywhere in the view, even
            // outside the rose, selects a sector.
            touched = (int) (deg / (360f / values.length)) % values.length;
            invalidate();
        }
        return true;
    }
}
