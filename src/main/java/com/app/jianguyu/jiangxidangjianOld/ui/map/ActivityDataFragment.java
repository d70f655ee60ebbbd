/*
 * Shows a yearly summary of four counts as percentages and as a pie chart, and a line chart plus a
 * list of counts for a chosen date range. All data comes from the HTTP interface, using the
 * permissionId taken from the host activity's intent. initView works in a fixed order: the list
 * adapter, the default dates, the picker dialog and the line chart axis must exist before
 * loadYearSummary and loadData start their requests. The responses write into those views, and the
 * range requests read the date texts. The 30-day, 90-day and custom tabs set dateRangeType and
 * call loadData; the custom tabs go through a reusable date-picker dialog whose position is
 * mirrored into selectedDate.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.map.ActivitieCountBean;
import com.app.jianguyu.jiangxidangjian.bean.map.CurrentYearActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.map.OtherActivitieCountBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.app.jianguyu.jiangxidangjian.util.chart.CountAxisFormatter;
import com.app.jianguyu.jiangxidangjian.util.chart.DayAxisFormatter;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.round.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动数据面板
 */
public class ActivityDataFragment extends BaseFragment implements PickTimeView.OnSelectedChangeListener {
    @BindView(R.id.pieChart_meeting)
    PieChart pieChart_meeting;
    @BindView(R.id.tv_day_start)
    RoundTextView tv_day_start;
    @BindView(R.id.tv_day_end)
    RoundTextView tv_day_end;
    @BindView(R.id.lc_activity)
    MarkerLineChart lc_activity;
    @BindView(R.id.tv_dydh)
    TextView tv_dydh;
    @BindView(R.id.tv_dzbwyh)
    TextView tv_dzbwyh;
    @BindView(R.id.tv_dxzh)
    TextView tv_dxzh;
    @BindView(R.id.tv_dk)
    TextView tv_dk;
    @BindView(R.id.tv_30_day)
    RoundTextView tv_30_day;
    @BindView(R.id.tv_90_day)
    RoundTextView tv_90_day;
    @BindView(R.id.tv_struct_time)
    TextView tv_struct_time;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_dydh)
    LinearLayout llDydh;
    @BindView(R.id.ll_dzbwyh)
    LinearLayout llDzbwyh;
    @BindView(R.id.ll_dxzh)
    LinearLayout llDxzh;
    @BindView(R.id.ll_dk)
    LinearLayout llDk;
    @BindView(R.id.v5)
    View v5;

    /**
     * Holds up to four yearly counts, in the order of the organ_data_array labels and the pie
     * colors. The three lists are matched by index. The entries are replaced on each year
     * summary response.
     */
    private List<Integer> meetingCounts = new ArrayList<>();
    /**
     * Cached in setupLineChart so that updateLineChart can swap its label formatter on each
     * response; it is null until then.
     */
    private XAxis xAxis;
    /**
     * Created in setupRecyclerView; every successful range response from loadActivityCounts
     * replaces its items.
     */
    private ItemAdapter adapter;

    /**
     * Read once from the host activity's intent in initView and passed to every request;
     * getStringExtra yields null if the extra is absent.
     */
    private String permissionId;

    // 用于日历选择
    private LinearLayout pickerLayout;
    private PickTimeView pickTimeView;
    /**
     * Built once and reused for every picker dialog. The buttons are set again before each show,
     * so each dialog's listeners close over the tab that was clicked.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * The same inflated view is handed to every dialog built from dialogBuilder, so it must be
     * detached from its old parent before the next show.
     */
    private View dialogView;
    /**
     * Last date chosen in the picker, in yyyy-MM-dd form. Written by onSelectedChange as the
     * picker moves, and by the click handler when it seeds the picker.
     */
    private String selectedDate;
    /**
     * Blocks a second dialog while one is open; both dialog buttons reset it.
     */
    private boolean dialogShowing;

    // 日期格式化和范围类型
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Defaults to 0, which is rangeThirtyDays, matching the 30-day span set by initDefaultDates.
     */
    private int dateRangeType;
    /**
     * The values of dateRangeType. Because they are final fields with constant initializers, they
     * can serve as case labels in loadData.
     */
    private final int rangeThirtyDays = 0;
    private final int rangeNinetyDays = 1;
    private final int rangeCustom = 2;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_activity_data;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        permissionId = getActivity().getIntent().getStringExtra("permissionId");
        tv_struct_time.setText(StringUtils2.formatTime(System.currentTimeMillis(), "yyyy") + "年度");
        setupRecyclerView();
        initDefaultDates();
        setupLineChart();
        loadYearSummary();
        loadData();
    }

    private void setupRecyclerView() {
        // Nested scrolling is off so the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_30_day, R.id.tv_90_day, R.id.tv_day_end, R.id.tv_day_start})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_30_day:
                if (dateRangeType != rangeThirtyDays) {
                    updateTabStyle(tv_30_day, true);
                    updateTabStyle(tv_90_day, false);
                    updateTabStyle(tv_day_start, false);
                    updateTabStyle(tv_day_end, false);
                    dateRangeType = rangeThirtyDays;
                    loadData();
                }
                break;
            case R.id.tv_90_day:
                if (dateRangeType != rangeNinetyDays) {
                    updateTabStyle(tv_90_day, true);
                    updateTabStyle(tv_30_day, false);
                    updateTabStyle(tv_day_start, false);
                    updateTabStyle(tv_day_end, false);
                    dateRangeType = rangeNinetyDays;
                    loadData();
                }
                break;
            case R.id.tv_day_start:
            case R.id.tv_day_end:
                if (!dialogShowing) {
                    // Looks up the clicked tab as a TextView so the dialog listener below can
                    // write the confirmed date into it.
                    TextView textView = (TextView) getActivity().findViewById(v.getId());
                    // Seeds the picker with the tab's current date. If the text fails to parse,
                    // the stack trace is printed and selectedDate keeps its earlier value.
                    try {
                        pickTimeView.setTimeMillis(StringUtils2.parseTime(textView.getText().toString(), "yyyy-MM-dd"));
                        selectedDate = textView.getText().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Among the children of the dialog layout, only the date picker is left
                    // visible.
                    showPickerPage(pickTimeView);
                    // The builder is shared, so these listeners replace the ones set for earlier
                    // dialogs.
                    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (StringUtils2.isNotEmpty(selectedDate)) {
                                // The text must be set before loadData, because both requests read
                                // the date tabs' texts.
                                textView.setText(selectedDate);
                                dateRangeType = rangeCustom;
                                loadData();
                                updateTabStyle(tv_day_start, true);
                                updateTabStyle(tv_day_end, true);
                                updateTabStyle(tv_30_day, false);
                                updateTabStyle(tv_90_day, false);
                            }
                            // 从父视图中移除对话框布局
                            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                            // Detaching first lets the next dialog take dialogView, since an
                            // Android view that already has a parent cannot be added to another.
                            // Clearing the flag then allows the next open.
                            dialogShowing = false;
                        }
                    })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 从父视图中移除对话框布局
                                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                                    dialogShowing = false;
                                }
                            })
                            .show();
                    // Set after show, so further taps on either date tab are ignored until a
                    // dialog button is pressed.
                    dialogShowing = true;
                }
            default:
                break;
        }
    }

    /**
     * Selected tabs get the accent color for both text and border, and the others get grey.
     * Callers apply it in sets that keep the fixed-range tabs and the custom pair mutually
     * exclusive.
     */
    private void updateTabStyle(RoundTextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(Color.parseColor("#0097EE"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#999999"));
        }
    }

    private void initDefaultDates() {
        Drawable arrowImage = getResources().getDrawable(R.drawable.old_arrow_grey_down);
        // Bounds are set explicitly because setCompoundDrawables draws the drawable at its bounds
        // as given; both tabs share this one drawable instance.
        arrowImage.setBounds(0, 0, StringUtils2.dp2px(getActivity(), 18f), StringUtils2.dp2px(getActivity(), 15f));
        tv_day_start.setCompoundDrawables(null, null, arrowImage, null);
        tv_day_end.setCompoundDrawables(null, null, arrowImage, null);
        long now = System.currentTimeMillis();
        tv_day_end.setText(StringUtils2.formatTime(now, "yyyy-MM-dd"));
        // 2505600000 ms is 29 × 86,400,000 ms, so the start date is 29 days before today. For
        // example, an end of the 30th gives a start of the 1st of the same 30-day month.
        tv_day_start.setText(StringUtils2.formatTime(now - 2505600000L, "yyyy-MM-dd"));
        // Built here so the picker exists before either date tab can be tapped.
        initPickerDialog();
    }

    private void initPickerDialog() {
        // 初始化对话框和视图
        dialogBuilder = new AlertDialog.Builder(getActivity())
                .setCancelable(false);
        dialogBuilder.setIcon(StringUtils2.getDialogIcon());
        // Inflated with a null parent so that it can be given to the dialog through setView.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.olddialog_roll_select, null);
        pickerLayout = dialogView.findViewById(R.id.Main_pvLayout);
        pickTimeView = dialogView.findViewById(R.id.pickDate);
        pickTimeView.setViewType(1);
        pickTimeView.setOnSelectedChangeListener(this);
        dialogBuilder.setView(dialogView);
    }

    /**
     * Hides every child of pickerLayout and then shows the given view; the view is expected to be
     * one of those children.
     */
    private void showPickerPage(View view) {
        for (int j = 0; j < pickerLayout.getChildCount(); j++) {
            pickerLayout.getChildAt(j).setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the pie from meetingCounts. A zero count gets no slice, and pieEntries, dataLabels
     * and pieColors grow together so that they stay aligned. For example, counts [3, 0, 5, 0] give
     * entries [3, 5] with the first and third labels and colors. dataArray and colors need an item
     * for every index of meetingCounts.
     */
    private void refreshPieChart() {
        String[] dataArray = getResources().getStringArray(R.array.organ_data_array);
        Description description = pieChart_meeting.getDescription();
        description.setEnabled(false);
        pieChart_meeting.getLegend().setEnabled(false);
        pieChart_meeting.setDrawEntryLabels(false);
        pieChart_meeting.setDrawHoleEnabled(false);
        int[] colors = {
                Color.parseColor("#50a3ff"),
                Color.parseColor("#ffb64e"),
                Color.parseColor("#67e87d"),
                Color.parseColor("#f77474")
        };

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> pieColors = new ArrayList<>();
        ArrayList<String> dataLabels = new ArrayList<>();

        if (meetingCounts != null && meetingCounts.size() > 0) {
            for (int i = 0; i < meetingCounts.size(); i++) {
                if (meetingCounts.get(i) > 0) {
                    pieEntries.add(new PieEntry(meetingCounts.get(i)));
                    dataLabels.add(dataArray[i]);
                    pieColors.add(colors[i]);
                }
            }
        }
        pieChart_meeting.setExtraOffsets(15, 15, 15, 15);
        // A new renderer is installed on every refresh.
        PieValueRenderer pieRenderer = new PieValueRenderer(pieChart_meeting);
        pieChart_meeting.setRenderer(pieRenderer);

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(pieColors);
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        // The label is found from the entry's position in pieEntries, so a value of 5 reads as the
        // label, a line break, then 合计5次. An entry that is not in the list gets empty text.
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataIndex, ViewPortHandler viewPortHandler) {
                int index = pieEntries.indexOf(entry);
                if (index >= 0) {
                    return dataLabels.get(index) + "\n合计" + (int) value + "次";
                } else {
                    return "";
                }
            }
        });
        pieDataSet.setValueLinePart1Length(0.9f);
        pieDataSet.setValueLinePart2Length(0.2f);
        // With no selection shift, a tapped slice is not pulled out of the pie.
        pieDataSet.setSelectionShift(0f);
        // Values are drawn outside the slices, on leader lines whose two segment lengths are set
        // above.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(9f);
        pieData.setValueTextColor(Color.BLACK);
        if (pieChart_meeting != null) {
            pieChart_meeting.setData(pieData);
            pieChart_meeting.invalidate();
        }
    }

    /**
     * One-time styling: dragging and zoom are off, and a marker shows the count of the tapped
     * point. It also caches xAxis, which updateLineChart needs, so it must run before any range
     * response arrives.
     */
    private void setupLineChart() {
        lc_activity.getLegend().setEnabled(false);
        lc_activity.getDescription().setEnabled(false);
        lc_activity.getAxisRight().setDrawLabels(false);
        lc_activity.getAxisRight().setEnabled(false);
        lc_activity.getAxisLeft().setDrawAxisLine(false);
        lc_activity.setDragEnabled(false);
        lc_activity.setScaleEnabled(false);
        LineMarkerView markerView = new LineMarkerView(getActivity(), R.layout.oldcustom_marker_view);
        markerView.setChartView(lc_activity);
        // The marker fills the single %s with the value of the highlighted point.
        markerView.setTexts(new String[]{"合计共%s次"});
        markerView.setShowXAxis(true);
        lc_activity.setMarker(markerView);
        xAxis = lc_activity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        YAxis yAxis = lc_activity.getAxisLeft();
        yAxis.setValueFormatter(new CountAxisFormatter());
        yAxis.setGridLineWidth(1f);
        yAxis.setGridColor(Color.parseColor("#f9f9f9"));
    }

    /**
     * Plots one point per list item, with x as the item's position (0, 1, 2, …) and y as its
     * count. DayAxisFormatter receives the same list so that it can label those positions. An
     * empty list gives an empty data set, and each call replaces the chart data entirely.
     */
    private void updateLineChart(List<OtherActivitieCountBean> countList) {
        List<Entry> entries = new ArrayList<>();
        xAxis.setValueFormatter(new DayAxisFormatter(countList));
        int index = 0;
        Entry entry;
        for (OtherActivitieCountBean item : countList) {
            entry = new Entry(index, item.getCount());
            entries.add(entry);
            index++;
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(Color.parseColor("#14333333"));
        dataSet.setHighlightLineWidth(2f);
        dataSet.setFillColor(Color.parseColor("#3d50a3ff"));
        dataSet.setColor(Color.parseColor("#0097EE"));
        dataSet.setLineWidth(1f);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lc_activity.setData(lineData);
        lc_activity.invalidate();
    }

    /**
     * Requested once per fragment view, and only the custom range tabs reload data afterwards. A
     * second call would replace the four values in meetingCounts.
     */
    private void loadYearSummary() {
        subscribeOn(
                RetrofitClient.getInstance()
                        .getHttpInterface()
                        .getCurrentYearActivities(permissionId),
                new HttpSubscriber<CurrentYearActivityBean>(getActivity()) {
                    @Override
                    public void onSuccess(CurrentYearActivityBean currentYearActivityBean) {
                        updateSummary(currentYearActivityBean);
                    }

                    // Parses the four counts, treating blank ones as 0, and shows each as a share
                    // of their sum. It then stores them in meetingCounts and redraws the pie. A
                    // non-numeric string makes Integer.parseInt throw NumberFormatException.
                    public void updateSummary(CurrentYearActivityBean currentYearActivityBean) {
                        if (currentYearActivityBean == null) {
                            return;
                        }
                        int dydh = StringUtils2.isNotEmpty(currentYearActivityBean.getDydh()) ? Integer.parseInt(currentYearActivityBean.getDydh()) : 0,
                                dzbwyh = StringUtils2.isNotEmpty(currentYearActivityBean.getDzbwyh()) ? Integer.parseInt(currentYearActivityBean.getDzbwyh()) : 0,
                                dxzh = StringUtils2.isNotEmpty(currentYearActivityBean.getDxzh()) ? Integer.parseInt(currentYearActivityBean.getDxzh()) : 0,
                                dk = StringUtils2.isNotEmpty(currentYearActivityBean.getDk()) ? Integer.parseInt(currentYearActivityBean.getDk()) : 0;
                        // Example: counts 2, 1, 1 and 0 give a sum of 4 and the texts 50%, 25%,
                        // 25% and 0%.
                        int sum = dydh + dzbwyh + dxzh + dk;
                        // 设置数据
                        tv_dydh.setText(formatPercent(dydh, sum));
                        tv_dzbwyh.setText(formatPercent(dzbwyh, sum));
                        tv_dxzh.setText(formatPercent(dxzh, sum));
                        tv_dk.setText(formatPercent(dk, sum));
                        // Cleared first so that a repeated response replaces the values instead of
                        // appending, which keeps the list at four entries.
                        meetingCounts.clear();
                        meetingCounts.add(dydh);
                        meetingCounts.add(dzbwyh);
                        meetingCounts.add(dxzh);
                        meetingCounts.add(dk);

                        // 显示/隐藏
                        if (dydh > 0) {
                            llDydh.setVisibility(View.VISIBLE);
                        }
                        if (dzbwyh > 0) {
                            llDzbwyh.setVisibility(View.VISIBLE);
                        }
                        if (dxzh > 0) {
                            llDxzh.setVisibility(View.VISIBLE);
                        }
                        if (dk > 0) {
                            llDk.setVisibility(View.VISIBLE);
                        }
                        refreshPieChart();
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Maps dateRangeType to request parameters: 30 or 90 days with timeType 1, or timeType 2 with
     * timeNum 0 for the custom range. Both requests always send the two date texts as well, so the
     * custom range depends on those texts being current.
     */
    private void loadData() {
        int timeNum = 30, timeType = 1;
        switch (dateRangeType) {
            case rangeThirtyDays:
                timeNum = 30;
                break;
            case rangeNinetyDays:
                timeNum = 90;
                break;
            case rangeCustom:
                timeNum = 0;
                timeType = 2;
                break;
        }
        // The chart and the list come from separate requests, and each response updates only its
        // own view.
        loadOtherActivityCounts(timeNum, timeType);
        loadActivityCounts(timeNum, timeType);
    }

    /**
     * Fetches the per-point counts that updateLineChart plots; a failure leaves the chart as it
     * was.
     */
    private void loadOtherActivityCounts(int timeNum, int timeType) {
        subscribeOn(
                RetrofitClient.getInstance()
                        .getHttpInterface()
                        .getOtherActivitieCount(
                                permissionId,
                                timeType,
                                timeNum,
                                tv_day_start.getText().toString(),
                                tv_day_end.getText().toString()),
                new HttpSubscriber<List<OtherActivitieCountBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<OtherActivitieCountBean> otherActivitieCountBeans) {
                        handleOtherCounts(otherActivitieCountBeans);
                    }

                    public void handleOtherCounts(List<OtherActivitieCountBean> countList) {
                        updateLineChart(countList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Fetches the rows for the list; a success replaces the adapter's items with the returned
     * list.
     */
    private void loadActivityCounts(int timeNum, int timeType) {
        subscribeOn(
                RetrofitClient.getInstance()
                        .getHttpInterface()
                        .getActivitieCount(
                                permissionId,
                                timeType,
                                timeNum,
                                tv_day_start.getText().toString(),
                                tv_day_end.getText().toString()
                        ),
                new HttpSubscriber<List<ActivitieCountBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<ActivitieCountBean> countList) {
                        handleCounts(countList);
                    }

                    public void handleCounts(List<ActivitieCountBean> countList) {
                        adapter.setNewData(countList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Rounds to the nearest whole percent, so 1 of 3 gives 33.33 and then 33%. With a total of 0,
     * every value is also 0; 0f/0 is NaN, Math.round(NaN) is 0, and the result is 0%.
     */
    private String formatPercent(int value, int total) {
        return Math.round((value * 100f) / total) + "%";
    }

    /**
     * Fills each row with the item's tag name and its two counts, formatted by
     * StringUtils2.formatCount.
     */
    private class ItemAdapter extends BaseQuickAdapter<ActivitieCountBean, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.olditem_activity_data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ActivitieCountBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, ActivitieCountBean item) {
            holder.setText(
                    R.id.tv_activity_name,
                    item.getTagName()
            ).setText(
                    R.id.tv_activity_num,
                    StringUtils2.formatCount(item.getCount())
            ).setText(
                    R.id.tv_member_num,
                    StringUtils2.formatCount(item.getPeopleNum())
            );
        }
    }

    @Override
    public void onSelectedChange(PickTimeView pickTimeView, long timeMillis) {
        selectedDate = dateFormat.format(timeMillis);
    }
}
