/*
 * Shows a paged ranking of members or units by study activity, filtered by a date range and a
 * chosen unit. initView wires the date spinner, the unit picker, pull-to-refresh and load-more so
 * that each one calls newCatchUpLearning. That method requests one page of ten rows from the
 * office service, using the shared fields unitId, page, startTime and endTime. Results are
 * appended to RankAdapter, which picks a member or unit row layout by item type and draws the rank
 * badge from the row position. The unit picker is filled once the presenter delivers the unit tree
 * to getUnitTreeSuc.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.branch.RankBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.UnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.views.listview.TextSpinnerAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/unitRank")
public class UnitRankActivity extends BaseActivity implements UnitTreeContact.UnitTreeView {

    @Autowired
    String title;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.spinner_date)
    Spinner spinner_date;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_rank)
    RecyclerView rv_rank;
    @BindView(R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R.id.rv_unit)
    RecyclerView rv_unit;
    @BindView(R.id.cl_select_unit)
    ConstraintLayout cl_select_unit;
    @BindView(R.id.tv_unit_name1)
    TextView tv_unit_name1;
    private RankAdapter rankAdapter;
    private ArrayAdapter<String> dateAdapter;
    private UnitAdapter unitAdapter;
    private Context mContext;
    /**
     * Spinner labels: the first entry means no date filter, and the others mean 30, 90 and 365
     * days back. onItemSelected switches on these exact strings, so changing an entry means
     * changing its case too.
     */
    private String[] dates = {"全部数据", "近30天", "近90天", "近一年"};
    private RecyclerEmptyHelper emptyView;
    /**
     * Query filters shared by every request: startTime and endTime stay null for the unfiltered
     * choice, and unitId starts as the session's unit.
     */
    private String startTime, endTime, unitId;
    /**
     * One-based page number: a refresh resets it to 1, load-more increments it, and a failed
     * load-more undoes the increment.
     */
    private int page = 1;
    /**
     * Tracks whether cl_select_unit is visible, so the toggle button and the item click agree on
     * the panel's state.
     */
    private boolean isSelectUnitShow;
    /**
     * Backing list for the unit picker; item clicks read from it by adapter position.
     */
    private List<UnitBean> unitList = new ArrayList<>();
    @Presenter
    UnitTreePresenter unitTreePresenter;


    @Override
    public int setLayoutID() {
        return R.layout.activity_unit_rank;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Injection must run before title is read on the next line, or the heading passed in the
        // Intent would be ignored.
        ARouter.getInstance().inject(this);
        titleBar.setTitle(TextUtils.isEmpty(title) ? "比学赶超" : title);
        unitId = BeiPingSession.getInstance().getUnitId();
        tv_unit_name.setText(BeiPingSession.getInstance().getUnitName());
        tv_unit_name1.setText(BeiPingSession.getInstance().getUnitName());

        // Pull-to-refresh restarts from page 1; load-more asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> newCatchUpLearning(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> newCatchUpLearning(false));
        rankAdapter = new RankAdapter();
        rv_rank.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rank.setAdapter(rankAdapter);
        dateAdapter = new TextSpinnerAdapter(mContext, dates);
        spinner_date.setAdapter(dateAdapter);
        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //全部数据 近30天 近90天 近一年
                switch (dates[position]) {
                    case "全部数据":
                        startTime = null;
                        endTime = null;
                        break;
                    case "近30天":
                        startTime = getStartTime(30);
                        break;
                    case "近90天":
                        startTime = getStartTime(90);
                        break;
                    case "近一年":
                        startTime = getStartTime(365);
                        break;
                }
                // Every filtered choice ends at the current moment, so picking 30 days gives a
                // window from 30 days before now up to now, both formatted as yyyy-MM-dd HH:mm:ss.
                if (!"全部数据".equals(dates[position])) {
                    endTime = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                }
                // Any change of range reloads from page 1, so rows from the old filter are not
                // mixed with the new one.
                newCatchUpLearning(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rv_unit.setLayoutManager(new LinearLayoutManager(mContext));
        unitAdapter = new UnitAdapter();
        unitAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Ignores clicks that arrive before the unit tree has filled the list.
            if (unitList == null || unitList.size() == 0) {
                return;
            }
            unitId = unitList.get(i).getUnit_id();
            tv_unit_name.setText(unitList.get(i).getUnit_name());
            tv_unit_name1.setText(unitList.get(i).getUnit_name());

            // Hides the picker and clears the flag together, so the next tap on tv_select_unit
            // opens it again.
            cl_select_unit.setVisibility(View.GONE);
            isSelectUnitShow = false;
            newCatchUpLearning(true);
        });
        rv_unit.setAdapter(unitAdapter);

        // Full-screen placeholder over rv_rank; its retry button runs a fresh first-page load.
        emptyView = new RecyclerEmptyHelper.Builder(this, rv_rank)
                .setFullScreen(true)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newCatchUpLearning(true);
                    }
                })
                .setBackgroundColor(Color.parseColor("#f5f5f5"))
                .setLoadingText("暂无数据哦~")
                .build();
        // Asks the presenter for the unit tree; the answer comes back through getUnitTreeSuc,
        // getUnitTreeEmpty or getUnitTreeFail.
        unitTreePresenter.getBenchAndSubUnit();
    }

    /**
     * 返回开始时间
     *
     * @param day 天数
     */
    private String getStartTime(int day) {
        try {
            // Subtracts day days from the current time and formats the result. A ParseException
            // returns null, which leaves startTime null while endTime is still set.
            return DateUtils2.addDaysFormatted(System.currentTimeMillis(), -day, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick(R.id.tv_select_unit)
    void onClick(View view) {
        if (view.getId() == R.id.tv_select_unit) {
            // Toggles the picker panel; the flag flips after the visibility change, so both stay
            // in step.
            if (!isSelectUnitShow) {
                cl_select_unit.setVisibility(View.VISIBLE);
            } else {
                cl_select_unit.setVisibility(View.GONE);
            }
            isSelectUnitShow = !isSelectUnitShow;
        }
    }

    /**
     * Loads one page of rankings with the current filters. With isRefresh true it restarts at page
     * 1 and replaces the list; with false it fetches the next page and appends it.
     */
    public void newCatchUpLearning(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Shows the placeholder's loading state while the request runs.
        emptyView.showLoading();

        // Requests ten rows per page. isRefresh is captured by the callbacks below, so each
        // response finishes the matching refresh or load-more animation.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).newCatchUpLearning(unitId, page, 10, startTime, endTime), new HttpSubscriber2<RankBean>() {
            @Override
            public void onSuccess(RankBean o) {
                onRankLoaded(o);
            }

            @Override
            public void onFail(Throwable throwable) {
                // refreshLayout becomes null once the view bindings are unbound, so a late
                // response after the screen is gone is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                emptyView.clear();
                emptyView.showFailure();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls the page back so the next load-more asks for the same page again; for
                    // example, a failed request for page 3 leaves page at 2.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }

            public void onRankLoaded(RankBean rankBean) {
                if (refreshLayout == null) {
                    return;
                }
                emptyView.clear();
                emptyView.showNoData();
                if (isRefresh) {
                    // On refresh the existing rows are cleared before the new page is added, so
                    // the list holds only page 1.
                    rankAdapter.getData().removeAll(rankAdapter.getData());
                    rankAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // Appends this page's rows after the existing ones, which continues the numbering
                // in RankAdapter; for example, the first row of page 2 sits at position 10 and
                // shows rank 011.
                rankAdapter.addData(rankBean.getList());
            }
        });
    }

    @Override
    public void getUnitTreeSuc(int i, List<UnitTree> list) {
        // handleTree is given a callback that appends a UnitBean built from each node it passes,
        // so unitList keeps the order the picker shows and click positions match it.
        unitTreePresenter.handleTree(list, unitTree -> unitList.add(new UnitBean(unitTree.getId(), unitTree.getName())));
        unitAdapter.setNewData(unitList);
    }

    @Override
    public void getUnitTreeEmpty() {

    }

    @Override
    public void getUnitTreeFail() {

    }

    /**
     * Picker rows that show only the unit name.
     */
    public static class UnitAdapter extends BaseQuickAdapter<UnitBean, BaseViewHolder> {

        public UnitAdapter() {
            super(R.layout.item_unit_select);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, UnitBean o) {
            bindUnit(baseViewHolder, o);
        }

        protected void bindUnit(BaseViewHolder helper, final UnitBean item) {
            helper.setText(R.id.tv_unit_name, item.getUnit_name());
        }
    }

    /**
     * Ranking list with two row layouts: item type 0 is a member row and type 1 is a unit row,
     * chosen by each item's getItemType.
     */
    public static class RankAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public RankAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_member_rank);
            addItemType(1, R.layout.item_unit_rank);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
            bindRankItem(baseViewHolder, multiItemEntity);
        }

        protected void bindRankItem(BaseViewHolder helper, final MultiItemEntity item) {
            // Items are expected to be RankBean.ListBean; the cast fails for any other
            // MultiItemEntity.
            RankBean.ListBean listBean = (RankBean.ListBean) item;
            TextView textView = helper.getView(R.id.tv_learn);
            helper.setText(R.id.tv_think_nun, "" + listBean.getThought())
                    .setText(R.id.tv_activity_num, "" + listBean.getActivity());

            ImageView iv_rank = helper.getView(R.id.iv_rank);
            // Positions 0 to 2 get the first, second and third medal images.
            switch (helper.getAdapterPosition()) {
                case 0:
                    iv_rank.setImageResource(R.drawable.no1);
                    break;
                case 1:
                    iv_rank.setImageResource(R.drawable.no2);
                    break;
                case 2:
                    iv_rank.setImageResource(R.drawable.no3);
                    break;
            }
            TextView tv_rank = helper.getView(R.id.tv_rank);
            TextView tv1 = helper.getView(R.id.tv1);

            // Visibility is set in both branches because rows are recycled: a row that showed a
            // medal can be reused further down and must hide it again.
            switch (helper.getAdapterPosition()) {
                case 0:
                case 1:
                case 2:
                    tv_rank.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    break;

                default:
                    iv_rank.setVisibility(View.GONE);
                    // Pads the one-based rank to three digits: position 4 shows 005, position 9
                    // shows 010, and position 99 shows 100 with no padding.
                    if (helper.getAdapterPosition() < 9) {
                        tv_rank.setText("00" + (helper.getAdapterPosition() + 1));
                    } else if (helper.getAdapterPosition() < 99) {
                        tv_rank.setText("0" + (helper.getAdapterPosition() + 1));
                    } else {
                        tv_rank.setText("" + (helper.getAdapterPosition() + 1));
                    }
                    tv_rank.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    break;
            }

            switch (listBean.getItemType()) {
                case 0:
                    // Values below 1 are multiplied by 60 and rounded half up to two decimals
                    // under the minutes label, so 0.25 becomes 15.0 and 0.0123 becomes 0.74.
                    // Values of 1 or more are shown unchanged under the hours label.
                    if (listBean.getLearning() < 1) {
                        helper.setText(R.id.tv_learn_num, "" + new BigDecimal(listBean.getLearning() * 60).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        textView.setText("学习时长(分钟)");
                    } else {
                        helper.setText(R.id.tv_learn_num, "" + listBean.getLearning());
                        textView.setText("学习时长(小时)");
                    }
                    helper.setText(R.id.tv_user_name, "" + listBean.getUserName());
                    CircleImageView iv_user = helper.getView(R.id.iv_user);
                    // The third argument is true only when getUserSex equals the literal compared
                    // here.
                    iv_user.setUserInfo(listBean.getUserImg(), listBean.getUserName(), "男".equals(listBean.getUserSex()));
                    break;

                case 1:
                    // Uses the same minute and hour rule as member rows, with the per-person
                    // average labels.
                    if (listBean.getLearning() < 1) {
                        helper.setText(R.id.tv_learn_num, "" + new BigDecimal(listBean.getLearning() * 60).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        textView.setText("人均学习时长(分钟)");
                    } else {
                        helper.setText(R.id.tv_learn_num, "" + listBean.getLearning());
                        textView.setText("人均学习时长(小时)");
                    }
                    helper.setText(R.id.tv_unit_name, "" + listBean.getUnitName());
                    break;
            }
        }
    }

}
