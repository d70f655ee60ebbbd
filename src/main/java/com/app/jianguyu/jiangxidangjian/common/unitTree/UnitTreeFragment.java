/*
 * Lets the user walk down the unit hierarchy one level per fragment and pick one unit. Each
 * instance gets the path from the first unit to the current one. The last entry is loaded through
 * the presenter and shown as the top row, above a title row and its children, and the whole path
 * is shown as a horizontal breadcrumb. Opening a unit with child nodes starts a new instance with
 * a longer path. Going back and confirming are posted to the activity through RequestHelper as
 * navUnitPosition and selectUnitTree events. The selection is a single adapter position held in
 * UnitTreeAdapter.
 */
package com.app.jianguyu.jiangxidangjian.common.unitTree;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class UnitTreeFragment extends BaseFragment<UnitTreePresenter> implements UnitTreeContact.UnitTreeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    /**
     * Path from the first unit to the one this fragment shows. It is set only in newInstance, and
     * its last entry is the current unit.
     */
    private List<UnitTree> units;
    private UnitTree currentUnit;
    /**
     * The current unit's own type, captured before it is overwritten with "sup". The flag below
     * records that a value was captured, so the type is taken once and restored once.
     */
    private String currentUnitType;
    private boolean currentUnitTypeSaved;
    private UnitTreeAdapter treeAdapter;
    private UnitTreeNavAdapter navAdapter;
    private RecyclerEmptyHelper statusView;

    /**
     * The list is kept by reference, not copied; onItemClick builds a fresh copy for each deeper
     * level.
     */
    public static UnitTreeFragment newInstance(List<UnitTree> units) {
        UnitTreeFragment fragment = new UnitTreeFragment();
        fragment.units = units;
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_sign_unit_tree;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        navAdapter = new UnitTreeNavAdapter();
        rvTitle.setAdapter(navAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        treeAdapter = new UnitTreeAdapter();
        recyclerView.setAdapter(treeAdapter);
        statusView = new RecyclerEmptyHelper.Builder(recyclerView).build();
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), R.drawable
                .bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                // Only position 0, the current-unit row once data has arrived, asks for a divider.
                return treeAdapter.getItem(position) != null && position == 0;
            }

            @Override
            public boolean shouldDrawFirst() {
                return true;
            }
        });
        // With an empty or null path nothing is loaded and tree rows get no click handlers; only
        // breadcrumb clicks are wired below.
        if (!ContextUtils.isEmpty(units)) {
            navAdapter.setNewData(units);
            rvTitle.setVisibility(View.VISIBLE);
            // Scrolls the breadcrumb to its last entry so the current level is in view; a path of
            // four scrolls to index 3.
            rvTitle.scrollToPosition(navAdapter.getItemCount() - 1);
            statusView.showLoading();
            currentUnit = units.get(units.size() - 1);
            mPresenter.requestTree(currentUnit.getUnitId(), 100471, 100513, 2);
            treeAdapter.setOnItemChildClickListener(this::onItemChildClick);
            treeAdapter.setOnItemClickListener(this::onItemClick);
            // Index 0 is where getUnitTreeSuc places the current unit, so a one-level path
            // preselects the starting unit itself.
            if (units.size() == 1) {
                //若只有一层，则选中第一项非节点
                treeAdapter.selectedPosition = 0;
            }
        }
        navAdapter.setOnItemClickListener(this::onNavItemClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks come from iv_choose, which convertItem registers on type 1 and type 0 rows.
        // The whole list is rebound so the previously chosen row loses its selected state.
        MultiItemEntity item = (MultiItemEntity) treeAdapter.getItem(position);
        if (item != null) {
            if (item.getItemType() == 1
                    || item.getItemType() == 0) {
                treeAdapter.selectedPosition = position;
                treeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) treeAdapter.getItem(position);
        if (item != null) {
            if (item.getItemType() == 1) {
                UnitTree info = (UnitTree) item;
                //选中节点，则进入下一层,若无子节点，则点击选中
                if (!ContextUtils.isEmpty(info.getNodes())) {
                    // A copy of the path is extended so this fragment's own path stays as it is.
                    // Example: path [A, B] and a click on C start a fragment with [A, B, C].
                    List<UnitTree> list = new ArrayList<>(units);
                    list.add(info);
                    start(UnitTreeFragment.newInstance(list));
                } else {
                    treeAdapter.selectedPosition = position;
                    treeAdapter.notifyDataSetChanged();
                }
            } else if (item.getItemType() == 0) {
                //点击上级组织，则返回上一层
                setFragmentAnimator(new DefaultHorizontalAnimator());
                // units.size() - 2 is the parent's index in the path, for example 1 for a path of
                // three. The horizontal animator replaces the default no-animator for this step.
                RequestHelper.postEvent(getActivity(), "navUnitPosition", units.size() - 2);
            }
        }
    }

    private void onNavItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts the tapped breadcrumb's index in the path under the same event key used for going
        // up one level.
        RequestHelper.postEvent(getActivity(), "navUnitPosition", position);
    }

    @Override
    public void getUnitTreeSuc(int unitType, List<UnitTree> trees) {
        // The first parameter is not used. Rows are built as the current unit, then the "下级组织"
        // title item of type 2, then the children in the given order.
        List<MultiItemEntity> entities = new ArrayList<>();
        // The current unit is set to type "sup" in place and shown as the top row before the title
        // and children. That object is the same one held in the path list, so its own type is
        // put back when this view is destroyed.
        if (!currentUnitTypeSaved) {
            currentUnitType = currentUnit.getType();
            currentUnitTypeSaved = true;
        }
        currentUnit.setType("sup");
        entities.add(currentUnit);
        entities.add(new MultiItemResult(2, "下级组织"));
        entities.addAll(trees);
        treeAdapter.setNewData(entities);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public void onDestroyView() {
        // A view that never received data saved nothing, so nothing is restored. Clearing the flag
        // lets a recreated view capture the type afresh.
        if (currentUnitTypeSaved && currentUnit != null) {
            currentUnit.setType(currentUnitType);
            currentUnitTypeSaved = false;
        }
        super.onDestroyView();
    }

    @Override
    public void getUnitTreeEmpty() {
        statusView.showNoData();
    }

    @Override
    public void getUnitTreeFail() {
        statusView.showFailure();
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // -1 means nothing is chosen and only shows a prompt. When getItem yields null for the
        // chosen position, null is posted as the selection.
        if (treeAdapter.selectedPosition >= 0) {
            UnitTree branch = (UnitTree) treeAdapter.getItem(treeAdapter.selectedPosition);
            if (branch != null) {
                // A unit without a unitId gets its id copied into unitId before it is posted.
                if (TextUtils.isEmpty(branch.getUnitId())) {
                    branch.setUnitId(branch.getId());
                }
                RequestHelper.postEvent(getActivity(), "selectUnitTree", branch);
            } else {
                RequestHelper.postEvent(getActivity(), "selectUnitTree", null);
            }
        } else {
            ToastUtils.showToast(getContext(), "请选择其中一个组织");
        }
    }

    /**
     * Single-choice adapter for the tree rows. selectedPosition is package-visible so the fragment
     * sets it directly, and -1 means no choice.
     */
    public static class UnitTreeAdapter extends BaseMultiItemQuickAdapter {

        int selectedPosition = -1;

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            convertItem(baseViewHolder, (MultiItemEntity) o);
        }

        public UnitTreeAdapter() {
            // Type 1 and type 0 rows share the branch layout and differ only in how they are
            // bound; type 2 uses the title layout.
            super(new ArrayList<>());
            addItemType(1, R.layout.item_expandable_branch);
            addItemType(0, R.layout.item_expandable_branch);
            addItemType(2, R.layout.item_officer_sel_title);
        }

        protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
            switch (item.getItemType()) {
                case 1:
                    UnitTree results = (UnitTree) item;
                    TextView tv = holder.getView(R.id.tv_branch);
                    // A row shows as chosen only when its adapter position equals
                    // selectedPosition, which is why every selection change calls
                    // notifyDataSetChanged.
                    holder.getView(R.id.iv_choose).setSelected(selectedPosition == holder.getAdapterPosition());
                    holder.setText(R.id.tv_branch, results.getName())
                            .setVisible(R.id.iv_choose, true)
                            .addOnClickListener(R.id.iv_choose);
                    Drawable mNodeDrawable = mContext.getResources().getDrawable(R.drawable.item_expand);
                    // The expand arrow appears only for units with child nodes, matching
                    // onItemClick, which descends only into such units.
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextUtils.isEmpty(results.getNodes()) ?
                            null : mNodeDrawable, null);
                    break;
                case 0:
                    results = (UnitTree) item;
                    tv = holder.getView(R.id.tv_branch);
                    holder.getView(R.id.iv_choose).setSelected(selectedPosition == holder.getAdapterPosition());
                    holder.setText(R.id.tv_branch, results.getName())
                            .addOnClickListener(R.id.iv_choose);
                    // Type 0 rows hide the chooser and always show the recall icon, since tapping
                    // them goes up a level instead of selecting.
                    holder.setGone(R.id.iv_choose, true);
                    mNodeDrawable = mContext.getResources().getDrawable(R.drawable.ic_recall);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mNodeDrawable, null);
                    break;
                case 2:
                    ((TextView) holder.itemView).setText("下级组织");
                    break;
                default:
                    break;
            }
        }
    }

    private static class UnitTreeNavAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            convertNav(baseViewHolder, (UnitTree) o);
        }

        public UnitTreeNavAdapter() {
            super(R.layout.item_officer_sel_nav);
        }

        protected void convertNav(BaseViewHolder helper, UnitTree item) {
            // The last entry, the current unit, is drawn in bp_color_333333 with its drop image
            // shown; earlier entries use bp_color_5b8ef2 with the image hidden. With three
            // entries, only index 2 shows the image.
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(helper.getAdapterPosition() == getItemCount
                    () - 1 ? R.color.bp_color_333333 : R.color.bp_color_5b8ef2));
            helper.setGone(R.id.img_drop, helper.getAdapterPosition() != getItemCount() - 1);
            helper.setText(R.id.tv_name, item.getName());
        }
    }

}
