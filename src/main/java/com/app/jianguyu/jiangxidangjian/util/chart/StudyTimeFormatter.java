/*
 * Labels chart x-axis positions with the day part of the study-time entry at that position,
 * reading from the list passed at construction.
 */
package com.app.jianguyu.jiangxidangjian.util.chart;

import com.app.jianguyu.jiangxidangjian.bean.map.CatchUpLearningBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Maps an x-axis index to the day of the study-time entry at that position ("3.15" shows "15").
 */
public class StudyTimeFormatter implements IAxisValueFormatter {

    private final List<CatchUpLearningBean.StudyTimeBean> studyTimes;

    public StudyTimeFormatter(List<CatchUpLearningBean.StudyTimeBean> studyTimes) {
        this.studyTimes = studyTimes;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // Guards the truncated index. A null list, a negative value, an index past the end or a
        // null entry gives an empty label instead of an exception. The float is truncated, so 2.7
        // reads entry 2, while -0.5 is rejected even though it truncates to 0.
        if (studyTimes == null || value < 0 || index >= studyTimes.size() || studyTimes.get(index) == null) {
            return "";
        }
        String day = studyTimes.get(index).getDay();
        // Keeps the text after the first dot. With no dot, indexOf gives -1, so substring(0)
        // returns the whole day unchanged.
        return day == null ? "" : day.substring(day.indexOf(".") + 1);
    }
}
