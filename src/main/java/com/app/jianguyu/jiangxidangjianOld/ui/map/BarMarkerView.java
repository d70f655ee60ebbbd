/*
 * Builds the tooltip text for a bar chart highlight. Callers set the bar index, one format pattern
 * per data set and whether to show the x-axis label; refreshContent then reads each data set's
 * value at that index from the chart's BarData. It writes the text into tvContent in reverse
 * data-set order before the base class lays out the marker. The offset centres the marker
 * horizontally above the touch point.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BarMarkerView extends MarkerView {

    /**
     * Found in the constructor, so the layout resource passed in must contain a TextView with id
     * tvContent.
     */
    private final TextView tvContent;
    private boolean isAboveTop = false;
    /**
     * Index of the bar whose values are listed. refreshContent ignores the highlighted Entry for
     * this, so setPosition must be called before each refresh.
     */
    private int position;
    /**
     * One String.format pattern per data set, each taking one integer. It must be set before the
     * first refresh, because the loop reads its length.
     */
    private String[] texts;
    private boolean showXAxis;

    public BarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setGravity(Gravity.CENTER);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The cast assumes the marker is attached to a chart that holds BarData.
        BarData data = (BarData) getChartView().getData();
        List<IBarDataSet> dataSets = data.getDataSets();

        StringBuilder builder = new StringBuilder();
        if (showXAxis) {
            // The x label is formatted from position, not from the entry's own x value.
            builder.append(getChartView().getXAxis().getValueFormatter().getFormattedValue(position, null));
            builder.append("\r\n");
        }
        // Data sets are listed in reverse order
        for (int i = texts.length -1; i >= 0; i--) {
            // Patterns beyond the number of data sets are skipped. For example, with 3 texts and 2
            // data sets only indices 1 and 0 are printed, in that order.
            if (i < dataSets.size()) {
                IBarDataSet set = dataSets.get(i);
                // The y value is truncated to int, so 4.9 prints as 4, and each pattern needs an
                // integer conversion such as %d.
                builder.append(String.format(texts[i], (int) set.getEntryForIndex(position).getY()));
            }
        }

        tvContent.setText(builder.toString());

        // Runs after setText so the base class measures the marker with its new content.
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

    @Override
    public MPPointF getOffset() {
        if (isAboveTop) {
            // With width 100 and height 40 this gives (-50, -48). The marker sits centred over the
            // point, with a gap of a fifth of its height.
            return new MPPointF(-(getWidth() / 2), (float) -(getHeight() * 1.2));
        } else {
            return new MPPointF(-(getWidth() / 2), (float) -(getHeight() * 1.2));
        }

    }

    public void setAboveTop(boolean aboveTop) {
        isAboveTop = aboveTop;
    }
}
