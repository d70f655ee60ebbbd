/*
 * Shows per-year statistics for one village as five pie charts, each with a label list that serves
 * as its legend. initView styles the charts and asks the presenter for data on the village whose
 * id is in the "id" argument. The presenter answers through showYearStatistics, which stores the
 * list, fills the year picker and selects the first year. refreshCharts then finds the entry whose
 * year equals the displayed year text and feeds five of its dimension lists through bindDimension.
 * bindDimension sums counts from that entry's dimCountMap and drives both the chart (setPieData)
 * and the list (Adapter). Tapping a section header collapses or expands that section's body.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.ChartLabelBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageYearStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageStatisticsContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageStatisticsPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VillageYearStatisticsFragment extends BaseFragment<VillageStatisticsPresenter> implements VillageStatisticsContact.YearStatisticsView {

  @BindView(R.id.iv1)
  ImageView iv1;
  @BindView(R.id.iv2)
  ImageView iv2;
  @BindView(R.id.tv_year)
  TextView tvYear;
  @BindView(R.id.pc1)
  PieChart pc1;
  @BindView(R.id.rv1)
  RecyclerView rv1;
  @BindView(R.id.ll1)
  LinearLayout ll1;
  @BindView(R.id.pc2)
  PieChart pc2;
  @BindView(R.id.rv2)
  RecyclerView rv2;
  @BindView(R.id.ll2)
  LinearLayout ll2;
  @BindView(R.id.pc3)
  PieChart pc3;
  @BindView(R.id.rv3)
  RecyclerView rv3;
  @BindView(R.id.ll3)
  LinearLayout ll3;
  @BindView(R.id.pc4)
  PieChart pc4;
  @BindView(R.id.rv4)
  RecyclerView rv4;
  @BindView(R.id.ll4)
  LinearLayout ll4;
  @BindView(R.id.iv3)
  ImageView iv3;
  @BindView(R.id.iv4)
  ImageView iv4;
  @BindView(R.id.iv5)
  ImageView iv5;
  @BindView(R.id.pc5)
  PieChart pc5;
  @BindView(R.id.rv5)
  RecyclerView rv5;
  @BindView(R.id.ll5)
  LinearLayout ll5;
  private List<VillageYearStatisticsBean> yearStatistics;
  /**
   * Colors are picked by a row's position in its dimension list, so the pie slice and the legend
   * row for the same item get the same color. pieColorsLight is the palette used only for the
   * fifth chart.
   */
  private final String[] pieColors = {"#A3A0FB", "#FFDA83", "#FF8373", "#55D8FE", "#CBB0FD", "#FEBA16", "#FFA1CB", "#86B079", "#FCE38E", "#F38465", "#DC8AC1", "#58BCF0", "#64DBD2", "#F9B5C1", "#F8A77F"};
  private final String[] pieColorsLight = {"#A3A0FB", "#DAD9FF"};
  /**
   * Year strings, kept in the order the presenter returned them; a picker position indexes this
   * list directly.
   */
  private List<String> years = new ArrayList<>();

  @Override
  public int setLayoutID() {
    return R.layout.fragment_village_year_statistics;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    initPieChart(pc1);
    initPieChart(pc2);
    initPieChart(pc3);
    initPieChart(pc4);
    initPieChart(pc5);

    // The charts are configured first, so data that arrives later is drawn on charts that are
    // already styled.
    mPresenter.getVillageYearStatistics(getArguments().getString("id"));

  }

  @OnClick({R.id.tv_year, R.id.cl1, R.id.cl2, R.id.cl3, R.id.cl4, R.id.cl5})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_year:
        // Before any data has arrived the picker would be empty, so the tap is ignored.
        if (ContextUtils.isEmpty(years))
          return;
        new BPBottomDialog.Builder(getContext(), years).setOnItemClickListener((adapter, itemView, position) -> {
          // The picked year text becomes the key that refreshCharts matches against, so the text
          // must be set before the refresh.
          tvYear.setText(years.get(position));
          refreshCharts();
        }).build().show();
        break;
      case R.id.cl1:
        toggleExpand(ll1, iv1);
        break;
      case R.id.cl2:
        toggleExpand(ll2, iv2);
        break;
      case R.id.cl3:
        toggleExpand(ll3, iv3);
        break;
      case R.id.cl4:
        toggleExpand(ll4, iv4);
        break;
      case R.id.cl5:
        toggleExpand(ll5, iv5);
        break;
    }
  }

  /**
   * An open section gets its arrow turned 180 degrees and a closed one 0. Because GONE also
   * removes the section's space, the sections below it move up.
   */
  private void toggleExpand(View llView, ImageView ivView) {
    if (llView.getVisibility() == View.VISIBLE) {
      llView.setVisibility(View.GONE);
      ivView.setRotation(0);
    } else {
      llView.setVisibility(View.VISIBLE);
      ivView.setRotation(180);
    }
  }

  /**
   * Description, legend and entry labels are turned off because the RecyclerView under each chart
   * acts as its legend. A hole radius of 65 draws a ring, and a transparent-circle alpha of 0
   * hides the halo around the hole.
   */
  private void initPieChart(PieChart chart) {
    chart.getDescription().setEnabled(false);
    chart.getLegend().setEnabled(false);
    chart.setDrawEntryLabels(false);
    chart.setHoleRadius(65f);
    chart.setExtraOffsets(15, 15, 15, 15);
    chart.setTransparentCircleAlpha(0);
  }

  /**
   * Example: names [A,B,C], nums [3,0,1], sum 4 gives two slices, A=3 colored pieColors[0] and C=1
   * colored pieColors[2]. nums must be at least as long as names.
   */
  private void setPieData(PieChart chart, List<String> names, List<Integer> nums, int sum, boolean isLight) {
    // Clears the previous data so that a chart rebound with fewer slices keeps no old entries.
    chart.clear();
    List<PieEntry> entries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();

    if (sum == 0) {
      // A zero total would otherwise leave an empty chart, so a single grey slice of value 1 fills
      // the whole ring as a placeholder.
      entries.add(new PieEntry(1, ""));
      colors.add(Color.parseColor("#CCCCCC"));
    } else if (names != null && names.size() > 0) {
      for (int i = 0; i < names.size(); i++) {
        // Zero counts get no slice, but the color still uses index i, so each remaining slice
        // matches the color of its legend row.
        if (nums.get(i) > 0) {
          entries.add(new PieEntry(nums.get(i), names.get(i)));
          colors.add(Color.parseColor(isLight ? pieColorsLight[i] : pieColors[i]));
        }
      }
    }

    PieDataSet dataSet = new PieDataSet(entries, "");
    dataSet.setColors(colors);
    // Values are not drawn, so the value-line and outside-slice settings below take effect only if
    // drawing is turned on. A selection shift of 0 keeps a tapped slice in place.
    dataSet.setDrawValues(false);
    dataSet.setSelectionShift(0);
    dataSet.setValueLinePart1OffsetPercentage(80f);
    dataSet.setValueLinePart1Length(0.9f);
    dataSet.setValueLinePart2Length(0.2f);
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

    PieData data = new PieData(dataSet);
    data.setValueTextSize(9f);
    data.setValueTextColor(Color.BLACK);

    chart.setData(data);
    // invalidate forces a redraw with the new data.
    chart.invalidate();
  }

  @Override
  public void showYearStatistics(List<VillageYearStatisticsBean> statistics) {
    yearStatistics = statistics;
    // The picker list is rebuilt on every response. If the response is null or empty, tvYear keeps
    // its old text, but yearStatistics no longer holds a matching entry, so refreshCharts clears
    // all charts.
    years.clear();
    if (statistics != null && !ContextUtils.isEmpty(statistics)) {
      int i = 0;
      for (VillageYearStatisticsBean village : statistics) {
        if (i == 0)
          tvYear.setText(village.year + "");
        years.add(village.year + "");
        i++;
      }
    }
    refreshCharts();

  }

  /**
   * Rebinds all five charts for the year currently shown in tvYear, or clears them if no entry has
   * that year.
   */
  private void refreshCharts() {
    boolean hasData = false;

    if (yearStatistics != null && !ContextUtils.isEmpty(yearStatistics))
      for (VillageYearStatisticsBean village : yearStatistics) {
        // Years are compared as strings against the displayed text, and the first matching entry
        // wins.
        if (tvYear.getText().toString().equals(village.year + "")) {
          bindDimension(village, village.dimTrainTimeList, pc1, rv1, false);
          bindDimension(village, village.dimTrainEducationList, pc2, rv2, false);
          bindDimension(village, village.dimAwardList, pc3, rv3, false);
          bindDimension(village, village.dimAssessmentLevelList, pc4, rv4, false);
          bindDimension(village, village.dimPunishmentList, pc5, rv5, true);
          hasData = true;
          break;
        }
      }

    if (!hasData) {
      // Without this step the charts of the year shown before would stay on screen after a
      // selection that has no data.
      clearCharts();
    }
  }

  /**
   * With a null list the counting loop in bindDimension is skipped, so the null year is never
   * read. Each chart gets the grey placeholder and an empty legend.
   */
  private void clearCharts() {
    bindDimension(null, null, pc1, rv1, false);
    bindDimension(null, null, pc2, rv2, false);
    bindDimension(null, null, pc3, rv3, false);
    bindDimension(null, null, pc4, rv4, false);
    bindDimension(null, null, pc5, rv5, true);
  }

  /**
   * year is read only when dimList is not empty, so a caller may pass null for both. The total
   * drives the percentages in the list and the empty-state check in setPieData.
   */
  private void bindDimension(VillageYearStatisticsBean year, List<VillageYearStatisticsBean.DimTrainTimeListBean> dimList, PieChart chart, RecyclerView rv, boolean isLight) {
    List<String> names = new ArrayList<>();
    List<Integer> sums = new ArrayList<>();
    // A new adapter on every call replaces the rows of the previous year instead of appending to
    // them.
    Adapter adapter = new Adapter();
    rv.setAdapter(adapter);
    int sum = 0;
    if (!ContextUtils.isEmpty(dimList)) {
      // Vertical scrolling is disabled so the list does not scroll on its own inside the section.
      // The layout manager is set only when there are rows to show.
      rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      });
      for (VillageYearStatisticsBean.DimTrainTimeListBean bean : dimList) {
        names.add(bean.name);
        int num = 0;
        // An id missing from dimCountMap, or a null map, counts as 0 for that item.
        if (year.dimCountMap != null && year.dimCountMap.containsKey(bean.id))
          num = year.dimCountMap.get(bean.id);
        sums.add(num);
        sum += num;
      }

      for (int i = 0; i < names.size(); i++) {
        // Example: counts 3, 0, 1 with sum 4 format as "75%", "0%" and "25%". The color passed as
        // the item's tag is the same one setPieData gives that index.
        adapter.addData(new MultiItemResult(0, new ChartLabelBean(names.get(i), sum, new DecimalFormat("#.##%").format((float) sums.get(i) / sum), sums.get(i)),
            Color.parseColor(isLight ? pieColorsLight[i] : pieColors[i])));
      }
    }

    setPieData(chart, names, sums, sum, isLight);
  }

  /**
   * Renders one legend row per item, where the item's tag holds the swatch color int and its data
   * holds a ChartLabelBean.
   */
  public class Adapter extends BaseQuickAdapter {

    Adapter() {
      super(R.layout.item_chart_label1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
      bindItem(helper, (MultiItemResult) item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
      RoundTextView tvLabel = helper.getView(R.id.img_label);
      // The tag is unboxed straight to Integer, so every item put into this adapter must carry a
      // color int as its tag.
      tvLabel.getDelegate().setBackgroundColor((Integer) item.getTag());

      ChartLabelBean bean = (ChartLabelBean) item.getData();
      // The visibility of the percent and count views depends on whether the dimension total is
      // non-zero, which covers the case where every count is 0.
      helper.setText(R.id.tv_name, bean.name)
          .setGone(R.id.tv_percent, bean.sum != 0)
          .setGone(R.id.tv_num, bean.sum != 0)
          .setText(R.id.tv_percent, bean.percent)
          .setText(R.id.tv_num, " | " + bean.num);
    }
  }

}
