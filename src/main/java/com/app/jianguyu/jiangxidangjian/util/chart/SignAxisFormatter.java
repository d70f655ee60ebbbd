package com.app.jianguyu.jiangxidangjian.util.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The sign-in count axis: whole numbers of people; fractional steps get no label.
 */
public class SignAxisFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return value == (int) value ? String.valueOf((int) value) : "";
    }
}
