/*
 * Shows statistics for an area: a header with the selected month range, the entered and total
 * counts and a line chart of totals over time, above a list of child areas. initView builds the
 * list and header, sets a default range covering the last two months, and then requests data.
 * Tapping a child area, or picking a new start or end month, requests again using the shared
 * areaId, startTime and endTime fields. The presenter answers through
 * getImportantMatterStatisticsSuc, which stores the bean that the x-axis formatter reads, refills
 * the list and totals, redraws the chart, and adds a breadcrumb to the host activity only when
 * asked.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.FourPlusTwoStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.FourPlusTwoLoaderActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FourPlusTwoStatisticsFragment extends BaseFragment<FourPlusTwoPresenter> implements FourPlusTwoContact.ImportantMatterStatisticsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TextView dayStartView; //开始日期
    private TextView dayEndView; //结束日期
    private TextView allTotalView; //共
    private TextView writeTotalView; //已录入
    private LineChart lineChart;

    private BaseQuickAdapter<FourPlusTwoStatisticsBean.SonAreaDataBean,BaseViewHolder> areaAdapter;

    /**
     * Millisecond timestamps. Requests send them as day strings, while the header and list rows
     * show them as months.
     */
    private long startTime;//开始时间
    private long endTime;//结束时间
    /**
     * Null or empty means no area; loadStatistics turns null into an empty string before each
     * request.
     */
    private String areaId; //查询条件地区id
    private String monthFormat = "yyyy-MM";
    private String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Read by the x-axis formatter to turn chart indices into date labels; each successful
     * response replaces it.
     */
    private FourPlusTwoStatisticsBean statisticsBean; //地区统计数据

    @Override
    public int setLayoutID() {
        return R.layout.fragment_four_plus_two_statistics;
    }

    public static FourPlusTwoStatisticsFragment newInstance() {
        Bundle args = new Bundle();
        FourPlusTwoStatisticsFragment fragment = new FourPlusTwoStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaAdapter = new BaseQuickAdapter<FourPlusTwoStatisticsBean.SonAreaDataBean, BaseViewHolder>(R.layout.item_son_area) {

            @Override
            protected void convert(BaseViewHolder helper, FourPlusTwoStatisticsBean.SonAreaDataBean item) {
                convertSonArea(helper,item);
            }
        };
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAreaClick(adapter,view,position);
        });
        recyclerView.setAdapter(areaAdapter);
        // initHeader must run before initDateRange, which writes into the header text views that
        // initHeader creates. The request comes last so that it uses the filled-in range.
        initHeader();
        initDateRange();
        loadStatistics(true);
    }

    private void convertSonArea(BaseViewHolder helper, FourPlusTwoStatisticsBean.SonAreaDataBean item) {
        // Every row shows the fragment's current start and end months rather than dates from the
        // item, so a row reflects the range in force when it is bound.
        helper.setText(R.id.tv_allTotal, "/"+item.allTotal)
                .setText(R.id.tv_writeTotal, item.writeTotal)
                .setText(R.id.tv_time, DateUtils2.formatMillis(startTime,monthFormat)+" 至 "+DateUtils2.formatMillis(endTime,monthFormat))
                .setText(R.id.tv_areaName,item.areaName);
    }

    private void onAreaClick(BaseQuickAdapter adapter, View view, int position) {
        FourPlusTwoStatisticsBean.SonAreaDataBean bean= (FourPlusTwoStatisticsBean.SonAreaDataBean) adapter.getData().get(position);
        // Drilling into a child area replaces the query area and requests with withBreadcrumb
        // true, the same as the first load.
        areaId=bean.areaId;
        //面包屑菜单编辑
        loadStatistics(true);
    }

    private void initHeader() {
        // Inflated with no parent and added as the adapter's header, so the totals and the chart
        // scroll together with the area list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_four_plus_two_statistics, null);
        dayStartView = headerView.findViewById(R.id.tv_day_start);
        dayEndView = headerView.findViewById(R.id.tv_day_end);
        writeTotalView = headerView.findViewById(R.id.tv_writeTotal);
        allTotalView = headerView.findViewById(R.id.tv_allTotal);
        lineChart = headerView.findViewById(R.id.lineChart);
        areaAdapter.addHeaderView(headerView);
        //初始化折线图
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        //触摸
        lineChart.setTouchEnabled(true);


        //折线(图例)
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);


        //lineChart
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(getResources().getColor(R.color.bp_color_333333));

        lineChart.setExtraOffsets(30f, 0f, 30f, 10f);
        lineChart.setDragEnabled(false);//禁用拖动
        lineChart.setScaleEnabled(false);

        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // X values are entry indices, because drawChart uses i as x, so this maps an index back to
        // the matching datetime string in dateVoList.
        xAxis.setValueFormatter((value, axis) -> {
            return formatDate(value,axis);
        });
        xAxis.setTextColor(getResources().getColor(R.color.bp_color_333333));
        xAxis.setTextSize(12);


        //右侧y轴
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        //左侧y轴
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisLineColor(getResources().getColor(R.color.bp_color_ffffff));
        // The y axis always starts at 0; drawChart sets its maximum for each data set.
        axisLeft.setAxisMinimum(0);
        axisLeft.setTextColor(getResources().getColor(R.color.bp_color_333333));
        axisLeft.setTextSize(12);
        axisLeft.setDrawZeroLine(false);
        axisLeft.enableGridDashedLine(10, 10, 0);//虚线
        axisLeft.setValueFormatter((value, axis) -> {
            return formatInt(value,axis);
        });
        axisLeft.setXOffset(10);


        DetailsMarkerView markerView=new DetailsMarkerView(getActivity());
        markerView.setChartView(lineChart);// For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart
    }

    private String formatDate(float value, AxisBase axis) {
        List<FourPlusTwoStatisticsBean.DateVoListBean> dateVoList=statisticsBean.dateVoList;
        // Truncation maps a value to an item. For example, with 3 entries, 2.5 becomes item 2,
        // while -1 or 3 give an empty label.
        if (value >= 0 && value < dateVoList.size()) {
            return dateVoList.get((int) value).datetime;
        } else {
            return "";
        }
    }

    private static String formatInt(float value, AxisBase axis) {
        // The cast truncates toward zero, so 5.8 prints as "5".
        return  "" + (int) value;
    }

    private void loadStatistics(boolean withBreadcrumb) {
        areaId = TextUtils.isEmpty(areaId)?"":areaId;
        // Both ends are sent as yyyy-MM-dd strings, built by formatStart and formatEnd
        // respectively. withBreadcrumb is passed to the presenter unchanged.
        mPresenter.getImportantMatterStatistics(areaId, DateFormatter.formatStart(startTime,"yyyy-MM-dd"),DateFormatter.formatEnd(endTime,"yyyy-MM-dd"),withBreadcrumb);
    }


    /**
     * The given areaId is stored and no breadcrumb is added. A later date change reloads this
     * areaId.
     */
    public void loadAreaStatistics(String areaId){
        // Unlike loadStatistics, this skips the null-to-empty step and always passes
        // withBreadcrumb false.
        this.areaId = areaId;
        mPresenter.getImportantMatterStatistics(areaId,DateFormatter.formatStart(startTime,"yyyy-MM-dd"),DateFormatter.formatEnd(endTime,"yyyy-MM-dd"),false);
    }

    private void initDateRange() {
        Date now = new Date();
        this.endTime = now.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The default start is two calendar months before now at the same time of day, and the end
        // is now. Calendar clamps the day when the earlier month is shorter, so a 31st becomes a
        // 30th.
        calendar.add(Calendar.MONTH, -2);
        this.startTime = calendar.getTimeInMillis();
        dayStartView.setText(DateUtils2.formatMillis(startTime, monthFormat));
        dayEndView.setText(DateUtils2.formatMillis(endTime, monthFormat));

        dayStartView.setOnClickListener(v -> pickStartDate(v));
        dayEndView.setOnClickListener(v -> pickEndDate(v));
    }

    private void pickStartDate(View v) {
        FragmentActivity activity = getActivity();
        // The picker opens at the current start and also receives startTime, endTime and the text
        // shown for a start later than the end.
        TimePickerDialog.show(activity, startTime, 2, 2, startTime, endTime,
                "开始时间不能晚于结束时间", (date, v1) -> onStartDatePicked(date, v1));
    }

    private void onStartDatePicked(Date date, View v) {
        startTime = date.getTime();
        dayStartView.setText(DateFormatter.format(startTime, monthFormat));
        // A date change reloads the same areaId with withBreadcrumb false.
        loadStatistics(false);
    }

    private void pickEndDate(View v) {
        FragmentActivity activity = getActivity();
        TimePickerDialog.show(activity, endTime, 2, 1, startTime, endTime,
                "开始时间不能晚于结束时间", (date, v1) -> onEndDatePicked(date, v1));
    }

    private void onEndDatePicked(Date date, View v) {
        endTime = date.getTime();
        dayEndView.setText(DateFormatter.format(endTime, monthFormat));
        loadStatistics(false);
    }

    //<editor-fold desc="统计Contact">

    @SuppressLint("SetTextI18n")
    @Override
    public void getImportantMatterStatisticsSuc(FourPlusTwoStatisticsBean bean, boolean isFirst) {
        statisticsBean = bean;
        // The cast assumes the host is a FourPlusTwoLoaderActivity; isFirst decides whether
        // areaData is pushed as a breadcrumb before the list, totals and chart are refilled.
        if (statisticsBean!=null) {
            //面包屑菜单编辑
            if (isFirst) ((FourPlusTwoLoaderActivity)getActivity()).addBreadcrumb(bean.areaData);
            //地区数据
            areaAdapter.setNewData(bean.sonAreaData);
            //录入/共
            writeTotalView.setText(bean.areaData.writeTotal);
            // The totals read as "entered/total": for example, "3" beside "/10".
            allTotalView.setText("/"+bean.areaData.allTotal);
            //表格
            drawChart(bean.dateVoList);
        }
    }

    @Override
    public void getImportantMatterStatisticsFail(String err) {

    }


    //表格
    private void drawChart(List<FourPlusTwoStatisticsBean.DateVoListBean> dateVoList){
        // Clearing first means an empty list leaves no data, so the chart shows the no-data text
        // set in initHeader.
        lineChart.clear();
        if(dateVoList.size()==0){
            return;
        }
        //设置显示点数
        int pointCount;
        // At most four x labels are shown: 3 points give 3 labels, and 10 points give 4.
        if(dateVoList.size()<=4){
            pointCount=dateVoList.size();
        }else{
            pointCount=4;
        }

        // The second argument forces exactly that label count, and it is forced only when there
        // are two or more points.
        lineChart.getXAxis().setLabelCount(pointCount,dateVoList.size()>1);

        List<Entry> yVals1 = new ArrayList<>();
        // Because maxValue starts at 1, a series of all zeros still falls into the fixed 0 to 6
        // axis below.
        Integer maxValue = 1;
        for (int i = 0; i < dateVoList.size(); i++){
            FourPlusTwoStatisticsBean.DateVoListBean secRiskDealInfoVO = dateVoList.get(i);
            // total is parsed twice, once as an Integer for the maximum and once as a float for
            // the y value. A non-integer string such as "2.5" makes Integer.valueOf throw
            // NumberFormatException.
            Integer scoreInteger = Integer.valueOf(secRiskDealInfoVO.total);
            if (scoreInteger>maxValue) maxValue = scoreInteger;
            float scoreFloat = Float.parseFloat(secRiskDealInfoVO.total);
            // x is the list index, matching formatDate, and the source bean is attached to the
            // entry as its data.
            yVals1.add(new Entry(i, scoreFloat, secRiskDealInfoVO));
        }

        // Below 6, the axis is fixed at 0 to 6 with six labels. Otherwise the top goes to the next
        // multiple of 6 above maxValue: 7 gives 7%6=1, diff 5, max 12; 12 gives diff 6, max 18.
        if (maxValue<6){
            lineChart.getAxisLeft().setAxisMaximum(6);
            lineChart.getAxisLeft().setLabelCount(6);
        }else {
            int diffNum = 6-(maxValue%6);
            int axisMax = maxValue + diffNum;
            lineChart.getAxisLeft().setAxisMaximum(axisMax);
        }




        LineDataSet dataSet = new LineDataSet(yVals1, "");
        dataSet.setColors(new int[]{Color.parseColor("#E442FF")});

        dataSet.setCircleColor(Color.parseColor("#E5E5E5"));
        dataSet.setLineWidth(2f);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(R.color.transparent);
        dataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lineChart.setData(lineData);
        // Draws the line from left to right over 500 ms after setData.
        lineChart.animateX(500);
    }


    //</editor-fold>


}
