// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a pie chart: one slice per entry, its share of the sum, starting at the top and going
// clockwise, drawn by its renderer (by default PieChartRenderer) with a hole, a centre text and
// the values in or outside the slices; a tapped slice moves out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private DataRenderer mRenderer;
    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    /**
     * The start angle is fixed at 270, which is the library's default. The library can change it
     * through setRotationAngle and by drag rotation, but here every slice layout and tap test uses
     * 270.
     */
    private final float mRotationAngle = 270f;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private Typeface mCenterTextTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        if (mRenderer == null) mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        return mRenderer;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    /** 0..255: how opaque the light ring around the hole is. */
    public void setTransparentCircleAlpha(int alpha) {
        DataRenderer renderer = getRenderer();
        if (renderer instanceof PieChartRenderer) ((PieChartRenderer) renderer).getPaintTransparentCircle().setAlpha(alpha);
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public float getCenterTextSize() {
        return mCenterTextSize;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public int getCenterTextColor() {
        return mCenterTextColor;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    public Typeface getCenterTextTypeface() {
        return mCenterTextTypeface;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return new MPPointF(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float getRadius() {
        return Math.min(mCircleBox.width(), mCircleBox.height()) / 2f;
    }

    /** The sweep of each slice, in degrees. */
    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /** Where each slice ends, in degrees from the rotation angle. */
    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    /** Index of the tapped slice, or -1. */
    public int getHighlightedIndex() {
        return mHighlight == null ? -1 : (int) mHighlight.getX();
    }

    @Override
    protected void prepare() {
        IPieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = 0;
        for (int i = 0; i < count; i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        float total = 0;
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = sum == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            total += mDrawAngles[i];
            mAbsoluteAngles[i] = total;
        }
    }

    @Override
    protected void calculateOffsets(RectF room) {
    }

    @Override
    protected void prepareTransformers() {
        RectF content = mViewPortHandler.getContentRect();
        float shift = mData.getDataSet() instanceof PieDataSet ? Utils.convertDpToPixel(((PieDataSet) mData.getDataSet()).getSelectionShift()) : 0f;
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        IPieDataSet set = mData.getDataSet();
        if (set instanceof PieDataSet && ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                && (set.isDrawValuesEnabled() || mDrawEntryLabels)) {
            // Values outside: the pie shrinks so that the lines and texts fit in the view.
            PieDataSet pie = (PieDataSet) set;
            mTextPaint.setTextSize(Utils.convertDpToPixel(Math.max(set.getValueTextSize(), 13f)));
            float textWidth = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                String value = set.getValueFormatter().getFormattedValue(e.getY(), e, 0, mViewPortHandler);
                textWidth = Math.max(textWidth, mTextPaint.measureText(value == null ? "" : value));
                if (mDrawEntryLabels && e.getLabel() != null) textWidth = Math.max(textWidth, mTextPaint.measureText(e.getLabel()));
            }
            float lineOut = 1f + PieChartRenderer.LINE_SCALE * pie.getValueLinePart1Length();
            float across = lineOut + PieChartRenderer.LINE_SCALE * pie.getValueLinePart2Length();
            float byWidth = (content.width() / 2f - textWidth - Utils.convertDpToPixel(3f)) / across;
            float byHeight = (content.height() / 2f - 2 * mTextPaint.getFontSpacing()) / lineOut;
            radius = Math.max(0f, Math.min(radius, Math.min(byWidth, byHeight)));
        }
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        DataRenderer renderer = getRenderer();
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);
    }

    @Override
    protected List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) items.add(new Object[]{label, set.getColor(i)});
        }
        return items;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        int index = (int) h.getX();
        IPieDataSet set = mData.getDataSet();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF c = getCenterCircleBox();
        float r = getRadius();
        double distance = Math.hypot(x - c.x, y - c.y);
        if (distance > r || (mDrawHole && distance < r * mHoleRadiusPercent / 100f)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        angle = ((angle - mRotationAngle) % 360 + 360) % 360;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (angle < mAbsoluteAngles[i]) {
                PieEntry e = mData.getDataSet().getEntryForIndex(i);
                Highlight h = new Highlight(i, e.getY(), 0);
                double mid = Math.toRadians(mRotationAngle + mAbsoluteAngles[i] - mDrawAngles[i] / 2f);
                h.setDraw((float) (c.x + r * Math.cos(mid)), (float) (c.y + r * Math.sin(mid)));
                return h;
            }
        }
        return null;
    }
}
