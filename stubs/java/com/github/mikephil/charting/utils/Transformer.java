// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): maps chart values (x, y) to pixels in the content rectangle; for a horizontal bar chart x runs
// up the left side and y to the right.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private final boolean mHorizontal;
    private float mMinX;
    private float mRangeX = 1;
    private float mMinY;
    private float mRangeY = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        this(viewPortHandler, false);
    }

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        mViewPortHandler = viewPortHandler;
        mHorizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mMinX = xChartMin;
        mRangeX = deltaX == 0 ? 1 : deltaX;
        mMinY = yChartMin;
        mRangeY = deltaY == 0 ? 1 : deltaY;
    }

    public MPPointF getPixelForValues(float x, float y) {
        ViewPortHandler v = mViewPortHandler;
        float fx = (x - mMinX) / mRangeX;
        float fy = (y - mMinY) / mRangeY;
        if (mHorizontal) return new MPPointF(v.contentLeft() + fy * v.contentWidth(), v.contentBottom() - fx * v.contentHeight());
        return new MPPointF(v.contentLeft() + fx * v.contentWidth(), v.contentBottom() - fy * v.contentHeight());
    }

    /** The values (x, y) at a pixel. */
    public MPPointF getValuesByTouchPoint(float px, float py) {
        ViewPortHandler v = mViewPortHandler;
        float fx = mHorizontal ? (v.contentBottom() - py) / v.contentHeight() : (px - v.contentLeft()) / v.contentWidth();
        float fy = mHorizontal ? (px - v.contentLeft()) / v.contentWidth() : (v.contentBottom() - py) / v.contentHeight();
        return new MPPointF(mMinX + fx * mRangeX, mMinY + fy * mRangeY);
    }
}
