package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * The bar chart's tooltip: data sets listed from the last to the first, centred above the bar.
 */
@SuppressLint("ViewConstructor")
public class BarMarkerView extends LineMarkerView {

    public BarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource, true);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -(getHeight() * 1.2f));
    }
}
