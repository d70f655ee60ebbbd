// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws the x axis: its labels (each through drawLabel), grid lines and line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        setupPaints();
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentTop() - offset, new MPPointF(0.5f, 1f));
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            drawLabels(c, mViewPortHandler.contentBottom() + offset, new MPPointF(0.5f, 0f));
        }
        if (position == XAxis.XAxisPosition.TOP_INSIDE) drawLabels(c, mViewPortHandler.contentTop() + offset, new MPPointF(0.5f, 0f));
        if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) drawLabels(c, mViewPortHandler.contentBottom() - offset, new MPPointF(0.5f, 1f));
    }

    /** Draws each label at its value's x, at height pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        // Labels always sit on mEntries. With centred axis labels on, the library uses
        // mCenteredEntries instead.
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.getPixelForValues(mXAxis.mEntries[i], 0).x;
            if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
            // The angle is always 0 here, whereas the library passes the axis' label rotation
            // angle. A null label is skipped, where the library would throw.
            if (label != null) drawLabel(c, label, x, pos, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        setupPaints();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.getPixelForValues(mXAxis.mEntries[i], 0).x;
            if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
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
            c.drawLine(v.contentLeft(), v.contentTop(), v.contentRight(), v.contentTop(), mAxisLinePaint);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(v.contentLeft(), v.contentBottom(), v.contentRight(), v.contentBottom(), mAxisLinePaint);
        }
    }
}
