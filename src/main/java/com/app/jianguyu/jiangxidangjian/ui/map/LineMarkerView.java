/*
 * Builds the text of a chart marker. On each refresh it reads all of the chart's data sets,
 * optionally writes the x-axis label of the stored position first, then formats each data set's y
 * value at that same index with the matching format string. The index comes from setPosition, not
 * from the highlighted entry, and setTexts must be called before the first refresh. The text goes
 * into the layout's tvContent view, or into a new TextView added here when the layout has none.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Tooltip listing every data set's value at one x index, each through its format string
 * (texts[i] takes one integer), optionally after the x label.
 */
@SuppressLint("ViewConstructor")
public class LineMarkerView extends MarkerView {

    private final TextView tvContent;
    private final boolean reversed;
    private int position;
    private String[] texts;
    private boolean showXAxis;

    public LineMarkerView(Context context, int layoutResource) {
        this(context, layoutResource, false);
    }

    /**
     * reversed lists the data sets from the last to the first.
     */
    protected LineMarkerView(Context context, int layoutResource, boolean reversed) {
        super(context, layoutResource);
        this.reversed = reversed;
        // A layout without a tvContent view still works, because a plain TextView is added as the
        // marker's content.
        TextView text = findViewById(R.id.tvContent);
        if (text == null) {
            text = new TextView(context);
            addView(text);
        }
        tvContent = text;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        List<? extends IDataSet<? extends Entry>> dataSets = ((ChartData<?>) getChartView().getData()).getDataSets();
        StringBuilder builder = new StringBuilder();
        if (showXAxis) {
            // The label uses the stored position as its x value, and null is passed where the
            // formatter takes an axis.
            builder.append(getChartView().getXAxis().getValueFormatter().getFormattedValue(position, null));
            builder.append("\r\n");
        }
        for (int n = 0; n < texts.length; n++) {
            // With reversed and three format strings, n = 0, 1, 2 maps to i = 2, 1, 0, so the last
            // data set is written first.
            int i = reversed ? texts.length - 1 - n : n;
            // Format strings past the number of data sets are skipped. Entries are appended with
            // no separator, so any line break must be inside the format string itself.
            if (i < dataSets.size()) {
                // The y value is cut to an int before formatting, so 3.9 shows as 3.
                builder.append(String.format(texts[i], (int) dataSets.get(i).getEntryForIndex(position).getY()));
            }
        }
        tvContent.setText(builder.toString());
        // The base call comes after setText so the marker is laid out with the new text.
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
