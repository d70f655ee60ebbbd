/*
 * Shows a survey of one party organization unit. On setup it reads the unit and permission ids
 * from the arguments and fires two requests. The summary request fills member counts, unit
 * details, age percentages, an age pie chart, a bar chart of years since joining, an education
 * rose chart and organization counts. Before the charts are drawn, the age and join-age lists are
 * reordered into fixed five-bucket count fields that the chart builders read. The second request
 * returns raw JSON whose text sections are joined into one paragraph with bold numbered headings,
 * or, on a false status, triggers login prompts; two long text blocks collapse and expand through
 * click toggles, and tapping the address opens the map route.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.map.OrganizationSurveyBean;
import com.app.jianguyu.jiangxidangjianOld.bean.map.RoseEduBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.LoginStatusEvent;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.IntegerValueFormatter;
import com.app.jianguyu.jiangxidangjianOld.views.RoseChart.NightingaleRoseChart;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.app.jianguyu.jiangxidangjian.ui.map.CoordinateUtils;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evverio.component.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

public class OrganizationSurveyFragment extends BaseFragment {


    /**
     * Age counts in the fixed bucket order of the label table in onSuccess, with 0 for a missing
     * bucket. They are appended by the response handler and read by initAgePieChart, whose index i
     * also picks the label and the color, so the list holds at most five entries.
     */
    private List<Integer> ageCounts = new ArrayList<>();
    /**
     * Join-age counts built with the same fixed-order scheme and read by initJoinBarChart; at most
     * joinAgeMax entries are appended per response.
     */
    private List<Integer> joinAgeCounts = new ArrayList<>();
    /**
     * Sum of every age value in the response, including names that match no bucket. It is the
     * denominator for both the text percentages and the pie labels.
     */
    private int totalAgeCount;

    private String unitId;
    private String permissionId;
    /**
     * Upper bounds for the bucket ordering loops. They must stay at 5 or below, because the label
     * arrays those loops index have five slots.
     */
    private int joinAgeMax=5;
    private int ageMax = 5;


    /**
     * Unit details from the last successful summary, null until then. The address click reads its
     * coordinates, so a tap before the response arrives does nothing.
     */
    private OrganizationSurveyBean.OrgInfoBean orgInfo;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(com.netease.nim.uikit.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_data_expand)
    TextView tvDataExpand;
    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;
    @BindView(R.id.tv_data_content)
    TextView tvDataContent;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.iv_unit)
    ImageView iv_unit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pieChart_age)
    PieChart pieChart_age;

    @BindView(R.id.chart_bar)
    BarChart chart_bar;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_unit_num)
    TextView tv_unit_num;
    @BindView(R.id.tv_committee_num)
    TextView tv_committee_num;
    @BindView(R.id.tv_branch_num)
    TextView tv_branch_num;
    @BindView(R.id.tv_member_num)
    TextView tv_member_num;

    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(com.gtlm.app.comm.R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(com.gtlm.app.comm.R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_struct_time)
    TextView tv_struct_time;

    @BindView(R.id.tv_probationary_member)
    TextView tv_probationary_member;
    @BindView(R.id.tv_flow_member)
    TextView tv_flow_member;
    @BindView(R.id.tv_integral_member)
    TextView tv_integral_member;

    @BindView(R.id.roseChartSmall)
    NightingaleRoseChart roseChartSmall;
    /**
     * Education slices, appended in response order with a color from getEduColor, then handed to
     * the rose chart.
     */
    private List<RoseEduBean> eduList = new ArrayList<>();
    /**
     * Each click flips one of these flags together with the button text, the selected state and
     * the line cap, which keeps the button label in step with the text height.
     */
    private boolean expandedContent = false;
    private boolean expandedData = false;

    @BindView(R.id.tv_below35)
    TextView tv_below35;
    @BindView(R.id.tv_36_45)
    TextView tv_36_45;
    @BindView(R.id.tv_46_55)
    TextView tv_46_55;
    @BindView(R.id.tv_56_60)
    TextView tv_56_60;
    @BindView(R.id.tv_up_60)
    TextView tv_up_60;

    @BindView(R.id.ll_30)
    LinearLayout ll30;
    @BindView(R.id.ll_30_40)
    LinearLayout ll3040;
    @BindView(R.id.ll_40_50)
    LinearLayout ll4050;
    @BindView(R.id.ll_50_60)
    LinearLayout ll5060;
    @BindView(R.id.ll_60)
    LinearLayout ll60;

    @BindView(R.id.tv_develop_member)
    TextView tv_develop_member;

    @BindView(R.id.tv_total_branch_num)
    TextView tv_total_branch_num;

    /**
     * Slice colors indexed by age bucket, so index i here matches chartLablel[i] in
     * initAgePieChart.
     */
    private final String [] chartColors={"#50a3ff","#ffb64e","#67e87d","#9276f0","#f77474"};

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_organization_survey;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null. A missing key leaves its id null, and the ids are sent
        // as they are in both requests.
        permissionId = getArguments().getString("permissionId");
        unitId = getArguments().getString("unitId");
        // The stamp uses the device's current time when the view is set up, not a time taken from
        // the server.
        tv_struct_time.setText("数据更新至" + StringUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        // Starts both requests, not only the summary one; see loadOrgSummary.
        loadOrgSummary();//获得基层党组织综述

    }

    /**
     * One handler serves the three clickable views, dispatched on view id.
     */
    @OnClick({R.id.tv_expand, R.id.tv_data_expand, R.id.tv_site})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_expand:
                // A cap of 10000 lines serves as no limit when expanded; collapsing goes back to 3
                // lines.
                if (!expandedContent) {
                    tvExpand.setText("收起");
                    tvExpand.setSelected(true);
                    tvContent.setMaxLines(10000);
                    expandedContent = true;
                } else {
                    tvExpand.setText("展开");
                    tvExpand.setSelected(false);
                    tvContent.setMaxLines(3);
                    expandedContent = false;
                }

                break;
            case R.id.tv_data_expand:

                // Same toggle for the statistics paragraph, driven by expandedData.
                if (!expandedData) {
                    tvDataExpand.setText("收起");
                    tvDataExpand.setSelected(true);
                    tvDataContent.setMaxLines(10000);
                    expandedData = true;
                } else {

                    tvDataExpand.setText("展开");
                    tvDataExpand.setSelected(false);
                    tvDataContent.setMaxLines(3);
                    expandedData = false;
                }
                break;
            case R.id.tv_site:
                // The plain latitude and longitude are preferred and pass through
                // CoordinateUtils.convert before navigation. Only when they fail validation are
                // the Gd fields tried, and those are used without conversion. If neither pair
                // validates, or orgInfo is still null, the tap is ignored.
                if (orgInfo != null && StringUtils2.isValidCoordinate(orgInfo.getLatitude()) && StringUtils2.isValidCoordinate(orgInfo.getLongitude())) {
                    LatLng unitLatLng = CoordinateUtils.convert(new LatLng(Double.parseDouble(orgInfo.getLatitude()), Double.parseDouble(orgInfo.getLongitude())));
                    // Navigates by route path, passing the point as a parcelable and the unit id
                    // taken from orgInfo rather than from the unitId argument.
                    com.alibaba.android.arouter.launcher.ARouter
                            .getInstance()
                            .build("/old/map")
                            .withParcelable("unitLatLng", unitLatLng)
                            .withString("unitId", orgInfo.getUnitId())
                            .navigation();
                } else if (orgInfo != null && StringUtils2.isValidCoordinate(orgInfo.getLatitudeGd()) && StringUtils2.isValidCoordinate(orgInfo.getLongitudeGd())) {
                    LatLng unitLatLng = new LatLng(Double.parseDouble(orgInfo.getLatitudeGd()), Double.parseDouble(orgInfo.getLongitudeGd()));
                    com.alibaba.android.arouter.launcher.ARouter
                            .getInstance()
                            .build("/old/map")
                            .withParcelable("unitLatLng", unitLatLng)
                            .withString("unitId", orgInfo.getUnitId())
                            .navigation();
                }

                break;
        }
    }

    /**
     * Builds the age donut from ageCounts. It must run after ageCounts is filled and totalAgeCount
     * is set, since the value formatter divides by that field when the chart draws.
     */
    private void initAgePieChart() {
        Description d = pieChart_age.getDescription();
        d.setEnabled(false);
        Legend l = pieChart_age.getLegend();
        l.setEnabled(false);
        pieChart_age.setDrawEntryLabels(false);
        pieChart_age.setHoleRadius(65f);
        pieChart_age.setExtraOffsets(15, 15, 15, 15);
        pieChart_age.setTransparentCircleAlpha(0);

        // The chart's renderer is replaced with the project's PieValueRenderer before any data is
        // set; the lines above turn off the description, legend and entry labels.
        pieChart_age.setRenderer(new PieValueRenderer(pieChart_age));
        final ArrayList<PieEntry> entries = new ArrayList<>();
        final  ArrayList<Integer> colors=new ArrayList<>();
        // Display labels for the five buckets, indexed like ageCounts and chartColors.
        String[] chartLablel = new String[5];
        PieDataSet pieDataSet;
        chartLablel[0]="30岁以下";
        chartLablel[1]="30~39岁";
        chartLablel[2]="40~49岁";
        chartLablel[3]="50~59岁";
        chartLablel[4]="60岁以上";
        if (ageCounts != null && ageCounts.size() > 0) {
            for (int i = 0; i < ageCounts.size(); i++) {
               // A zero bucket gets no slice, so entries and colors are appended together to stay
               // aligned. For example, counts [4,0,6] give two slices labelled 30岁以下 and 40~49岁,
               // with colors 0 and 2.
               if(ageCounts.get(i)>0){
                   entries.add(new PieEntry(ageCounts.get(i), chartLablel[i]));
                   colors.add(Color.parseColor(chartColors[i]));
               }
            }
        }
        pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(true);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Only entries of this data set get text; anything else formats to an empty
                // string.
                int index = entries.indexOf(entry);
                if (index >= 0) {
                    PieEntry pieEntry = (PieEntry) entry;
                    // The percent is truncated, not rounded. For 7 of 30 people, 7/30*100 = 23.3
                    // shows as 23%, with the total line below it.
                    return pieEntry.getLabel() + " " + ((int) (pieEntry.getValue() / totalAgeCount * 100)) + "%" + "\n" + "合计" + (int) value + "人";
                } else {
                    return "";
                }
            }
        });
        pieDataSet.setValueLinePart1Length(0.9f);
        pieDataSet.setValueLinePart2Length(0.2f);
        // Values sit outside the slices, joined to them by the two-part value lines configured
        // above.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(pieDataSet);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        if (pieChart_age != null) {

            pieChart_age.setData(data);
            pieChart_age.invalidate();
        }
    }


    /**
     * Builds or refreshes the join-age bar chart from joinAgeCounts, packing the non-zero buckets
     * side by side with matching axis labels.
     */
    private void initJoinBarChart() {
        chart_bar.getDescription().setEnabled(false);
        chart_bar.setMaxVisibleValueCount(60);
        chart_bar.setPinchZoom(true);
        chart_bar.setDrawBarShadow(false);
        chart_bar.setDrawGridBackground(false);

        chart_bar.getAxisRight().setDrawLabels(false);
        chart_bar.getAxisRight().setEnabled(false);
        chart_bar.setTouchEnabled(false);//设置不可触摸
        chart_bar.setFitBars(true);

        XAxis xAxis = chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f9f9f9"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(10f);
        chart_bar.setBottom(0);
        YAxis left = chart_bar.getAxisLeft();
        left.setDrawGridLines(true);
        left.setGridLineWidth(1f);
        left.setGridColor(Color.parseColor("#f9f9f9"));
        left.setDrawAxisLine(false);
        left.setDrawLabels(false);
        chart_bar.getAxisRight().setDrawGridLines(false);
        chart_bar.animateY(2500);

        Legend l = chart_bar.getLegend();
        l.setEnabled(false);

        chart_bar.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        l = chart_bar.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
        // Axis labels for the five join-age buckets, indexed like joinAgeCounts.
        final String[] joinLablel = new String[5];
        joinLablel[0]="1年以下";
        joinLablel[1]="1~5年";
        joinLablel[2]="5~10年";
        joinLablel[3]="10~30年";
        joinLablel[4]="30年以上";
        final List<String> joinList = new ArrayList<>();
        List<BarEntry> values = new ArrayList<>();
        if (joinAgeCounts != null && joinAgeCounts.size() > 0) {
            // Zero buckets are skipped, and each kept bar takes x = values.size(). Bars therefore
            // stay contiguous and the joinList index equals x. For example, counts [0,3,5] give
            // bars at x=0 and x=1, labelled 1~5年 and 5~10年.
            for (int i = 1; i <= joinAgeCounts.size(); i++) {
                if (joinAgeCounts.get(i - 1) > 0) {
                    values.add(new BarEntry(values.size(), joinAgeCounts.get(i - 1)));
                    joinList.add(joinLablel[i - 1]);
                }
            }
        }
        // One axis label per bar, without forcing the label count.
        xAxis.setLabelCount(joinList.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A label is returned only for an in-range position whose rounding and truncation
                // agree, meaning the fractional part is below 0.5. For example, 1.0 gives
                // joinList[1], while 1.6 rounds to 2 but truncates to 1 and gets an empty label.
                int roundValue = Math.round(value);
                if (roundValue < 0 || roundValue >= joinList.size()) {
                    return "";
                }
                if (roundValue != (int) value) {
                    return "";
                }
                return joinList.get(roundValue);
            }
        });
        if (chart_bar != null) {

            // When the chart already holds a data set, its values are replaced and both the data
            // and the chart are notified. Otherwise a new single blue set is created with its
            // values hidden.
            if (chart_bar.getData() != null && chart_bar.getData().getDataSetCount() > 0) {
                BarDataSet aBarDataSet = (BarDataSet) chart_bar.getData().getDataSetByIndex(0);
                aBarDataSet.setValues(values);
                chart_bar.getData().notifyDataChanged();
                chart_bar.notifyDataSetChanged();
            } else {
                BarDataSet aBarDataSet = new BarDataSet(values, "");
                aBarDataSet.setColors(new int[]{Color.parseColor("#50a3ff")});
                aBarDataSet.setDrawValues(false);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(aBarDataSet);
                BarData aBarData = new BarData(dataSets);
                // Each bar takes 0.3 of the unit x spacing, which leaves gaps between the
                // contiguous bars.
                aBarData.setBarWidth(0.3f);
                aBarData.setValueTextSize(10f);
                aBarData.setValueFormatter(new IntegerValueFormatter());
                chart_bar.setData(aBarData);
            }

            // Flips each set's draw-values flag. A newly built set starts false and ends up
            // drawing its values; on a refresh the current flag is inverted again.
            for (IDataSet set : chart_bar.getData().getDataSets())
                set.setDrawValues(!set.isDrawValuesEnabled());
            chart_bar.invalidate();
        }
    }


    /**
     * Starts both network requests for this unit. Their callbacks run independently, and each
     * updates its own part of the screen.
     */
    private void loadOrgSummary() {
        /**
         *  基层党组织综述
         */
        subscribeOn(RetrofitClient.getInstance().getMapInterface().orgsummaryinfo(unitId, permissionId), new HttpSubscriber<OrganizationSurveyBean>(getActivity()) {
            @Override
            public void onSuccess(OrganizationSurveyBean organizationSurveyBean) {
                // A callback can arrive after the fragment's activity is gone, so a null bean or a
                // missing or finishing activity drops the response.
                if (organizationSurveyBean == null || OrganizationSurveyFragment.this.getActivity() == null || OrganizationSurveyFragment.this.getActivity().isFinishing()) {
                    return;
                }
                //党员数量
                for (OrganizationSurveyBean.PartyInfoBean partyInfoBean : organizationSurveyBean.getPartyInfo()) {
                    String name = partyInfoBean.getName();
                    switch (name) {
                        case "党员数量":
                            tv_member_num.setText(partyInfoBean.getCount());
                            break;
                        case "预备党员":
                            tv_probationary_member.setText(partyInfoBean.getCount());
                            break;
                        case "流动党员":
                            tv_flow_member.setText(partyInfoBean.getCount());
                            break;
                        case "入党积极分子":
                            tv_integral_member.setText(partyInfoBean.getCount());
                            break;
                        case "发展对象":
                            tv_develop_member.setText(partyInfoBean.getCount());
                            break;

                    }
                }
                // Stored before the views are filled so the address click can use it.
                orgInfo = organizationSurveyBean.getOrgInfo();
                String orgDetail = "";
                if (orgInfo != null) {
                    //地址
                    tv_site.setText(orgInfo.getUnitAddress());
                    if (orgInfo.getSecretaryList() != null && orgInfo.getSecretaryList().size() > 0) {//书记 接口是secretaryList
                        // Names are joined with 、 between them, so [A, B, C] becomes A、B、C. While
                        // userName is still empty, no separator is added.
                        String userName = "";
                        for (String name : orgInfo.getSecretaryList()) {
                            if (TextUtils.isEmpty(userName)) {
                                userName += name;
                            } else {
                                userName += "、" + name;
                            }
                        }
                        tv_user_name.setText(userName);
                    }

                    // Glide is bound to the activity checked above, and the default image is shown
                    // if the load fails.
                    Glide.with(OrganizationSurveyFragment.this.getActivity()).load(orgInfo.getOrgImgUrl()).apply(new RequestOptions().error(R.drawable.old_img_default)).into(iv_unit);
                    tv_unit_name.setText(orgInfo.getUnitName());
                    orgDetail = orgInfo.getOrgDetail();
                }
                // An empty or absent detail hides the whole section, including its expand button.
                if (!TextUtils.isEmpty(orgDetail)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    tvContent.setText(orgDetail);
                    // Posting waits until the TextView has been laid out, since getLayout() is
                    // null before that. The button is hidden first and shown only if the last
                    // laid-out line was ellipsized, that is, the text was cut at the current line
                    // limit.
                    tvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against the views having been cleared before the runnable
                            // ran.
                            if (tvExpand == null || tvContent == null) {
                                return;
                            }
                            tvExpand.setVisibility(View.GONE);
                            Layout l = tvContent.getLayout();
                            if (l != null) {
                                int lines = l.getLineCount();
                                if (l.getLineCount() > 0) {
                                    int ellipsisCount = l.getEllipsisCount(lines - 1);
                                    if (ellipsisCount > 0) {
                                        tvExpand.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                    });
                } else {
                    tvContent.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tvExpand.setVisibility(View.GONE);
                }
                //年龄占比
                List<OrganizationSurveyBean.AgeBean> ageBeanList = organizationSurveyBean.getAge();
                // The age section runs only for a non-empty list, and totalAgeCount is reset
                // before summing so it reflects this response alone.
                if (ageBeanList != null && ageBeanList.size() > 0) {
                    totalAgeCount = 0;
                    //计算总人数
                    for (OrganizationSurveyBean.AgeBean ageBean : organizationSurveyBean.getAge()) {
                        totalAgeCount += ageBean.getValue();
                    }
                    for (OrganizationSurveyBean.AgeBean ageBean : organizationSurveyBean.getAge()) {
                        // Zero buckets are skipped, so only non-zero buckets set their text and
                        // make their row visible; the others keep their layout visibility.
                        if (ageBean.getValue() == 0) {
                            continue;
                        }
                        // Float division is truncated to int, so 12 of 40 becomes 30%.
                        String per = ((int) ((ageBean.getValue() / (float) totalAgeCount) * 100)) + "%";
                        // Names must match the cases exactly. Each view is filled from the bucket
                        // named in its case, whatever range its id carries.
                        switch (ageBean.getName()) {
                            case "30岁以下":
                                tv_below35.setText(per);
                                ll30.setVisibility(View.VISIBLE);
                                break;
                            case "30~40岁":
                                tv_36_45.setText(per);
                                ll3040.setVisibility(View.VISIBLE);
                                break;
                            case "40~50岁":
                                tv_46_55.setText(per);
                                ll4050.setVisibility(View.VISIBLE);
                                break;
                            case "50~60岁":
                                tv_56_60.setText(per);
                                ll5060.setVisibility(View.VISIBLE);
                                break;
                            case "60岁以上":
                                tv_up_60.setText(per);
                                ll60.setVisibility(View.VISIBLE);
                                break;
                        }


                    }
                    // Fixed bucket order for ageCounts. These strings must equal the server's
                    // names and are the same strings as the cases above.
                    String[] chartLablel = new String[5];
                    chartLablel[0]="30岁以下";
                    chartLablel[1]="30~40岁";
                    chartLablel[2]="40~50岁";
                    chartLablel[3]="50~60岁";
                    chartLablel[4]="60岁以上";
                    int i = 0;
                    // Each label is taken in order and the remaining list is scanned for it. A
                    // match appends its value and is removed, and the scan breaks at once so the
                    // for-each iterator is not used after the removal; a full scan without a match
                    // appends 0. The loop ends after ageMax labels or once the list is empty, so
                    // trailing buckets can be absent. For example, names 30岁以下 and 40~50岁 give
                    // [v0, 0, v2] and then stop.
                    for (; ; ) {
                        int currentSize = ageBeanList.size();
                        int traverseSize = 0;
                        for (OrganizationSurveyBean.AgeBean joinBean : ageBeanList) {
                            if (chartLablel[i].equals(joinBean.getName())) {
                                ageCounts.add(joinBean.getValue());
                                ageBeanList.remove(joinBean);//删除当前对象，减少迭代次数
                                break;
                            }
                            traverseSize++;
                        }
                        // traverseSize reaches currentSize only when no element broke out of the
                        // scan.
                        if (traverseSize == currentSize) {
                            ageCounts.add(0);//遍历完，未找到相等的
                        }
                        i++;
                        if (i >= ageMax || ageBeanList.size() <= 0) {
                            break;
                        }
                    }



                    // Drawn only after ageCounts and totalAgeCount are ready.
                    initAgePieChart();

                }
                // Join-age buckets go through the same ordering as the ages, filling joinAgeCounts
                // for the bar chart.
                List<OrganizationSurveyBean.JoinAgeBean> joinAgeBeanList = organizationSurveyBean.getJoinAge();
                if (joinAgeBeanList != null && joinAgeBeanList.size() > 0) {
                    // Matching is exact, so these strings must equal the server's names character
                    // for character, including the form of each tilde.
                    final String[] joinLablel = new String[5];
                    joinLablel[0]="1年以下";
                    joinLablel[1]="1～5年";
                    joinLablel[2]="5~10年";
                    joinLablel[3]="10~30年";
                    joinLablel[4]="30年以上";
                    int i = 0;
                    for (; ; ) {
                        int currentSize = joinAgeBeanList.size();
                        int traverseSize = 0;
                        for (OrganizationSurveyBean.JoinAgeBean joinBean : joinAgeBeanList) {
                            if (joinLablel[i].equals(joinBean.getName())) {
                                joinAgeCounts.add(joinBean.getValue());
                                joinAgeBeanList.remove(joinBean);//删除当前对象，减少迭代次数
                                break;
                            }
                            traverseSize++;
                        }
                        if (traverseSize == currentSize) {
                            joinAgeCounts.add(0);//遍历完，未找到相等的
                        }
                        i++;
                        // Stops after joinAgeMax labels or once every response item has been
                        // consumed.
                        if (i >= joinAgeMax || joinAgeBeanList.size() <= 0) {
                            break;
                        }
                    }

                    initJoinBarChart();
                }
                // Each education item keeps its response order and gets a color chosen by name.
                if (organizationSurveyBean.getEdu() != null && organizationSurveyBean.getEdu().size() > 0) {
                    for (OrganizationSurveyBean.EduBean eduBean : organizationSurveyBean.getEdu()) {
                        eduList.add(new RoseEduBean(eduBean.getName(), eduBean.getValue(), getEduColor(eduBean.getName())));
                    }
                    initEduRoseChart();
                }
                // Appending "" turns each count into a String for setText, whatever its type.
                if (organizationSurveyBean.getOrgcount() != null) {
                    OrganizationSurveyBean.OrgcountBean orgcountBean = organizationSurveyBean.getOrgcount();

                    tv_level.setText(orgcountBean.getLevelCount() + "");
                    tv_unit_num.setText("党组织：" + orgcountBean.getUnitCount() + "个");
                    tv_committee_num.setText(orgcountBean.getDwunitCount() + "");
                    tv_total_branch_num.setText(orgcountBean.getDzzunitCount() + "");
                    tv_branch_num.setText(orgcountBean.getDzbunitCount() + "");

                }
            }

            // Failures are ignored here, leaving the views at their layout defaults.
            @Override
            public void onFail(Throwable e) {
            }
        });
        // A raw Subscriber is used, so the body arrives as a ResponseBody and is parsed by hand.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getTotalMes(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                unitId), new Subscriber() {
            @Override
            public void onNext(Object o) {
                ResponseBody responseBody = (ResponseBody) o;
                // If the screen is gone, the body is closed without being read.
                if (getActivity() == null || getActivity().isFinishing()) {
                    responseBody.close();
                    return;
                }
                try {
                    // Reading with string() consumes the body. An IOException or JSONException,
                    // including one from a missing key, is only printed and leaves this section as
                    // it was.
                    String info = responseBody.string();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(info);
                    // A true STATUS carries six text fields. Any absent key makes getString throw,
                    // which skips the rest.
                    if (Boolean.valueOf(jsonObject.getBoolean("STATUS"))) {
                        String first = jsonObject.getString("first");
                        String second1= jsonObject.getString("second1");
                        String second2= jsonObject.getString("second2");
                        String second3= jsonObject.getString("second3");
                        String second4= jsonObject.getString("second4");
                        String third = jsonObject.getString("third");
                        // When all six are empty, the statistics block and its expand button are
                        // hidden.
                        if (TextUtils.isEmpty(first)
                                && TextUtils.isEmpty(second1)
                                && TextUtils.isEmpty(second2)
                                && TextUtils.isEmpty(second3)
                                && TextUtils.isEmpty(second4)
                                && TextUtils.isEmpty(third)
                                ) {
                            tvDataContent.setVisibility(View.GONE);
                            tvDataTitle.setVisibility(View.GONE);
                            v6.setVisibility(View.GONE);
                            tvDataExpand.setVisibility(View.GONE);
                        } else {
                            // This pattern turns the first full stop of a section into a heading
                            // colon.
                            Pattern p = Pattern.compile("。");
                            String result = "";
                            // The paragraph starts with eight spaces as an indent. formatSection
                            // appends first plus a blank line, or leaves just the indent if first
                            // is empty.
                            result = formatSection(first, result + "        ");
                            if (!TextUtils.isEmpty(second1)) {
                                // A section without a full-width colon gets its first 。 replaced
                                // with ：. For example, 1.组织建设。共有支部 becomes 1.组织建设：共有支部, which
                                // gives the bolding step below an end marker; a section with
                                // neither character stays as it is.
                                if (!second1.contains("：")) {
                                    second1 = p.matcher(second1).replaceFirst("：");
                                }
                                result = formatSection(second1, result);
                            }
                            if (!TextUtils.isEmpty(second2)) {
                                if (!second2.contains("：")) {
                                    second2 = p.matcher(second2).replaceFirst("：");
                                }
                                result = formatSection(second2, result);
                            }
                            if (!TextUtils.isEmpty(second3)) {
                                if (!second3.contains("：")) {
                                    second3 = p.matcher(second3).replaceFirst("：");
                                }
                                result = formatSection(second3, result);
                            }
                            if (!TextUtils.isEmpty(second4)) {
                                if (!second4.contains("：")) {
                                    second4 = p.matcher(second4).replaceFirst("：");
                                }
                                result = formatSection(second4, result);
                            }

                            result = formatSection(third, result);
                            SpannableString spannableString = new SpannableString(result);
                            // 将 "\n序号." 到其后第一个 "：" 之间的文字加粗
                            for ( int i = 1; i < 6; i++) {
                                if (result.contains("\n"  +i + ".") && result.contains("：")) {
                                    int startIndex = result.indexOf("\n" + i + ".");
                                    int endIndex = result.indexOf("：", startIndex);
                                    // A heading with no colon after it is left plain.
                                    if (endIndex >= 0) {
                                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                            tvDataContent.setVisibility(View.VISIBLE);
                            tvDataTitle.setVisibility(View.VISIBLE);
                            v6.setVisibility(View.VISIBLE);
                            tvDataContent.setText(spannableString);
                            // Same post-layout ellipsis check as for the detail text; it decides
                            // whether the data expand button appears.
                            tvDataContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvDataExpand == null || tvDataContent == null) {
                                        return;
                                    }
                                    tvDataExpand.setVisibility(View.GONE);
                                    Layout l = tvDataContent.getLayout();
                                    if (l != null) {
                                        int lines = l.getLineCount();
                                        if (l.getLineCount() > 0) {
                                            int ellipsisCount = l.getEllipsisCount(lines - 1);
                                            if (ellipsisCount > 0) {
                                                tvDataExpand.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                }
                            });
                        }
                    } else {
                        // Any false status first posts a LoginStatusEvent, then INFO selects the
                        // prompt. A missing INFO throws and is caught below.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatusEvent(true));
                        int logInfo = jsonObject.getInt("INFO");
                        // Codes 7 and 8 show a dialog whose confirm button opens the login screen
                        // through the ComponentUser component. Only code 7 also calls logout on
                        // the session first.
                        switch (logInfo) {
                            case 7: // 异地登录
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setTitle("提示")
                                        .setMessage("账号在其他设备上登录，请重新登录")
                                        .setIcon(StringUtils2.getAlertIcon())
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                UserSessionManager.getInstance().logout(getContext());
                                               CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();

                                            }
                                        });
                                alertDialogBuilder.create().show();
                                break;
                            case 8: //账号过期
                                alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setTitle("提示")
                                        .setMessage("您的账号、密码已过期，请重新登录")
                                        .setIcon(StringUtils2.getAlertIcon())
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                                            }
                                        });
                                alertDialogBuilder.create().show();
                                break;
                            default:
                                // Any other code shows a toast with the message that StringUtils2
                                // maps from the code.
                                String errMsg = StringUtils2.getErrorMessage(logInfo);
                                ToastUtils.showToast(getActivity(), errMsg);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Network errors are dropped with no feedback to the user.
            @Override
            public void onError(Throwable throwable) {
            }


            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Appends content and a blank line to pre when content is non-empty, and otherwise returns pre
     * unchanged. For example, content 3.小结 with pre X gives X3.小结 followed by two newlines, while
     * an empty or null content gives X.
     */
    private String formatSection(String content, String pre) {
        if (!TextUtils.isEmpty(content)) {
            return pre + content + "\n\n";
        }
        return pre;
    }

    /**
     * Configures the small rose chart and hands it eduList, so it must run after eduList is
     * filled.
     */
    private void initEduRoseChart() {
        roseChartSmall.setShowChartLable(false);
        roseChartSmall.setShowChartNum(false);
        roseChartSmall.setShowNumTouched(true);
        roseChartSmall.setShowRightNum(true);

        // eduList is copied into a List<Object>. The chart is given the bean class along with the
        // names value, displayName and color for the value, label and color it shows.
        List<Object> chartData = new ArrayList<Object>();

        chartData.addAll(eduList);
        roseChartSmall.setData(RoseEduBean.class, "value", "displayName", "color", chartData);
        roseChartSmall.setLoading(false);
    }

    /**
     * Each education level has a fixed color, and any other name gets grey #999999. The name must
     * be non-null, since switching on a null String throws NullPointerException.
     */
    private String getEduColor(String name) {
        switch (name) {
            case "研究生教育":
                return "#ffb64e";
            case "本专科教育":
                return "#5FE6D4";
            case "中等职业学校":
                return "#EFA07A";
            case "高中":
                return "#50A3FF";
            case "初中":
                return "#67E87D";
            case "小学":
                return "#F77474";
            case "其他":
                return "#9276F0";
            default:
                return "#999999";
        }
    }


}
