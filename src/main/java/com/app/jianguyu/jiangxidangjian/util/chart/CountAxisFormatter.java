package com.app.jianguyu.jiangxidangjian.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * A count axis: whole numbers only; fractional steps get no label.
 */
public class CountAxisFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return value == (int) value ? String.valueOf((int) value) : "";
    }
}
