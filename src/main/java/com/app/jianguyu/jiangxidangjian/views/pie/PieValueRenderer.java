package com.app.jianguyu.jiangxidangjian.views.pie;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * Pie renderer of the statistics pages, built from the chart it draws.
 */
public class PieValueRenderer extends PieChartRenderer {

    public PieValueRenderer(PieChart chart) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
    }
}
