// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the base of the bar and line charts: an x axis and two y axes around the content rectangle,
// their grid lines and labels, the data drawn by the subclass, and tap-to-highlight of the nearest
// entry. Dragging and zooming are not done: the whole data range is always shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mDrawGridBackground;
    private int mMaxVisibleCount = 100;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mRightAxisTransformer = new Transformer(mViewPortHandler, isHorizontal());
        mXAxisRenderer = createXAxisRenderer();
    }

    protected boolean isHorizontal() {
        return false;
    }

    protected XAxisRenderer createXAxisRenderer() {
        return new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Value texts are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Kept only: the chart is neither dragged nor zoomed. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept only: the chart is neither dragged nor zoomed. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept only: the chart is neither dragged nor zoomed. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Bars rise from 0, so the axis keeps no room below a 0 minimum. */
    protected boolean barsFromZero() {
        return false;
    }

    /** The data's x range, widened by subclasses (bars keep half a bar on each side). */
    protected float[] xRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** The y range of the sets drawn against one axis; bars always take in 0. */
    protected float[] yRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency || set.getEntryCount() == 0) continue;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        if (min > max) {
            min = mData.getYMin();
            max = mData.getYMax();
        }
        return new float[]{min, max};
    }

    @Override
    protected void prepare() {
        float[] x = xRange();
        mXAxis.calculate(x[0], x[1], 0f, 0f);
        float[] left = yRange(YAxis.AxisDependency.LEFT);
        mAxisLeft.calculate(left[0], left[1], barsFromZero());
        float[] right = yRange(YAxis.AxisDependency.RIGHT);
        mAxisRight.calculate(right[0], right[1], barsFromZero());
    }

    private void setupAxisPaint(com.github.mikephil.charting.components.AxisBase axis) {
        mAxisPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mAxisPaint.setTypeface(axis.getTypeface());
        mAxisPaint.setColor(axis.getTextColor());
    }

    private float maxLabelWidth(com.github.mikephil.charting.components.AxisBase axis) {
        setupAxisPaint(axis);
        float w = 0;
        for (int i = 0; i < axis.mEntryCount; i++) w = Math.max(w, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        return w;
    }

    private float labelHeight(com.github.mikephil.charting.components.AxisBase axis) {
        setupAxisPaint(axis);
        return mAxisPaint.getFontSpacing();
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    @Override
    protected void calculateOffsets(RectF room) {
        // Each side gets at least 10 dp in this stub, while the library's default minimum offset
        // is 15 dp.
        float min = Utils.convertDpToPixel(10f);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean xLow = xLabels && (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED);
        boolean xHigh = xLabels && (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED);
        float left = 0, right = 0, top = 0, bottom = 0;
        if (isHorizontal()) {
            float xWidth = maxLabelWidth(mXAxis) + Utils.convertDpToPixel(mXAxis.getXOffset());
            if (xLow) left = xWidth;
            if (xHigh) right = xWidth;
            if (labelsOutside(mAxisLeft)) top = labelHeight(mAxisLeft) + Utils.convertDpToPixel(mAxisLeft.getYOffset());
            if (labelsOutside(mAxisRight)) bottom = labelHeight(mAxisRight) + Utils.convertDpToPixel(mAxisRight.getYOffset());
        } else {
            float xHeight = labelHeight(mXAxis) + Utils.convertDpToPixel(mXAxis.getYOffset());
            if (xLow) bottom = xHeight;
            if (xHigh) top = xHeight;
            if (labelsOutside(mAxisLeft)) left = maxLabelWidth(mAxisLeft) + 2 * Utils.convertDpToPixel(mAxisLeft.getXOffset());
            if (labelsOutside(mAxisRight)) right = maxLabelWidth(mAxisRight) + 2 * Utils.convertDpToPixel(mAxisRight.getXOffset());
        }
        room.left += Math.max(min, left);
        room.top += Math.max(min, top);
        room.right += Math.max(min, right);
        room.bottom += Math.max(min, bottom);
    }

    @Override
    protected void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            Paint background = new Paint();
            // The grid background is always this grey in this stub; in the library it is a chart
            // setting that defaults to this grey.
            background.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), background);
        }
        mXAxisRenderer.renderGridLines(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (mHighlight != null) drawHighlight(canvas, mHighlight);
        canvas.restoreToCount(save);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mData.getEntryCount() < mMaxVisibleCount) drawValues(canvas);
    }

    /** Grid lines, axis line and labels of a y axis. */
    private void drawYAxis(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        RectF r = mViewPortHandler.getContentRect();
        Paint line = new Paint();
        line.setStyle(Paint.Style.STROKE);
        line.setColor(axis.getGridColor());
        line.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
        line.setPathEffect(axis.getGridDashPathEffect());
        setupAxisPaint(axis);
        float xOffset = Utils.convertDpToPixel(axis.getXOffset());
        float yOffset = Utils.convertDpToPixel(axis.getYOffset());
        for (int i = 0; i < axis.mEntryCount; i++) {
            MPPointF p = trans.getPixelForValues(mXAxis.mAxisMinimum, axis.mEntries[i]);
            String label = axis.getFormattedLabel(i);
            if (isHorizontal()) {
                if (axis.isDrawGridLinesEnabled()) c.drawLine(p.x, r.top, p.x, r.bottom, line);
                if (!axis.isDrawLabelsEnabled()) continue;
                mAxisPaint.setTextAlign(Paint.Align.CENTER);
                float y = left != inside ? r.top - yOffset - mAxisPaint.descent() : r.bottom + yOffset - mAxisPaint.ascent();
                c.drawText(label, p.x, y, mAxisPaint);
            } else {
                if (axis.isDrawGridLinesEnabled()) c.drawLine(r.left, p.y, r.right, p.y, line);
                if (!axis.isDrawLabelsEnabled()) continue;
                boolean alignRight = left != inside;
                mAxisPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = left ? (inside ? r.left + xOffset : r.left - xOffset) : (inside ? r.right - xOffset : r.right + xOffset);
                c.drawText(label, x, p.y - (mAxisPaint.ascent() + mAxisPaint.descent()) / 2 + yOffset, mAxisPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
            MPPointF zero = trans.getPixelForValues(mXAxis.mAxisMinimum, 0);
            line.setPathEffect(null);
            line.setColor(axis.getZeroLineColor());
            if (isHorizontal()) c.drawLine(zero.x, r.top, zero.x, r.bottom, line);
            else c.drawLine(r.left, zero.y, r.right, zero.y, line);
        }
        if (axis.isDrawAxisLineEnabled()) {
            line.setPathEffect(null);
            line.setColor(axis.getAxisLineColor());
            line.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            if (isHorizontal()) c.drawLine(r.left, left ? r.top : r.bottom, r.right, left ? r.top : r.bottom, line);
            else c.drawLine(left ? r.left : r.right, r.top, left ? r.left : r.right, r.bottom, line);
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas, Highlight highlight);

    /** Where an entry's value sits in pixels. */
    protected MPPointF pixelOf(IDataSet<? extends Entry> set, Entry e) {
        return getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // The entry closest in x wins, across every highlight-enabled set, however far the touch
        // is in pixels; the library also weighs the pixel distance to the touch and gives no
        // highlight beyond its maximum highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            float touchX = getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y).x;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                    MPPointF p = pixelOf(set, e);
                    best.setDraw(p.x, p.y);
                }
            }
        }
        return best;
    }
}
