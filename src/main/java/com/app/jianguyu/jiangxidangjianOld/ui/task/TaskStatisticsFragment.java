/*
 * Shows task statistics for one period, either per-unit supervision totals (position 0) or
 * sub-unit completion status (any other position), in a paged list with pull-to-refresh and
 * load-more. The period comes from a "begin-end" string in the arguments, and loadData sends
 * nothing until both parsed bounds are nonzero. A drop-down tree of units starts with the
 * session's unit and fills lazily through the presenter. Picking a unit there updates unitId and
 * permissionId and reloads the list. Results come back through the UnitDataView callbacks
 * getUnitItemsSuc for list pages and getUnitDataSuc for tree children.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitDataBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.SubUnitCompleteStatusBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.TaskSuperviseBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UnitDataContract;
import com.app.jianguyu.jiangxidangjian.ui.task.TaskStatisticsPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticsFragment extends BaseFragment<TaskStatisticsPresenter> implements UnitDataContract.UnitDataView {


    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(com.evverio.component.R.id
            .recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(com.gtlm.app.comm.R.id.fl_content)
    FrameLayout frameLayout;

    private TaskStatisticsAdapter adapter;

    private RecyclerEmptyHelper stateManager;

    private TextDialogLoading loadingDialog;
    private DialogPlus unitDialog;
    private UnitAdapter unitTreeAdapter;
    /**
     * Backing list for the unit tree adapter; setupUnitTree adds the session unit to it as the
     * single root entry.
     */
    private List<UnitDataBean> unitList = new ArrayList<>();


    /**
     * Tree node that the next getUnitDataSuc attaches children to; setupUnitTree sets it to the
     * root, and it is set to the tapped node before each later child fetch.
     */
    private UnitDataBean currentUnit;
    /**
     * Adapter row of currentUnit, which getUnitDataSuc expands once the children arrive.
     */
    private int expandPosition = 0;
    /**
     * Stays true until the first child fetch started by a tap; while true, getUnitDataSuc leaves
     * the loading dialog alone, because the root fetch never shows it.
     */
    private boolean isRootLoad = true;

    /**
     * Tab index from the arguments: 0 queries supervision totals by permissionId, and any other
     * value queries completion status by unitId.
     */
    private int position;
    private String time;

    private String unitId;
    /**
     * Null for the session's own unit and set from the chosen unit afterwards; only the position 0
     * query sends it.
     */
    private String permissionId;
    /**
     * Period bounds parsed by setTimeRange; a value of 0 means unset or non-numeric and makes
     * loadData return early.
     */
    private int beginPeriod;
    private int endPeriod;

    /**
     * Packs the tab index and period string into the arguments so onCreate can read them back,
     * including after the system recreates the fragment.
     */
    public static TaskStatisticsFragment newInstance(int position, String time) {
        TaskStatisticsFragment fragment = new TaskStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("time",time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and time stays null, so setTimeRange leaves both
        // bounds at 0 and no list data is requested.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            time = getArguments().getString("time");
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The dialog must exist before setTimeRange runs further down, because that call may show
        // it.
        loadingDialog = new TextDialogLoading(getActivity());

        adapter = new TaskStatisticsAdapter();
        //设置初始单位为当前单位
        unitId = UserSessionManager.getInstance().getUnitId();
        permissionId = null;
        tvUnit.setText(UserSessionManager.getInstance().getUnitName());

        // The first tap builds and shows the dropdown, and later taps toggle it open or closed.
        tvUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unitDialog == null) {
                    showUnitDialog();
                } else {
                    if (unitDialog.isShowing()) {
                        unitDialog.dismiss();
                    } else {
                        unitDialog.show();
                    }
                }
            }
        });

        setupRecyclerView();
        setupRefreshLayout();

        // Built after the RecyclerView has its adapter and layout manager; the retry button starts
        // a refresh, which calls loadData(true).
        stateManager = new RecyclerEmptyHelper.Builder(refreshLayout.getContext(), recyclerView)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                })
                .build();
        // The list starts in the loading state until getUnitItemsSuc switches it.
        stateManager.showLoading();

        // Runs after loadingDialog, the adapter and stateManager exist, because it may show the
        // dialog and request the first page.
        setTimeRange(time);

        setupUnitTree();

    }

    /**
     * Seeds the tree with one root built from the session unit and requests its children straight
     * away. currentUnit and expandPosition point at that root, so getUnitDataSuc attaches the
     * reply there and expands row 0. isRootLoad is still true at this point, so this first fetch
     * neither shows nor dismisses the loading dialog.
     */
    private void setupUnitTree() {
        unitTreeAdapter = new UnitAdapter();
        //设置默认单位
        UnitDataBean token = new UnitDataBean();
        token.setUnit_name(UserSessionManager.getInstance().getUnitName());
        token.setUnit_id(UserSessionManager.getInstance().getUnitId());
        unitList.add(token);

        currentUnit = token;
        expandPosition = 0;
        unitTreeAdapter.setNewData(unitList);
        mPresenter.getUnitStructure(currentUnit.getUnit_id());

        // A row tap closes the dropdown, shows the loading dialog and reloads the statistics for
        // that unit; getUnitItemsSuc dismisses the dialog.
        unitTreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                unitDialog.dismiss();
                loadingDialog.setMessage("获取数据中...");
                loadingDialog.show();
                UnitDataBean unitDataBean = (UnitDataBean) unitTreeAdapter.getData().get(position);
                selectUnit(unitDataBean);
            }
        });

        unitTreeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the expand arrow is registered as a child-click view, in bindUnitItem.
                if (id == com.netease.nim.uikit.R.id.img_drop) {
                    UnitDataBean item = (UnitDataBean) unitTreeAdapter.getData().get(position);
                    // An expanded row collapses. A collapsed row with no sub-units does nothing. A
                    // row whose children were already fetched expands from its cached nodes. Any
                    // other row fetches its children once, and getUnitDataSuc expands it.
                    if (item.isExpanded()) {
                        unitTreeAdapter.collapse(position, true);
                    } else {
                        if (item.getSubCount() == 0) {
                            return;
                        }
                        if (item.getNodes() != null) {
                            //如果已经获取数据了
                            unitTreeAdapter.expand(position, true);
                        } else {
                            //获取数据
                            loadingDialog.setMessage("获取数据中...");
                            loadingDialog.show();
                            // The target node and row are recorded before the request because
                            // getUnitDataSuc reads them to place the children; clearing isRootLoad
                            // makes that callback dismiss the dialog shown here.
                            isRootLoad = false;
                            currentUnit = item;
                            expandPosition = position;
                            mPresenter.getUnitStructure(currentUnit.getUnit_id());
                        }
                    }
                }
            }
        });

    }

    /**
     * Parses "begin-end" into the two bounds, then asks for the first page. Example: "3-7" gives 3
     * and 7. "1-2-9" uses 1 and 2. "x-7", "5" or an empty string leaves at least one bound at 0,
     * so no dialog is shown and loadData returns without a request.
     */
    public void setTimeRange(String time) {
        //格式：开始-结束
        beginPeriod = 0;
        endPeriod = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] periods = time.split("-");
            if (periods.length >= 2) {
                if (StringUtils2.isNumeric(periods[0])) {
                    beginPeriod = Integer.parseInt(periods[0]);
                }
                if (StringUtils2.isNumeric(periods[1])) {
                    endPeriod = Integer.parseInt(periods[1]);
                }
            }
        }
        //加载数据
        if (beginPeriod != 0 && endPeriod != 0) {
            loadingDialog.setMessage("获取数据中...");
            loadingDialog.show();
        }
        loadData(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Every item is treated as full-span and none as a header, so only the offsets matter:
        // 16dp left and right and 5dp top and bottom, except the first item, which gets 10dp on
        // top.
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int itemViewType) {
                return false;
            }

            @Override
            public boolean isSpanningType(int itemViewType) {
                return true;
            }

            @Override
            public void applyOffsets(Rect outRect, int position, int itemSpanSize, boolean edge, boolean type) {
                // getContext() is null while the fragment is detached; in that case the offsets
                // are left unchanged.
                if (getContext() != null) {
                    int offsetPixels = DensityUtils.dp2px(getContext(), 16.0F);
                    int offsetPixels2 = DensityUtils.dp2px(getContext(), 5.0F);
                    int offsetPixels3 = DensityUtils.dp2px(getContext(), 10.0F);
                    if (position != 0) {
                        outRect.set(offsetPixels, offsetPixels2, offsetPixels, offsetPixels2);
                    } else {
                        outRect.set(offsetPixels, offsetPixels3, offsetPixels, offsetPixels2);
                    }
                }
            }
        });

    }

    /**
     * Tab 0 queries by permissionId, and other tabs query by unitId; both need the two period
     * bounds to be nonzero. isRefresh is passed through to the presenter, and in getUnitItemsSuc
     * that flag decides whether the rows are replaced or appended.
     */
    public void loadData(boolean isRefresh) {
        if (beginPeriod == 0 || endPeriod == 0) {
            return;
        }
        if (position == 0) {
            mPresenter.getTaskSuperviseList(isRefresh, permissionId, beginPeriod, endPeriod);
        } else {
            mPresenter.getSubUnitCompleteStatusList(isRefresh, unitId, beginPeriod, endPeriod);
        }
    }

    /**
     * Pull-down reloads from the start and pull-up appends more rows; getUnitItemsSuc turns
     * load-more off once every item is shown.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    /**
     * Updates the label and both query keys before reloading, so this request and later refresh or
     * load-more requests use the chosen unit.
     */
    private void selectUnit(UnitDataBean unitDataBean) {
        tvUnit.setText(unitDataBean.getUnit_name());
        permissionId = unitDataBean.getPermission_id();
        unitId = unitDataBean.getUnit_id();
        loadData(true);
    }

    /**
     * Builds the dropdown once, at the top, closable with back or by tapping outside, and binds
     * the unit tree adapter to its list; later calls only show it. The adapter must already exist,
     * which holds because setupUnitTree runs in initView.
     */
    private void showUnitDialog() {
        if (unitDialog == null) {
            View view = View.inflate(getContext(), R.layout.olddialog_expandable_unit_list, null);
            unitDialog = new DialogPlus.Builder(getContext())
                    .a(frameLayout)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(view))
                    .setDismissOnBackPressed(true)
                    .create();
            unitDialog.setDismissOnOverlayClick(true);

            RecyclerView listView = (RecyclerView) view.findViewById(R.id.rv_unit);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            unitTreeAdapter.bindToRecyclerView(listView);
        }
        unitDialog.show();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_task_statistics;
    }

    /**
     * Ends every pending indicator first, so a null list still leaves the screen idle. A refresh
     * replaces the rows and load-more appends them. Load-more stays enabled while fewer than
     * totalSize rows are shown. Example: with totalSize 25 and 20 rows, it stays on; after 5 more
     * rows, 25 <= 25 turns it off and shows the end footer.
     */
    @Override
    public void getUnitItemsSuc(List<MultiItemResult> taskBeans, int totalSize, boolean isRefresh) {
        loadingDialog.dismissDelayed();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateManager.showNoData();

        if (taskBeans == null) {
            return;
        }
        if (isRefresh) {
            adapter.setNewData(taskBeans);
        } else {
            adapter.addData(taskBeans);
        }
        boolean isAll = (totalSize <= adapter.getData().size());
        refreshLayout.setEnableLoadMore(!isAll);
        if (isAll) {
            stateManager.showFooterEmpty();
        } else {
            stateManager.hideFooterEmpty();
        }

    }

    /**
     * Gives each fetched child a level one deeper than currentUnit, so children of a level-n node
     * get level n+1. It then stores them as that node's children and expands its row at
     * expandPosition so they appear beneath it.
     */
    @Override
    public void getUnitDataSuc(List<UnitDataBean> unitBeanList) {
        if (!isRootLoad) {
            loadingDialog.dismissDelayed();
        }
        if (unitBeanList == null) {
            return;
        }
        for (UnitDataBean bean : unitBeanList) {
            bean.setLevel(currentUnit.getLevel() + 1);
        }
        currentUnit.setNodes(unitBeanList);
        unitTreeAdapter.expand(expandPosition, true);
    }

    /**
     * Binds statistics rows by item type: type 0 uses the supervision layout and type 1 the
     * completion-status layout. Each MultiItemResult's type must match the class of its data, or
     * the cast in bindResultItem fails.
     */
    public class TaskStatisticsAdapter extends BaseMultiItemQuickAdapter {

        TaskStatisticsAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.olditem_task_supervise);
            addItemType(1, R.layout.olditem_unit_complete_status);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            MultiItemResult result = (MultiItemResult) item;
            bindResultItem(helper, result);

        }

        protected void bindResultItem(BaseViewHolder helper, MultiItemResult result) {
            switch (result.getItemType()) {
                case 0:
                    TaskSuperviseBean.ListBean bean = (TaskSuperviseBean.ListBean) result.getData();
                    helper.setText(R.id.tv_unitName, bean.getUnitName());
                    // Counts are joined to an empty string so setText receives a String; an int
                    // would be taken as a string resource id.
                    helper.setText(R.id.tv_total, "" + bean.getTotal());
                    helper.setText(R.id.tv_completed, "" + bean.getDoneTotal());
                    helper.setText(R.id.tv_processing, "" + bean.getDoingTotal());
                    helper.setText(R.id.tv_overdue, "" + bean.getOverdueTotal());
                    break;
                case 1:
                    SubUnitCompleteStatusBean.ListBean bean1 = (SubUnitCompleteStatusBean.ListBean) result.getData();
                    helper.setText(R.id.tv_unitName, "接收党组织：" + bean1.getUnitName());
                    helper.setText(R.id.tv_total, "" + bean1.getTotal());
                    helper.setText(R.id.tv_completed, "" + bean1.getFinishTotal());
                    helper.setText(R.id.tv_undone, "" + bean1.getUndoTotal());
                    helper.setText(R.id.tv_overdue, "" + bean1.getOvertimeTotal());
                    helper.setText(R.id.tv_sendback, "" + bean1.getSendbackTotal());
                    break;
            }
        }
    }

    public class UnitAdapter extends BaseQuickAdapter<UnitDataBean, BaseViewHolder> {


        UnitAdapter() {
            super(R.layout.olditem_expandable_unit);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, UnitDataBean unitDataBean) {
            bindUnitItem(baseViewHolder, unitDataBean);
        }

        protected void bindUnitItem(BaseViewHolder helper, UnitDataBean bean) {
            // The arrow shows only for units that have sub-units, and it points up while the row
            // is expanded; level 0 rows get a tinted background and deeper rows are white.
            helper.setGone(com.netease.nim.uikit.R.id.img_drop, bean.getSubCount() > 0)
                    .setImageResource(com.netease.nim.uikit.R.id.img_drop, bean.isExpanded() ? R.drawable
                            .old_ic_drop_up : R.drawable.old_ic_drop_down)
                    .setText(com.gtlm.app.comm.R.id.tv_branch, bean.getUnit_name())
                    .setBackgroundColor(R.id.cl_content, bean.getLevel() == 0 ? Color.parseColor("#F6F9FF") : Color.WHITE);
            // Registers the arrow so its taps reach the child-click listener set in setupUnitTree.
            helper.addOnClickListener(com.netease.nim.uikit.R.id.img_drop);
        }
    }

}
