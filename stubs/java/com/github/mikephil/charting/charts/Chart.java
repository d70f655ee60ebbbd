// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the base of the chart views: holds the data, draws it (or the no-data text), the
// description, the legend and, over a tapped entry, the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    protected boolean mTouchEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils.init(context);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) data.calcMinMax();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Re-reads the data's bounds after its entries changed. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.calcMinMax();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** In dp, added to the room each side keeps. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    /** Highlights an entry (null clears) and draws the marker over it. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text is drawn when the data is null or holds no entries. The library's Chart
        // draws it only when the data is null, so set data with zero entries still goes through
        // its normal drawing there.
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setColor(mNoDataTextColor);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        prepare();
        RectF room = new RectF(Utils.convertDpToPixel(mExtraLeft), Utils.convertDpToPixel(mExtraTop),
                Utils.convertDpToPixel(mExtraRight), Utils.convertDpToPixel(mExtraBottom));
        addLegendRoom(room);
        calculateOffsets(room);
        mViewPortHandler.restrainViewPort(room.left, room.top, room.right, room.bottom);
        prepareTransformers();
        drawChart(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    /** Draws the marker over the highlighted entry. */
    protected void drawMarkers(Canvas canvas) {
        if (mHighlight == null || mMarker == null) return;
        Entry entry = entryFor(mHighlight);
        if (entry != null) {
            mMarker.refreshContent(entry, mHighlight);
            mMarker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
        }
    }

    /** Works out the axes from the data, before the room is measured. */
    protected abstract void prepare();

    /** Adds the room the axis labels (or the pie's values) need to the given room. */
    protected abstract void calculateOffsets(RectF room);

    protected abstract void prepareTransformers();

    protected abstract void drawChart(Canvas canvas);

    /** The entry drawn nearest to the touched point, with where it is drawn. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled here. A down and up less than 8 dp apart highlight the nearest
        // entry, or clear the highlight when the same entry is tapped again. In the library, touch
        // listeners also drag and pinch-zoom bar and line charts and let pies be rotated by
        // dragging. In this stub, other moves are consumed and do nothing.
        if (!mTouchEnabled || isEmpty()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < Utils.convertDpToPixel(8f)) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                    && h.getY() == mHighlight.getY() && h.getDataSetIndex() == mHighlight.getDataSetIndex();
            highlightValue(same ? null : h);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- description and legend ----

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) return;
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight() - Utils.convertDpToPixel(mDescription.getXOffset()),
                mViewPortHandler.contentBottom() - Utils.convertDpToPixel(mDescription.getYOffset()), mTextPaint);
    }

    /** The legend's keys: label and colour of each data set, or of each slice for a pie. */
    protected List<Object[]> legendItems() {
        List<Object[]> items = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) items.add(new Object[]{set.getLabel(), set.getColor()});
        }
        return items;
    }

    private boolean legendShown() {
        return mLegend.isEnabled() && !legendItems().isEmpty();
    }

    private float[] legendSize() {
        setupLegendPaint();
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float space = Utils.convertDpToPixel(6f);
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        float w = 0, h = 0;
        for (Object[] item : legendItems()) {
            float itemWidth = form + space / 2 + mTextPaint.measureText((String) item[0]);
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                w = Math.max(w, itemWidth);
                h += lineHeight;
            } else {
                w += itemWidth + space;
                h = lineHeight;
            }
        }
        return new float[]{w, h};
    }

    private void setupLegendPaint() {
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
    }

    private void addLegendRoom(RectF room) {
        if (!legendShown() || mLegend.isDrawInsideEnabled()) return;
        float[] size = legendSize();
        float yOffset = Utils.convertDpToPixel(mLegend.getYOffset());
        float xOffset = Utils.convertDpToPixel(mLegend.getXOffset());
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) room.right += size[0] + xOffset;
            else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) room.left += size[0] + xOffset;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            room.top += size[1] + yOffset;
        } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            room.bottom += size[1] + yOffset;
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) return;
        float[] size = legendSize();
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float space = Utils.convertDpToPixel(6f);
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        float xOffset = Utils.convertDpToPixel(mLegend.getXOffset());
        float yOffset = Utils.convertDpToPixel(mLegend.getYOffset());
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - xOffset - size[0];
                break;
            case CENTER:
                x = (getWidth() - size[0]) / 2f;
                break;
            default:
                x = xOffset;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = yOffset;
                break;
            case CENTER:
                y = (getHeight() - size[1]) / 2f;
                break;
            default:
                y = getHeight() - yOffset - size[1];
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float startX = x;
        for (Object[] item : legendItems()) {
            formPaint.setColor((Integer) item[1]);
            // Each key's form is always a filled square in this stub. The library's Legend draws
            // squares by default but can also be set to draw circles, lines or no form.
            canvas.drawRect(x, y + (lineHeight - form) / 2, x + form, y + (lineHeight + form) / 2, formPaint);
            String label = (String) item[0];
            canvas.drawText(label, x + form + space / 2, y + lineHeight / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                y += lineHeight;
                x = startX;
            } else {
                x += form + space / 2 + mTextPaint.measureText(label) + space;
            }
        }
    }
}
