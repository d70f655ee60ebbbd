// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a point in pixels (marker offsets, label anchors).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
