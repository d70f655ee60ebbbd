// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws a pie: its slices, the hole and centre text, and each value (with the entry label)
// inside its slice or outside on a bent line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    /** The value line parts are this share of their lengths in radii, so that they stay short. */
    public static final float LINE_SCALE = 0.3f;
    protected PieChart mChart;
    protected Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    /** Middle angle of a slice in degrees, as drawn now. */
    protected float sliceMiddle(int index) {
        float[] abs = mChart.getAbsoluteAngles();
        float[] draw = mChart.getDrawAngles();
        return mChart.getRotationAngle() + (abs[index] - draw[index] / 2f) * mAnimator.getPhaseY();
    }

    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        float[] abs = mChart.getAbsoluteAngles();
        float[] draw = mChart.getDrawAngles();
        RectF box = mChart.getCircleBox();
        float shift = set instanceof PieDataSet ? Utils.convertDpToPixel(((PieDataSet) set).getSelectionShift()) : 0f;
        for (int i = 0; i < set.getEntryCount() && i < draw.length; i++) {
            if (draw[i] <= 0) continue;
            RectF slice = new RectF(box);
            if (i == mChart.getHighlightedIndex()) {
                double mid = Math.toRadians(sliceMiddle(i));
                slice.offset((float) (shift * Math.cos(mid)), (float) (shift * Math.sin(mid)));
            }
            mRenderPaint.setColor(set.getColor(i));
            float start = mChart.getRotationAngle() + (abs[i] - draw[i]) * mAnimator.getPhaseY();
            c.drawArc(slice, start, draw[i] * mAnimator.getPhaseY(), true, mRenderPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
            c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && !TextUtils.isEmpty(text)) {
            mCenterTextPaint.setTextSize(Utils.convertDpToPixel(mChart.getCenterTextSize()));
            mCenterTextPaint.setColor(mChart.getCenterTextColor());
            mCenterTextPaint.setTypeface(mChart.getCenterTextTypeface());
            // Text is split only at newlines and never wrapped. The library lays the centre text
            // out with a StaticLayout sized to the hole, so long lines wrap there.
            String[] lines = text.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = center.y - lineHeight * (lines.length - 1) / 2f - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f;
            for (String line : lines) {
                c.drawText(line, center.x, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        // Neither values nor entry labels: nothing to draw, value lines included.
        if (!set.isDrawValuesEnabled() && !mChart.isDrawEntryLabelsEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : radius * 0.2f;
        float labelRadius = (radius + inner) / 2f;
        // Entry labels follow this value position too. The library places them by the data set's
        // separate x value position.
        boolean outside = set instanceof PieDataSet && ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        float lineHeight = mValuePaint.getFontSpacing();
        for (int i = 0; i < set.getEntryCount() && i < mChart.getDrawAngles().length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            if (mChart.getDrawAngles()[i] <= 0) continue;
            double angle = Math.toRadians(sliceMiddle(i));
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            String label = mChart.isDrawEntryLabelsEnabled() ? entry.getLabel() : null;
            if (outside) {
                PieDataSet pie = (PieDataSet) set;
                // Measured from the centre here. With the hole on, the library measures this
                // offset outwards from the hole's edge.
                float r1 = radius * pie.getValueLinePart1OffsetPercentage() / 100f;
                // Both line parts are scaled by LINE_SCALE here. The library applies the part
                // lengths unscaled, so the same settings give it longer lines.
                float r2 = radius * (1f + LINE_SCALE * pie.getValueLinePart1Length());
                float x2 = center.x + r2 * cos;
                float y2 = center.y + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * LINE_SCALE * pie.getValueLinePart2Length();
                mValueLinePaint.setColor(pie.getValueLineColor());
                c.drawLine(center.x + r1 * cos, center.y + r1 * sin, x2, y2, mValueLinePaint);
                c.drawLine(x2, y2, x3, y2, mValueLinePaint);
                float textX = x3 + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(3f);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                if (set.isDrawValuesEnabled()) {
                    // The raw y is passed even when the chart uses percent values. The library
                    // passes the slice's percentage of the total then.
                    drawValue(c, set.getValueFormatter(), entry.getY(), entry, 0, textX, y2 - (mValuePaint.ascent() + mValuePaint.descent()) / 2, set.getValueTextColor());
                }
                if (label != null) {
                    // Outside the slice the label takes the value's colour, as white would not show.
                    mEntryLabelsPaint.setColor(set.getValueTextColor());
                    mEntryLabelsPaint.setTextAlign(mValuePaint.getTextAlign());
                    c.drawText(label, textX, y2 + lineHeight, mEntryLabelsPaint);
                }
            } else {
                float x = center.x + labelRadius * cos;
                float y = center.y + labelRadius * sin;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set.getValueFormatter(), entry.getY(), entry, 0, x, label == null ? y - (mValuePaint.ascent() + mValuePaint.descent()) / 2 : y, set.getValueTextColor());
                }
                if (label != null) {
                    // Forcing white here overrides the chart's entry label colour, which the
                    // library keeps.
                    mEntryLabelsPaint.setColor(Color.WHITE);
                    mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(label, x, set.isDrawValuesEnabled() ? y + lineHeight : y, mEntryLabelsPaint);
                }
            }
        }
    }
}
