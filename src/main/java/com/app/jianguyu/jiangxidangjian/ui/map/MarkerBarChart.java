/*
 * Draws a vertical guide line down the bar chart's plot area at the highlighted x, under the
 * marker. The line is drawn only while there is both a highlight and a marker, and it is drawn
 * before the base class paints the marker, so the marker lies on top of it.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * A bar chart that also draws a vertical guide line through the highlighted entry under its marker.
 */
public class MarkerBarChart extends BarChart {

    /**
     * The paint is built once per chart. Its colour and width are set in the constructor, not on
     * each draw.
     */
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerBarChart(Context context) {
        this(context, null);
    }

    public MarkerBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        guidePaint.setColor(Color.parseColor("#5B8EF2"));
        guidePaint.setStrokeWidth(2f);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mHighlight != null && mMarker != null) {
            float x = mHighlight.getDrawX();
            // contentTop and contentBottom limit the line to the plot area, so it does not cross
            // the axis labels.
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), guidePaint);
        }
        super.drawMarkers(canvas);
    }
}
