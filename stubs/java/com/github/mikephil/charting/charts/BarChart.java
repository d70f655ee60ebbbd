// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a bar chart: a bar from 0 to each entry's y at its x, in its data set's colours, with the
// value above (or inside) it; a tapped bar is tinted with its set's highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A grey bar behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** The x range takes in the first and last bars whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected boolean barsFromZero() {
        return true;
    }

    @Override
    protected float[] xRange() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected float[] yRange(YAxis.AxisDependency dependency) {
        float[] range = super.yRange(dependency);
        return new float[]{Math.min(0f, range[0]), Math.max(0f, range[1])};
    }

    /** The bar's rectangle in pixels. */
    protected RectF barRect(IBarDataSet set, BarEntry e) {
        Transformer trans = getTransformer(set.getAxisDependency());
        float half = mData.getBarWidth() / 2f;
        MPPointF a = trans.getPixelForValues(e.getX() - half, 0f);
        MPPointF b = trans.getPixelForValues(e.getX() + half, e.getY() * mAnimator.getPhaseY());
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF bar = barRect(set, set.getEntryForIndex(i));
                if (mDrawBarShadow) {
                    // The shadow is always this grey in this stub; in the library each bar data
                    // set has its own bar shadow colour, which defaults to this grey.
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    RectF content = mViewPortHandler.getContentRect();
                    if (isHorizontal()) canvas.drawRect(content.left, bar.top, content.right, bar.bottom, mBarPaint);
                    else canvas.drawRect(bar.left, content.top, bar.right, content.bottom, mBarPaint);
                }
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mBarPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        BarEntry e = set == null ? null : (BarEntry) entryFor(h);
        if (e == null) return;
        mBarPaint.setColor(set.getHighLightColor());
        mBarPaint.setAlpha(set instanceof BarDataSet ? ((BarDataSet) set).getHighLightAlpha() : 120);
        canvas.drawRect(barRect(set, e), mBarPaint);
        mBarPaint.setAlpha(255);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float offset = Utils.convertDpToPixel(4.5f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text == null) continue;
                RectF bar = barRect(set, e);
                boolean negative = e.getY() < 0;
                if (isHorizontal()) {
                    mValuePaint.setTextAlign(mDrawValueAboveBar != negative ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = negative ? (mDrawValueAboveBar ? bar.left - offset : bar.left + offset)
                            : (mDrawValueAboveBar ? bar.right + offset : bar.right - offset);
                    canvas.drawText(text, x, bar.centerY() - (mValuePaint.ascent() + mValuePaint.descent()) / 2, mValuePaint);
                } else {
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                    float y = negative ? (mDrawValueAboveBar ? bar.bottom + offset - mValuePaint.ascent() : bar.bottom - offset)
                            : (mDrawValueAboveBar ? bar.top - offset : bar.top + offset - mValuePaint.ascent());
                    canvas.drawText(text, bar.centerX(), y, mValuePaint);
                }
            }
        }
    }

    @Override
    protected MPPointF pixelOf(com.github.mikephil.charting.interfaces.datasets.IDataSet<? extends com.github.mikephil.charting.data.Entry> set, com.github.mikephil.charting.data.Entry e) {
        RectF bar = barRect((IBarDataSet) set, (BarEntry) e);
        return isHorizontal() ? new MPPointF(e.getY() < 0 ? bar.left : bar.right, bar.centerY())
                : new MPPointF(bar.centerX(), e.getY() < 0 ? bar.bottom : bar.top);
    }
}
