/*
 * Lets the user pick people from an organisation tree, shown as a flat expandable list, and hands
 * the picks back to the caller. Routing extras are injected first. The tree then comes either from
 * the presenter (unit or post members, with optional on-demand loading of sub-units) or is rebuilt
 * locally from a passed-in user list, and both paths end in getUnitTreeSuc, which fills the
 * adapter. Clicks toggle the check flag on UnitTree rows. The confirm button gathers checked
 * person rows through getSelectedUser and returns them in the result Intent, or posts them on
 * EventBus when there are more than 200.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.jianguyu.jiangxidangjian.bean.OfficerSelectionEvent;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//单位层级
@Route(path = "/party/OfficerSelection")
public class OfficerSelectionActivity extends BaseActivity<UnitTreePresenter> implements UnitTreeContact.UnitTreeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds units (item types 1 and 2) and persons (type 0) in one flat list; expanding a row
     * inserts its nodes right after it.
     */
    Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;

    /**
     * 是否单人选择
     */
    @Autowired
    boolean singleSelect;
    /**
     * 标题
     */
    @Autowired
    String title;
    /**
     * 是否加载子级
     */
    @Autowired
    boolean isSelectSub;
    /**
     * 只获取部门下岗位
     */
    @Autowired
    boolean onlyPost;

    @Autowired
    String unitId;

    /**
     * Ids of units whose children getSubTree has already fetched, so clicking such a unit again
     * expands or collapses it instead of fetching again.
     */
    private Set<String> loadUnitSet;
    private TextDialogLoading loading;

    @Autowired
    boolean isLeave;
    @Autowired
    boolean isShowSelectAll;

    /**
     * 点击单个人时是否需要二次确定，单选时有效
     */
    boolean needConfirm = true;

    /**
     * Row picked in single-select mode with confirmation; the confirm button refuses to finish
     * while this is null.
     */
    private UnitTree selectSigngleUnitTree;
    /**
     * Ids from the "selectUserIds" extra; matching rows at any depth of each loaded tree are
     * pre-checked in getUnitTreeSuc.
     */
    private ArrayList<String> selectUserIds;

    /**
     * Starts as the "selectUserList" extra, and when non-null the tree is built locally from it
     * instead of by the presenter. getSelectedUser later clears and refills this same list, so it
     * also holds the latest result.
     */
    private ArrayList<SelectUserBean> selectUserList;

    /**
     * Unit whose children getSubTree is loading; while non-null, getUnitTreeSuc attaches results
     * under it instead of replacing the adapter data. It is never reset to null after a load.
     */
    private UnitTree currentUnitTree;
    /**
     * When true, getSelectedUser returns every person row, with setSelected recording whether each
     * one was checked.
     */
    private boolean isReturnAllUser;
    private boolean isHideSelect;

    /**
     * Ids handed to the presenter's deleteUser for every loaded tree before it is shown.
     */
    private ArrayList<String> deleteUserIdList;
    /**
     * When true, the first load shows each top unit expanded, with its direct nodes listed after
     * it.
     */
    boolean isExpand = true;

    @Override
    public int setLayoutID() {
        return R.layout.activity_attendance_and_participants;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before anything below reads the @Autowired fields.
        ARouter.getInstance().inject(this);
        tvTitle.setText(TextUtils.isEmpty(title) ? "人员" : title);
        tvConfirm.setVisibility(View.VISIBLE);
        loadUnitSet = new HashSet<>();
        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitTree tree = (UnitTree) mAdapter.getData().get(position);
            if (tree.getItemType() == 1) {
                // A unit row fetches its children only when sub-loading is on, the unit is not
                // flagged as having sub-units, it has not been loaded yet, and it is not the first
                // row. Any other unit row just toggles expansion.
                if (isSelectSub && !tree.isHasSubUnit() && !loadUnitSet.contains(tree.getId())&&position!=0) {
                    if (isSelectSub && !tree.isHasSubUnit()) {
                        getSubTree(tree);
                    }
                } else if (tree.isExpanded()) {
                    mAdapter.collapse(position, true);
                } else {
                    mAdapter.expand(position, true);
                }
            } else if (tree.getItemType() == 2){
                if (tree.isExpanded()) {
                    mAdapter.collapse(position, true);
                } else {
                    mAdapter.expand(position, true);
                }
            }else if (tree.getItemType() == 0) {
                // In leave mode, a person row opens the leave request screen with its business
                // description and is never checked.
                if (isLeave) {
                    ARouter.getInstance().build("/party/LeaveRequest")
                            .withString("content", tree.getBusinessDesc())
                            .navigation();
                    return;
                }
                // Single select without confirmation returns the tapped user at once, together
                // with the selected list built from the current checks.
                if (!needConfirm && singleSelect) {
                    tree.setCheck(!tree.isCheck());
                    mAdapter.notifyItemChanged(position);
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectUserList", getSelectedUser());
                    intent.putExtra("userId", tree.getId());
                    intent.putExtra("userName", tree.getName());
                    if (selectSigngleUnitTree != null)
                        intent.putExtra("icon",selectSigngleUnitTree.getIcon());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // With confirmation only one row stays checked. The previous pick is unchecked,
                // and the whole list is refreshed because that row's position is not tracked.
                if (needConfirm && singleSelect) {
                    if (selectSigngleUnitTree != null) {
                        selectSigngleUnitTree.setCheck(false);
                    }
                    selectSigngleUnitTree = tree;
                    tree.setCheck(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Multi-select toggles only the tapped person.
                    tree.setCheck(!tree.isCheck());
                    mAdapter.notifyItemChanged(position);
                }

            }

        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the unit checkbox reacts here; it is wired in the adapter only when
            // isShowSelectAll is set.
            if (view.getId() != R.id.iv_choose)
                return;
            UnitTree tree = (UnitTree) mAdapter.getData().get(position);

            // The unit's new state is copied to its direct person children only. Example: checking
            // a unit holding two people and one sub-unit checks the two people, while the sub-unit
            // and its members keep their state.
            tree.setCheck(!tree.isCheck());
            for (UnitTree childrenTree : tree.getNodes()) {
                if (childrenTree.getItemType() == 0) {
                    childrenTree.setCheck(tree.isCheck());
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("该组织暂无人员")
                .setFailureText("该组织暂无人员")
                .build();
        emptyView.showLoading();

        // Each of these extras is null when absent; the null checks below rely on that.
        selectUserIds = getIntent().getStringArrayListExtra("selectUserIds");
        deleteUserIdList = getIntent().getStringArrayListExtra("deleteUserIdList");
        selectUserList = getIntent().getParcelableArrayListExtra("selectUserList");

        // Also hides the checkbox on person rows in the adapter.
        isHideSelect = getIntent().getBooleanExtra("isHideSelect", false);
        if (isHideSelect) {
            tvConfirm.setVisibility(View.GONE);
        }

        isReturnAllUser = getIntent().getBooleanExtra("isReturnAllUser", false);

        loading = new TextDialogLoading(this);
        loading.setMessage("加载中...");


        // Example: with no "selectUserList" extra and no unitId, the session's unit is requested,
        // with 2 as the second argument when isSelectSub is set and 1 otherwise.
        if (selectUserList == null) {
            if (TextUtils.isEmpty(unitId)) {
                unitId = BeiPingSession.getInstance().getUnitId();
            }
            loading.show();
            if (onlyPost) {
                mPresenter.getUnitPostPersons(unitId, isSelectSub?2:1);
            } else {
                mPresenter.getUnitPersons(unitId, isSelectSub?2:1);
            }
        } else {
            initUnitPersons();
            emptyView.showNoData();
        }

        // Tapping a person already returns the result here, so the confirm button is made
        // invisible but still takes up its space.
        if (singleSelect && !needConfirm) {
            tvConfirm.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds the tree from selectUserList and passes it on with the largest depth the presenter
     * reports over its top units, the same way a presenter success would.
     */
    private void initUnitPersons() {

        ArrayList<UnitTree> list = getUnitUserTree(selectUserList);
        int maxDepth = 0;
        for (UnitTree entity : list) {
            int depth = mPresenter.depthQueryTree(entity);
            if (depth > maxDepth) {
                maxDepth = depth;
            }
        }
        getUnitTreeSuc(maxDepth, list);
    }

    /**
     * Groups users by unit id into one unit row per id, in order of first appearance, and puts
     * under each a user row typed "user". unitMap maps a unit id to its index in treeList.
     * Example: users A(U1), B(U2), C(U1) give [U1{A, C}, U2{B}].
     */
    private ArrayList<UnitTree> getUnitUserTree(List<SelectUserBean> userBeanList) {
        ArrayList<UnitTree> treeList = new ArrayList<>();
        Map<String, Integer> unitMap = new HashMap<>();
        int index = 0;
        for (SelectUserBean bean : userBeanList) {
            if (unitMap.containsKey(bean.getUnitId())) {

                UnitTree child = new UnitTree();
                int unitIndex = unitMap.get(bean.getUnitId());
                child.setName(bean.getUserName());
                child.setId(bean.getUserId());
                child.setCheck(bean.isSelected());
                child.setParentId(bean.getUnitId());
                child.setType("user");
                child.setBusinessDesc(bean.getBusinessDesc());
                UnitTree.Extension extension = new UnitTree.Extension();
                extension.setSex(bean.getUserSex());
                child.setExtension(extension);
                child.setIcon(bean.getUserHeadUrl());

                // With isShowSelectAll, a unit starts with its first member's selected flag and
                // any later unselected member clears it, so the unit ends up checked only when all
                // its members are selected.
                if (isShowSelectAll && !bean.isSelected()) {
                    treeList.get(unitIndex).setCheck(bean.isSelected());
                }
                treeList.get(unitIndex).getNodes().add(child);
            } else {
                UnitTree unitTree = new UnitTree();
                unitTree.setName(bean.getUnitName());
                unitTree.setId(bean.getUnitId());
                if (isShowSelectAll) {
                    unitTree.setCheck(bean.isSelected());
                }
                List<UnitTree> nodes = new ArrayList<>();

                UnitTree child = new UnitTree();
                child.setName(bean.getUserName());
                child.setId(bean.getUserId());
                child.setParentId(bean.getUnitId());
                child.setCheck(bean.isSelected());
                UnitTree.Extension extension = new UnitTree.Extension();
                extension.setSex(bean.getUserSex());
                child.setExtension(extension);
                child.setBusinessDesc(bean.getBusinessDesc());
                child.setType("user");
                nodes.add(child);

                unitTree.setNodes(nodes);
                treeList.add(unitTree);
                child.setIcon(bean.getUserHeadUrl());
                unitMap.put(bean.getUnitId(), index);
                index++;
            }
        }
        return treeList;
    }


    /**
     * Back just finishes. Confirm either finishes directly (single select or empty list) or
     * collects the multi-select result first.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_confirm) {
            if (singleSelect || ContextUtils.isEmpty(mAdapter.getData())) {//单选或者列表为空
                // A single select without confirmation, or an empty list, finishes without setting
                // a result.
                if (singleSelect && needConfirm) {//单选需要确认
                    if (selectSigngleUnitTree == null) {
                        ToastUtils.showCenteredToast(this, "请选择人员");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectUserList", getSelectedUser());
                    intent.putExtra("userId", selectSigngleUnitTree.getId());
                    intent.putExtra("userName", selectSigngleUnitTree.getName());
                    intent.putExtra("postName", selectSigngleUnitTree.getExtension().getPostName());
                    intent.putExtra("icon",selectSigngleUnitTree.getIcon());
                    setResult(RESULT_OK, intent);
                }
                this.finish();
                return;
            }
            // More than 200 users are posted as an OfficerSelectionEvent and no result is set, so
            // the caller must subscribe to receive them. Otherwise the presenter's "users" value
            // and the list go back in the result Intent.
            ArrayList<SelectUserBean> list = getSelectedUser();
            if (list.size() > 200) {
                OfficerSelectionEvent event = new OfficerSelectionEvent();
                event.selectUserList = list;
                event.users = mPresenter.getCheckUsers(mAdapter.getData());
                EventBus.getDefault().post(event);
            } else {
                Intent intent = new Intent();
                intent.putExtra("users", mPresenter.getCheckUsers(mAdapter.getData()));
                intent.putParcelableArrayListExtra("selectUserList", list);
                this.setResult(RESULT_OK, intent);
            }
            this.finish();
        }
    }

    /**
     * Walks every row the presenter's getAllUsers returns and turns checked person rows (or all of
     * them with isReturnAllUser) into SelectUserBeans. An id already seen is skipped, so a person
     * listed under two units appears once, taken from the first occurrence. The unit id is the
     * row's own unitId in post mode and its parent id otherwise.
     */
    private ArrayList<SelectUserBean> getSelectedUser() {
        ArrayList<UnitTree> list = mPresenter.getAllUsers(mAdapter.getData());
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        } else {
            selectUserList.clear();
        }
        List<String> ids = new ArrayList<>();
        for (UnitTree entity : list) {
            if (entity.getItemType() == 1) {
                String unitName = entity.getName();
            } else if (entity.getItemType() == 0 && (entity.isCheck() || isReturnAllUser)) {
                if (!ids.contains(entity.getId())) {
                    SelectUserBean bean = new SelectUserBean();
                    bean.setUserName(entity.getName());
                    bean.setUserId(entity.getId());
                    ids.add(entity.getId());
                    // Each person row needs its parent set, or this throws.
                    bean.setUnitName(entity.getParent().getName());
                    if (onlyPost) {
                        bean.setUnitId(entity.getUnitId());
                    } else {
                        bean.setUnitId(entity.getParentId());
                    }
                    bean.setSelected(entity.isCheck());
                    bean.setUserHeadUrl(entity.getIcon());
                    bean.setUserSex(entity.getExtension().getSex());
                    bean.setMobile(entity.getExtension().getMobile());
                    bean.setPostName(entity.getExtension() != null ?
                            (!TextUtils.isEmpty(entity.getExtension().getPostName()) ? entity.getExtension().getPostName() : "") : "");
                    selectUserList.add(bean);
                }
            }
        }

        return selectUserList;
    }

    /**
     * Remembers the unit so getUnitTreeSuc attaches the reply under it, then asks for that unit's
     * persons with 2 as the level argument.
     */
    private void getSubTree(UnitTree parentTree) {
        currentUnitTree = parentTree;
        loading.show();
        mPresenter.getUnitPersons(parentTree.getId(), 2);
    }

    /**
     * Reached from a presenter success and from initUnitPersons; depth is not used here. Listed
     * ids are deleted and selectUserIds are pre-checked before anything is displayed.
     */
    @Override
    public void getUnitTreeSuc(int depth, List<UnitTree> list) {
        loading.dismissDelayed();
        mPresenter.deleteUser(list, deleteUserIdList);
        if (selectUserIds != null && selectUserIds.size() > 0) {
            mPresenter.handleTree(list, tree -> {
                if (selectUserIds.contains(tree.getId())) {
                    tree.setCheck(true);
                }
            });
        }
        if (currentUnitTree == null) {
            mAdapter.setNewData(list);
            // Only each top unit's direct nodes are added; deeper nodes appear when their parent
            // row is expanded.
            if (isExpand) {
                List<UnitTree> expandedRows = new ArrayList<>();
                for (UnitTree topUnit : list) {
                    expandedRows.add(topUnit);
                    topUnit.setExpanded(true);
                    if (!ContextUtils.isEmpty(topUnit.getNodes())) {
                        expandedRows.addAll(topUnit.getNodes());
                    }
                }
                mAdapter.setNewData(expandedRows);
            } else {
                mAdapter.setNewData(list);
            }
        } else {
            // Only the first returned tree's nodes are used. They are re-parented to the clicked
            // unit, which is marked loaded and expanded at its current adapter position. An empty
            // reply leaves the unit unloaded, so the next click fetches again.
            if (!ContextUtils.isEmpty(list)) {
                List<UnitTree> trees = list.get(0).getNodes();
                if (!ContextUtils.isEmpty(trees)) {
                    for (UnitTree treeChild : trees) {
                        treeChild.setParent(currentUnitTree);
                    }
                }
                currentUnitTree.setNodes(trees);
                loadUnitSet.add(currentUnitTree.getId());
                int position = mAdapter.getData().indexOf(currentUnitTree);
                mAdapter.expand(position, true);
            }
        }
    }

    /**
     * Shows the no-data state of emptyView once loading ends with nothing to show.
     */
    @Override
    public void getUnitTreeEmpty() {
        loading.dismissDelayed();
        emptyView.showNoData();
    }

    /**
     * Shows the failure state of emptyView when loading fails.
     */
    @Override
    public void getUnitTreeFail() {
        loading.dismissDelayed();
        emptyView.showFailure();
    }

    /**
     * Maps item types 1 and 2 to the branch layout and type 0 to the person layout.
     */
    public class Adapter extends BaseMultiItemQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindTreeItem(helper, (UnitTree) item);
        }

        public Adapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_expandable_branch);
            addItemType(2, R.layout.item_expandable_branch);
            addItemType(0, R.layout.item_expanded_person);
        }

        protected void bindTreeItem(BaseViewHolder helper, UnitTree rootBean) {
            // Indents 10dp per level; for example, depth 2 gives a 20dp left margin.
            int level = rootBean.getRealDepth();
            RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            llp.setMargins(level * DensityUtils.dip2px(mContext, 10.0F), 0, 0, 0);
            helper.itemView.setLayoutParams(llp);
            if (rootBean.getItemType() == 1||rootBean.getItemType() == 2) {
                helper.getView(R.id.tv_branch).setSelected(rootBean.isExpanded());
                helper.setText(R.id.tv_branch, rootBean.getName());
                if (isShowSelectAll) {
                    // setGone's flag means visible, so a unit's checkbox shows only while the unit
                    // is expanded.
                    helper.setGone(R.id.iv_choose, rootBean.isExpanded());
                    helper.addOnClickListener(R.id.iv_choose);
                    helper.getView(R.id.iv_choose).setSelected(rootBean.isCheck());
                }

            } else if (rootBean.getItemType() == 0) {
                // Person checkboxes show unless isHideSelect is set.
                helper.setGone(R.id.iv_choose, !isHideSelect);
                helper.setText(R.id.tv_name, rootBean.getName());
                helper.getView(R.id.iv_choose).setSelected(rootBean.isCheck());

                CircleImageView imageView = helper.getView(R.id.iv_photo);
                // Uses the extension's icon when the row has no icon of its own.
                imageView.loadPortrait(TextUtils.isEmpty(rootBean.getIcon()) ? rootBean.getExtension().getIcon() : rootBean.getIcon(), rootBean.getName(), rootBean.getExtension().getSex() != 100352 ? true : false, true);

            }
        }
    }

}
