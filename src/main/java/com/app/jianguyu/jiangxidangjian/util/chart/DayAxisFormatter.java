/*
 * Turns an x-axis position into a day label by using the position as an index into the list and
 * keeping only the text after the first dot of that entry's day.
 */
package com.app.jianguyu.jiangxidangjian.util.chart;

import com.app.jianguyu.jiangxidangjian.bean.map.OtherActivitieCountBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class DayAxisFormatter implements IAxisValueFormatter {
    private List<OtherActivitieCountBean> dayList;
    public DayAxisFormatter(List<OtherActivitieCountBean> dayList) {
        this.dayList = dayList;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // A value such as 3.7 is truncated to index 3; an index past the list end or a null
            // day throws, and the catch below turns that into an empty label.
            if(dayList!=null && value>=0 && dayList.get((int) value)!=null){
                String day = dayList.get((int) value).getDay();
                // Without a dot, indexOf returns -1, so the substring starts at 0 and the whole
                // day is kept; "x.12" yields "12".
                day = day.substring(day.indexOf(".")+1);
                return day;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
