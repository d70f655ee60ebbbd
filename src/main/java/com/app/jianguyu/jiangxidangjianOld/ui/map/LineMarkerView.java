/*
 * Builds the tooltip text for a line chart highlight. Callers set the point index, one format
 * pattern per data set and the x-axis flag before the chart refreshes the marker. refreshContent
 * then reads each data set's y value at that index from the chart's LineData and lists them in
 * forward order. There is no getOffset override, so MarkerView's default offset applies.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

@SuppressLint("ViewConstructor")
public class LineMarkerView extends MarkerView {

    private final TextView tvContent;
    private int position;
    private String[] texts;
    private boolean showXAxis;

    public LineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout resource must contain a TextView with id tvContent; unlike the bar marker,
        // its gravity is left as the layout sets it.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The cast assumes the marker belongs to a chart that holds LineData.
        LineData data = (LineData) getChartView().getData();
        List<ILineDataSet> dataSets = data.getDataSets();

        StringBuilder builder = new StringBuilder();
        if (showXAxis) {
            builder.append(getChartView().getXAxis().getValueFormatter().getFormattedValue(position, null));
            builder.append("\r\n");
        }
        // With two texts and one data set, only texts[0] is used. Each y value is truncated to int
        // before formatting.
        for (int i = 0; i < texts.length; i++) {
            if (i < dataSets.size()) {
                ILineDataSet set = dataSets.get(i);
                builder.append(String.format(texts[i], (int) set.getEntryForIndex(position).getY()));
            }
        }

        tvContent.setText(builder.toString());

        // Runs after the text is set so the marker is measured with its new content.
        super.refreshContent(e, highlight);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
    }

    public void setShowXAxis(boolean showXAxis) {
        this.showXAxis = showXAxis;
    }
}
