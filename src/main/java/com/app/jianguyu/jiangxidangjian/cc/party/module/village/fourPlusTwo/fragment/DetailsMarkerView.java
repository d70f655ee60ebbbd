/*
 * Shows a chart marker for the touched entry: the entry's data is read as a date-and-total record,
 * its datetime and total fill two text views, and the marker is drawn centred just above the
 * point.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.FourPlusTwoStatisticsBean;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class DetailsMarkerView extends MarkerView {

    private TextView timeView;
    private TextView totalView;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.view_marker_view);

        timeView = findViewById(R.id.tv_time);
        totalView = findViewById(R.id.tv_total);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The cast expects the entry's data to be a DateVoListBean. Other data fails the cast,
            // and null data fails at the field read. The catch logs the error and leaves the
            // previous text in place.
            FourPlusTwoStatisticsBean.DateVoListBean dateVoListBean = (FourPlusTwoStatisticsBean.DateVoListBean) e.getData();
            timeView.setText(dateVoListBean.datetime + ":");
            totalView.setText(dateVoListBean.total);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The superclass call runs after the text is set, so the marker is measured and laid out
        // with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting x by half the width centres the marker on the point, and shifting y by the
        // height plus 10 puts its bottom 10 pixels above it. For example, a 200x80 view gets the
        // offset (-100, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
