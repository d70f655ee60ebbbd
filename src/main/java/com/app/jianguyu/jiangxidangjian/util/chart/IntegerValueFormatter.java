/*
 * Labels chart values as whole numbers: the float is truncated toward zero before it reaches the
 * app's decimal formatter.
 */
package com.app.jianguyu.jiangxidangjian.util.chart;

import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Truncates the value to an int and formats it with {@link AppUtils#formatDecimal(String)}.
 */
public class IntegerValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // The cast drops the fraction, so 3.9 becomes "3" and -2.7 becomes "-2" before formatting.
        return AppUtils.formatDecimal(((int) value) + "");
    }
}
