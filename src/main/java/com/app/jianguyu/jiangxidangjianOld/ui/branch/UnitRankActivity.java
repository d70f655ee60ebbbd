/*
 * Shows a paged ranking of members or units by study time, thought entries and activities,
 * filtered by one unit and a time window. initView wires pull-to-refresh, load-more, the date
 * spinner, the unit picker and the retry button so that each change goes through loadRank.
 * loadRank resets or advances pageIndex and requests 20 rows for the current unitId and dateDays.
 * handleRank empties the list on refresh and then appends the returned rows. The unit list is
 * requested from initView and fills the picker panel that the select-unit click opens and closes,
 * while RankAdapter picks a row layout by item type and shows the first three positions as images
 * and the rest as zero-padded numbers.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.branch.RankBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.UnitBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.views.listview.TextSpinnerAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*****
 * @说明  比学赶超排行
 */
public class UnitRankActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.spinner_date)
    Spinner spinner_date;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_rank)
    RecyclerView rv_rank;
    @BindView(com.gtlm.app.comm.R.id.tv_unit_name)
    TextView tv_unit_name;
    @BindView(R.id.rv_unit)
    RecyclerView rv_unit;
    @BindView(R.id.cl_select_unit)
    ConstraintLayout cl_select_unit;
    @BindView(R.id.tv_unit_name1)
    TextView tv_unit_name1;
    private ArrayAdapter<String> dateAdapter;
    /**
     * Spinner labels, matched by text in onItemSelected to 0, 30, 90 and 365 days; a label changed
     * here without its matching case leaves dateDays unchanged on selection.
     */
    private String[] dateOptions = new String[]{"全部数据", "近30天", "近90天", "近一年"};
    /**
     * One-based page number sent to the server; loadRank sets it to 1 on refresh, increments it
     * before a load-more, and onFail steps it back after a failed load-more.
     */
    private int pageIndex = 1;
    private RecyclerEmptyHelper statusLayout;
    /**
     * Day window passed to newCatchUpLearning; it stays 0 until a spinner item is chosen, the same
     * value the 全部数据 option sets.
     */
    private int dateDays;
    private RankAdapter rankAdapter;
    private Context context;
    private UnitAdapter unitAdapter;
    /**
     * Unit whose ranking is requested; it starts as the session's unit and is replaced when a row
     * in the unit picker is tapped.
     */
    private String unitId;
    /**
     * Indexed by click position in the picker, so it must be the same list the unit adapter shows;
     * handleUnitList assigns both together.
     */
    private List<UnitBean> unitList = new ArrayList<>();
    /**
     * Mirrors the visibility of cl_select_unit; both the toggle click and a unit pick update it
     * with the visibility so the two stay in step.
     */
    private boolean unitListShown;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_unit_rank;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        tvBarTitle.setText("比学赶超");
        // The default selection is the session's own unit, shown in both name labels.
        unitId = UserSessionManager.getInstance().getUnitId();
        tv_unit_name.setText(UserSessionManager.getInstance().getUnitName());
        tv_unit_name1.setText(UserSessionManager.getInstance().getUnitName());
        // A pull restarts at page 1, while a load-more asks for the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRank(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRank(false);
            }
        });
        // 排行列表
        rankAdapter = new RankAdapter();
        rv_rank.setLayoutManager(new LinearLayoutManager(context));
        rv_rank.setAdapter(rankAdapter);
        // 时间筛选
        dateAdapter = new TextSpinnerAdapter(context, dateOptions);
        spinner_date.setAdapter(dateAdapter);
        // initView itself only requests the unit list; rank loads come from this listener, the
        // refresh gestures, a unit pick and the retry button.
        spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, index 2 gives "近90天", so dateDays becomes 90 and the ranking
                // reloads from page 1.
                String day = dateOptions[i];
                switch (day) {
                    case "全部数据":
                        dateDays = 0;
                        break;
                    case "近30天":
                        dateDays = 30;
                        break;
                    case "近90天":
                        dateDays = 90;
                        break;
                    case "近一年":
                        dateDays = 365;
                        break;
                    default:
                        break;
                }
                loadRank(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // 单位列表
        rv_unit.setLayoutManager(new LinearLayoutManager(context));
        unitAdapter = new UnitAdapter();
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click that comes before the unit list has loaded, where get(position)
                // would fail.
                if (unitList == null || unitList.size() == 0) return;
                unitId = unitList.get(position).getUnit_id();
                tv_unit_name.setText(unitList.get(position).getUnit_name());
                tv_unit_name1.setText(unitList.get(position).getUnit_name());
                // Closes the picker and clears the flag so the next select-unit click opens it
                // again.
                cl_select_unit.setVisibility(View.GONE);
                unitListShown = false;
                loadRank(true);
            }
        });
        rv_unit.setAdapter(unitAdapter);
        // Loading, empty and failure states are drawn over rv_rank; retry reloads from page 1.
        statusLayout = new RecyclerEmptyHelper.Builder(this, rv_rank).setNoDataIcon(R.drawable.old_ic_no_attachment)
                .setFullScreen(true)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadRank(true);//加载数据
                    }
                }).setBackgroundColor(Color.parseColor("#f5f5f5"))
                .setLoadingText("暂无数据哦~")
                .build();
        loadUnitList();
    }

    /**
     * Back closes the screen; select-unit flips the picker between shown and hidden using
     * unitListShown.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.tv_select_unit})
    void onClick(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_select_unit:
                if (!unitListShown) {
                    cl_select_unit.setVisibility(View.VISIBLE);
                } else {
                    cl_select_unit.setVisibility(View.GONE);
                }
                unitListShown = !unitListShown;
                break;
        }
    }

    /*****
     * 获取单位列表
     */
    public void loadUnitList() {
        // Requests the units using the session user's phone and token; a failure is ignored, and
        // the picker keeps whatever list it already had.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface()
                .getUnitList(
                        UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken()
                ), new HttpSubscriber<List<UnitBean>>(context, "unitList") {
            @Override
            public void onSuccess(List<UnitBean> result) {
                handleUnitList(result);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }


    /*****
     * 请求数据
     */
    public void loadRank(boolean refresh) {
        // For example, after pages 1 and 2 have loaded, a load-more sends page 3; if that fails,
        // onFail sets pageIndex back to 2, so the next load-more asks for page 3 again.
        if (refresh) pageIndex = 1;
        else pageIndex++;
        // 正在加载
        statusLayout.showLoading();
        // The page size is fixed at 20 rows per request.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .newCatchUpLearning(unitId, dateDays, pageIndex, 20), new HttpSubscriber<RankBean>(context) {
            @Override
            public void onSuccess(RankBean result) {
                handleRank(result, refresh);
            }

            @Override
            public void onFail(Throwable e) {
                statusLayout.clear();
                statusLayout.showFailure();
                // Finishes only the gesture that started this request, refresh or load-more.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Swaps the loading view for the no-data view on every response. On refresh it empties the
     * current rows before appending bean.getList(); on load-more it appends after the existing
     * rows.
     */
    protected void handleRank(RankBean bean, boolean refresh) {
        statusLayout.clear();
        statusLayout.showNoData();
        if (refresh) {
            //刷新
            rankAdapter.getData().removeAll(rankAdapter.getData());
            rankAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        rankAdapter.addData(bean.getList());
    }

    /**
     * A null result leaves the previous unit list and picker rows untouched.
     */
    protected void handleUnitList(List<UnitBean> list) {
        if (list != null) {
            unitList = list;
            unitAdapter.setNewData(list);
        }
    }


    /**
     * Item type 0 uses the member layout with avatar and name, and type 1 uses the unit layout
     * with the unit name; each item's getItemType chooses between them.
     */
    public static class RankAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public RankAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.olditem_member_rank);
            addItemType(1, R.layout.olditem_unit_rank);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            bindRank(helper, item);
        }


        protected void bindRank(final BaseViewHolder holder, MultiItemEntity item) {

            // Each item is cast to RankBean.ListBean, which is what handleRank adds from
            // bean.getList().
            RankBean.ListBean bean = (RankBean.ListBean) item;
            // 学习时长
            TextView tv_learn = (TextView) holder.getView(R.id.tv_learn);
            // Study time under one hour is shown in minutes: for example, 0.5 hours becomes 0.5 *
            // 60 = 30 under the minutes label, while 2 stays 2 under the hours label.
            if (bean.getLearning() < 1) {
                holder.setText(R.id.tv_learn_num, bean.getLearning() * 60 + "");
                tv_learn.setText("学习时长(分钟)");
            } else {
                holder.setText(R.id.tv_learn_num, bean.getLearning() + "");
                tv_learn.setText("学习时长(小时)");
            }
            holder
                    // 思想动态
                    .setText(R.id.tv_think_nun, bean.getThought() + "")
                    // 组织活动
                    .setText(R.id.tv_activity_num, bean.getActivity() + "");
            ImageView iv_rank = (ImageView) holder.getView(R.id.iv_rank);
            // Adapter positions 0, 1 and 2 get the first, second and third place images.
            switch (holder.getAdapterPosition()) {
                case 0:
                    iv_rank.setImageResource(R.drawable.oldno1);
                    break;
                case 1:
                    iv_rank.setImageResource(R.drawable.oldno2);
                    break;
                case 2:
                    iv_rank.setImageResource(R.drawable.oldno3);
                    break;
            }
            TextView tv_rank = (TextView) holder.getView(R.id.tv_rank);
            TextView tv1 = (TextView) holder.getView(R.id.tv1);
            // Visibility is set on both branches because rows are reused. Other positions show a
            // three-digit rank from the zero-based position: position 3 shows "004", 9 shows
            // "010", and 99 shows "100".
            switch (holder.getAdapterPosition()) {
                case 0:
                case 1:
                case 2:
                    tv_rank.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    break;
                default:
                    iv_rank.setVisibility(View.GONE);
                    if (holder.getAdapterPosition() < 9) {
                        tv_rank.setText("00" + (holder.getAdapterPosition() + 1));
                    } else if (holder.getAdapterPosition() < 99) {
                        tv_rank.setText("0" + (holder.getAdapterPosition() + 1));
                    } else {
                        tv_rank.setText((holder.getAdapterPosition() + 1) + "");
                    }
                    tv_rank.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    break;
            }
            // 根据条目类型，绑定不同的数据
            switch (bean.getItemType()) {
                // 头像名称条目
                case 0:
                    holder
                            // 姓名
                            .setText(com.gtlm.app.comm.R.id.tv_user_name, bean.getUserName() + "");
                    CircleImageView iv_user = (CircleImageView) holder.getView(R.id.iv_user);
                    // The last argument is true when getUserSex() returns 0.
                    iv_user.setUserInfo(bean.getUserImg(), bean.getUserName(), bean.getUserSex() == 0 ? true : false);
                    break;
                // 名称条目
                case 1:
                    holder
                            .setText(com.gtlm.app.comm.R.id.tv_unit_name, bean.getUnitName() + "");
                    break;
            }
        }
    }


    /**
     * One row per unit showing its name; taps are handled by the listener set in initView.
     */
    public static class UnitAdapter extends BaseQuickAdapter<UnitBean, BaseViewHolder> {

        public UnitAdapter() {
            super(R.layout.olditem_unit_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitBean item) {
            bindUnit(helper, item);
        }

        protected void bindUnit(final BaseViewHolder holder, UnitBean note) {
            holder
                    .setText(com.gtlm.app.comm.R.id.tv_unit_name, note.getUnit_name());
        }
    }
}
