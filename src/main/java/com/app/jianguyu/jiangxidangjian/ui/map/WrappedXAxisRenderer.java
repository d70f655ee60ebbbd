package com.app.jianguyu.jiangxidangjian.ui.map;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis labels of a horizontal bar chart that wrap onto a second line where the label has "&".
 */
public class WrappedXAxisRenderer extends XAxisRendererHorizontalBarChart {

    public WrappedXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans, chart);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("&");
        float lineHeight = mAxisLabelPaint.getTextSize();
        // The lines are centred on y together.
        float top = y - lineHeight * (lines.length - 1) / 2f;
        for (int i = 0; i < lines.length; i++) {
            super.drawLabel(c, lines[i], x, top + i * lineHeight, anchor, angleDegrees);
        }
    }
}
