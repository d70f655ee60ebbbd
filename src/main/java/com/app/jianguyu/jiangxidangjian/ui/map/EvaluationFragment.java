/*
 * Shows a unit's evaluation dashboard: member counts, four meeting pass-rate pie charts, a sign-in
 * line chart, a learning line chart and a twelve-month payment bar chart, each filled by a network
 * request keyed by unitId. initView, and later setUnitId, set the charts up once and then start
 * every load. The range buttons, date pickers and party tabs only change shared state (rangeMode,
 * startTime, endTime, firstPartySelected) and then call refreshCharts, which reads that state when
 * it sends its requests. Sign-in responses are padded to one entry per day on a background
 * scheduler, and they are dropped if a newer sign-in request has been sent in the meantime.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieMeetingDataBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CatchUpLearningBean;
import com.app.jianguyu.jiangxidangjian.bean.map.FirstClerkSignInBean;
import com.app.jianguyu.jiangxidangjian.bean.map.PartyCostBean;
import com.app.jianguyu.jiangxidangjian.bean.map.UnitMemberNum;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.IntegerValueFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.SignAxisFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.SignTimeAxisFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.StudyTimeFormatter;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationFragment extends BaseFragment {

    @BindView(R.id.pc_member_meeting)
    PieChart pc_member_meeting;
    @BindView(R.id.pc_unit_meeting)
    PieChart pc_unit_meeting;
    @BindView(R.id.pc_group_meeting)
    PieChart pc_group_meeting;
    @BindView(R.id.pc_party_class)
    PieChart pc_party_class;

    @BindView(R.id.tv_unit_num)
    TextView tv_unit_num;
    @BindView(R.id.tv_dysj_num)
    TextView tv_dysj_num;
    @BindView(R.id.tv_activate_num)
    TextView tv_activate_num;

    @BindView(R.id.chart_bar)
    MarkerBarChart chart_bar;

    @BindView(R.id.lc_sign)
    MarkerLineChart lc_sign;
    @BindView(R.id.lc_learn)
    MarkerLineChart lc_learn;

    @BindView(R.id.tv_party_count)
    TextView tvPartyCount;
    @BindView(R.id.tv_30_day)
    RoundTextView tv_30_day;
    @BindView(R.id.tv_90_day)
    RoundTextView tv_90_day;
    @BindView(R.id.tv_day_start1)
    RoundTextView tv_day_start1;
    @BindView(R.id.tv_day_end1)
    RoundTextView tv_day_end1;
    @BindView(R.id.tv_state_time)
    TextView tv_state_time;
    @BindView(R.id.tv_first_party)
    RoundTextView tvFirstParty;
    @BindView(R.id.tv_party)
    RoundTextView tvParty;

    /**
     * Sent with every request; it comes from the fragment arguments or from setUnitId, and stays
     * null if neither supplies it.
     */
    private String unitId;
    /**
     * Holds one of modeFirst, modeSecond or modeThird (30 days, 90 days, custom dates); as an int
     * field it starts at 0, which is modeFirst.
     */
    private int rangeMode;
    /**
     * Epoch millis of the custom range, set by initDateRange and the two date pickers; the sign-in
     * request only sends them in modeThird.
     */
    private long startTime;
    private long endTime;
    /**
     * Chooses the partyType sent for sign-in statistics: 0 when true, 2 when false.
     */
    private boolean firstPartySelected;
    /**
     * Incremented on every sign-in request so that a late response can tell it is no longer the
     * newest and skip drawing.
     */
    private int signRequestSeq;
    /**
     * Kept so that setSignChartData and setLearnChartData can install a new label formatter for
     * each response.
     */
    private XAxis signXAxis;
    private XAxis learnXAxis;

    /**
     * These can serve as switch case labels because they are final and initialised with constants.
     */
    private final int modeFirst = 0;
    private final int modeSecond = 1;
    private final int modeThird = 2;

    /**
     * dateFormat is used for the date button texts, which loadLearnStatistics also sends;
     * dateTimeFormat is used for the sign-in request times.
     */
    private String dateFormat = "yyyy-MM-dd";
    private String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    @Override
    public int setLayoutID() {
        return R.layout.fragment_evaluation;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments, unitId stays null until setUnitId is called.
        if (null != getArguments()) {
            unitId = getArguments().getString("unitId");
        }
        // The "updated to" label shows the current date, not a date returned by the server.
        tv_state_time.setText("数据更新至" + AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        this.firstPartySelected = false;
        // Tabs are set through setTabSelected so that isSelected() matches; the tab branches of
        // onclick rely on that to ignore repeat taps.
        this.setTabSelected(tvParty, true);
        this.setTabSelected(tvFirstParty, false);
        // This must run before refreshCharts, because it sets startTime, endTime and the date
        // button texts that the sign-in and learning requests read.
        this.initDateRange();
        this.initSignChart();
        this.initLearnChart();
        this.initBarChart();
        this.loadUnitMembers();
        this.loadActivityMeetings();
        // Passing true also loads the learning chart on first display.
        this.refreshCharts(true);
        this.loadPayAnalysis();
    }

    /**
     * Reloads all data for the new unit but leaves the chart setup alone, so initView must already
     * have run: the loads write to bound views, and setSignChartData uses signXAxis.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
        this.loadUnitMembers();
        this.loadActivityMeetings();
        this.refreshCharts(true);
        this.loadPayAnalysis();
    }

    @OnClick({R.id.tv_lower_unit_state, R.id.tv_first_party, R.id.tv_party, R.id.tv_30_day, R.id.tv_90_day, R.id.tv_day_end1, R.id.tv_day_start1})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_lower_unit_state: {
                ARouter.getInstance().build("/base/lowerUnitState").navigation();
                break;
            }
            case R.id.tv_first_party: {
                // Tapping the tab that is already selected sends no request.
                if (!tvFirstParty.isSelected()) {
                    this.firstPartySelected = true;
                    this.setTabSelected(tvFirstParty, true);
                    this.setTabSelected(tvParty, false);
                    // Passes false because only the sign-in request depends on the party tab; the
                    // learning request never sends it.
                    this.refreshCharts(false);
                }
                break;
            }
            case R.id.tv_party: {
                if (!tvParty.isSelected()) {
                    this.firstPartySelected = false;
                    this.setTabSelected(tvParty, true);
                    this.setTabSelected(tvFirstParty, false);
                    this.refreshCharts(false);
                }
                break;
            }
            case R.id.tv_30_day: {
                // Tapping the range that is already active does nothing. Otherwise the other three
                // buttons are greyed out and both charts reload.
                if (this.rangeMode != this.modeFirst) {
                    this.setRangeButtonStyle(tv_30_day, true);
                    this.setRangeButtonStyle(tv_90_day, false);
                    this.setRangeButtonStyle(tv_day_start1, false);
                    this.setRangeButtonStyle(tv_day_end1, false);
                    this.rangeMode = this.modeFirst;
                    this.refreshCharts(true);
                }
                break;
            }
            case R.id.tv_90_day: {
                if (this.rangeMode != this.modeSecond) {
                    this.setRangeButtonStyle(tv_90_day, true);
                    this.setRangeButtonStyle(tv_30_day, false);
                    this.setRangeButtonStyle(tv_day_start1, false);
                    this.setRangeButtonStyle(tv_day_end1, false);
                    this.rangeMode = this.modeSecond;
                    this.refreshCharts(true);
                }
                break;
            }
            case R.id.tv_day_start1: {
                // The picker opens at the current start and gets both current bounds, plus the
                // message it shows when the start would fall after the end.
                TimePickerDialog.showPicker(
                        getActivity(),
                        this.startTime,
                        2,
                        2,
                        this.startTime,
                        this.endTime,
                        "开始时间不能晚于结束时间",
                        (date, view1) -> this.onStartDatePicked(date, view1));
                break;
            }
            case R.id.tv_day_end1: {
                TimePickerDialog.showPicker(
                        getActivity(),
                        this.endTime,
                        2,
                        1,
                        this.startTime,
                        this.endTime,
                        "开始时间不能晚于结束时间",
                        (date, view1) -> this.onEndDatePicked(date, view1));
                break;
            }
        }
    }

    private void onStartDatePicked(Date date, View view) {
        // The button text is updated before refreshCharts runs, because loadLearnStatistics reads
        // the dates from the button texts, not from the fields.
        this.startTime = date.getTime();
        this.tv_day_start1.setText(PickUtils.DateFormatter.format(this.startTime, this.dateFormat));
        // Picking either date switches to custom mode, even if the other date is unchanged, so
        // both date buttons are highlighted together.
        this.rangeMode = this.modeThird;
        this.refreshCharts(true);
        this.setRangeButtonStyle(tv_day_start1, true);
        this.setRangeButtonStyle(tv_day_end1, true);
        this.setRangeButtonStyle(tv_30_day, false);
        this.setRangeButtonStyle(tv_90_day, false);
    }

    private void onEndDatePicked(Date date, View view) {
        this.endTime = date.getTime();
        this.tv_day_end1.setText(PickUtils.DateFormatter.format(this.endTime, this.dateFormat));
        this.rangeMode = this.modeThird;
        this.refreshCharts(true);
        this.setRangeButtonStyle(tv_day_start1, true);
        this.setRangeButtonStyle(tv_day_end1, true);
        this.setRangeButtonStyle(tv_30_day, false);
        this.setRangeButtonStyle(tv_90_day, false);
    }

    /**
     * Only changes colours and never calls setSelected, so the active range is known from
     * rangeMode alone.
     */
    private void setRangeButtonStyle(RoundTextView roundTextView, boolean selected) {
        if (selected) {
            roundTextView.setTextColor(Color.parseColor("#0097EE"));
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
        } else {
            roundTextView.setTextColor(Color.parseColor("#999999"));
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Sets the view's selected state along with the colours; onclick reads that state back to
     * detect a repeat tap.
     */
    private void setTabSelected(RoundTextView roundTextView, boolean selected) {
        roundTextView.setSelected(selected);
        if (selected) {
            roundTextView.setTextColor(Color.parseColor("#FFFFFF"));
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
            roundTextView.getDelegate().setBackgroundColor(Color.parseColor("#0097EE"));
        } else {
            roundTextView.setTextColor(Color.parseColor("#999999"));
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#E6E6E6"));
            roundTextView.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Turns off dragging, scaling, the description and the right axis. The left axis starts at 0
     * with 15% headroom, and the legend is set up but then disabled.
     */
    private void initBarChart() {

        this.chart_bar.setDrawBarShadow(false);
        this.chart_bar.setDrawValueAboveBar(false);
        this.chart_bar.getDescription().setEnabled(false);
        this.chart_bar.setMaxVisibleValueCount(60);
        this.chart_bar.setPinchZoom(false);
        this.chart_bar.setDrawGridBackground(false);
        this.chart_bar.setDragEnabled(false);
        this.chart_bar.setScaleEnabled(false);

        final BarMarkerView markerBarView = new BarMarkerView(getActivity(), R.layout.custom_marker_view);
        markerBarView.setChartView(this.chart_bar); // For bounds control
        // Two format strings handed to BarMarkerView for the paid and due counts.
        markerBarView.setTexts(new String[]{"%s人已缴", "%s人应缴,"});
        markerBarView.setShowXAxis(true);
        this.chart_bar.setMarker(markerBarView); // Set the marker to the chart

        XAxis xAxis = this.chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        YAxis axisLeft = this.chart_bar.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setLabelCount(5, false);
        axisLeft.setGridLineWidth(1f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setGridColor(Color.parseColor("#f9f9f9"));
        this.chart_bar.getAxisRight().setEnabled(false);

        Legend legend = this.chart_bar.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(true);
        legend.setEnabled(false);
    }

    /**
     * showPayAnalysis places bars at x = 1..n, so timeList index i holds the month for bar x = i +
     * 1.
     */
    private void setBarData(final List<String> timeList, ArrayList<BarEntry> allValues, ArrayList<BarEntry> finishValues) {

        IAxisValueFormatter custom = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // 返回要显示的值
                if (null != axis) {
                    // Axis labels shift by one to reach the list index: x = 1 reads timeList[0].
                    // The last '-' segment is returned, which for a "yyyy-MM" value is the month.
                    int index = (int) (value - 1);
                    String dateString = timeList.get(index);
                    String[] times = dateString.split("-");
                    return times[times.length - 1];
                } else {
                    // With no axis the value is used directly as the index, guarded against
                    // running past the list, and year and month are joined with the 年 and 月
                    // suffixes.
                    int index = (int) value;
                    if (value < 0 || value >= timeList.size()) {
                        return "";
                    }
                    String dateString = timeList.get(index);
                    String[] times = dateString.split("-");
                    return times[0] + "年" + times[times.length - 1] + "月";
                }
            }
        };
        this.chart_bar.getXAxis().setValueFormatter(custom);

        if (this.chart_bar != null) {
            BarDataSet barDataSet1 = new BarDataSet(allValues, "");
            barDataSet1.setColors(new int[]{Color.parseColor("#14333333")});
            barDataSet1.setDrawValues(false);

            BarDataSet barDataSet2 = new BarDataSet(finishValues, "");
            barDataSet2.setColors(new int[]{Color.parseColor("#5B8EF2")});
            barDataSet2.setHighLightColor(Color.parseColor("#FFB6AE"));
            barDataSet2.setHighLightAlpha(255);

            barDataSet2.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            // Both sets use the same x values and a width of 0.6, so the paid bar and the total
            // bar overlap at each month.
            dataSets.add(barDataSet2);
            dataSets.add(barDataSet1);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.6f);
            data.setValueTextSize(10f);
            data.setValueFormatter(new IntegerValueFormatter());


            // One label per month in the list.
            this.chart_bar.getXAxis().setLabelCount(timeList.size());

            // set data
            this.chart_bar.setData(data);
            this.chart_bar.invalidate();
        }
    }

    private void initDateRange() {
        // With no activity, the fields stay 0 and the date buttons keep their layout text.
        if (null == getActivity())
            return;
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to 18 by 15
        // dp first; one instance is shared by both buttons.
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_grey_down);
        drawable.setBounds(0, 0, AppUtils.dp2px(getActivity(), 18), AppUtils.dp2px(getActivity(), 15));
        this.tv_day_start1.setCompoundDrawables(null, null, drawable, null);
        this.tv_day_end1.setCompoundDrawables(null, null, drawable, null);

        this.endTime = System.currentTimeMillis();
        this.tv_day_end1.setText(AppUtils.formatTime(this.endTime, "yyyy-MM-dd"));
        // Going 29 days back makes the range cover 30 calendar days including today, the same
        // count modeFirst pads to.
        this.startTime = this.endTime - 1000L * 60 * 60 * 24 * 29;
        this.tv_day_start1.setText(AppUtils.formatTime(this.startTime, "yyyy-MM-dd"));
    }

    /**
     * Callers pass the pass count as finish and the not-pass count as total, so the two values are
     * slices, not a part and a whole.
     */
    private void setPieChart(PieChart pieChart, int finish, int total) {
        if (pieChart == null) {
            return;
        }
        // The rate is finish over the sum, truncated: 3 and 1 give 3/4*100 = 75. With both 0 the
        // float division gives NaN, which the int cast turns into 0, so the centre shows 0%.
        int finishRate = (int) (finish * 1f
                / (finish + total) * 100);
        pieChart.setRenderer(new PieValueRenderer(pieChart));
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);

        pieChart.setDrawEntryLabels(false);

        pieChart.setCenterText("达标率\n" + finishRate + "%");
        pieChart.setCenterTextColor(Color.parseColor("#5B8EF2"));//字体颜色
        pieChart.setCenterTextSize(14f);//字体大小
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleAlpha(0);

        final ArrayList<PieEntry> entries = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();

        // Zero slices are skipped, so entries holds 0, 1 or 2 items, and index 0 is the passed
        // slice only when finish > 0; the formatter below depends on this.
        if (finish > 0) {
            entries.add(new PieEntry(finish));
            colors.add(Color.parseColor("#5B8EF2"));
        }
        if (total > 0) {
            entries.add(new PieEntry(total));
            colors.add(Color.parseColor("#E5E5E5"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);

        // Extra padding, largest at the top, keeps the outside labels inside the view.
        pieChart.setExtraOffsets(10, 25, 10, 10);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            if (entry instanceof PieEntry) {
                PieEntry pieEntry = (PieEntry) entry;
                // The label is chosen by the entry's position in the captured list, not by its
                // value.
                int index = entries.indexOf(pieEntry);
                if (index >= 0) {
                    switch (index) {
                        case 0: {
                            // 第一项只有在存在已达标组织时才是已达标部分
                            if (finish > 0) {
                                return (int) value + "组织已达标";
                            }
                            return (int) value + "组织未达标";
                        }
                        default: {
                            return (int) value + "组织未达标";
                        }
                    }
                }
                return "";
            }
            return "";
        });
        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(0.2f);
        dataSet.setSelectionShift(0f);
        // Values are drawn outside the slices, on leader lines sized by the two line lengths
        // above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * 初始化签到统计表
     */
    private void initSignChart() {

        // The chart keeps the same setup across responses; only the data and the x formatter
        // change in setSignChartData.
        Legend signChartLegend = this.lc_sign.getLegend();//得到图例
        signChartLegend.setEnabled(false);

        Description signDescription = this.lc_sign.getDescription();
        signDescription.setEnabled(false);

        this.lc_sign.getAxisRight().setDrawLabels(false);
        this.lc_sign.getAxisRight().setEnabled(false);
        this.lc_sign.getAxisLeft().setDrawAxisLine(false);
        this.lc_sign.setDragEnabled(false);
        this.lc_sign.setScaleEnabled(false);

        LineMarkerView markerView = new LineMarkerView(getActivity(), R.layout.custom_marker_view);
        markerView.setChartView(this.lc_sign); // For bounds control
        markerView.setTexts(new String[]{"%s人已签到\r\n", "%s人未签到"});
        this.lc_sign.setMarker(markerView); // Set the marker to the chart

        this.signXAxis = this.lc_sign.getXAxis();
        this.signXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        this.signXAxis.setDrawGridLines(false);
        this.signXAxis.setDrawAxisLine(false);

        YAxis signYAxis = this.lc_sign.getAxisLeft();
        // The left axis labels use SignAxisFormatter and start at 0.
        signYAxis.setValueFormatter(new SignAxisFormatter());
        signYAxis.setGridLineWidth(1f);
        signYAxis.setAxisMinimum(0f);
        signYAxis.setGridColor(Color.parseColor("#f9f9f9"));
    }

    /**
     * Each day in the padded list becomes x = its index, on two lines: online count and not-signed
     * count.
     */
    private void setSignChartData(List<FirstClerkSignInBean.SignMapBean> bean) {

        List<Entry> yPartyValues = new ArrayList<>();
        List<Entry> yNoPartyValues = new ArrayList<>();

        int totalPartyCount = 0;

        // With an empty list the old x formatter and total label stay in place, and the chart gets
        // two empty datasets.
        if (!ContextUtils.isEmpty(bean)) {
            // The formatter is built from the same list, so x index i labels the day of element i.
            this.signXAxis.setValueFormatter(new SignTimeAxisFormatter(bean));
            int i = 0;
            for (FirstClerkSignInBean.SignMapBean signBean : bean) {
                yPartyValues.add(new Entry(i, signBean.getOnline()));
                yNoPartyValues.add(new Entry(i, signBean.getNoSign()));
                // Assigned, not added, so after the loop the label shows online plus not-signed
                // for the last day only: 12 and 3 give 15.
                totalPartyCount = signBean.getOnline() + signBean.getNoSign();
                ++i;
            }
            this.tvPartyCount.setText(String.format("总人数：%s", totalPartyCount));
        }

        // The green line is online sign-ins and the red line is those who have not signed in; both
        // hide the horizontal highlight line.
        LineDataSet partySet = new LineDataSet(yPartyValues, "");
        partySet.setDrawCircles(false);
        partySet.setColor(Color.parseColor("#67e87d"));
        partySet.setLineWidth(2f);
        partySet.setDrawHorizontalHighlightIndicator(false);
        partySet.setHighLightColor(Color.parseColor("#14333333"));
        partySet.setHighlightLineWidth(2f);

        LineDataSet noPartySet = new LineDataSet(yNoPartyValues, "");
        noPartySet.setDrawCircles(false);
        noPartySet.setColor(Color.parseColor("#f77474"));
        noPartySet.setLineWidth(2f);
        noPartySet.setDrawHorizontalHighlightIndicator(false);
        noPartySet.setHighLightColor(Color.parseColor("#14333333"));
        noPartySet.setHighlightLineWidth(2f);

        LineData data = new LineData(partySet, noPartySet);
        data.setDrawValues(false);
        this.lc_sign.setData(data);
        this.lc_sign.invalidate();
    }

    /**
     * 初始化学习时长分析表
     */
    private void initLearnChart() {

        // The learning chart uses both y axes, each with its own grid; the axis minimum and label
        // count are set again with each new dataset.
        Legend lernChartLegend = this.lc_learn.getLegend();//得到图例
        lernChartLegend.setEnabled(false);
        Description lernChartDescription = this.lc_learn.getDescription();
        lernChartDescription.setEnabled(false);
        this.learnXAxis = this.lc_learn.getXAxis();
        this.learnXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        this.learnXAxis.setDrawGridLines(false);
        this.learnXAxis.setDrawAxisLine(false);
        this.lc_learn.setDragEnabled(false);
        this.lc_learn.setScaleEnabled(false);

        LineMarkerView markerLearnView = new LineMarkerView(getActivity(), R.layout.custom_marker_view);
        markerLearnView.setChartView(this.lc_learn); // For bounds control
        markerLearnView.setTexts(new String[]{"学习时长%s分钟\r\n", "学习党员%s人"});
        this.lc_learn.setMarker(markerLearnView); // Set the marker to the chart

        YAxis lernLeftYAxis = this.lc_learn.getAxisLeft();
        lernLeftYAxis.setDrawAxisLine(false);
        lernLeftYAxis.setGridLineWidth(1f);
        lernLeftYAxis.setGridColor(Color.parseColor("#f9f9f9"));

        YAxis rightAxis = this.lc_learn.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.parseColor("#f9f9f9"));
    }

    /**
     * peopleNum is plotted against the left axis in green and count against the right axis in
     * blue, both by list index.
     */
    private void setLearnChartData(CatchUpLearningBean bean) {

        List<Entry> yPartyValues = new ArrayList<>();
        List<Entry> yNoPartyValues = new ArrayList<>();

        // Null or empty study data gives empty datasets and keeps the previous x formatter.
        if (null != bean && null != bean.getStudyTime() && bean.getStudyTime().size() > 0) {
            this.learnXAxis.setValueFormatter(new StudyTimeFormatter(bean.getStudyTime()));
            int i = 0;
            for (CatchUpLearningBean.StudyTimeBean signBean : bean.getStudyTime()) {
                yPartyValues.add(new Entry(i, signBean.getPeopleNum()));
                yNoPartyValues.add(new Entry(i, signBean.getCount()));
                ++i;
            }
        }

        LineDataSet partySet = new LineDataSet(yPartyValues, "");
        partySet.setDrawCircles(false);
        partySet.setColor(Color.parseColor("#67e87d"));
        partySet.setLineWidth(2f);
        partySet.setDrawHorizontalHighlightIndicator(false);
        partySet.setHighLightColor(Color.parseColor("#14333333"));
        partySet.setHighlightLineWidth(2f);
        partySet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet noPartySet = new LineDataSet(yNoPartyValues, "");
        noPartySet.setDrawCircles(false);
        noPartySet.setColor(Color.parseColor("#5B8EF2"));
        noPartySet.setLineWidth(2f);
        noPartySet.setDrawHorizontalHighlightIndicator(false);
        noPartySet.setHighLightColor(Color.parseColor("#14333333"));
        noPartySet.setHighlightLineWidth(2f);
        noPartySet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // The count set is added first and the people set second; the marker sees datasets in this
        // order.
        LineData data = new LineData(noPartySet, partySet);
        data.setDrawValues(false);

        YAxis leftYAxis = this.lc_learn.getAxisLeft();
        leftYAxis.setAxisMinimum(0);
        YAxis rightYAxis = this.lc_learn.getAxisRight();
        rightYAxis.setAxisMinimum(0);

        // Passing true forces exactly six evenly spaced labels on each axis from 0.
        leftYAxis.setLabelCount(6, true);
        rightYAxis.setLabelCount(6, true);
        this.lc_learn.setData(data);
        this.lc_learn.invalidate();
    }

    /**
     * 加载单位基础信息
     */
    private void loadUnitMembers() {
        // Failures are ignored, so the three counters keep their earlier text.
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getUnitMessage(unitId), new HttpSubscriber2<UnitMemberNum>() {

            @Override
            public void onSuccess(UnitMemberNum bean) {
                this.showUnitMembers(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void showUnitMembers(UnitMemberNum bean) {
                if (null != bean) {
                    // Each count is turned into a string and then formatted by
                    // AppUtils.formatDecimal.
                    tv_unit_num.setText(AppUtils.formatDecimal("" + bean.getUnitCount()));
                    tv_dysj_num.setText(AppUtils.formatDecimal("" + bean.getSecretaryCount()));
                    tv_activate_num.setText(AppUtils.formatDecimal("" + bean.getPartyMemberCount()));
                }
            }
        });
    }

    /**
     * 加载活动和会议数据
     */
    private void loadActivityMeetings() {
        // The JSON body holds only unitId, so these pie charts do not follow the range or tab
        // selection.
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", this.unitId);
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());

        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getActivityMeetingData(body), new HttpSubscriber2<List<ActivitieMeetingDataBean>>() {
            @Override
            public void onSuccess(List<ActivitieMeetingDataBean> bean) {
                this.showActivityMeetings(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void showActivityMeetings(List<ActivitieMeetingDataBean> lists) {
                if (null != lists) {
                    for (ActivitieMeetingDataBean bean : lists) {
                        // Items are matched by type name. Other names leave every chart untouched,
                        // and if a type appears twice, its chart ends up showing the last entry.
                        switch (bean.getActivityTypeName()) {
                            case "党员大会": {
                                setPieChart(pc_member_meeting, bean.getPassCount(), bean.getNotPassCount());
                                break;
                            }
                            case "支部委员会": {
                                setPieChart(pc_unit_meeting, bean.getPassCount(), bean.getNotPassCount());
                                break;
                            }
                            case "党小组会": {
                                setPieChart(pc_group_meeting, bean.getPassCount(), bean.getNotPassCount());
                                break;
                            }
                            case "党课": {
                                setPieChart(pc_party_class, bean.getPassCount(), bean.getNotPassCount());
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * modeSecond gives 90 days with type 1, modeThird gives day 0 with type 2, and any other value
     * gives 30 days with type 1.
     */
    private void refreshCharts(boolean refreshLearn) {
        int day;
        int type;

        switch (this.rangeMode) {
            case modeSecond: {
                day = 90;
                type = 1;
                break;
            }
            case modeThird: {
                day = 0;
                type = 2;
                break;
            }
            default: {
                day = 30;
                type = 1;
                break;
            }
        }

        this.refreshSignChart(day, type);

        if (refreshLearn) {
            this.loadLearnStatistics(day, type);
        }
    }

    /**
     * 刷新签到统计表
     */
    private void refreshSignChart(int day, int type) {
        // First-party tab sends partyType 0, the other tab sends 2.
        if (this.firstPartySelected) {
            this.loadSignStatistics(day, type, 0);
        } else {
            this.loadSignStatistics(day, type, 2);
        }
    }

    private void loadSignStatistics(int day, int type, int partyType) {
        String startTimeStr = PickUtils.DateFormatter.format(this.startTime, this.dateTimeFormat);
        String endTimeStr = PickUtils.DateFormatter.format(this.endTime, this.dateTimeFormat);
        // The sequence number and a copy of the mode and dates are taken when the request is sent,
        // so the padding and stale check are unaffected by later clicks.
        final int requestSeq = ++this.signRequestSeq;
        final int requestMode = this.rangeMode;
        final long requestStart = this.startTime;
        final long requestEnd = this.endTime;

        // Type 1 ignores the stored fields and counts back from now by 29 or 89 days, covering 30
        // or 90 calendar days including today; type 2 sends the picked times in full.
        if (type == 1) {
            endTimeStr = PickUtils.DateFormatter.format(System.currentTimeMillis(), this.dateTimeFormat);
            if (day == 30) {
                startTimeStr = PickUtils.DateFormatter.format(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 29, this.dateTimeFormat);
            } else {
                startTimeStr = PickUtils.DateFormatter.format(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 89, this.dateTimeFormat);
            }
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getOrgSignStatistics(this.unitId, startTimeStr, endTimeStr, partyType), new HttpSubscriber2<List<FirstClerkSignInBean.SignMapBean>>() {
            @Override
            public void onSuccess(List<FirstClerkSignInBean.SignMapBean> bean) {
                this.handleSignList(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void handleSignList(List<FirstClerkSignInBean.SignMapBean> beans) {

                // The fill runs on the scheduler given to subscribeOn, and the chart update runs
                // on the main thread. The subscription is registered with the fragment, since
                // this subscriber unsubscribes what it holds once onSuccess returns.
                EvaluationFragment.this.addSubscription(Observable.create(subscriber -> buildSignList(beans, subscriber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(beans1 -> updateSignChart((List) beans1)));

            }

            /**
             * 按所选时间范围逐日补齐签到数据
             */
            @SuppressWarnings("unused")
            private void buildSignList(List<FirstClerkSignInBean.SignMapBean> beans, Subscriber subscriber) {
                // The output list is built from scratch, so a day with no server entry still
                // appears with a new bean's default counts.
                List<FirstClerkSignInBean.SignMapBean> newBeans = new ArrayList<>();
                Map<String, FirstClerkSignInBean.SignMapBean> signMap = new HashMap<>();
                if (!ContextUtils.isEmpty(beans)) {
                    for (FirstClerkSignInBean.SignMapBean signBean : beans) {
                        // The key is the first ten characters with '-' replaced by '.', so it
                        // matches the generated yyyy.MM.dd days; when two entries share a day, the
                        // later one wins.
                        signMap.put(signBean.getSignTime().substring(0, 10).replaceAll("-", "."), signBean);
                    }
                }

                // The range mode and dates are the ones captured when the request was sent.
                switch (requestMode) {
                    // Counts 30 days back from today and inserts each at index 0, so the list ends
                    // up oldest first, in the order the x axis expects.
                    case modeFirst: {
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < 30; ++i) {
                            String date = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            FirstClerkSignInBean.SignMapBean signBean = new FirstClerkSignInBean.SignMapBean();
                            signBean.setSignTime(date);
                            FirstClerkSignInBean.SignMapBean sb = signMap.get(date);
                            if (null != sb) {
                                signBean.setNoSign(sb.getNoSign());
                                signBean.setOnline(sb.getOnline());
                            }
                            newBeans.add(0, signBean);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        break;
                    }
                    // Same as the 30-day branch but over 90 days.
                    case modeSecond: {
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < 90; ++i) {
                            String date = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            FirstClerkSignInBean.SignMapBean signBean = new FirstClerkSignInBean.SignMapBean();
                            signBean.setSignTime(date);
                            FirstClerkSignInBean.SignMapBean sb = signMap.get(date);
                            if (null != sb) {
                                signBean.setNoSign(sb.getNoSign());
                                signBean.setOnline(sb.getOnline());
                            }
                            newBeans.add(0, signBean);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        break;
                    }
                    // Starts at the captured end time and steps back a day at a time. The time of
                    // day comes from requestEnd and the comparison uses full millis against
                    // requestStart.
                    case modeThird: {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(requestEnd));
                        while (calendar.getTimeInMillis() >= requestStart) {
                            String date = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            FirstClerkSignInBean.SignMapBean signBean = new FirstClerkSignInBean.SignMapBean();
                            signBean.setSignTime(date);
                            FirstClerkSignInBean.SignMapBean sb = signMap.get(date);
                            if (null != sb) {
                                signBean.setNoSign(sb.getNoSign());
                                signBean.setOnline(sb.getOnline());
                            }
                            newBeans.add(0, signBean);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        break;
                    }
                }
                subscriber.onNext(newBeans);
            }

            @SuppressWarnings("unused")
            private void updateSignChart(List<FirstClerkSignInBean.SignMapBean> beans) {
                // A newer request has already been sent, so this result is dropped. For example,
                // tapping 90 days and then 30 days sends seq 1 and seq 2, and a late seq 1
                // response does not overwrite the 30-day chart.
                if (requestSeq != signRequestSeq) {
                    return;
                }
                setSignChartData(beans);
            }
        });
    }

    /**
     * The end month is the current month and the start is 11 months earlier, which gives twelve
     * months inclusive.
     */
    private void loadPayAnalysis() {
        String enddate, startdate;
        {
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            enddate = AppUtils.formatDate(date, "yyyy-MM");
            calendar.add(Calendar.MONTH, -11);
            date = calendar.getTime();
            startdate = AppUtils.formatDate(date, "yyyy-MM");
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getPayAnalysis(this.unitId, startdate, enddate), new HttpSubscriber2<List<PartyCostBean>>() {
            @Override
            public void onSuccess(List<PartyCostBean> bean) {
                this.showPayAnalysis(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void showPayAnalysis(List<PartyCostBean> bean) {
                if (null != bean) {
                    ArrayList<BarEntry> alldata = new ArrayList<>();
                    ArrayList<BarEntry> finishData = new ArrayList<>();

                    List<String> timeList = new ArrayList<>();

                    int i = 1;
                    // The list is read back to front, so its last element becomes bar x = 1; x
                    // starts at 1 to match the axis formatter's value - 1.
                    for (int index = bean.size() - 1; index >= 0; --index) {
                        PartyCostBean partyCostBean = bean.get(index);
                        finishData.add(new BarEntry(i, partyCostBean.getPayCount()));
                        // The grey bar height is paid plus unpaid: 8 paid and 2 unpaid give a
                        // total bar of 10 behind a paid bar of 8.
                        alldata.add(new BarEntry(i, partyCostBean.getPayCount() + partyCostBean.getUnPayCount()));
                        timeList.add(partyCostBean.getTime());
                        ++i;
                    }

                    setBarData(timeList, alldata, finishData);
                }
            }
        });
    }

    /**
     * The dates sent are the yyyy-MM-dd texts of the date buttons, not startTime and endTime. In
     * the 30 and 90 day modes the server also gets type 1 and dayNum, while the buttons keep
     * whatever text they last showed.
     */
    private void loadLearnStatistics(int day, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("unitId", this.unitId);
        params.put("type", type);
        params.put("dayNum", day);
        params.put("startTime", this.tv_day_start1.getText().toString());
        params.put("endTime", this.tv_day_end1.getText().toString());

        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).catchUpLearning(body), new HttpSubscriber2<CatchUpLearningBean>() {
            @Override
            public void onSuccess(CatchUpLearningBean bean) {
                this.showLearnStatistics(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            // A null bean is passed through; setLearnChartData then draws empty lines.
            public void showLearnStatistics(CatchUpLearningBean bean) {
                setLearnChartData(bean);
            }
        });
    }
}
