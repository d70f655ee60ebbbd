/*
 * Shows the users passed in, grouped under their units as a two-level expandable list. It also
 * shows a count of those users in the header and a bottom bar with two channel options that can
 * each be toggled. The user list and the skipRemind flag arrive through ARouter injection in
 * initView. initData then turns the flat list into one UnitTree per unit, with the users as its
 * nodes, loads it into Adapter and expands everything. Tapping a unit row collapses or expands it,
 * and skipRemind hides the bottom bar.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/party/SyllabusRemind")
public class SyllabusRemindActivity extends
        BaseActivity<PartyPresenter> {

    @BindView(R.id.tv_counts)
    TextView tvCounts;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rcl_bottom)
    RoundConstraintLayout rclBottom;
    @BindView(R.id.tv_way_sms)
    TextView tvWaySms;
    @BindView(R.id.tv_way_push)
    TextView tvWayPush;

    /**
     * Flat list of users, each carrying its unit id and name. It is null when the extra is absent,
     * and getUnitUserTree treats that as empty.
     */
    @Autowired
    ArrayList<SelectUserBean> selectUserList;
    @Autowired
    boolean skipRemind;

    private Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_syllabus_remind;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mAdapter = new Adapter();
        // Only rows of item type 1, which use the branch layout, toggle when tapped; type 0 person
        // rows ignore taps. Expanding and collapsing are animated.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitTree unit = ((Adapter) adapter).getData().get(position);
            if (unit.getItemType() == 1) {
                if (unit.isExpanded()) {
                    mAdapter.collapse(position, true);
                } else {
                    mAdapter.expand(position, true);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // The same text is used for the loading and failure states, and the helper starts in its
        // no-data state before initData loads any rows.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("该组织暂无人员")
                .setFailureText("该组织暂无人员")
                .build();
        emptyView.showNoData();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The count line is written only when the list has users, so an empty or missing list
        // leaves the layout's own text in place.
        if(!ContextUtils.isEmpty(selectUserList))
            tvCounts.setText("共"+selectUserList.size()+"人未填写");
        mAdapter.setNewData(getUnitUserTree(selectUserList));
        // Every unit starts expanded, so all users are visible at first.
        mAdapter.expandAll();
        if(skipRemind)
            rclBottom.setVisibility(View.GONE);
    }

    /**
     * Maps item type 1 to the expandable branch layout and type 0 to the person layout. The list
     * starts empty and is replaced in initData.
     */
    public class Adapter extends BaseMultiItemQuickAdapter<UnitTree, BaseViewHolder> {

        public Adapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_expandable_branch);
            addItemType(0, R.layout.item_expanded_person);
        }

        protected void bindTree(BaseViewHolder holder, UnitTree item) {
            // Margins are set on every bind, with branch rows flush and person rows indented by
            // 10dp, so a reused view never keeps another row's indent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int itemType = item.getItemType();
            if (itemType == 1) {
                layoutParams.setMargins(0, 0, 0, 0);
                // The branch label shows the unit name followed by its user count, so a unit with
                // 3 users reads "Name(3)". The label's selected state follows the unit's
                // expansion.
                holder.setText(R.id.tv_branch, item.getName() + "(" + item.getNodes().size() + ")")
                        .getView(R.id.tv_branch)
                        .setSelected(item.isExpanded());
            } else if (item.getItemType() == 0) {
                layoutParams.setMargins(DensityUtils.dp2px(mContext, 10.0F), 0, 0, 0);
                // Person rows hide the choose marker.
                holder.setGone(R.id.iv_choose, false)
                        .setText(R.id.tv_name, item.getName());
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_photo);
                imageView.loadAvatar(item.getIcon(), item.getName(), item.getExtension().getSex() != 100352, true);
            }
            holder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        protected void convert(BaseViewHolder holder, UnitTree item) {
            bindTree(holder, item);
        }
    }

    /**
     * 单位级别筛选转成树级别筛选
     */
    private ArrayList<UnitTree> getUnitUserTree(List<SelectUserBean> list) {
        // Groups users by unitId while keeping the order in which units first appear.
        // secondLevelMap maps each unitId to the index of its UnitTree in unitTrees, so later
        // users of a known unit are appended to that unit's nodes. Example: A in u1, B in u2 and C
        // in u1 give [u1: A, C] and [u2: B], with the map {u1=0, u2=1}. A null or empty input
        // yields an empty list, and repeated users are not merged.
        ArrayList<UnitTree> unitTrees = new ArrayList<>();
        Map<String, Integer> secondLevelMap = new HashMap<>();
        if (!ContextUtils.isEmpty(list)) {
            int currIndex = 0;
            for (SelectUserBean select : list) {
                // Both branches build the child with the same fields; only the creation of the
                // parent differs.
                if (secondLevelMap.containsKey(select.getUnitId())) {
                    UnitTree child = new UnitTree();
                    int i = secondLevelMap.get(select.getUnitId());
                    child.setName(select.getUserName());
                    child.setId(select.getUserId());
                    child.setCheck(select.isSelected());
                    child.setParentId(select.getUnitId());
                    child.setType("user");
                    child.setBusinessDesc(select.getBusinessDesc());
                    UnitTree.Extension extension = new UnitTree.Extension();
                    extension.setSex(select.getUserSex());
                    child.setExtension(extension);
                    child.setIcon(select.getUserHeadUrl());
                    unitTrees.get(i).getNodes().add(child);
                } else {
                    UnitTree parent = new UnitTree();
                    parent.setName(select.getUnitName());
                    parent.setId(select.getUnitId());
                    List<UnitTree> subList = new ArrayList<>();

                    UnitTree child = new UnitTree();
                    child.setName(select.getUserName());
                    child.setId(select.getUserId());
                    child.setParentId(select.getUnitId());
                    child.setCheck(select.isSelected());
                    UnitTree.Extension extension = new UnitTree.Extension();
                    extension.setSex(select.getUserSex());
                    child.setExtension(extension);
                    child.setBusinessDesc(select.getBusinessDesc());
                    child.setType("user");
                    subList.add(child);
                    parent.setNodes(subList);
                    unitTrees.add(parent);
                    child.setIcon(select.getUserHeadUrl());
                    // currIndex is the index at which the new parent was just added, because it
                    // grows once for each parent added.
                    secondLevelMap.put(select.getUnitId(), currIndex);
                    currIndex++;
                }
            }
        }
        return unitTrees;
    }

    @OnClick({R.id.tv_way_sms, R.id.tv_way_push, R.id.tv_remind})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_way_sms) {
            // Each channel toggles on its own, so both, one or neither can be selected at once.
            tvWaySms.setSelected(!tvWaySms.isSelected());
        } else if (i == R.id.tv_way_push) {
            tvWayPush.setSelected(!tvWayPush.isSelected());
        } else if (i == R.id.tv_remind) {
            // the remind button has no action here
        }
    }
}
