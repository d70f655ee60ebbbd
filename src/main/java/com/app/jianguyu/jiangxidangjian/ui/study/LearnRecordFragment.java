/*
 * Shows the signed-in user's study record for the last 30 days: a portrait, the count of learning
 * days, the total study time and a line chart with one point per day. initView starts two
 * independent async loads, a component call for the user's profile and an HTTP request for the
 * month's learn messages, then configures the chart's static look. The chart only gets data when
 * the request succeeds with a non-empty list; until then it shows its no-data text. Callbacks
 * write into the views bound by the generated binding class.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyRecord;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.map.LineMarkerView;
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment whose layout must contain the four bound ids; the binding class throws if any is
 * missing.
 */
public class LearnRecordFragment extends BaseFragment {

    @BindView(R.id.line_chart)
    MarkerLineChart lineChart;
    @BindView(R.id.building_material_count)
    TextView tv_series_days;
    @BindView(R.id.tv_browse_news_time)
    TextView tv_browse_news_time;
    @BindView(R.id.icon_user_portrait)
    CircleImageView imageView;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the fragment is not attached to an activity, nothing is loaded and the chart is
        // left unconfigured.
        if (getActivity() != null) {
            CC.obtainBuilder("ComponentUser")
                    .setContext(getActivity())
                    .setActionName("getUserCenterInfo")
                    .build()
                    .callAsyncCallbackOnMainThread(this::bindUserInfo);
            loadLearnRecord();
            setupChart();
        }
    }

    /**
     * Callback for the profile component call; result items are read only when the call reports
     * success.
     */
    private void bindUserInfo(CC cc, CCResult result) {
        // The binding nulls this field on unbind, so a result that arrives after the view is torn
        // down is dropped here.
        if (imageView == null) {
            return;
        }
        if (result.isSuccess()) {
            UserCenterInfoBean userCenterInfoBean = (UserCenterInfoBean) result.getDataItem("userCenterInfo");
            // An empty name falls back to a fixed default label; the last flag is false only when
            // getSex equals 100352.
            imageView.setUserInfo(userCenterInfoBean.getIcon(), TextUtils.isEmpty(userCenterInfoBean.getName()) ? "群众" : userCenterInfoBean.getName(),
                    100352 != userCenterInfoBean.getSex());
        }
    }

    private void loadLearnRecord() {
        // Requests one month of learn messages for the session's user id; failures are silently
        // ignored.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(HttpInterface.class)
                        .getOneMonthLearnMesNew(UserSession.getInstance().getUserId()),
                new HttpSubscriber2<StudyRecord>() {
                    @Override
                    public void onSuccess(StudyRecord result) {
                        handleRecord(result);
                    }

                    @Override
                    public void onFail(Throwable error) {

                    }

                    void handleRecord(StudyRecord record) {
                        if (record == null) {
                            return;
                        }
                        // With an empty list the chart keeps its no-data text, but the day count
                        // and duration below are still set.
                        if (!ContextUtils.isEmpty(record.getLearnMes())) {
                            Map<String, Integer> data = new HashMap<>();
                            for (StudyRecord.LearnMesBean learnMesBean : record.getLearnMes()) {
                                // Keys are the createAt strings; a repeated date overwrites the
                                // earlier entry, and the duration is truncated, so 12.7 becomes
                                // 12.
                                data.put(learnMesBean.getCreateAt(), Double.valueOf(learnMesBean.getDifTime()).intValue());
                            }
                            showLearnData(data);
                        }
                        tv_series_days.setText(String.format(Locale.getDefault(), "%d天", record.getLearnDays()));
                        // Total minutes are truncated to a whole long before
                        // DateUtils2.formatDuration turns them into display text.
                        tv_browse_news_time.setText(DateUtils2.formatDuration(Double.valueOf(record.getTotalMinutes()).longValue()));
                    }
                });
    }

    /**
     * Sets chart appearance only; data is attached later by showLearnData, which also installs the
     * x-axis label formatter.
     */
    private void setupChart() {
        if (getActivity() == null) {
            return;
        }
        // Shown for as long as setData has not been called, including when the request fails or
        // returns no entries.
        lineChart.setNoDataText("暂无学习记录");
        lineChart.setNoDataTextColor(ContextCompat.getColor(getActivity(), R.color.bp_color_5b8ef2));

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        //禁止双指缩放
        lineChart.setPinchZoom(false);

        //设置绘制表格背景行
        lineChart.setDrawGridBackground(false);

        //禁止拖动
        lineChart.setDragEnabled(false);

        //可缩放性
        lineChart.setScaleEnabled(false);
        // Tapping a point shows a marker whose text fills the point's value into the minutes
        // template, with the x label shown as well.
        LineMarkerView mv = new LineMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        mv.setTexts(new String[]{"%s分钟"});
        mv.setShowXAxis(true);
        lineChart.setMarker(mv); // Set the marker to the chart

        // 获取x轴
        XAxis xAxis = lineChart.getXAxis();

        // 设置x轴坐标
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴表格
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        // Pinning the minimum at zero keeps zero-minute days on the baseline instead of letting
        // the axis start at the smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(LearnRecordFragment::formatYValue);
        leftAxis.setGridColor(Color.parseColor("#f9f9f9"));
        // With granularity 1 and integer formatting, y labels never repeat for fractional steps.
        leftAxis.setGranularity(1.0f);
        lineChart.getAxisRight().setEnabled(false);

        //用于描述线
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
    }

    /**
     * y轴的格式化
     */
    private static String formatYValue(float value, AxisBase yAxis) {
        // Casting truncates, so 2.9 is labelled "2".
        return (int) value + "";
    }

    /**
     * @param learnFrequencyMap 日期（yyyy-MM-dd）到当天学习时长的映射
     */
    private void showLearnData(Map<String, Integer> learnFrequencyMap) {
        // 从29天前开始，共30天
        long oneMonthBefore = System.currentTimeMillis() - 2505600000L;
        List<String> days = new ArrayList<>();
        List<Integer> learnFrequency = new ArrayList<>();
        // Steps forward one day per pass, building yyyy-MM-dd keys that only match createAt values
        // in exactly that form; unmatched days get 0. If the map holds only today's date with 45,
        // the result is 29 zeros followed by 45, with today at index 29.
        for (int i = 0; i < 30; i++) {
            String day = AppUtils.formatTime(oneMonthBefore, "yyyy-MM-dd");
            if (learnFrequencyMap.containsKey(day)) {
                days.add(day);
                learnFrequency.add(learnFrequencyMap.get(day));
            } else {
                days.add(day);
                learnFrequency.add(0);
            }
            oneMonthBefore += 86400000L;
        }

        List<String> xVals = new ArrayList<>();
        List<Entry> yVals1 = new ArrayList<>();
        // Entry x is the list index 0 to 29, so xVals.get(x) recovers the date for a point.
        int x = 0;
        for (String xVal : days) {
            int y = learnFrequency.get(x);
            yVals1.add(new Entry(x, y));
            xVals.add(xVal);
            ++x;
        }
        // The lambda captures this call's xVals, so labels follow the most recently loaded data.
        lineChart.getXAxis().setValueFormatter((value, axis) -> formatXLabel(xVals, value, axis));

        // 设置折线的样式
        if (lineChart != null) {
            LineDataSet lineDataSet;
            lineDataSet = new LineDataSet(yVals1, "学习时间");

            lineDataSet.setColors(new int[]{Color.parseColor("#50a3ff")});
            //点击后高亮的线条颜色
            lineDataSet.setHighLightColor(Color.parseColor("#499BF7"));

            lineDataSet.setDrawHorizontalHighlightIndicator(false);

            lineDataSet.setValueTextColor(Color.parseColor("#666666"));
            //不绘制数据点圆圈
            lineDataSet.setDrawCircles(false);
            // Draws a smoothed curve; the cubic intensity set below keeps it close to straight
            // segments.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            //设置是否填充曲线
            lineDataSet.setDrawFilled(true);
            // 设置折现三次方曲线（值越大越弯曲）
            lineDataSet.setCubicIntensity(0.05f);

            //将数据添加到图表
            LineData lineData = new LineData(lineDataSet);
            //关闭数字显示
            lineData.setDrawValues(false);
            lineData.setValueTextSize(10f);
            lineChart.setData(lineData);
            //刷新
            lineChart.invalidate();

        }
    }

    /**
     * The axis value is truncated to an index into xVals; values outside 0 to size-1 get an empty
     * label. The date is split on '-' and only the month and day parts are returned, dropping the
     * year.
     */
    private static String formatXLabel(List<String> xVals, float value, AxisBase axis) {
        if (value >= 0 && value < xVals.size()) {
            String[] dates = xVals.get((int) value).split("-");
            return dates[1] + "-" + dates[2];
        }
        return "";
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_learn_record;
    }
}
