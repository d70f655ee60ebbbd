/*
 * Shows four statistics sections for one organisational unit over a selectable date range: task
 * completion, learning totals, sign-in ratio and counts of organisation-life activity types.
 * initView configures the three charts and then calls four independent loaders; each sends its own
 * request with the shared unitId and start/end bounds and renders its section when the response
 * arrives. Changing either date, or calling updateUnitId, re-runs all four loaders. The only state
 * shared between callbacks is the date range, unitId, the last TaskBean (used by the task tab
 * switch) and the activity-count map rebuilt on each activity response.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CountUnitTimeSign;
import com.app.jianguyu.jiangxidangjian.bean.map.LearnUsersAndTime;
import com.app.jianguyu.jiangxidangjian.bean.map.TaskBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.IntegerValueFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.ExpandableLayout;
import com.evverio.component.view.round.RoundTextView;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 统计信息
 */
public class DataStatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_commission_task)
    RoundTextView tv_commission_task;
    @BindView(R.id.tv_supervision_task)
    RoundTextView tv_supervision_task;

    @BindView(R.id.tv_work_finish)
    TextView tv_work_finish;
    @BindView(R.id.tv_work_finish_no)
    TextView tv_work_finish_no;
    @BindView(R.id.progressBar_work)
    ProgressBar progressBar_work;

    @BindView(R.id.tv_dangyuandahui)
    TextView tv_dangyuandahui;
    @BindView(R.id.tv_zhibuweiyuanhui)
    TextView tv_zhibuweiyuanhui;
    @BindView(R.id.tv_dangxiaozuhui)
    TextView tv_dangxiaozuhui;
    @BindView(R.id.tv_dangke)
    TextView tv_dangke;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.chart_org_life)
    HorizontalBarChart chart_org_life;

    @BindView(R.id.chart_bar_edu)
    BarChart chart_bar_edu;

    @BindView(R.id.tv_day_start)
    RoundTextView tv_day_start;
    @BindView(R.id.tv_day_end)
    RoundTextView tv_day_end;

    /**
     * Epoch-millisecond bounds of the selected range; every loader formats both into request
     * strings, and the two pickers receive both as arguments.
     */
    private long startTime;
    private long endTime;
    /**
     * Read once from the "unitId" fragment argument and replaced by updateUnitId; it goes into
     * every request unchanged, so a missing argument leaves it null for the first four loads.
     */
    private String unitId;
    /**
     * Used both for the text on the two date buttons and for formatting the request bounds, so the
     * displayed date and the requested date follow the same pattern.
     */
    private String datePattern = "yyyy-MM-dd";

    @BindView(R.id.pieChart_sign)
    PieChart pieChart_sign;


    @BindView(R.id.expandable_layout_work)
    ExpandableLayout expandable_layout_work;
    @BindView(R.id.iv_work_arrow)
    ImageView iv_work_arrow;

    @BindView(R.id.expandable_layout_edu)
    ExpandableLayout expandable_layout_edu;
    @BindView(R.id.iv_edu_arrow)
    ImageView iv_edu_arrow;

    @BindView(R.id.expandable_layout_kaoqin)
    ExpandableLayout expandable_layout_kaoqin;
    @BindView(R.id.iv_kaoqin_arrow)
    ImageView iv_kaoqin_arrow;

    @BindView(R.id.expandable_layout_org_life)
    ExpandableLayout expandable_layout_org_life;
    @BindView(R.id.iv_org_life_arrow)
    ImageView iv_org_life_arrow;


    @BindView(R.id.rl_work)
    RelativeLayout rl_work;
    @BindView(R.id.rl_edu)
    RelativeLayout rl_edu;
    @BindView(R.id.rl_kaoqin)
    RelativeLayout rl_kaoqin;
    @BindView(R.id.rl_org_life)
    RelativeLayout rl_org_life;

    /**
     * Latest task response. It stays null until the first task load succeeds, and selectTaskTab
     * does nothing while it is null.
     */
    private TaskBean taskBean;

    /**
     * Activity counts keyed by type name. resetActivityCounts refills it with nine zero entries
     * before each response is merged, so types missing from the response still show as bars with
     * 0.
     */
    private Map<String,ActivitieCountBean> activityCounts = new HashMap<>();

    @Override
    public int setLayoutID() {
        return R.layout.fragment_data_statistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            unitId = getArguments().getString("unitId");
        }

        setDefaultDateRange();
        setupSignChart();
        setupEduChart();
        setupOrgLifeChart();
        loadTaskCount();
        loadSignCount();
        loadLearnTime();
        loadActivityCounts();

        // Each header row toggles its section with animation, then copies the new expanded state
        // onto the arrow's selected state so the arrow image can follow it.
        rl_work.setOnClickListener(view -> {
            expandable_layout_work.toggle(true);
            iv_work_arrow.setSelected(expandable_layout_work.isExpanded());
        });

        rl_edu.setOnClickListener(view -> {
            expandable_layout_edu.toggle(true);
            iv_edu_arrow.setSelected(expandable_layout_edu.isExpanded());
        });

        rl_kaoqin.setOnClickListener(view -> {
            expandable_layout_kaoqin.toggle(true);
            iv_kaoqin_arrow.setSelected(expandable_layout_kaoqin.isExpanded());
        });

        rl_org_life.setOnClickListener(view -> {
            expandable_layout_org_life.toggle(true);
            iv_org_life_arrow.setSelected(expandable_layout_org_life.isExpanded());
        });
    }

    /**
     * Stores the unit and re-sends all four requests with the current date range. The date
     * callbacks also call it with the unchanged unitId, just to reload.
     */
    public void updateUnitId(String unitId) {
        this.unitId = unitId;
        loadTaskCount();
        loadSignCount();
        loadLearnTime();
        loadActivityCounts();
    }

    @OnClick({R.id.tv_day_start, R.id.tv_day_end, R.id.tv_commission_task, R.id.tv_supervision_task})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_day_start:
                // Both pickers get the current start and end and the message "start time cannot be
                // later than end time"; the picked date comes back through the matching callback
                // below.
                TimePickerDialog.show(getActivity(), startTime, 2, 2, startTime, endTime, "开始时间不能晚于结束时间", this::onStartDatePicked);
                break;
            case R.id.tv_day_end:
                TimePickerDialog.show(getActivity(), endTime, 2, 1, startTime, endTime, "开始时间不能晚于结束时间", this::onEndDatePicked);
                break;
            case R.id.tv_commission_task:
                // The two task tabs only switch which counts from the stored taskBean are shown;
                // no request is made.
                selectTaskTab(true);
                break;
            case R.id.tv_supervision_task:
                selectTaskTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the picked start, shows it in the same pattern used for requests, marks both date
     * buttons as active and reloads every section for the new range.
     */
    private void onStartDatePicked(Date date, View view) {
        startTime = date.getTime();
        tv_day_start.setText(PickUtils.DateFormatter.formatDate(startTime, datePattern));
        setDateButtonActive(tv_day_start, true);
        setDateButtonActive(tv_day_end, true);

        updateUnitId(unitId);
    }

    private void onEndDatePicked(Date date, View view) {
        endTime = date.getTime();
        tv_day_end.setText(PickUtils.DateFormatter.formatDate(endTime, datePattern));
        setDateButtonActive(tv_day_start, true);
        setDateButtonActive(tv_day_end, true);

        updateUnitId(unitId);
    }

    /**
     * Sets text and border together so a date button is drawn entirely in blue when active or
     * entirely in grey when not.
     */
    private void setDateButtonActive(RoundTextView textView, boolean isActive) {
        if(isActive) {
            textView.setTextColor(Color.parseColor("#0097EE"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#999999"));
        }
    }

    private void setDefaultDateRange() {
        // Without an attached activity the method returns before setting any times, which leaves
        // startTime and endTime at 0 for the loads that follow.
        if (getActivity() == null) {
            return;
        }

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // from its minimum size first; the same drawable instance is used as the end icon of both
        // date buttons.
        Drawable finalDrawable2 = getResources().getDrawable(R.drawable.ic_arrow_down);
        finalDrawable2.setBounds(0, 0, finalDrawable2.getMinimumWidth(), finalDrawable2.getMinimumHeight());
        tv_day_start.setCompoundDrawables(null,
                null,
                finalDrawable2, null);
        tv_day_end.setCompoundDrawables(null,
                null,
                finalDrawable2, null);

        endTime = System.currentTimeMillis();
        tv_day_end.setText(AppUtils.formatTime(endTime, datePattern));
        // The default range ends now and starts 29 days earlier, so the two shown dates cover 30
        // calendar days counting both ends. The long suffix matters: 29*24*60*60 is 2,505,600 as
        // an int, and multiplying by 1000L widens to long, giving 2,505,600,000 ms, which would
        // overflow an int.
        startTime = endTime - (29 * 24 * 60 * 60 * 1000L);
        tv_day_start.setText(AppUtils.formatTime(startTime, datePattern));
    }

    /**
     * Seeds nine activity types with a count of 0, each keyed by its display name and carrying the
     * type code that processActivityCounts uses to pick a text view.
     */
    private void resetActivityCounts() {
        activityCounts.clear();
        activityCounts.put("党员大会",  new ActivitieCountBean("党员大会", 0, "151101"));
        activityCounts.put("支部委员会",  new ActivitieCountBean("支部委员会", 0, "151102"));
        activityCounts.put("党小组会",  new ActivitieCountBean("党小组会", 0, "151103"));
        activityCounts.put("党课",  new ActivitieCountBean("党课", 0, "151104"));
        activityCounts.put("党员主题活动日",  new ActivitieCountBean("党员主题活动日", 0, "151105"));
        activityCounts.put("组织生活会",  new ActivitieCountBean("组织生活会", 0, "151106"));
        activityCounts.put("主题活动",  new ActivitieCountBean("主题活动", 0, "151107"));
        activityCounts.put("特色活动",  new ActivitieCountBean("特色活动", 0, "151108"));
        activityCounts.put("志愿服务",  new ActivitieCountBean("志愿服务", 0, "151109"));
    }

    @SuppressLint("SetTextI18n")
    private void selectTaskTab(boolean isCommission) {
        // Before the first task response there is nothing to show, so tab clicks have no visible
        // effect until then.
        if (taskBean == null) {
            return;
        }
        if (isCommission) {
            tv_commission_task.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tv_commission_task.getDelegate().setStrokeColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tv_commission_task.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
            tv_supervision_task.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_ffffff));
            tv_supervision_task.getDelegate().setStrokeColor(getResources().getColor(R.color.bp_color_f5f5f5));
            tv_supervision_task.setTextColor(getResources().getColor(R.color.bp_color_333333));
            progressBar_work.setMax(taskBean.commissionTaskAll);
            progressBar_work.setProgress(taskBean.commissionTaskFinish);
            tv_work_finish.setText("已完成：" + taskBean.commissionTaskFinish);
            int noFinish = taskBean.commissionTaskAll - taskBean.commissionTaskFinish;
            tv_work_finish_no.setText("未完成：" + noFinish);
        } else {
            tv_supervision_task.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tv_supervision_task.getDelegate().setStrokeColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tv_supervision_task.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
            tv_commission_task.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_ffffff));
            tv_commission_task.getDelegate().setStrokeColor(getResources().getColor(R.color.bp_color_f5f5f5));
            tv_commission_task.setTextColor(getResources().getColor(R.color.bp_color_333333));
            progressBar_work.setMax(taskBean.supervisionTaskAll);
            progressBar_work.setProgress(taskBean.supervisionTaskFinish);
            tv_work_finish.setText("已完成：" + taskBean.supervisionTaskFinish);
            int noFinish = taskBean.supervisionTaskAll - taskBean.supervisionTaskFinish;
            tv_work_finish_no.setText("未完成：" + noFinish);
        }
    }

    /**
     * One-time setup of the horizontal activity chart: no description, legend, grid or Y labels,
     * touch off, and bars starting from 0; updateOrgLifeChart later supplies only data and X
     * labels.
     */
    private void setupOrgLifeChart() {
        chart_org_life.getDescription().setEnabled(false);
        chart_org_life.setMaxVisibleValueCount(60);
        chart_org_life.setPinchZoom(true);
        chart_org_life.setDrawBarShadow(false);
        chart_org_life.setDrawGridBackground(false);
        chart_org_life.setTouchEnabled(false);

        // Replaces the chart's default X-axis renderer with WrappedXAxisRenderer, built from the
        // chart's own viewport handler, X axis and left-axis transformer.
        WrappedXAxisRenderer xAxisRenderer = new WrappedXAxisRenderer(chart_org_life.getViewPortHandler(),
                chart_org_life.getXAxis(),
                chart_org_life.getTransformer(YAxis.AxisDependency.LEFT), chart_org_life);
        chart_org_life.setXAxisRenderer(xAxisRenderer);

        Legend legend = chart_org_life.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chart_org_life.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#f9f9f9"));
        xAxis.setAxisLineWidth(1.f);

        YAxis axisLeft = chart_org_life.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisMinimum(0f);

        YAxis axisRight = chart_org_life.getAxisRight();
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawLabels(false);
        axisLeft.setAxisMinimum(0f);
        // setFitBars pads the X range by half a bar width at each end, so the first and last bars
        // are not cut off at the chart edges.
        chart_org_life.setFitBars(true);

        chart_org_life.animateY(2500);
    }

    /**
     * Rebuilds the activity chart from scratch: one bar per list item in list order, with each
     * bar's X position equal to its index and its label stored at the same index in strings.
     */
    private void updateOrgLifeChart(List<ActivitieCountBean> dataList) {
        chart_org_life.clear();

        XAxis xAxis = chart_org_life.getXAxis();
        List<String> strings = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (ActivitieCountBean item : dataList) {
            if (TextUtils.isEmpty(item.getActivityTypeName())) {
                // These renames change the bean objects themselves, which are the values held in
                // activityCounts; the map keys keep the original names. Example: "党员主题活动日" has 7
                // characters and becomes "党员主题&活动日".
                item.setActivityTypeName("--");
            }
            // the "&" marks where the axis renderer wraps long labels
            if (item.getActivityTypeName().length() > 4) {
                StringBuilder builder = new StringBuilder(item.getActivityTypeName());
                builder.insert(4, "&");
                item.setActivityTypeName(builder.toString());
            }
            // Using the current list size as X gives positions 0, 1, 2 and so on, which is what
            // lets the formatter below map an axis value back to a label.
            yVals.add(new BarEntry(yVals.size(), (float) item.getActivityCountNo(), item.getActivityTypeName()));
            strings.add(item.getActivityTypeName());
        }

        xAxis.setLabelCount(strings.size(), false);
        // Only whole positions inside the list get a label. Example: 1.0 returns the label at
        // index 1; 1.5 rounds to 2 but truncates to 1, so it returns an empty string; -1 or a
        // value past the end also returns an empty string.
        xAxis.setValueFormatter((value, axis) -> {
            int i = Math.round(value);
            if (i < 0 || i >= strings.size() || i != (int) value) {
                return "";
            }
            return strings.get(i);
        });

        BarDataSet set1;
        set1 = new BarDataSet(yVals, "");
        set1.setColors(new int[]{Color.parseColor("#5B8EF2")});
        set1.setDrawValues(true);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Bars take half of each unit slot, and IntegerValueFormatter is applied to the value text
        // drawn on them.
        data.setBarWidth(0.5f);
        data.setDrawValues(true);
        data.setValueTextSize(10.0f);
        data.setValueFormatter(new IntegerValueFormatter());
        chart_org_life.setData(data);

        chart_org_life.invalidate();
    }

    /**
     * One-time setup of the learning chart: a left grid in a light colour with no axis labels, the
     * right axis disabled, touch off and no legend.
     */
    private void setupEduChart() {
        chart_bar_edu.getDescription().setEnabled(false);
        chart_bar_edu.setMaxVisibleValueCount(60);
        chart_bar_edu.setPinchZoom(true);
        chart_bar_edu.setDrawBarShadow(false);
        chart_bar_edu.setDrawGridBackground(false);
        chart_bar_edu.getAxisRight().setDrawLabels(false);
        chart_bar_edu.getAxisRight().setEnabled(false);
        chart_bar_edu.setTouchEnabled(false);
        chart_bar_edu.setFitBars(true);

        XAxis xAxis = chart_bar_edu.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f9f9f9"));
        xAxis.setAxisLineWidth(1.f);
        xAxis.setTextSize(10.0f);
        chart_bar_edu.setBottom(0);

        YAxis axisLeft = chart_bar_edu.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridLineWidth(1.f);
        axisLeft.setGridColor(Color.parseColor("#f9f9f9"));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);
        chart_bar_edu.getAxisRight().setDrawGridLines(false);

        chart_bar_edu.animateY(2500);
        chart_bar_edu.getLegend().setEnabled(false);
        chart_bar_edu.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = chart_bar_edu.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(true);
        legend.setEnabled(false);
    }

    /**
     * Draws two bars, X 0 for the number of learners and X 1 for total time, and labels them with
     * the same whole-position rule as the activity chart.
     */
    private void updateEduChart(LearnUsersAndTime learnUsersAndTime) {
        chart_bar_edu.clear();

        XAxis xAxis = chart_bar_edu.getXAxis();
        List<String> strings = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat(".#");

        // Both fields arrive as strings and go through Float.parseFloat, which throws
        // NumberFormatException for non-numeric text and NullPointerException for null. Example
        // for the second bar: learnHours "90" gives 90 / 60 = 1.5, formatted as "1.5" and parsed
        // back to 1.5.
        yVals.add(new BarEntry(yVals.size(), Float.parseFloat(learnUsersAndTime.learnUsers)));
        strings.add("学习人数");
        // minutes converted to hours, one decimal place
        yVals.add(new BarEntry(yVals.size(), Float.parseFloat(decimalFormat.format(Float.parseFloat(learnUsersAndTime.learnHours) / 60))));
        strings.add("总时长");

        xAxis.setLabelCount(strings.size(), false);
        xAxis.setValueFormatter((value, axis) -> {
            int i = Math.round(value);
            if (i < 0 || i >= strings.size() || i != (int) value) {
                return "";
            }
            return strings.get(i);
        });

        BarDataSet set1;
        // Chart data was cleared at the top of this method, so this check decides between updating
        // an existing set and building a new BarData.
        if (chart_bar_edu != null && chart_bar_edu.getData() != null && chart_bar_edu.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart_bar_edu.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            chart_bar_edu.getData().notifyDataChanged();
            chart_bar_edu.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals, "");
            set1.setColors(new int[]{Color.parseColor("#5B8EF2")});
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setBarWidth(0.3f);
            data.setValueTextSize(10.0f);
            // The value text depends on the bar's X position. Example: X 0 with Y 12.0 shows
            // "12人"; X 1 with Y 1.5 shows "1.5小时".
            data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                int i = (int) entry.getX();
                if (i == 0) {
                    return (int) entry.getY() + "人";
                } else {
                    return "" + entry.getY() + "小时";
                }
            });
            chart_bar_edu.setData(data);
        }
        // Turns on value drawing for every data set after the data is attached, whichever branch
        // built it.
        for (IDataSet set : chart_bar_edu.getData()
                .getDataSets()) {
            set.setDrawValues(true);
        }
        chart_bar_edu.invalidate();
    }

    /**
     * One-time setup of the sign-in donut: 65% hole, no legend or slice labels, and 15-unit extra
     * offsets on each side to leave room for the values drawn outside the slices.
     */
    private void setupSignChart() {
        pieChart_sign.getDescription().setEnabled(false);
        pieChart_sign.getLegend().setEnabled(false);

        pieChart_sign.setDrawEntryLabels(false);

        pieChart_sign.setHoleRadius(65f);
        pieChart_sign.setExtraOffsets(15.f, 15.f, 15.f, 15.f);
        pieChart_sign.setTransparentCircleAlpha(0);
        pieChart_sign.setDrawCenterText(true);
    }

    /**
     * Replaces the donut with two slices, unsigned first and signed second, with one colour per
     * slice in the same order.
     */
    private void updateSignChart(CountUnitTimeSign countUnitTimeSign) {
        pieChart_sign.clear();
        ArrayList<PieEntry> pieChartEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // The shared denominator for both percentages; the formatter closes over it.
        int total = countUnitTimeSign.noSignUsers + countUnitTimeSign.signUsers;

        pieChartEntries.add(new PieEntry(countUnitTimeSign.noSignUsers, "未签到"));
        colors.add(Color.parseColor("#DAD9FF"));
        pieChartEntries.add(new PieEntry(countUnitTimeSign.signUsers, "已签到"));
        colors.add(Color.parseColor("#A3A0FB"));

        PieDataSet set = new PieDataSet(pieChartEntries, "");
        set.setColors(colors);

        set.setDrawValues(true);
        set.setSelectionShift(0f);
        set.setValueLinePart1OffsetPercentage(80.f);
        // Each slice shows its label, its count and its share of the total on a second line.
        // Example: 12 signed and 8 unsigned give a total of 20, so the signed slice reads
        // "已签到：12人" over "60%". A total of 0 shows 0% instead of dividing, and an entry not found
        // in pieChartEntries gets an empty string.
        set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                    if (entry instanceof PieEntry) {
                        int pos = pieChartEntries.indexOf(entry);
                        if (pos >= 0) {
                            return ((PieEntry) entry).getLabel() + "：" + (int) value + "人" + "\n" + new DecimalFormat("#%").format(total == 0 ? 0f : ((PieEntry) entry).getValue() / total);
                        }
                    }
                    return "";
                }
        );
        set.setValueLinePart1Length(0.5f);
        set.setValueLinePart2Length(0.5f);
        set.setValueLineColor(Color.parseColor("#A3A0FB"));
        // With values outside the slices, the line-part settings above control the leader line
        // from each slice to its text; selection shift 0 stops a slice from growing when
        // highlighted.
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setDrawValues(true);
        PieData pieData = new PieData(set);
        pieData.setValueTextSize(9f);
        pieData.setValueTextColor(Color.BLACK);
        pieChart_sign.setData(pieData);
        pieChart_sign.invalidate();
    }

    /**
     * Posts unitId, type 2 and the formatted range as a JSON body; the response fills both the
     * activity chart and the four count text views plus the total.
     */
    private void loadActivityCounts() {
        Map<String, Object> param = new HashMap<>();
        param.put("unitId", unitId);
        param.put("type", 2);
        param.put("startTime", PickUtils.DateFormatter.formatStartTime(startTime, datePattern));
        param.put("endTime", PickUtils.DateFormatter.formatEndTime(endTime, datePattern));
        JSONObject jsonObject = new JSONObject(param);

        // The JSONObject built from the map becomes the request body with an application/json
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getActivityAndPeopleCount(body), new HttpSubscriber2<List<ActivitieCountBean>>() {
            @Override
            public void onSuccess(List<ActivitieCountBean> t) {
                // The callback casts the response to a list of ActivitieCountBean, so a different payload
                // type fails here with ClassCastException.
                processActivityCounts(t);
            }

            @Override
            public void onFail(Throwable t) {
                // On failure the chart is emptied and every count text view shows "--" instead of
                // keeping figures from the previous range.
                chart_org_life.clear();
                tv_dangyuandahui.setText("--");
                tv_zhibuweiyuanhui.setText("--");
                tv_dangxiaozuhui.setText("--");
                tv_dangke.setText("--");
                tv_all.setText("--");
            }


            // Merges the response over the nine zero defaults, draws the chart from the merged
            // values, then fills the text views from the same list.
            public void processActivityCounts(List<ActivitieCountBean> countBeans) {
                resetActivityCounts();

                List<ActivitieCountBean> dataList = new ArrayList<>();

                // Entries are matched by type name: a known name replaces its default, an unknown
                // name adds an entry, and with duplicate names the last one wins.
                for (ActivitieCountBean bean : countBeans) {
                    activityCounts.put(bean.getActivityTypeName(), bean);
                }
                // The list follows HashMap iteration order, not the order used in
                // resetActivityCounts, so the bar order is decided by the map.
                Iterator<Map.Entry<String,ActivitieCountBean>> itr = activityCounts.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry<String,ActivitieCountBean> entry = itr.next();
                    dataList.add(entry.getValue());
                }

                updateOrgLifeChart(dataList);

                // The total adds every entry that has a type code, including the five types with
                // no text view of their own and any extra types from the response; entries with an
                // empty code count toward neither.
                int all = 0;
                for(ActivitieCountBean bean : dataList) {
                    if (TextUtils.isEmpty(bean.getActivityTypeCode())) {
                        continue;
                    }
                    all += bean.getActivityCountNo();

                    switch (bean.getActivityTypeCode()) {
                        case "151101":
                            tv_dangyuandahui.setText(String.valueOf(bean.getActivityCountNo()));
                            break;
                        case "151102":
                            tv_zhibuweiyuanhui.setText(String.valueOf(bean.getActivityCountNo()));
                            break;
                        case "151103":
                            tv_dangxiaozuhui.setText(String.valueOf(bean.getActivityCountNo()));
                            break;
                        case "151104":
                            tv_dangke.setText(String.valueOf(bean.getActivityCountNo()));
                            break;
                        default:
                    }
                }
                tv_all.setText(String.valueOf(all));
            }

        });
    }


    /**
     * Requests task totals with unitId and formatted range bounds passed as separate arguments
     * rather than as a JSON body.
     */
    private void loadTaskCount() {
        String beginTime = PickUtils.DateFormatter.formatStartTime(startTime, datePattern);
        String endTmp = PickUtils.DateFormatter.formatEndTime(endTime, datePattern);
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getTaskListCount(unitId, beginTime, endTmp), new HttpSubscriber2<TaskBean>() {
            @Override
            public void onSuccess(TaskBean t) {
                applyTask(t);
            }

            // Stores the response where selectTaskTab reads it, then shows the commission tab, so
            // each reload switches the view back to commission tasks even if the supervision tab
            // was showing.
            public void applyTask(TaskBean task) {
                taskBean = task;
                selectTaskTab(true);
            }

        });
    }

    /**
     * Requests signed and unsigned user counts for the unit and range and passes the response
     * straight to updateSignChart.
     */
    private void loadSignCount() {
        String beginTime = PickUtils.DateFormatter.formatStartTime(startTime, datePattern);
        String endTmp = PickUtils.DateFormatter.formatEndTime(endTime, datePattern);
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).countUnitTimeSign(unitId, beginTime, endTmp), new HttpSubscriber2<CountUnitTimeSign>() {
            @Override
            public void onSuccess(CountUnitTimeSign t) {
                applySign(t);
            }

            public void applySign(CountUnitTimeSign countUnitTimeSign) {
                updateSignChart(countUnitTimeSign);
            }

        });
    }

    /**
     * Unlike the activity request, unitId is a separate argument here and only the two range
     * bounds go in the JSON body, which Gson serialises from the map.
     */
    private void loadLearnTime() {
        String beginTime = PickUtils.DateFormatter.formatStartTime(startTime, datePattern);
        String endTmp = PickUtils.DateFormatter.formatEndTime(endTime, datePattern);
        Map<String, String> param = new HashMap<>();
        param.put("startTime", beginTime);
        param.put("endTime", endTmp);
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).learnUsersAndTime(unitId, RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param))), new HttpSubscriber2<LearnUsersAndTime>() {
            @Override
            public void onSuccess(LearnUsersAndTime t) {
                applyLearnTime(t);
            }

            public void applyLearnTime(LearnUsersAndTime learnUsersAndTime) {
                updateEduChart(learnUsersAndTime);
            }

        });
    }

}
