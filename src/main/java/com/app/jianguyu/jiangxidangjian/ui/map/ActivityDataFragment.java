/*
 * Shows activity statistics for one unit: a pie chart with a legend for four meeting types, a
 * daily line chart over a chosen date window, and a list of activity and participant counts per
 * type. initView binds the views, sets the default window to the 30 days ending now, then sends
 * the yearly meeting request and calls loadData. The tab clicks and the date pickers change
 * rangeType, startDate or endDate and then call loadData, which sends two requests. The first gets
 * daily counts, which are padded to one entry per day on an io thread. The second gets totals per
 * type. The yearly response fills currentYearActivities, and updatePieChart reads that list. Every
 * onFail is empty, so a failed request leaves the current display unchanged.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CurrentYearActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.map.OtherActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.CountAxisFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.DayAxisFormatter;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;

import org.json.JSONObject;

import java.text.DecimalFormat;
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

public class ActivityDataFragment extends BaseFragment {


    /**
     * Title label. initView fills it with the current year followed by the year suffix.
     */
    @BindView(R.id.tv_struct_time)
    TextView tv_struct_time;

    /**
     * The four tabs below are styled only through setTabSelected. The two date tabs also show the
     * chosen start and end dates.
     */
    @BindView(R.id.tv_30_day)
    RoundTextView tv_30_day;
    @BindView(R.id.tv_90_day)
    RoundTextView tv_90_day;
    @BindView(R.id.tv_day_start)
    RoundTextView tv_day_start;
    @BindView(R.id.tv_day_end)
    RoundTextView tv_day_end;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.three_recyclerView)
    RecyclerView threeRecyclerView;
    /**
     * Daily line chart. initLineChart configures it once, and updateLineChart replaces its data on
     * every daily response.
     */
    @BindView(R.id.lc_activity)
    MarkerLineChart lc_activity;
    @BindView(R.id.pieChart_meeting)
    PieChart pieChart_meeting;
    /**
     * Kept from initLineChart so that updateLineChart can install a new label formatter for each
     * response.
     */
    private XAxis xAxis;


    @Override
    public int setLayoutID() {
        return R.layout.fragment_activity_data;
    }

    private String unitId;
    /**
     * Yearly counts for the four meeting types that have a positive count. handleThreeMeetingCount
     * fills it, and updatePieChart reads it to build the slices.
     */
    private List<CurrentYearActivityBean> currentYearActivities = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null)
            unitId = getArguments().getString("unitId");
        tv_struct_time.setText(AppUtils.formatTime(System.currentTimeMillis(), "yyyy") + "年度");
        initRecyclerView();

        initDateRange();
        initLineChart();

        loadThreeMeetingCount();
        loadData();
    }

    private ActivityCountAdapter activityAdapter;

    /**
     * Nested scrolling is turned off so the list scrolls with the page instead of on its own.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        activityAdapter = new ActivityCountAdapter();
        recyclerView.setAdapter(activityAdapter);
    }

    // 日期范围的类型
    private final int rangeLast30 = 0;  // 最近30天
    /**
     * These are compile-time constants, which lets them serve as case labels in loadData and
     * buildDailyCounts.
     */
    private final int rangeLast90 = 1;  // 最近90天
    private final int rangeCustom = 2;  // 自定义
    /**
     * An int field starts at 0, which is rangeLast30, so the 30-day window is active from the
     * start. A first tap on the 30-day tab therefore sends no request.
     */
    private int rangeType;


    @OnClick({R.id.tv_30_day, R.id.tv_90_day, R.id.tv_day_start, R.id.tv_day_end})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_30_day:
                if (rangeType != rangeLast30) {
                    setTabSelected(tv_30_day, true);
                    setTabSelected(tv_90_day, false);
                    setTabSelected(tv_day_start, false);
                    setTabSelected(tv_day_end, false);
                    rangeType = rangeLast30;
                    loadData();
                }
                break;
            case R.id.tv_90_day:
                if (rangeType != rangeLast90) {
                    setTabSelected(tv_90_day, true);
                    setTabSelected(tv_30_day, false);
                    setTabSelected(tv_day_start, false);
                    setTabSelected(tv_day_end, false);
                    rangeType = rangeLast90;
                    loadData();
                }
                break;
            case R.id.tv_day_start:
                TimePickerDialog.show(getActivity(), startDate, 2, 2,
                        startDate, endDate, "开始时间不能晚于结束时间",
                        (date, v1) -> onStartDateSet(date, v1));
                break;
            case R.id.tv_day_end:
                TimePickerDialog.show(getActivity(), endDate, 2, 1,
                        startDate, endDate, "开始时间不能晚于结束时间",
                        (date, v1) -> onEndDateSet(date, v1));
                break;
        }
    }

    private long startDate;
    private long endDate;

    /**
     * A picked start date always switches to the custom range and reloads, even if it equals the
     * old value. The tab highlights are updated after the requests are queued.
     */
    private void onStartDateSet(Date date, View view) {
        this.startDate = date.getTime();
        tv_day_start.setText(PickUtils.DateFormatter.format(startDate, dateFormat));
        rangeType = rangeCustom;
        loadData();
        setTabSelected(tv_day_start, true);
        setTabSelected(tv_day_end, true);
        setTabSelected(tv_30_day, false);
        setTabSelected(tv_90_day, false);
    }

    /**
     * Does the same as onStartDateSet, but for the end date.
     */
    private void onEndDateSet(Date date, View view) {
        this.endDate = date.getTime();
        tv_day_end.setText(PickUtils.DateFormatter.format(endDate, dateFormat));
        rangeType = rangeCustom;
        loadData();
        setTabSelected(tv_day_start, true);
        setTabSelected(tv_day_end, true);
        setTabSelected(tv_30_day, false);
        setTabSelected(tv_90_day, false);
    }

    /**
     * A selected tab shows blue text and a blue stroke. An unselected tab shows grey for both.
     */
    private void setTabSelected(RoundTextView v, boolean selected) {
        if (selected) {
            v.setTextColor(Color.parseColor("#0097EE"));
            v.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
        } else {
            v.setTextColor(Color.parseColor("#999999"));
            v.getDelegate().setStrokeColor(Color.parseColor("#999999"));
        }
    }

    private String dateFormat = "yyyy-MM-dd";
    private String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    private void initDateRange() {
        // Returns early when the fragment has no host activity, because the drawable sizing needs
        // it for the dp conversion.
        if (getActivity() == null)
            return;
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_grey_down);
        drawable.setBounds(0, 0, AppUtils.dp2px(getActivity(), 18), AppUtils.dp2px(getActivity(), 15));
        tv_day_start.setCompoundDrawables(null, null, drawable, null);
        tv_day_end.setCompoundDrawables(null, null, drawable, null);

        // End and start are both "now" minus a whole number of days, so they share a time of day.
        // Walking back one day at a time from the end reaches the start exactly, which gives 30
        // calendar dates including both ends.
        endDate = System.currentTimeMillis();
        tv_day_end.setText(AppUtils.formatTime(endDate, dateFormat));
        // 29 days before the end date
        startDate = endDate - 2505600000L;
        tv_day_start.setText(AppUtils.formatTime(startDate, dateFormat));
    }


    /**
     * Rebuilds the whole pie from currentYearActivities on each call. The entries, labels and
     * colors lists run in parallel by index, so slice i gets label i and color i. An empty list
     * yields a dataset with no entries.
     */
    private void updatePieChart() {
        pieChart_meeting.getDescription().setEnabled(false);
        pieChart_meeting.getLegend().setEnabled(false);
        pieChart_meeting.setDrawEntryLabels(false);
        pieChart_meeting.setDrawHoleEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        if (currentYearActivities != null && currentYearActivities.size() > 0) {
            for (CurrentYearActivityBean currentYearActivityBean : currentYearActivities) {
                entries.add(new PieEntry(currentYearActivityBean.getActivityCountNo()));
                labels.add(currentYearActivityBean.getActivityTypeName());
                colors.add(getColorByType(currentYearActivityBean.getActivityTypeName()));
            }
        }
        // The extra offsets leave room for the value labels drawn outside the slices on leader
        // lines.
        pieChart_meeting.setExtraOffsets(15, 15, 15, 15);
        PieValueRenderer renderer = new PieValueRenderer(pieChart_meeting);
        pieChart_meeting.setRenderer(renderer);

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueLinePart1OffsetPercentage(80);
        // The formatter captures the same entries and labels lists built above, so it can map each
        // entry back to its label.
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                formatPieValue(entries, labels, value, entry, dataSetIndex, viewPortHandler));
        dataSet.setValueLinePart1Length(0.90f);
        dataSet.setValueLinePart2Length(0.20f);
        // A selection shift of 0 keeps a tapped slice from moving out of the circle.
        dataSet.setSelectionShift(0);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);

        if (pieChart_meeting != null) {
            pieChart_meeting.setData(data);
            pieChart_meeting.invalidate();
        }
    }

    /**
     * Finds the entry's position in entries and returns the label at that position plus the count
     * as a whole number. For example, a slice with value 3.0 whose label is 党课 becomes "党课\n合计3次".
     * A non-pie entry, or one not in the list, gets an empty string, so no label is drawn.
     */
    private static String formatPieValue(ArrayList entries, ArrayList<String> labels,
                                         float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (entry instanceof PieEntry) {
            int index = entries.indexOf(entry);
            if (index >= 0)
                return labels.get(index) + "\n合计" + (int) value + "次";
            else
                return "";
        }
        return "";
    }

    /**
     * One-time setup for the line chart. Dragging and scaling are turned off so the whole window
     * stays in view. A tapped point shows a marker with the x-axis label and the text "合计共%s次"
     * filled with the count.
     */
    private void initLineChart() {
        Legend legend = lc_activity.getLegend();
        legend.setEnabled(false);
        Description description = lc_activity.getDescription();
        description.setEnabled(false);
        // 隐藏右侧Y轴
        YAxis rightAxis = lc_activity.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);
        YAxis leftAxis = lc_activity.getAxisLeft();
        leftAxis.setDrawAxisLine(false);

        lc_activity.setDragEnabled(false);
        lc_activity.setScaleEnabled(false);

        LineMarkerView mv = new LineMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(lc_activity);
        mv.setTexts(new String[]{"合计共%s次"});
        mv.setShowXAxis(true);
        lc_activity.setMarker(mv);

        xAxis = lc_activity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        leftAxis.setValueFormatter(new CountAxisFormatter());
        leftAxis.setGridLineWidth(1);
        leftAxis.setGridColor(Color.parseColor("#f9f9f9"));
    }

    /**
     * An empty or null list returns at once and leaves the previous chart on screen. Otherwise
     * each day gets x = its position in the list and y = its count. For example, the third day of
     * a 30-day window is x = 2. DayAxisFormatter receives the same list, so it can turn those
     * positions back into labels.
     */
    private void updateLineChart(List<OtherActivitieCountBean> counts) {
        if (ContextUtils.isEmpty(counts))
            return;

        List<Entry> values = new ArrayList<>();
        xAxis.setValueFormatter(new DayAxisFormatter(counts));
        int index = 0;
        for (OtherActivitieCountBean count : counts) {
            values.add(new Entry(index, count.getActivityCountNo()));
            index++;
        }
        LineDataSet set1 = new LineDataSet(values, "");
        // Horizontal bezier with a low cubic intensity draws a slightly smoothed line. Circles are
        // hidden, and value texts are turned off on the data, so only the filled curve and the
        // highlight line show.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setCubicIntensity(0.05f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#14333333"));
        set1.setHighlightLineWidth(2f);
        set1.setFillColor(Color.parseColor("#3d50a3ff"));
        set1.setColor(Color.parseColor("#0097EE"));
        set1.setLineWidth(1f);

        LineData data = new LineData(set1);
        data.setDrawValues(false);
        lc_activity.setData(data);
        lc_activity.invalidate();
    }

    /**
     * Asks for this unit's yearly meeting counts, with isThreeMeeting set to true. The request
     * does not depend on the selected window, so initView sends it only once.
     */
    private void loadThreeMeetingCount() {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("unitId", unitId);
        requestParam.put("isThreeMeeting", true);
        JSONObject jsonObject = new JSONObject(requestParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(MapInterface.class)
                .getThreeMeetingCount(requestBody), new HttpSubscriber2<List<CurrentYearActivityBean>>() {
            @Override
            public void onSuccess(List<CurrentYearActivityBean> t) {
                handleThreeMeetingCount(t);
            }

            @Override
            public void onFail(Throwable e) {

            }

            // Rebuilds the legend list and the pie from the yearly counts. A null list leaves both
            // untouched. It makes two passes because the first pass must finish the total before
            // any percentage can be computed.
            public void handleThreeMeetingCount(List<CurrentYearActivityBean> activities) {
                if (activities != null) {
                    currentYearActivities.clear();
                    // The layout manager blocks vertical scrolling, so the legend list cannot
                    // scroll on its own.
                    threeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    Adapter adapter = new Adapter();
                    threeRecyclerView.setAdapter(adapter);
                    // The total covers only the four meeting types. Other types returned by the
                    // server are left out of both the total and the legend.
                    int activityCount = 0;
                    for (CurrentYearActivityBean activity : activities) {
                        if (activity.getActivityTypeName().equals("党员大会") || activity.getActivityTypeName().equals("党课") ||
                                activity.getActivityTypeName().equals("支部委员会") || activity.getActivityTypeName().equals("党小组会")) {
                            activityCount += activity.getActivityCountNo();
                        }
                    }
                    for (CurrentYearActivityBean activity : activities) {
                        if (activity.getActivityTypeName().equals("党员大会") || activity.getActivityTypeName().equals("党课") ||
                                activity.getActivityTypeName().equals("支部委员会") || activity.getActivityTypeName().equals("党小组会")) {
                            // Only types with a positive count become legend rows and pie slices.
                            // So if the total is zero, nothing is added.
                            if (activity.getActivityCountNo() > 0) {
                                currentYearActivities.add(activity);

                                //添加标题图例
                                DecimalFormat df = new DecimalFormat("#%");
                                // "#%" multiplies by 100 and rounds to a whole percent. For
                                // example, counts of 3 and 1 give a total of 4, so the rows read
                                // "75%" and "25%".
                                String percent = df.format((float) activity.getActivityCountNo() / activityCount);

                                adapter.addData(new MultiItemResult(0, activity.getActivityTypeName() + " " + percent, getColorByType(activity.getActivityTypeName())));
                            }
                        }
                    }
                    //添加饼状图
                    updatePieChart();
                }
            }
        });
    }

    /**
     * Legend rows. Each row shows a color chip from the item's tag and text from its data.
     */
    public class Adapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {

        Adapter() {
            super(R.layout.item_chart_label);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindSummaryItem(helper, item);
        }

        protected void bindSummaryItem(BaseViewHolder helper, MultiItemResult item) {
            // Casts the tag to an int color and the data to a String. This matches the color and
            // the "name percent" text that handleThreeMeetingCount passes into each
            // MultiItemResult.
            helper.setBackgroundColor(R.id.img_label, (int) item.getTag())
                    .setText(R.id.tv_label, (String) item.getData());
        }

    }

    /**
     * Gives each of the four meeting types a fixed color, and any other name the purple default.
     * The same color is used for the legend chip and the pie slice, so the two always match.
     */
    private int getColorByType(String type) {

        switch (type) {
            case "党员大会":
                return Color.parseColor("#50a3ff");
            case "支部委员会":
                return Color.parseColor("#ffb64e");
            case "党小组会":
                return Color.parseColor("#67e87d");
            case "党课":
                return Color.parseColor("#f77474");
            default:
                return Color.parseColor("#9276F0");
        }
    }

    /**
     * Converts the selected tab into the server's parameters. Both presets send type 1 with dayNum
     * 30 or 90. The custom range sends type 2 with dayNum 0. The local rangeType shadows the
     * field, which still holds the tab.
     */
    private void loadData() {
        int rangeType;
        int dayNum = 30;
        switch (this.rangeType) {
            case rangeLast30:
                rangeType = 1;
                dayNum = 30;
                break;
            case rangeLast90:
                rangeType = 1;
                dayNum = 90;
                break;
            default:
                rangeType = 2;
                dayNum = 0;
                break;
        }

        // Both requests always carry the formatted startDate and endDate, including for the preset
        // tabs.
        loadDailyCount(dayNum, rangeType);

        loadActivityAndPeopleCount(dayNum, rangeType);
    }

    /**
     * Incremented for each daily request. Only the response whose sequence number is still the
     * latest may update the chart. For example, if the 90-day tab is tapped and then the 30-day
     * tab, request 1 answering after request 2 is dropped.
     */
    private int dailyRequestSeq;

    /**
     * 每日会议和党课总和
     */
    private void loadDailyCount(int dayNum, int rangeType) {
        // The tab and the dates are captured here because the fields may change before the
        // response is processed.
        final int requestSeq = ++dailyRequestSeq;
        final int requestTab = this.rangeType;
        final long requestStart = startDate;
        final long requestEnd = endDate;
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("unitId", unitId);
        // Uses the same endpoint as the yearly request, but with isThreeMeeting set to false plus
        // the window parameters. The reply is read as per-day counts.
        requestParam.put("isThreeMeeting", false);
        requestParam.put("type", rangeType);
        requestParam.put("dayNum", dayNum);
        requestParam.put("startTime", PickUtils.DateFormatter.format(startDate, dateTimeFormat));
        requestParam.put("endTime", PickUtils.DateFormatter.format(endDate, dateTimeFormat));

        JSONObject jsonObject = new JSONObject(requestParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(MapInterface.class)
                .getThreeMeetingCount(requestBody), new HttpSubscriber2<List<OtherActivitieCountBean>>() {
            @Override
            public void onSuccess(List<OtherActivitieCountBean> t) {
                handleDailyCount(t);
            }

            @Override
            public void onFail(Throwable e) {

            }

            // Builds the padded daily list on an io thread and then hands it to onDailyCounts on
            // the main thread. The subscription is passed to addSubscription.
            public void handleDailyCount(List<OtherActivitieCountBean> activitieCountBeans) {
                addSubscription(Observable
                        .create(e -> buildDailyCounts(activitieCountBeans, e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> onDailyCounts((List<OtherActivitieCountBean>) list)));
            }

            private void buildDailyCounts(List<OtherActivitieCountBean> activitieCountBeans, Subscriber e) {
                List<OtherActivitieCountBean> dailyCounts = new ArrayList<>();
                // Maps each day string to its count. If a day appears more than once, the last
                // value wins. The keys must use the same text as the "yyyy.MM.dd" keys built
                // below, or the days will show no count.
                Map<String, Integer> dailyMap = new HashMap<>();
                if (!ContextUtils.isEmpty(activitieCountBeans)) {
                    for (OtherActivitieCountBean activitieCountBean : activitieCountBeans)
                        dailyMap.put(activitieCountBean.getDay(), activitieCountBean.getActivityCountNo());
                }
                // This uses the tab and dates captured when the request was sent, so the window
                // matches the request rather than the tab selected when the response arrives.
                switch (requestTab) {
                    // Walks back from the current time, one bean per day. Inserting each bean at
                    // index 0 leaves the list oldest first. Days the server did not return keep
                    // the bean's default count.
                    case rangeLast30: {
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < 30; i++) {
                            String dateKey = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            OtherActivitieCountBean bean = new OtherActivitieCountBean();
                            bean.setDay(dateKey);
                            Integer count = dailyMap.get(dateKey);
                            if (count != null)
                                bean.setActivityCountNo(count);
                            dailyCounts.add(0, bean);
                            calendar.add(Calendar.DATE, -1);
                        }
                    }
                    break;
                    // Same as the 30-day case, but covers 90 days.
                    case rangeLast90: {
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < 90; i++) {
                            String dateKey = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            OtherActivitieCountBean bean = new OtherActivitieCountBean();
                            bean.setDay(dateKey);
                            Integer count = dailyMap.get(dateKey);
                            if (count != null)
                                bean.setActivityCountNo(count);
                            dailyCounts.add(0, bean);
                            calendar.add(Calendar.DATE, -1);
                        }
                    }
                    break;
                    // Walks back from the captured end to the captured start. The calendar keeps
                    // the end's time of day, so the start day is included only when that clock
                    // time is not earlier than the start's. If the start is after the end, the
                    // list is empty and updateLineChart leaves the chart as it was.
                    case rangeCustom: {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(requestEnd));
                        while (calendar.getTimeInMillis() >= requestStart) {
                            String dateKey = AppUtils.formatDate(calendar.getTime(), "yyyy.MM.dd");
                            OtherActivitieCountBean bean = new OtherActivitieCountBean();
                            bean.setDay(dateKey);
                            Integer count = dailyMap.get(dateKey);
                            if (count != null)
                                bean.setActivityCountNo(count);
                            dailyCounts.add(0, bean);
                            calendar.add(Calendar.DATE, -1);
                        }
                    }
                    break;
                }

                e.onNext(dailyCounts);
            }

            // Drops the result if a newer daily request was sent after this one.
            private void onDailyCounts(List<OtherActivitieCountBean> counts) {
                if (requestSeq != dailyRequestSeq)
                    return;
                updateLineChart(counts);
            }
        });
    }

    /**
     * 活动与参与人员总和
     */
    private void loadActivityAndPeopleCount(int dayNum, int rangeType) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("unitId", unitId);
        requestParam.put("type", rangeType);
        requestParam.put("dayNum", dayNum);
        requestParam.put("startTime", PickUtils.DateFormatter.format(startDate, dateTimeFormat));
        requestParam.put("endTime", PickUtils.DateFormatter.format(endDate, dateTimeFormat));

        JSONObject jsonObject = new JSONObject(requestParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(MapInterface.class)
                .getActivityAndPeopleCount(requestBody), new HttpSubscriber2<List<ActivitieCountBean>>() {
            @Override
            public void onSuccess(List<ActivitieCountBean> t) {
                handleActivityCounts(t);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void handleActivityCounts(List<ActivitieCountBean> activitieCountBeans) {
                activityAdapter.setNewData(activitieCountBeans);
            }
        });
    }

    /**
     * Rows of the totals list, with one row per activity type.
     */
    private class ActivityCountAdapter extends BaseQuickAdapter<ActivitieCountBean, BaseViewHolder> {

        ActivityCountAdapter() {
            super(R.layout.item_activity_data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivitieCountBean item) {
            bindActivityItem(helper, item);
        }

        /**
         * Fills the type name, then the activity count and the participant count, both formatted
         * with AppUtils.formatInt.
         */
        protected void bindActivityItem(BaseViewHolder helper, ActivitieCountBean item) {
            helper.setText(R.id.tv_activity_name, item.getActivityTypeName())
                    .setText(R.id.tv_activity_num, AppUtils.formatInt(item.getActivityCountNo()))
                    .setText(R.id.tv_member_num, AppUtils.formatInt(item.getPeopleCountNo()));
        }

    }


}
