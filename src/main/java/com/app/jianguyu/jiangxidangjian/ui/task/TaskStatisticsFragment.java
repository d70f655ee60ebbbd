/*
 * Shows a paged list of task statistics for one unit and one year/month, and lets the user pick
 * another unit from an expandable tree in a drop-down dialog. The fragment argument position
 * chooses which presenter query runs. The chosen unitId, year and month are kept in fields that
 * every later refresh or load-more reuses. Unit-tree children are fetched only when needed through
 * UnitTreePresenter, with selectedUnit and expandPosition recording where the returned nodes
 * belong. Results come back through showItems, which fills TaskStatisticsAdapter and decides
 * whether more pages can be loaded.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.work.TaskStatistcsBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务统计fragment
 */
public class TaskStatisticsFragment extends BaseFragment<TaskStatisticsPresenter> implements UnitTreeContact.UnitTreeView, TaskContact.TaskView {

    @BindView(R.id.tv_unit)
    TextView tvUnit; // 选择单位

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fl_content)
    FrameLayout frameLayout;

    /**
     * Created on the first tap of the unit label and reused after that; it stays null until then.
     */
    private DialogPlus unitDialog;
    private UnitAdapter unitAdapter;
    /**
     * The node whose children the next getUnitTreeSuc call attaches; set to the root in
     * initUnitTree and to the tapped node before each child fetch.
     */
    private UnitTree selectedUnit;  // 当前选中单位
    private List<UnitTree> unitTrees = new ArrayList<>();  // 单位树
    /**
     * The adapter row expanded when those children arrive; it must be the row of selectedUnit.
     */
    private int expandPosition = 0; // 展开的位置
    /**
     * The unit passed to every statistics query; starts as the session unit and changes only in
     * selectUnit.
     */
    private String unitId; // 单位id

    private TaskStatisticsAdapter taskAdapter;
    /**
     * 0 selects the supervise query with row type 0; any other value selects the sub-unit
     * completion query with row type 1.
     */
    private int position;  // 当前fragment的位置
    private String time;   // 时间
    /**
     * Parsed from time by loadByTime; if either is 0, loadPage does nothing.
     */
    private int year, month;

    /**
     * Set to false in loadPage before every sub-unit query.
     */
    private boolean includeSubUnit;
    /**
     * Stays true during the tree request started by initUnitTree, which shows no loading dialog,
     * so its callbacks neither dismiss a dialog nor show an error toast; cleared before any fetch
     * the user starts.
     */
    private boolean firstLoad = true; // 首次加载

    private TextDialogLoading loadingDialog;

    /**
     * Loading, no-data and end-of-list footer states for recyclerView; its retry action starts a
     * pull-to-refresh.
     */
    private RecyclerEmptyHelper stateView;

    @Presenter
    UnitTreePresenter unitTreePresenter;

    /**
     * 获取fragment实例
     */
    public static TaskStatisticsFragment newInstance(int position, String time) {
        // onCreate reads the arguments back; time is expected as year and month joined by a dash.
        TaskStatisticsFragment fragment = new TaskStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_task_statistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and time stays null, so the supervise query is
        // selected but loadByTime requests nothing.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            time = getArguments().getString("time");
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The dialog and adapter are created first because loadByTime shows the dialog and
        // initRecyclerView attaches the adapter.
        loadingDialog = new TextDialogLoading(getActivity());
        taskAdapter = new TaskStatisticsAdapter();
        unitId = BeiPingSession.getInstance().getUnitId();
        // initUnitTree, at the end of this method, replaces this label with the BeiPing session's
        // unit name.
        tvUnit.setText(UserSession.getInstance().getUnitName());
        tvUnit.setOnClickListener(this::toggleUnitDialog);

        initRecyclerView();
        initRefresh();
        // stateView must exist before the first showItems callback, which always updates it.
        stateView = new RecyclerEmptyHelper.Builder(refreshLayout.getContext(), recyclerView)
                .setRetryListener(this::refreshData)
                .build();
        stateView.showLoading();
        loadByTime(time);

        initUnitTree();
    }

    // 单位弹框未创建时创建，否则在显示与关闭之间切换
    private void toggleUnitDialog(View view) {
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

    /**
     * Retry goes through the refresh layout, so onRefresh reloads page one with its spinner
     * showing.
     */
    private void refreshData(View view) {
        refreshLayout.autoRefresh();
    }

    // 初始化单位树
    private void initUnitTree() {
        unitAdapter = new UnitAdapter();
        // The tree starts as one root node for the session unit; its children are requested at
        // once and attached by getUnitTreeSuc at expandPosition 0.
        UnitTree unitTree = new UnitTree();
        unitTree.setName(BeiPingSession.getInstance().getUnitName());
        unitTree.setUnitId(BeiPingSession.getInstance().getUnitId());
        unitTrees.add(unitTree);
        selectedUnit = unitTrees.get(0);
        expandPosition = 0;
        unitAdapter.setNewData(unitTrees);
        tvUnit.setText(BeiPingSession.getInstance().getUnitName());

        // firstLoad is still true here, so this request's result closes no dialog and a failure
        // stays silent.
        unitTreePresenter.getBenchAndSubUnit(BeiPingSession.getInstance().getUnitId());
        unitAdapter.setOnItemClickListener(this::onUnitItemClick);
        unitAdapter.setOnItemChildClickListener(this::onUnitChildClick);
    }

    private void onUnitItemClick(BaseQuickAdapter adapter, View view, int position) {
        // unitDialog is non-null here because rows exist only after showUnitDialog has bound
        // unitAdapter; showItems closes the loading dialog when the query returns.
        unitDialog.dismiss();
        loadingDialog.setMessage("获取数据中...");
        loadingDialog.show();
        UnitTree unitTree = unitAdapter.getData().get(position);
        selectUnit(unitTree);
    }

    private void onUnitChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the drop arrow is registered as a child view in convertUnit.
        if (view.getId() == R.id.img_drop) {
            UnitTree unitTree = unitAdapter.getData().get(position);
            if (unitTree.isExpanded()) {
                unitAdapter.collapse(position, true);
            } else {
                // For a collapsed node there are three cases: non-null but empty nodes mean no
                // children, so nothing happens; non-null nodes with entries were fetched before
                // and are expanded directly; null nodes have never been fetched.
                if (unitTree.getNodes() != null && unitTree.getNodes().size() == 0) {
                    return;
                }

                if (unitTree.getNodes() != null) {
                    unitAdapter.expand(position, true);
                } else {
                    // For a first fetch, the node and its row are remembered so getUnitTreeSuc can
                    // attach the children and expand that row; clearing firstLoad lets the result
                    // close the dialog and lets a failure show a toast.
                    loadingDialog.setMessage("获取数据中...");
                    loadingDialog.show();
                    this.firstLoad = false;
                    this.selectedUnit = unitTree;
                    this.expandPosition = position;
                    unitTreePresenter.getBenchAndSubUnit(selectedUnit.getUnitId());
                }
            }
        }
    }

    /**
     * Parses a year-month string and reloads page one. Both values are reset first, so an
     * unreadable string does not keep old values. A part that is not numeric, or a string without
     * a dash, leaves that value at 0. For example, "x-7" gives year 0 and month 7, so no dialog is
     * shown and loadPage returns at once. Parts after the second are ignored.
     */
    public void loadByTime(String time) {
        year = 0;
        month = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.split("-");
            if (parts.length >= 2) {
                if (AppUtils.isNumeric(parts[0])) {
                    year = Integer.parseInt(parts[0]);
                }
                if (AppUtils.isNumeric(parts[1])) {
                    month = Integer.parseInt(parts[1]);
                }
            }
        }
        // The dialog is shown only when a request will be made, because showItems is what
        // dismisses it.
        if (year != 0 && month != 0) {
            loadingDialog.setMessage("获取数据中...");
            loadingDialog.show();
        }
        loadPage(true);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskAdapter);
        // Every row spans the full width and none is treated as a header, so only the offsets
        // below matter.
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isSpanningType(int viewType) {
                return true;
            }

            @Override
            public boolean isHeaderType(int viewType) {
                return false;
            }

            @Override
            public void applyOffsets(Rect outRect, int viewType, int spanIndex, boolean isHeaderAddedToEveryDay, boolean isFooterAddedToEveryDay) {
                // No offsets are set while the fragment has no context.
                if (getContext() != null) {
                    int horizontalSpace = DensityUtils.dp2px(getContext(), 16.0F);
                    int verticalSpace = DensityUtils.dp2px(getContext(), 5.0F);
                    int topVerticalLeft = DensityUtils.dp2px(getContext(), 10.0F);
                    // Type 0 rows get a 10dp top gap and other types 5dp; every row gets 16dp left
                    // and right and 5dp bottom.
                    if (viewType != 0) {
                        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
                    } else {
                        outRect.set(horizontalSpace, topVerticalLeft, horizontalSpace, verticalSpace);
                    }
                }
            }
        });
    }

    /**
     * Runs one page query with the current unitId, year and month. isRefresh goes through the
     * presenter and back to showItems, where it chooses between replacing and appending rows.
     */
    public void loadPage(boolean isRefresh) {
        if (year == 0 || month == 0) {
            return;
        }
        if (position == 0) {
            mPresenter.getTaskSuperviseList(isRefresh, unitId, year, month);
        } else {
            includeSubUnit = false;
            mPresenter.getSubUnitCompleteStatusList(isRefresh, unitId, year, month, includeSubUnit);
        }
    }

    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        // Load-more starts enabled; showItems turns it off once every row the server counts has
        // been loaded.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadPage(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(false);
    }

    // 选择单位加载数据
    private void selectUnit(UnitTree unitTree) {
        tvUnit.setText(unitTree.getName());
        unitId = unitTree.getUnitId();
        loadPage(true);
    }

    // 创建单位弹框即单位树
    private void showUnitDialog() {
        // The content view and its list are built once, and later calls only show the existing
        // dialog. The dialog sits at the top of frameLayout and closes on back press or on an
        // overlay tap.
        if (unitDialog == null) {
            View contentView = View.inflate(getContext(), R.layout.dialog_expandable_unit_list, null);
            unitDialog = new DialogPlus.Builder(getContext())
                    .setContainer(frameLayout)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new com.evverio.component.view.dialogplus.ViewDialogHolder(contentView))
                    .setDismissOnBackPressed(true)
                    .create();
            unitDialog.setDismissOnOverlayClick(true);

            RecyclerView rvUnit = contentView.findViewById(R.id.rv_unit);
            rvUnit.setLayoutManager(new LinearLayoutManager(getContext()));
            // Binding here is what makes the rows and click listeners that initUnitTree set on
            // unitAdapter appear.
            unitAdapter.bindToRecyclerView(rvUnit);
        }
        unitDialog.show();
    }

    @Override
    public void getUnitTreeSuc(int total, List<UnitTree> nodes) {
        if (!firstLoad) {
            loadingDialog.dismissDelayed();
        }
        if (nodes != null) {
            for (UnitTree node : nodes) {
                node.setLevel(selectedUnit.getLevel() + 1);
            }
            selectedUnit.setNodes(nodes);
            unitAdapter.expand(expandPosition, true);
        }
    }

    @Override
    public void getUnitTreeEmpty() {
    }

    @Override
    public void getUnitTreeFail() {
        // While the initial root fetch is running, failures are silent.
        if (!firstLoad) {
            loadingDialog.dismissDelayed();
            Toast.makeText(getContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders tree nodes as rows from one layout; onUnitChildClick drives expanding and collapsing
     * by adapter position.
     */
    public class UnitAdapter extends BaseQuickAdapter<UnitTree, BaseViewHolder> {
        UnitAdapter() {
            super(R.layout.item_expandable_unit);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnitTree item) {
            convertUnit(holder, item);
        }

        protected void convertUnit(BaseViewHolder holder, UnitTree item) {
            // The drop arrow's visibility depends on the node's child count and its icon on the
            // expanded state; the background depends on whether the node is at level 0.
            holder.setGone(R.id.img_drop, item.getNodes().size() > 0)
                    .setImageResource(R.id.img_drop, item.isExpanded() ?
                            R.drawable.ic_drop_up :
                            R.drawable.ic_drop_down)
                    .setText(R.id.tv_branch, item.getName())
                    .setBackgroundColor(R.id.cl_content, item.getLevel() == 0 ?
                            Color.parseColor("#F6F9FF") : Color.WHITE);
            // Registering the arrow as a child view sends taps on it to onUnitChildClick instead
            // of onUnitItemClick.
            holder.addOnClickListener(R.id.img_drop);
        }
    }

    /**
     * Row types 0 and 1 must match the types the presenter gives each MultiItemResult, and each
     * type has its own layout.
     */
    public class TaskStatisticsAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        TaskStatisticsAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_task_supervise);
            addItemType(1, R.layout.item_unit_complete_status);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemResult item) {
            convertResult(holder, item);
        }

        protected void convertResult(BaseViewHolder holder, MultiItemResult item) {
            // Both branches cast the payload to TaskStatistcsBean but read different count fields.
            // The icon is one of three drawables: two are picked by comparing unitType with fixed
            // codes, and the third covers any other value.
            int type = item.getItemType();
            switch (type) {
                case 0:
                    TaskStatistcsBean taskStatisticsBean = (TaskStatistcsBean) item.getData();
                    holder.setText(R.id.tv_unitName, taskStatisticsBean.unitName)
                            .setText(R.id.tv_total, taskStatisticsBean.total + "")
                            .setText(R.id.tv_completed, taskStatisticsBean.finishTotal + "")
                            .setText(R.id.tv_processing, taskStatisticsBean.doingTotal + "")
                            .setText(R.id.tv_overdue, taskStatisticsBean.expireTotal + "")
                            .setImageResource(R.id.iv_icon,
                                    taskStatisticsBean.unitType == 10000141 ?
                                            R.drawable.ic_dangwei :
                                            taskStatisticsBean.unitType == 10000142 ?
                                                    R.drawable.ic_dangzongzhi :
                                                    R.drawable.ic_dangzhibu);
                    break;

                case 1:
                    TaskStatistcsBean taskCompleteStatisticsBean = (TaskStatistcsBean) item.getData();
                    // Type 1 rows put a fixed label in front of the unit name.
                    holder.setText(R.id.tv_unitName, "接收党组织：" + taskCompleteStatisticsBean.unitName)
                            .setText(R.id.tv_total, taskCompleteStatisticsBean.total + "")
                            .setText(R.id.tv_completed, taskCompleteStatisticsBean.finishTotal + "")
                            .setText(R.id.tv_undone, taskCompleteStatisticsBean.undoTotal + "")
                            .setText(R.id.tv_overdue, taskCompleteStatisticsBean.overtimeTotal + "")
                            .setText(R.id.tv_sendback, taskCompleteStatisticsBean.sendbackTotal + "")
                            .setImageResource(R.id.iv_icon,
                                    taskCompleteStatisticsBean.unitType == 10000141 ?
                                            R.drawable.ic_dangwei :
                                            taskCompleteStatisticsBean.unitType == 10000142 ?
                                                    R.drawable.ic_dangzongzhi :
                                                    R.drawable.ic_dangzhibu);
                    break;
            }
        }
    }

    @Override
    public void showItems(List<MultiItemResult> items, int total, boolean isRefresh) {
        loadingDialog.dismissDelayed();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateView.showNoData();
        if (items != null) {
            if (isRefresh) {
                taskAdapter.setNewData(items);
            } else {
                taskAdapter.addData(items);
            }
            boolean localDataNoLoadMore = total <= taskAdapter.getData().size();
            refreshLayout.setEnableLoadMore(!localDataNoLoadMore);
            if (localDataNoLoadMore) {
                stateView.showFooterEmpty();
            } else {
                stateView.hideFooterEmpty();
            }
        }
    }
}
