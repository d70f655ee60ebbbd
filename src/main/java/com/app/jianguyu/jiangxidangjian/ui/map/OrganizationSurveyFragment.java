/*
 * Shows an overview of one unit, picked by unitId, as a page of text, counts and charts: pie
 * charts with colour-keyed legend lists for age and education, a bar chart for join time, and a
 * grid of member counts. initView sets up the charts and the grid, then loadAllData starts
 * independent requests, and each success callback fills only its own section, so sections appear
 * in whatever order responses arrive. setUnitId reruns every request for another unit. The three
 * filter buttons store a chosen id in their view tag, which the age, join-time and education
 * loaders read on every call. Long text blocks collapse to three lines, with an expand button that
 * appears only when the laid-out text was cut.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BpLeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.map.BpCommonPartyStatisticsBean;
import com.app.jianguyu.jiangxidangjian.bean.map.MemberCountCompact;
import com.app.jianguyu.jiangxidangjian.bean.unit.PartyUnitInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.chart.IntegerValueFormatter;
import com.app.jianguyu.jiangxidangjian.views.pie.PieValueRenderer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.ExpandableLayout;
import com.evverio.component.view.round.RoundTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizationSurveyFragment extends BaseFragment<OSSPresenter> implements FileContact.FileListView {

    @BindView(R.id.tv_data_expand)
    TextView tvDataExpand;
    @BindView(R.id.tv_data_content)
    TextView tvDataContent;
    @BindView(R.id.chart_bar)
    BarChart chart_bar;
    @AutoInject
    ChartController chartController;
    @BindView(R.id.iv_age_arrow)
    ImageView iv_age_arrow;
    @BindView(R.id.iv_dage_arrow)
    ImageView iv_dage_arrow;

    @BindView(R.id.iv_edu_arrow)
    ImageView iv_edu_arrow;

    @BindView(R.id.iv_struct_arrow)
    ImageView iv_struct_arrow;

    @BindView(R.id.iv_unit_arrow)
    ImageView iv_unit_arrow;

    @BindView(R.id.iv_unit)
    ImageView iv_unit;

    @BindView(R.id.expandable_layout_struct)
    ExpandableLayout expandable_layout_struct;

    @BindView(R.id.expandable_layout_edu)
    ExpandableLayout expandable_layout_edu;

    @BindView(R.id.expandable_layout_age)
    ExpandableLayout expandable_layout_age;

    @BindView(R.id.expandable_layout_dage)
    ExpandableLayout expandable_layout_dage;

    @BindView(R.id.expandable_layout_unit)
    ExpandableLayout expandable_layout_unit;

    @BindView(R.id.tv_post_select1)
    RoundTextView tvPostSelect1;

    @BindView(R.id.tv_post_select2)
    RoundTextView tvPostSelect2;

    @BindView(R.id.tv_post_select3)
    RoundTextView tvPostSelect3;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_expand)
    TextView tvExpand;

    @BindView(R.id.tv_data_title)
    TextView tvDataTitle;

    @BindView(R.id.tv_site)
    TextView tv_site;

    @BindView(R.id.tv_unit_name)
    TextView tv_unit_name;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_unit_time)
    TextView tv_unit_time;

    @BindView(R.id.tv_struct_time)
    TextView tv_struct_time;

    @BindView(R.id.tv_unit_num)
    TextView tv_unit_num;

    @BindView(R.id.tv_committee_num)
    TextView tv_committee_num;

    @BindView(R.id.tv_total_branch_num)
    TextView tv_total_branch_num;

    @BindView(R.id.tv_branch_num)
    TextView tv_branch_num;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.rl_age)
    RelativeLayout rl_age;
    @BindView(R.id.rl_dage)
    RelativeLayout rl_dage;
    @BindView(R.id.rl_edu)
    RelativeLayout rl_edu;
    @BindView(R.id.rl_struct)
    RelativeLayout rlStructHeader;
    @BindView(R.id.rl_unit)
    RelativeLayout rlUnitHeader;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v6)
    View v6;
    /**
     * Latest age counts and their category names, kept in step by index; bindPieChart reads them
     * together with ageTotal.
     */
    private List<Integer> ageValues = new ArrayList<>();
    private List<String> ageCategories = new ArrayList<>();
    /**
     * Join-time counts and labels that refreshBarChart turns into bars; the values are cleared and
     * refilled on each response, while the category list is replaced by reference.
     */
    private List<Integer> joinTimeValues = new ArrayList<>();
    private List<String> joinTimeCategories = new ArrayList<>();

    /**
     * Track whether the introduction and the statistics text show in full; each click flips its
     * flag together with the max line count and the button's selected state.
     */
    private boolean contentExpanded = false;
    private boolean dataExpanded = false;

    /**
     * Presenter that fetches the category counts for unitId; its result comes back through the
     * view registered in loadUnitTree.
     */
    @Presenter
    UnitTreePresenter unitTreePresenter;

    @BindView(R.id.pieChart_age)
    PieChart pieChart_age;

    @BindView(R.id.pieChart_edu)
    PieChart pieChart_edu;

    @BindView(R.id.recyclerView_edu)
    RecyclerView recyclerView_edu;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerView_struct)
    RecyclerView recyclerView_struct;

    private StructAdapter structAdapter;

    /**
     * Unit that every loader sends with its request; it stays null when the fragment got no
     * arguments and setUnitId has not run.
     */
    private String unitId;
    /**
     * Sum of the current age counts, used as the percentage denominator both in the legend rows
     * and, through bindPieChart, in the slice labels.
     */
    private int ageTotal;

    /**
     * Palette indexed by category position: legend row i and pie slice i both take sliceColors[i],
     * so a slice keeps the colour of its legend row even when zero-valued slices before it are
     * dropped.
     */
    private final String[] sliceColors = {"#A3A0FB", "#FFDA83", "#FF8373", "#55D8FE", "#CBB0FD", "#FEBA16", "#FFA1CB", "#5B8EF2"};

    /**
     * Legend list for a pie chart: each MultiItemResult carries its row text as data and a colour
     * int as tag, and the tag becomes the swatch background.
     */
    public class Adapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {

        Adapter() {
            super(R.layout.item_chart_label);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindChartLabel(helper, item);
        }

        protected void bindChartLabel(BaseViewHolder holder, MultiItemResult label) {
            ((RoundTextView) holder.getView(R.id.img_label)).getDelegate().setBackgroundColor((Integer) label.getTag());
            holder.setText(R.id.tv_label, (String) label.getData());
        }
    }

    /**
     * Fills each grid cell with a name and its count from MemberCountCompact; initStructList lays
     * the cells out three per row.
     */
    public class StructAdapter extends BaseQuickAdapter<MemberCountCompact, BaseViewHolder> {

        public StructAdapter() {
            super(R.layout.item_member_count_s);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberCountCompact item) {
            bindStructItem(helper, item);
        }

        protected void bindStructItem(BaseViewHolder holder, MemberCountCompact entity) {
            holder.setText(R.id.tv_name_s, entity.name)
                    .setText(R.id.tv_count_s, String.valueOf(entity.count));
        }
    }


    /**
     * Reads unitId from the arguments before anything else, because loadAllData sends it with
     * every request; the charts and the struct adapter are set up before loading, so response
     * callbacks find them ready.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            unitId = getArguments().getString("unitId");
        }
        // Stamps the current device date, not a date from the server, as the data update time.
        tv_struct_time.setText("数据更新至" + AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
        initPieChart(pieChart_age);
        initPieChart(pieChart_edu);
        initBarChart();
        initStructList();
        loadAllData();
        // Each arrow starts selected; the toggle methods then keep it equal to whether its section
        // is expanded.
        iv_unit_arrow.setSelected(true);
        rlUnitHeader.setOnClickListener(v -> toggleUnit(v));
        iv_struct_arrow.setSelected(true);
        rlStructHeader.setOnClickListener(v -> toggleStruct(v));
        iv_edu_arrow.setSelected(true);
        rl_edu.setOnClickListener(v -> toggleEdu(v));
        iv_age_arrow.setSelected(true);
        rl_age.setOnClickListener(v -> toggleAge(v));
        iv_dage_arrow.setSelected(true);
        rl_dage.setOnClickListener(v -> toggleDage(v));
    }

    /**
     * Flips the unit section, passing true to toggle, then mirrors the new expanded state on its
     * arrow; the four toggles below do the same for their own sections.
     */
    private void toggleUnit(View v) {
        expandable_layout_unit.toggle(true);
        iv_unit_arrow.setSelected(expandable_layout_unit.isExpanded());
    }

    private void toggleStruct(View v) {
        expandable_layout_struct.toggle(true);
        iv_struct_arrow.setSelected(expandable_layout_struct.isExpanded());
    }

    private void toggleEdu(View v) {
        expandable_layout_edu.toggle(true);
        iv_edu_arrow.setSelected(expandable_layout_edu.isExpanded());
    }

    private void toggleAge(View v) {
        expandable_layout_age.toggle(true);
        iv_age_arrow.setSelected(expandable_layout_age.isExpanded());
    }

    private void toggleDage(View v) {
        expandable_layout_dage.toggle(true);
        iv_dage_arrow.setSelected(expandable_layout_dage.isExpanded());
    }

    private void initStructList() {
        // Three columns per row.
        recyclerView_struct.setLayoutManager(new GridLayoutManager(getContext(), 3));
        structAdapter = new StructAdapter();
        recyclerView_struct.setAdapter(structAdapter);
    }

    /**
     * tv_site opens the map route; the two expand buttons switch their text between the three-line
     * collapsed view and 10000 lines, which works as no limit for this text.
     */
    @OnClick({R.id.tv_site, R.id.tv_expand, R.id.tv_data_expand})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_site:
                ARouter.getInstance().build("/base/map").navigation();
                break;
            case R.id.tv_expand:
                if (!contentExpanded) {
                    tvExpand.setSelected(true);
                    tvContent.setMaxLines(10000);
                    contentExpanded = true;
                } else {
                    tvExpand.setSelected(false);
                    tvContent.setMaxLines(3); // 恢复3行
                    contentExpanded = false;
                }
                break;
            case R.id.tv_data_expand:
                if (!dataExpanded) {
                    tvDataExpand.setSelected(true);
                    tvDataContent.setMaxLines(10000);
                    dataExpanded = true;
                } else {
                    tvDataExpand.setSelected(false);
                    tvDataContent.setMaxLines(3); // 恢复3行
                    dataExpanded = false;
                }
                break;
        }
    }

    /**
     * Shared setup for both pie charts: no description, legend or entry labels, because category
     * names appear in the Adapter legend rows instead. It also sets a 65 percent hole and 15 units
     * of padding on each side, which leaves room for the value labels that bindPieChart places
     * outside the slices.
     */
    private void initPieChart(PieChart chart) {
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(getResources().getColor(R.color.bp_color_666666));
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setHoleRadius(65f);
        chart.setExtraOffsets(15, 15, 15, 15);
        chart.setTransparentCircleAlpha(0);

        chart.setRenderer(new PieValueRenderer(chart));
    }

    /**
     * Builds one data set from parallel lists and skips categories whose count is zero or less.
     * Example: categories A, B, C with values 0, 5, 15 give two entries, B in sliceColors[1] and C
     * in sliceColors[2]. values must be at least as long as categories, and both loaders pad it
     * before calling.
     */
    private void bindPieChart(PieChart chart, List<String> categories, List<Integer> values, final int total) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> sides = new ArrayList<>();
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // empty slices are skipped
                if (values.get(i) > 0) {
                    entries.add(new PieEntry(values.get(i), categories.get(i)));
                    sides.add(Color.parseColor(sliceColors[i]));
                }
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(sides);
        dataSet.setDrawValues(true);
        // Slices do not grow when selected.
        dataSet.setSelectionShift(0f);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // The formatter closes over entries and total, so every percentage is taken against the
        // total passed in; skipped zero slices add nothing to that total.
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> formatPieLabel(entries, total, value, entry, dataSetIndex, viewPortHandler));
        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(.2f);
        // Values sit outside the slices at the end of a two-part line, shaped by the 0.9 and 0.2
        // part lengths and the 80 percent start offset.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(9f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Returns an empty label for anything that is not one of this chart's entries; otherwise it
     * returns the label, a whole percent and the count on two lines. Example: entry X with 30 of a
     * total of 120 gives "X 25%\n合计30人". Callers return before binding when the total is zero, so
     * the division never meets zero.
     */
    private static String formatPieLabel(ArrayList<PieEntry> entries, int total, float value, Entry e, int i, ViewPortHandler vp) {
        if (!(e instanceof PieEntry)) {
            return "";
        }
        PieEntry entry = (PieEntry) e;
        int index = entries.indexOf(entry);
        if (index < 0) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#%");
        float percent = entry.getValue() / total;
        return entry.getLabel() + " " + decimalFormat.format(percent) + "\n合计" + ((int) (value)) + "人";
    }

    /**
     * One-time setup of the join-time bar chart: touch is off, the left axis shows only light grid
     * lines with no labels, the right axis and legend are hidden, and the x labels sit at the
     * bottom. refreshBarChart attaches the data later.
     */
    private void initBarChart() {
        chart_bar.setNoDataText("暂无数据");
        chart_bar.setNoDataTextColor(getResources().getColor(R.color.bp_color_666666));
        chart_bar.getDescription().setEnabled(false);
        chart_bar.setMaxVisibleValueCount(60);

        // 扩展缩放
        chart_bar.setPinchZoom(true);
        // 是否绘制阴影
        chart_bar.setDrawBarShadow(false);
        chart_bar.setDrawGridBackground(false);
        chart_bar.getAxisRight().setDrawLabels(false);
        chart_bar.getAxisRight().setEnabled(false);
        chart_bar.setTouchEnabled(false);
        chart_bar.setFitBars(true);
        // 设置表轴的属性

        XAxis xAxis = chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#f9f9f9"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(10f);
        chart_bar.setBottom(0);
        YAxis leftAxis = chart_bar.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.parseColor("#f9f9f9"));
        leftAxis.setDrawAxisLine(false);// 不设置 y 轴
        leftAxis.setDrawLabels(false);// 不设置标签
        YAxis rightAxis = chart_bar.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // 设置动画效果
        //Y轴
        chart_bar.animateY(2500);

        chart_bar.getLegend().setEnabled(false);
        chart_bar.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = chart_bar.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
    }

    /**
     * Rebuilds the bars from joinTimeValues and joinTimeCategories, which showJoinTimeStats fills
     * to equal length; clearing first removes the bars of the previous unit or filter.
     */
    private void refreshBarChart() {
        chart_bar.clear();
        XAxis xAxis = chart_bar.getXAxis();

        List<String> labels = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();

        if (joinTimeValues != null && joinTimeValues.size() > 0) {
            // x equals the position: values 5, 12, 3 give bars at x 0, 1 and 2, whose labels come
            // from the same indexes of the category list, and formatBarLabel maps x back to that
            // index.
            for (int i = 1; i <= joinTimeValues.size(); i++) {
                yVals.add(new BarEntry(yVals.size(), joinTimeValues.get(i - 1)));
                labels.add(joinTimeCategories.get(i - 1));
            }
        }

        // One label per bar; false leaves the axis free to place labels rather than forcing
        // exactly that count.
        xAxis.setLabelCount(labels.size(), false);
        xAxis.setValueFormatter((value, axis) -> formatBarLabel(labels, value, axis));

        if (chart_bar != null) {
            if (chart_bar.getData() != null && chart_bar.getData().getDataSetCount() > 0) {
                ((BarDataSet) chart_bar.getData().getDataSetByIndex(0)).setValues(yVals);
                chart_bar.getData().notifyDataChanged();
                chart_bar.notifyDataSetChanged();
            } else {
                // 柱状图中每个柱子的数据保存在BarDataSet中
                BarDataSet barDataSet = new BarDataSet(yVals, "");
                barDataSet.setColors(new int[]{Color.parseColor("#5B8EF2")});
                barDataSet.setDrawValues(false);
                ArrayList<IBarDataSet> sets = new ArrayList<>();
                sets.add(barDataSet);
                BarData data = new BarData(sets);
                data.setBarWidth(0.3f);
                data.setValueTextSize(10f);
                data.setValueFormatter(new IntegerValueFormatter());
                // 设置数据
                chart_bar.setData(data);
            }

            // Flips each set's value drawing; a set built just above has drawing turned off, so it
            // ends up showing its values through IntegerValueFormatter.
            for (IDataSet<?> set : chart_bar.getData().getDataSets()) {
                set.setDrawValues(!set.isDrawValuesEnabled());
            }
            chart_bar.invalidate();
        }
    }

    // Only whole-number x positions inside the label list get a label.
    private static String formatBarLabel(List<String> labels, float value, AxisBase axis) {
        int index = Math.round(value);

        if (index < 0 || index >= labels.size() || index != (int) value) {
            return "";
        }

        return labels.get(index);
    }

    /**
     * Starts every section's request at once; none waits for another, and each callback touches
     * only its own views.
     */
    private void loadAllData() {
        loadAgeStats();
        loadJoinTimeStats();
        loadEducationStats();
        loadMemberCounts();
        loadUnitDetails();
        loadUnitTree();
    }

    /**
     * Switches to another unit and fetches all sections again; the three filter tags are kept, so
     * the new unit loads with the same filters.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
        loadAllData();
    }

    /**
     * Registers two lambdas with the presenter: the first asks for the category counts of the
     * unitId current at that moment, and the second receives the count map and passes it to
     * showUnitInfo.
     */
    private void loadUnitTree() {
        unitTreePresenter.view(() -> {
            loadUnitCategoryCount();
        }, (UnitTreeContact.UnitCategoryCountView) tree -> showUnitInfo(tree));
    }

    private void loadUnitCategoryCount() {
        unitTreePresenter.getUnitCategoryCount(unitId);
    }

    /**
     * Writes five entries of the map straight into text views; each value is cast to CharSequence,
     * so the entries must arrive as strings or other char sequences.
     */
    private void showUnitInfo(Map tree) {
        tvOrg.setText((CharSequence) tree.get("sl"));
        tv_level.setText((CharSequence) tree.get("cj"));
        tv_committee_num.setText((CharSequence) tree.get("dw"));
        tv_total_branch_num.setText((CharSequence) tree.get("dzz"));
        tv_branch_num.setText((CharSequence) tree.get("dzb"));
    }

    /**
     * Sends four requests for the unit header: the image list through mPresenter, whose answer
     * comes back in getFileListSuc, then the unit record, the statistics text and the secretary
     * list. Each failure handler is empty, so a failed request leaves whatever the section showed
     * before.
     */
    @SuppressLint("SetTextI18n")
    private void loadUnitDetails() {
        mPresenter.getFileList(unitId);
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).findUnitPartyById(unitId), new HttpSubscriber2<PartyUnitInfoBean>() {
            @Override
            public void onSuccess(PartyUnitInfoBean data) {
                showUnitDetail(data);
            }

            public void showUnitDetail(PartyUnitInfoBean unitInfoBean) {
                String introductionText = "";
                // A null record leaves the address and name untouched and hides the introduction,
                // because the text stays empty.
                if (unitInfoBean != null) {
                    tv_site.setText(unitInfoBean.getAddress());
                    tv_unit_name.setText(unitInfoBean.getName());
                    introductionText = unitInfoBean.getIntroduction();
                }
                if (!TextUtils.isEmpty(introductionText)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    tvContent.setText(introductionText);
                    // Posting defers the truncation check until the TextView has laid out the new
                    // text; before that, getLayout may be null or may still describe the old text.
                    tvContent.post(this::updateContentExpand);
                } else {
                    tvContent.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tvExpand.setVisibility(View.GONE);
                }
            }

            private void updateContentExpand() {
                // Returns early if the bound views have been cleared by the time the posted
                // runnable runs.
                if (tvExpand == null || tvContent == null) return;
                // 先隐藏展开按钮
                tvExpand.setVisibility(View.GONE);

                // 检查文本是否被截断
                Layout layout = tvContent.getLayout();
                // The button appears only when the final laid-out line reports ellipsized
                // characters, which is how cut-off text shows up here.
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (layout.getLineCount() > 0) {
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        if (ellipsisCount > 0) {
                            tvExpand.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });

        // Fetches the statistics summary as a list of strings, shown as one formatted block.
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class).getGeneralSituation(unitId), new HttpSubscriber2<List<String>>() {

            @Override
            public void onSuccess(List<String> data) {
                showGeneralSituation(data);
            }

            public void showGeneralSituation(List<String> data) {
                // Any non-empty list is read at indexes 0 to 5, so the server must send at least
                // six entries.
                if (!ContextUtils.isEmpty(data)) {
                    String[] titles = new String[]{"1.党员的性别、民族和学历：", "2.党员的年龄：", "3.入党时间：", "4.党员职业：", "5.活动数据："};
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // first entry is an indented intro, the next five get bold titles
                    for (int i = 0; i < 6; i++) {
                        // Each title is bolded over exactly its own length: start is taken before
                        // the append, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after
                        // it plain. Example: when i is 1, "1.党员的性别、民族和学历：" is bolded and
                        // data.get(1) follows it.
                        if (i > 0) {
                            int start = builder.length();
                            builder.append(titles[i - 1]);
                            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + titles[i - 1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // Eight spaces indent the opening paragraph, which has no title.
                            builder.append("        ");
                        }
                        builder.append(data.get(i));
                        builder.append("\n\n");
                    }
                    tvDataContent.setVisibility(View.VISIBLE);
                    tvDataTitle.setVisibility(View.VISIBLE);
                    v6.setVisibility(View.VISIBLE);
                    tvDataContent.setText(builder);
                    // Same deferred truncation check as for the introduction, applied to the
                    // statistics block and its own expand button.
                    tvDataContent.post(this::updateDataExpand);
                } else {
                    tvDataContent.setVisibility(View.GONE);
                    tvDataTitle.setVisibility(View.GONE);
                    v6.setVisibility(View.GONE);
                    tvDataExpand.setVisibility(View.GONE);
                }
            }

            private void updateDataExpand() {
                if (tvDataExpand == null || tvDataContent == null) return;
                tvDataExpand.setVisibility(View.GONE);
                Layout layout = tvDataContent.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (layout.getLineCount() > 0) {
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        if (ellipsisCount > 0) {
                            tvDataExpand.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });


        Map<String, Object> mapBodyDel = new HashMap<>();
        // This request body uses the unitId field, so setUnitId also changes which secretary is
        // fetched.
        mapBodyDel.put("unitId", unitId);
        // The map is turned into a JSON string and sent with an application/json content type.
        org.json.JSONObject jsonParam = new org.json.JSONObject(mapBodyDel);
        RequestBody requestBodyDel = RequestBody.create(MediaType.parse("application/json"), jsonParam.toString());

        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).getSecretary(requestBodyDel), new HttpSubscriber2<List<BpLeaderBean>>() {
            @Override
            public void onSuccess(List<BpLeaderBean> data) {
                showSecretary(data);
            }

            public void showSecretary(List<BpLeaderBean> result) {
                if (result != null && result.size() > 0) {
                    String secretary = "";
                    // Joins names with "、" and then appends "书记". For example, names A and B give
                    // "A、B书记". A null or empty list clears the text of a unit shown before.
                    for (BpLeaderBean bpLeaderEntity : result) {
                        if (TextUtils.isEmpty(secretary)) {
                            secretary = secretary + bpLeaderEntity.getName();
                        } else {
                            secretary = secretary + "、" + bpLeaderEntity.getName();
                        }
                    }
                    tv_user_name.setText(secretary + "书记");
                } else {
                    tv_user_name.setText("");
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Fills the struct grid; a null list keeps the previous rows, while any non-null list, even an
     * empty one, replaces them.
     */
    private void loadMemberCounts() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).partyMemberStatistic(unitId), new HttpSubscriber2<List<MemberCountCompact>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(List<MemberCountCompact> data) {
                showMemberCounts(data);
            }

            @SuppressLint("SetTextI18n")
            public void showMemberCounts(List<MemberCountCompact> data) {
                if (data != null) {
                    structAdapter.setNewData(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Requests education counts for the filter id stored in the tag of tvPostSelect3, and falls
     * back to "202711" while nothing has been chosen.
     */
    private void loadEducationStats() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).countPartyMemberEducation(unitId, (tvPostSelect3.getTag() == null ? "202711" : (String) tvPostSelect3.getTag())), new HttpSubscriber2<BpCommonPartyStatisticsBean>() {
            @Override
            public void onSuccess(BpCommonPartyStatisticsBean data) {
                showEducationStats(data);
            }

            // Fills the education legend and pie chart from the parallel categories and datas
            // lists; a null response, empty categories, a zero total or a failed request each hand
            // the chart to chartController.pieChatEmpty.
            public void showEducationStats(BpCommonPartyStatisticsBean data) {
                if (data == null) {
                    chartController.pieChatEmpty(pieChart_edu);
                    return;
                }
                List<Integer> values = data.getDatas();
                List<String> categories = data.getCategories();
                if (categories != null && categories.size() > 0) {
                    // Vertical scrolling is turned off so the rows never scroll on their own; a
                    // new adapter for each response drops the rows of the previous unit or filter.
                    recyclerView_edu.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    Adapter adapter = new Adapter();
                    recyclerView_edu.setAdapter(adapter);

                    int total = 0;
                    // pad missing values with zeros
                    if (values == null) {
                        values = new ArrayList<>(Collections.nCopies(categories.size(), 0));
                    } else {
                        // Padding extends the response's own list in place; example: three
                        // categories with values 4 and 6 become 4, 6, 0.
                        if (values.size() < categories.size()) {
                            values.addAll(Collections.nCopies(categories.size() - values.size(), 0));
                        }
                    }
                    // Only the first categories.size() values are summed, so surplus values beyond
                    // the categories are ignored.
                    for (int i = 0; i < categories.size(); i++) {
                        total = total + values.get(i);
                    }
                    // Row text is the category, a percent with at most two decimals, and the
                    // count: counts 1 and 2 with a total of 3 give "… 33.33% | 1" and "… 66.67% |
                    // 2". A zero count prints "0%" without formatting, and a zero total leaves
                    // just a trailing space.
                    for (int i = 0; i < categories.size(); i++) {
                        String suffix = " ";
                        if (total > 0) {
                            DecimalFormat decimalFormat = new DecimalFormat("#.##%");
                            suffix = new StringBuilder(" ")
                                    .append(values.get(i) == 0 ? "0%" : decimalFormat.format((float) values.get(i) / total))
                                    .append(" | ")
                                    .append(values.get(i))
                                    .toString();
                        }

                        adapter.addData(new MultiItemResult(0, categories.get(i) + suffix, Color.parseColor(sliceColors[i])));
                    }

                    // Legend rows are added before this check, so a unit with no members still
                    // lists its categories while the chart shows empty.
                    if (total == 0) {
                        chartController.pieChatEmpty(pieChart_edu);
                        return;
                    }
                    bindPieChart(pieChart_edu, categories, values, total);
                } else {
                    chartController.pieChatEmpty(pieChart_edu);
                }
            }

            @Override
            public void onFail(Throwable e) {
                chartController.pieChatEmpty(pieChart_edu);
            }
        });
    }

    /**
     * Same filter-tag lookup as the education request, using tvPostSelect2.
     */
    private void loadJoinTimeStats() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).countPartyMemberJoinTime(unitId, (tvPostSelect2.getTag() == null ? "202711" : (String) tvPostSelect2.getTag())), new HttpSubscriber2<BpCommonPartyStatisticsBean>() {
            @Override
            public void onSuccess(BpCommonPartyStatisticsBean data) {
                showJoinTimeStats(data);
            }

            public void showJoinTimeStats(BpCommonPartyStatisticsBean data) {
                // A null response returns before clearing, so the previous bars stay; after
                // clearing, empty categories leave joinTimeValues empty without redrawing the
                // chart.
                if (data == null) return;
                joinTimeValues.clear();
                List<Integer> values = data.getDatas();
                List<String> categories = data.getCategories();
                if (categories != null && categories.size() > 0) {
                    if (values == null) {
                        values = new ArrayList<>(Collections.nCopies(categories.size(), 0));
                    } else {
                        if (values.size() < categories.size()) {
                            values.addAll(Collections.nCopies(categories.size() - values.size(), 0));
                        }
                    }
                    // Categories are kept by reference while values are copied into the field
                    // list, so both hold the same number of items when refreshBarChart reads them
                    // by index.
                    joinTimeCategories = categories;
                    for (int i = 0; i < categories.size(); i++) {
                        joinTimeValues.add(values.get(i));
                    }
                    refreshBarChart();
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * Age version of the education loader, reading the tag of tvPostSelect1; unlike education, it
     * keeps its counts, names and total in fields and passes those fields to bindPieChart.
     */
    private void loadAgeStats() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(MapInterface.class).countPartyMemberAge(unitId, (tvPostSelect1.getTag() == null ? "202711" : (String) tvPostSelect1.getTag())), new HttpSubscriber2<BpCommonPartyStatisticsBean>() {
            @Override
            public void onSuccess(BpCommonPartyStatisticsBean data) {
                showAgeStats(data);
            }

            public void showAgeStats(BpCommonPartyStatisticsBean data) {
                if (data == null) {
                    chartController.pieChatEmpty(pieChart_age);
                    return;
                }
                // Cleared before refilling so the list ends with exactly one value per category.
                ageValues.clear();
                List<Integer> values = data.getDatas();
                List<String> categories = data.getCategories();

                if (categories != null && categories.size() > 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    Adapter adapter = new Adapter();
                    recyclerView.setAdapter(adapter);
                    ageCategories = categories;
                    if (values == null) {
                        values = new ArrayList<>(Collections.nCopies(categories.size(), 0));
                    } else {
                        if (values.size() < categories.size()) {
                            values.addAll(Collections.nCopies(categories.size() - values.size(), 0));
                        }
                    }
                    // Reset before summing, because the field still holds the previous response's
                    // total.
                    ageTotal = 0;

                    for (int i = 0; i < categories.size(); i++) {
                        ageTotal = ageTotal + values.get(i);
                    }
                    for (int i = 0; i < categories.size(); i++) {
                        ageValues.add(values.get(i));
                        String suffix = " ";
                        if (ageTotal > 0) {
                            DecimalFormat decimalFormat = new DecimalFormat("#.##%");
                            suffix = new StringBuilder(" ")
                                    .append(values.get(i) == 0 ? "0%" : decimalFormat.format((float) values.get(i) / ageTotal))
                                    .append(" | ")
                                    .append(ageValues.get(i))
                                    .toString();
                        }

                        adapter.addData(new MultiItemResult(0, categories.get(i) + suffix, Color.parseColor(sliceColors[i])));
                    }
                    if (ageTotal == 0) {
                        chartController.pieChatEmpty(pieChart_age);
                        return;
                    }
                    bindPieChart(pieChart_age, ageCategories, ageValues, ageTotal);
                } else {
                    chartController.pieChatEmpty(pieChart_age);
                }
            }

            @Override
            public void onFail(Throwable e) {
                chartController.pieChatEmpty(pieChart_age);
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_organization_survey;
    }

    /**
     * Shows the first file's path as the unit image; nothing happens for an empty list or when the
     * fragment has no activity, and a failed load shows ic_img_default.
     */
    @Override
    public void getFileListSuc(List<FileBean> result) {
        if (result != null && result.size() > 0 && getActivity() != null) {
            String url = result.get(0).getPath();
            Glide.with(getActivity())
                    .load(url)
                    .apply(new RequestOptions().error(R.drawable.ic_img_default))
                    .into(iv_unit);
        }
    }

    /**
     * Opens the selection screen for whichever filter button was tapped, passing its current tag
     * as the preselected id, or "202711" before any choice; parentId and title are the same for
     * all three buttons, and the tapped view is passed on to onSelectResult.
     */
    @OnClick({
            R.id.tv_post_select1,
            R.id.tv_post_select2,
            R.id.tv_post_select3,
    })
    public void onViewClicked(View view) {
        String selectId = view.getTag() == null ? "202711" : (String) view.getTag();
        RequestHelper.startForResult(ContextUtils.getActivity(getContext()), ARouter.getInstance().build("/party/SelectEnum")
                .withString("parentId", "202710")
                .withString("title", "职务筛选")
                .withString("selectId", selectId), (success, data) -> onSelectResult(view, success, data));
    }

    /**
     * A cancelled or empty result changes nothing. Otherwise the chosen id becomes the button's
     * tag before its loader runs, so the new request uses it, and the chosen name becomes the
     * button's text; only the chart tied to that button is reloaded.
     */
    private void onSelectResult(View view, boolean success, Intent data) {
        if (!success || data == null) {
            return;
        }
        String id = data.getStringExtra("id");
        String title = data.getStringExtra("name");
        view.setTag(id);
        ((TextView) view).setText(title);
        switch (view.getId()) {
            case R.id.tv_post_select1:
                loadAgeStats();
                break;
            case R.id.tv_post_select2:
                loadJoinTimeStats();
                break;
            case R.id.tv_post_select3:
                loadEducationStats();
                break;
        }
    }
}
