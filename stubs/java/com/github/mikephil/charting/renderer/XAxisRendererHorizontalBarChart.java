// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws the x axis of a horizontal bar chart: labels down the left side, level grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {
    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        setupPaints();
        float offset = Utils.convertDpToPixel(mXAxis.getXOffset());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentRight() + offset, new MPPointF(0f, 0.5f));
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentLeft() - offset, new MPPointF(1f, 0.5f));
        }
        if (position == XAxis.XAxisPosition.TOP_INSIDE) drawLabels(c, mViewPortHandler.contentRight() - offset, new MPPointF(1f, 0.5f));
        if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) drawLabels(c, mViewPortHandler.contentLeft() + offset, new MPPointF(0f, 0.5f));
    }

    /** Draws each label at its value's height, at x pos. */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float y = mTrans.getPixelForValues(mXAxis.mEntries[i], 0).y;
            if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            // The angle is always 0 here. The library rotates these labels by the axis' label
            // rotation angle.
            if (label != null) drawLabel(c, label, pos, y, anchor, 0f);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        setupPaints();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float y = mTrans.getPixelForValues(mXAxis.mEntries[i], 0).y;
            if (y >= mViewPortHandler.contentTop() && y <= mViewPortHandler.contentBottom()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        setupPaints();
        ViewPortHandler v = mViewPortHandler;
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(v.contentRight(), v.contentTop(), v.contentRight(), v.contentBottom(), mAxisLinePaint);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(v.contentLeft(), v.contentTop(), v.contentLeft(), v.contentBottom(), mAxisLinePaint);
        }
    }
}
