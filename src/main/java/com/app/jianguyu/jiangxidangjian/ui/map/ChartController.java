package com.app.jianguyu.jiangxidangjian.ui.map;

import com.evverio.component.mvp.controller.BaseController;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Chart helpers shared by the statistics pages.
 */
public class ChartController extends BaseController {

    /**
     * Empties the pie chart, so it shows its no-data text.
     */
    public void pieChatEmpty(PieChart chart) {
        chart.clear();
        chart.invalidate();
    }
}
