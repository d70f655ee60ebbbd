// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a y axis (left or right), the room it keeps above and below the data, and where its labels go.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private final float mSpacePercentBottom = 10f;
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** Room above the data, in percent of its range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    /** Ranges from the data with the top and bottom spaces; fromZero keeps no space below a 0 minimum. */
    public void calculate(float dataMin, float dataMax, boolean fromZero) {
        float range = Math.abs(dataMax - dataMin);
        float spaceBottom = fromZero && dataMin == 0f ? 0f : range / 100f * mSpacePercentBottom;
        calculate(dataMin, dataMax, spaceBottom, range / 100f * mSpacePercentTop);
    }
}
