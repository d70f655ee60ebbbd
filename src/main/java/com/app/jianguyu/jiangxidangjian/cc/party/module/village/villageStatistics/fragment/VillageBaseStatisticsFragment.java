/*
 * Shows the basic statistics of one area: leader counts, the age and education breakdowns, reserve
 * cadres and the sex split of the leadership. initView reads the area id and code from the
 * fragment arguments and asks the presenter for the base statistics and the reserve cadre data.
 * The presenter answers through showBaseStatistics and showReserveCadre. Each breakdown fills a
 * pie chart and a non-scrolling list whose rows take the same colors from chartColors, and
 * setChartData draws every chart. The four section headers open and close their sections.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.ChartLabelBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.ReserveCadreBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageBaseStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageStatisticsContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.VillageStatisticsPresenter;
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

public class VillageBaseStatisticsFragment extends BaseFragment<VillageStatisticsPresenter> implements VillageStatisticsContact.BaseStatisticsView {
    //党组织信息统计
    @BindView(R.id.tv_leader_num)
    TextView tv_leader_num;
    @BindView(R.id.tv_alternate_appointment_num)
    TextView tv_alternate_appointment_num;
    @BindView(R.id.tv_reserve_leader_num)
    TextView tv_reserve_leader_num;
    @BindView(R.id.tv_isyijiantiao)
    TextView tvIsyijiantiao;
    @BindView(R.id.tv_isyijiantiao_title)
    TextView tvIsyijiantiaoTitle;
    @BindView(R.id.iv_reserve_cadre_expand)
    ImageView iv_reserve_cadre_expand;
    @BindView(2131427827)
    LinearLayout llEdu;//学历
    @BindView(2131427813)
    LinearLayout llAge;//年龄
    @BindView(2131427841)
    LinearLayout ll_reserve_cadre;
    @BindView(R.id.iv_age_expand)
    ImageView ivAgeExpand;
    @BindView(R.id.iv_edu_expand)
    ImageView ivEduExpand;
    @BindView(R.id.iv_sex_expand)
    ImageView ivSexExpand;
    @BindView(R.id.rv_age)
    RecyclerView rvAge;
    @BindView(R.id.rv_edu)
    RecyclerView rvEdu;
    @BindView(R.id.rv_reserve_cadre)
    RecyclerView rv_reserve_cadre;
    @BindView(R.id.pc_age)
    PieChart pcAge;
    @BindView(R.id.pc_edu)
    PieChart pcEdu;
    @BindView(R.id.pc_reserve_cadre)
    PieChart pc_reserve_cadre;

    //班子成员性别统计
    @BindView(2131427489)
    ConstraintLayout clSex;
    @BindView(R.id.tv_male_num)
    TextView tv_male_num;
    @BindView(R.id.tv_male_percent)
    TextView tv_male_percent;
    @BindView(R.id.tv_female_num)
    TextView tv_female_num;
    @BindView(R.id.tv_female_percent)
    TextView tv_female_percent;

    // 定义所有支持的颜色（每种颜色仅出现一次）
    private final String[] chartColors = {
            "#A3A0FB", "#FFDA83", "#FF8373", "#55D8FE", "#CBB0FD",
            "#FEBA16", "#FFA1CB", "#86B079", "#FCE38E", "#F38465",
            "#DC8AC1", "#58BCF0", "#64DBD2", "#F9B5C1", "#F8A77F"
    };


    @Override
    public int setLayoutID() {
        return R.layout.fragment_village_base_statistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Styling is applied once here, and setChartData later swaps only the data. The two
        // requests below read the arguments set by the activity, so getArguments must not be null:
        // "id" goes to the base statistics and "areaCode" to the reserve cadres.
        configureChart(pcAge);//配置饼图样式
        configureChart(pcEdu);//配置饼图样式
        configureChart(pc_reserve_cadre);
        //基本信息
        mPresenter.getVillageBaseStatistics(getArguments().getString("id"));
        //后备干部
        mPresenter.getReserveCadre(getArguments().getString("areaCode"));
    }

    @OnClick({R.id.cl_reserve_cadre_expand, R.id.cl_age_expand, R.id.cl_edu_expand, R.id.cl_sex_expand})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_reserve_cadre_expand:
                toggleExpand(ll_reserve_cadre, iv_reserve_cadre_expand);
                break;
            case R.id.cl_age_expand:
                toggleExpand(llAge, ivAgeExpand);
                break;
            case R.id.cl_edu_expand:
                toggleExpand(llEdu, ivEduExpand);
                break;
            case R.id.cl_sex_expand:
                toggleExpand(clSex, ivSexExpand);
                break;
        }
    }

    /**
     * 切换展开/收缩状态
     */
    private void toggleExpand(View contentView, ImageView arrowView) {
        // No flag is kept; visibility decides the state. A shown section is hidden with its arrow
        // at 0 degrees, and any other state, INVISIBLE included, is shown with the arrow turned
        // 180 degrees.
        if (contentView.getVisibility() == View.VISIBLE) {
            // 收缩
            contentView.setVisibility(View.GONE);
            arrowView.setRotation(0);
        } else {
            // 展开
            contentView.setVisibility(View.VISIBLE);
            arrowView.setRotation(180);
        }
    }


    @Override
    public void showBaseStatistics(VillageBaseStatisticsBean data) {
        // A null result leaves every view as it was, older values included.
        if (data == null) {
            return;
        }
        // A zero count shows "--" instead of 0.
        tv_leader_num.setText(data.count == 0 ? "--" : data.count + "");
        tv_alternate_appointment_num.setText(data.alternateAppointment == 0 ? "--" : data.alternateAppointment + "");
        // At level 5 the field is a flag where 1 means yes. At any other level it is a count, and
        // the title changes to say so.
        if (data.level == 5) {//是否一肩挑
            tvIsyijiantiao.setText(data.yijiantiao == 1 ? "是" : "否");
        } else {
            tvIsyijiantiaoTitle.setText("一肩挑数量");
            tvIsyijiantiao.setText(data.yijiantiao == 0 ? "--" : data.yijiantiao + "");
        }

        // 使用辅助方法构建图表数据
        buildDimensionChart(data, data.dimAgeList, pcAge, rvAge);
        buildDimensionChart(data, data.dimEducationList, pcEdu, rvEdu);
        //性别
        int totalPeople = 0;
        int maleCount = 0;
        int femaleCount = 0;
        // Sex counts are looked up in dimCountMap by each item's id, and ids missing from the map
        // count as 0 and are skipped. Every positive count adds to the total, but only items named
        // 男 and 女 fill the two figures, so any other name lowers both percentages.
        if (!ContextUtils.isEmpty(data.dimSexList)) {
            for (VillageBaseStatisticsBean.DimAgeListBean item : data.dimSexList) {
                // 获取每个性别的人数
                int count = 0;
                if (data.dimCountMap != null && data.dimCountMap.containsKey(item.id)) {
                    count = data.dimCountMap.get(item.id);
                }

                if (count > 0) {
                    totalPeople += count;
                    if ("男".equals(item.name)) {
                        maleCount = count;
                    } else if ("女".equals(item.name)) {
                        femaleCount = count;
                    }
                }
            }
        }
        tv_male_num.setText(totalPeople == 0 ? "" : (maleCount + "人"));
        // The pattern #.##% multiplies by 100 and keeps up to two decimals: 3 men out of 4 people
        // gives 0.75, shown as 75%, and 2 out of 3 gives 66.67%. With no people, all four texts
        // are blank.
        tv_male_percent.setText(totalPeople == 0 ? "" : new DecimalFormat("#.##%").format((float) maleCount / totalPeople));
        tv_female_num.setText(totalPeople == 0 ? "" : (femaleCount + "人"));
        tv_female_percent.setText(totalPeople == 0 ? "" : new DecimalFormat("#.##%").format((float) femaleCount / totalPeople));
    }

    @Override
    public void showReserveCadre(ReserveCadreBean data) {
        // 准备图表数据
        List<String> names = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        int totalPeople = 0;

        // Rows and chart data are filled only when the result has detail items. Otherwise the
        // total stays 0 and setChartData draws the grey empty ring.
        if (data != null && !ContextUtils.isEmpty(data.statisticsDetailList)) {
            // 设置RecyclerView
            rv_reserve_cadre.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            Adapter adapter = new Adapter();
            rv_reserve_cadre.setAdapter(adapter);

            // The total is the result's totalCount, not the sum of the item counts, so every
            // percentage is taken against that figure.
            totalPeople = data.totalCount;
            int colorIndex = 0;

            // 填充适配器和图表数据
            for (ReserveCadreBean.StatisticsDetailListBean item : data.statisticsDetailList) {
                names.add(item.sourceName);
                values.add(item.count);

                // 使用与图表相同的颜色
                int color = Color.parseColor(chartColors[colorIndex]);

                adapter.addData(new MultiItemResult(0,
                        new ChartLabelBean(item.sourceName,
                                totalPeople,
                                new DecimalFormat("#.##%").format((float) item.count / (float) totalPeople),
                                item.count),
                        color));

                colorIndex++;
            }
        }
        tv_reserve_leader_num.setText(String.valueOf(totalPeople));
        // 设置图表数据
        setChartData(pc_reserve_cadre, names, values, totalPeople);
    }

    /**
     * 构建图表和数据适配器的通用方法
     */
    private void buildDimensionChart(VillageBaseStatisticsBean data, List<VillageBaseStatisticsBean.DimAgeListBean> dimList, PieChart chart, RecyclerView recyclerView) {
        List<String> labels = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        int totalPeople = 0;

        // A new adapter is set on every call, so an empty list clears any rows left from an
        // earlier result.
        Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // 仅当数据不为空时才填充适配器和累加总数
        if (!ContextUtils.isEmpty(dimList)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // 填充 labels, values, 和 totalPeople
            for (VillageBaseStatisticsBean.DimAgeListBean item : dimList) {
                labels.add(item.name);
                int count = 0;
                // An id missing from dimCountMap counts as 0 but still gets a row.
                if (data.dimCountMap != null && data.dimCountMap.containsKey(item.id)) {
                    count = data.dimCountMap.get(item.id);
                }
                values.add(count);
                totalPeople += count;
            }

            // 填充适配器
            for (int i = 0; i < labels.size(); i++) {
                adapter.addData(new MultiItemResult(0, new ChartLabelBean(labels.get(i), totalPeople, new DecimalFormat("#.##%").format((float) values.get(i) / (float) totalPeople), values.get(i)), Color.parseColor(chartColors[i])));
            }
        }

        // 调用统一的图表设置方法
        setChartData(chart, labels, values, totalPeople);
    }

    //图表样式设置
    private void configureChart(PieChart piechart) {
        piechart.getDescription().setEnabled(false);//不显示描述
        piechart.getLegend().setEnabled(false);//不显示图例
        piechart.setDrawEntryLabels(false);//不显示标签 顶点
        piechart.setHoleRadius(65f);//中间大圆圈的半径
        piechart.setExtraOffsets(15, 15, 15, 15);//边距离圆的边缘距离 左上右下
        piechart.setTransparentCircleAlpha(0);//中间画个更大的圆透明度
    }

    /**
     * 为图表设置数据
     */
    private void setChartData(PieChart chart, List<String> labels, List<Integer> values, int totalPeople) {
        // 先清除图表原有数据 必须清楚 否则 会出现 叠加情况
        chart.clear();
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>(); // 为每个扇区准备颜色

        // With no people, one grey slice of value 1 fills the ring, so the chart is never blank.
        if (totalPeople == 0) {
            entries.add(new PieEntry(1f, ""));
            colors.add(Color.parseColor("#CCCCCC")); // 空状态的颜色
        } else if (labels != null && labels.size() > 0) {
            // Zero values get no slice, but colors are still picked by the original index i. For
            // counts 2, 0 and 3 the slices use colors 0 and 2, which match their list rows.
            for (int i = 0; i < labels.size(); i++) {
                // 过滤掉值为0的项，避免在饼图上显示
                if (values.get(i) > 0) {
                    entries.add(new PieEntry(values.get(i), labels.get(i)));
                    // 明确为每个entry指定严格的颜色
                    colors.add(Color.parseColor(chartColors[i]));//根据数据从 chartColors中获取颜色
                }
            }

        }

        // Values are not drawn, so the value line and outside position settings below have no
        // visible effect unless value drawing is turned back on.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors); // 为数据集设置每个扇区的颜色

        dataSet.setDrawValues(false);//不画圆外显示 百分比和人数

        dataSet.setValueLinePart1OffsetPercentage(80f);// 数据线起点位置
        dataSet.setValueLinePart1Length(0.9f);//数据线长度
        dataSet.setValueLinePart2Length(0.2f);
        // 设置标签显示位置在外部
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSelectionShift(0f);//扇区点击后的弹出出来的效果间距

        // 创建PieData对象
        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(9f);
        pieData.setValueTextColor(Color.BLACK);

        // 更新图表
        chart.setData(pieData);
        chart.invalidate();
    }


    /**
     * Every list in this fragment uses this row layout. Each item is a MultiItemResult whose tag
     * holds the color int and whose data holds a ChartLabelBean.
     */
    public class Adapter extends BaseQuickAdapter {
        Adapter() {
            super(R.layout.item_chart_label1);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (MultiItemResult) o);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, MultiItemResult model) {
            RoundTextView imgLabel = baseViewHolder.getView(R.id.img_label);
            // The tag is cast straight to int, so the item must have been added with a color.
            imgLabel.getDelegate().setBackgroundColor((int) model.getTag());
            ChartLabelBean itemData = (ChartLabelBean) model.getData();


            // Whether the percentage and count views show depends on sum being nonzero, so a group
            // with no people shows only its name.
            baseViewHolder.setText(R.id.tv_name, itemData.name)
                    .setGone(R.id.tv_percent, itemData.sum != 0)
                    .setGone(R.id.tv_num, itemData.sum != 0)
                    .setText(R.id.tv_percent, itemData.percent)
                    .setText(R.id.tv_num, " | " + itemData.num);
        }
    }
}
