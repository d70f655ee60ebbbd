/*
 * Shows the user's avatar and a line chart of daily study minutes over the last 30 days, plus a
 * day count and a total study duration. initView starts the request, loads the avatar, then styles
 * the chart. When the response arrives, the records become a date-to-minutes map, and drawChart
 * lays that map over a fixed 30-day axis with zero for days without records. Until data is set,
 * the chart shows its no-data text.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.study;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.study.StudyRecord;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.map.LineMarkerView;
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 最近一月学习记录
 */

public class LearnRecordFragment extends BaseFragment {
    /**
     * Filled in by LearnRecordFragment_ViewBinding, so each id must exist in the layout.
     */
    @BindView(R.id.icon_user_portrait)
    CircleImageView imageView;
    @BindView(R.id.building_material_count)
    TextView tv_series_days;
    @BindView(R.id.tv_browse_news_time)
    TextView tv_browse_news_time;

    @BindView(R.id.line_chart)
    MarkerLineChart lineChart;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Only starts the request; the chart is drawn later in its callback.
        loadLearnRecords();

        StringUtils2.loadAvatar(getActivity(),imageView);

        initChart();
    }

    private void loadLearnRecords(){
        subscribeOn(RetrofitClient.getInstance().getHttpInterface()
                .getOneMonthLearnMesNew(
                        UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken()
                ), new HttpSubscriber<List<StudyRecord>>(getActivity(), "learnMes") {
            @Override
            public void onSuccess(List<StudyRecord> o) {
                handleRecords((List<StudyRecord>) o);
            }

            public void handleRecords(List<StudyRecord> list){
                // With an empty or missing list the chart is left as it is, but the day count and
                // duration below are still filled in.
                if(!ContextUtils.isEmpty(list)){//学习记录
                    Map<String,Integer> map = new HashMap<>();
                    for(StudyRecord record : list){
                        // The key must be in exactly the yyyy-MM-dd form that drawChart uses, or
                        // the day plots as 0. A later record with the same date overwrites an
                        // earlier one. Integer division drops the remainder: 150 gives 2 and 59
                        // gives 0.
                        map.put(record.getGmtCreate(),(int)(record.getDifTime()/60));
                    }
                    drawChart(map);
                }

                // Read by key name, not from the list. The count is shown with the day suffix, so
                // 5 becomes "5天".
                int delta = getInt("learnDays");
                tv_series_days.setText(String.format(Locale.getDefault(),"%d天",delta));

                long longTime = getLong("totalMinutes");
                tv_browse_news_time.setText(DateUtils2.formatDuration(longTime));
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    private void initChart(){
        // Stays visible while no data has been set, including when the record list is empty.
        lineChart.setNoDataText("暂无学习记录");
        lineChart.setNoDataTextColor(ContextCompat.getColor(getActivity(), com.gtlm.app.comm.R.color.newPrimary_color));
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        // The marker fills the template with the touched point's value, so a point of 12 shows
        // "12分钟".
        LineMarkerView markerView = new LineMarkerView(getActivity(), R.layout.oldcustom_marker_view);
        markerView.setChartView(lineChart);
        markerView.setTexts(new String[]{"%s分钟"});
        markerView.setShowXAxis(true);
        lineChart.setMarker(markerView);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        final YAxis yAxis = lineChart.getAxisLeft();
        // With the minimum at 0, granularity 1 and the int formatter, the axis labels are whole
        // minutes starting at zero.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so 2.7 is shown as "2".
                return (int) value+"";
            }
        });

        yAxis.setGridColor(Color.parseColor("#f9f9f9"));
        yAxis.setGranularity(1f);

        YAxis yAxis2 = lineChart.getAxisRight();
        yAxis2.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(true);
        legend.setEnabled(false);
    }

    private void drawChart(Map<String,Integer> map){
        List<String> dates = new ArrayList<>();
        List<Integer> times = new ArrayList<>();

        // Starts 29 days back so that 30 steps end at today: day 0 is now minus 29 days, and day
        // 29 is now.
        long ms = System.currentTimeMillis() - 1000l*60*60*24*29;
        //设置最近一个月内数据
        for(int i=0;i<30;i++){
            String date = StringUtils2.formatDate(ms,"yyyy-MM-dd");
            // Days missing from the map get 0, so the series always has exactly 30 points.
            if(map.containsKey(date)){
                dates.add(date);
                times.add(map.get(date));
            }else{
                dates.add(date);
                times.add(0);
            }
            ms = ms + 1000l*60*60*24;
        }

        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        // The x value of each entry is its index, 0 to 29, which the axis formatter maps back to a
        // label.
        int i = 0;
        for(String date : dates){
            int time = times.get(i);
            entries.add(new Entry(i,time));
            labels.add(date);
            i++;
        }
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside 0 to 29 get a blank label. Inside that range, a yyyy-MM-dd label
                // is shown as MM-dd.
                if(value >= 0 && value < labels.size()){
                    String[] ymd = labels.get((int)value).split("-");

                    return ymd[1] + "-" + ymd[2];
                }else{
                    return "";
                }
            }
        });
        if(lineChart != null){
            LineDataSet set = new LineDataSet(entries,"学习时间");
            set.setColors(new int[]{Color.parseColor("#50a3ff")});
            set.setHighLightColor(Color.parseColor("#499BF7"));
            set.setDrawHorizontalHighlightIndicator(false);
            set.setValueTextColor(Color.parseColor("#666666"));
            set.setDrawCircles(false);
            // Horizontal bezier at the low intensity of 0.05 gives nearly straight segments.
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawFilled(true);
            set.setCubicIntensity(0.05f);
            LineData data = new LineData(set);
            // Point values are hidden; the marker shows the minutes when a point is touched.
            data.setDrawValues(false);
            data.setValueTextSize(10f);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_learn_record;
    }
}
