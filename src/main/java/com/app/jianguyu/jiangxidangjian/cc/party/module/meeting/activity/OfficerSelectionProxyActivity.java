/*
 * Shows an organisation tree of branches and people, lets the user tick people, and hands the
 * chosen people back to the caller. initView injects the route extras and builds the list and
 * search box, then requestData merges preselected ids from the intent and asks the presenter for
 * the unit's tree. getUnitTreeSuc fills or extends the list, and taps on branch rows expand,
 * collapse or lazily load members. selectUserIdSet is the one selection shared by the click
 * handlers, the adapter and search, while tempSelectUserMap supplies details for selected people
 * absent from the tree.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.SearchOfficerFragment;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.ActionTask;
import com.evverio.component.eventTask.runner.CallbackActionTask;
import com.evverio.component.eventTask.runner.ConsumerTask;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.scheduler.MainThreadScheduler;
import com.evverio.component.eventTask.function.TaskSchedulers;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/party/OfficerSelectionProxy")
public class OfficerSelectionProxyActivity extends BaseActivity<UnitTreePresenter> implements UnitTreeContact.UnitTreeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @Autowired
    String title;
    @Autowired
    boolean isSelectSub;
    @Autowired
    boolean onlyPost;
    Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;
    private TextDialogLoading loading;
    @Autowired
    String unitId;
    /**
     * Ids of units whose members were already fetched through getSubTree, so a later tap on them
     * only expands or collapses.
     */
    private Set<String> loadUnitSet;
    /**
     * Branch whose members were last requested; while null, getUnitTreeSuc treats a result as the
     * initial load, and once set it treats every result as that branch's members.
     */
    private UnitTree currentUnitTree;
    /**
     * Details of selected users keyed by user id, filled from the intent's selectUserList and from
     * search hits, used for selected ids that are not in the loaded tree.
     */
    private HashMap<String, SelectUserBean> tempSelectUserMap = new HashMap<>();
    /**
     * Ids passed in the intent, handed to the presenter's deleteUser for each tree result before
     * it is shown.
     */
    private TreeSet<String> deleteUserIdSet = new TreeSet<>();
    /**
     * A TreeSet, so the ids iterate in id order, which sets the order of users appended after the
     * tree walk in getSelectedUser.
     */
    private TreeSet<String> selectUserIdSet = new TreeSet<>();
    boolean isExpand = true;
    @Autowired
    boolean isSearch = false;
    @Autowired
    boolean isShowSelectAll;


    @Override
    public int setLayoutID() {
        return R.layout.activity_officer_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title, unitId and the flags are read below, since it fills them from the
        // intent.
        ARouter.getInstance().inject(this);
        tvTitle.setText(TextUtils.isEmpty(title) ? "人员" : title);
        tvConfirm.setVisibility(View.VISIBLE);
        loadUnitSet = new HashSet<>();
        // The adapter keeps this same set object, so selection changes show up on the next bind
        // without copying.
        mAdapter = new Adapter(selectUserIdSet);
        // item types: 1 and 2 are branch rows, 0 is a person row
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitTree unitTree = (UnitTree) mAdapter.getData().get(position);
            if (unitTree.getItemType() == 1) {
                // A branch expands or collapses in place when members are not loaded lazily, when
                // it already has sub-units or loaded members, or when it is the top row; otherwise
                // its members are fetched first.
                if (!isSelectSub || unitTree.isHasSubUnit() || loadUnitSet.contains(unitTree.getId()) || position == 0) {
                    if (unitTree.isExpanded()) {
                        mAdapter.collapse(position, true);
                    } else {
                        mAdapter.expand(position, true);
                    }
                } else if (isSelectSub && !unitTree.isHasSubUnit()) {
                    // members of this unit are loaded on first tap
                    getSubTree(unitTree);
                }
            } else if (unitTree.getItemType() == 2) {
                if (unitTree.isExpanded()) {
                    mAdapter.collapse(position, true);
                } else {
                    mAdapter.expand(position, true);
                }
            } else if (unitTree.getItemType() == 0) {
                String userId = unitTree.getId();
                // Tapping a person toggles the id; an id already in the set is removed and the
                // title count drops by one.
                if (selectUserIdSet.contains(userId)) {
                    selectUserIdSet.remove(userId);
                    notifyTitle();
                } else {
                    selectUserIdSet.add(userId);
                    notifyTitle();

                }
                // Only the tapped row is rebound, which redraws its tick from selectUserIdSet.
                mAdapter.notifyItemChanged(position);
            }

        });
        // Adds or removes every direct person child of the branch. Nested branches are not walked, and the
        // branch must have a non-null node list.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_choose) {
                UnitTree unitTree = (UnitTree) mAdapter.getData().get(position);
                // The branch's own flag flips first and then decides whether each child is added
                // or removed, so a second tap undoes the first.
                unitTree.setCheck(!unitTree.isCheck());
                List<UnitTree> linkedList = unitTree.getNodes();
                for (UnitTree tree : linkedList) {
                    if (tree.getItemType() == 0) {
                        if (unitTree.isCheck())
                            selectUserIdSet.add(tree.getId());
                        else
                            selectUserIdSet.remove(tree.getId());
                        notifyTitle();
                    }
                }

                // Child rows can sit anywhere below the branch, so the whole list is rebound.
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("该组织暂无人员")
                .setFailureText("该组织暂无人员")
                .build();
        emptyView.showLoading();
        loading = new TextDialogLoading(this);
        loading.setMessage("加载中...");

        // The search box is shown only when isSearch was passed as true.
        flSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        // RxBinding emits the current text on subscribe and on each change. Empty text pops the
        // search fragment if one is shown; any other text reuses the shown fragment or first loads
        // one into fl_content, then searches for it.
        RxTextView.textChanges(etSearch).subscribe(c -> {
            if (TextUtils.isEmpty(c)) {
                if (!ContextUtils.isEmpty(getEffectiveFragments()))
                    ((SearchOfficerFragment) getEffectiveFragments().get(0)).pop();
            } else {
                SearchOfficerFragment fragment;
                if (ContextUtils.isEmpty(getEffectiveFragments())) {
                    fragment = new SearchOfficerFragment();
                    loadRootFragment(R.id.fl_content, fragment);
                } else {
                    fragment = (SearchOfficerFragment) getEffectiveFragments().get(0);
                }
                fragment.search(c.toString());
            }
        });

        // With no unitId in the intent, the session's unit is used.
        if (TextUtils.isEmpty(unitId))
            unitId = BeiPingSession.getInstance().getUnitId();
        // The tree callbacks below dismiss this dialog.
        loading.show();

        requestData();
    }

    /**
     * Rebuilds the title from scratch; with no title and three ids selected it reads 人员(已选择3人).
     */
    private void notifyTitle() {
        tvTitle.setText(String.format("%s%s", TextUtils.isEmpty(title) ? "人员" : title, "(已选择" + selectUserIdSet.size() + "人)"));
    }

    /**
     * The first step merges the intent's preselected ids, removal ids and user details into the
     * sets on a background thread, and only then is the tree requested, so deleteUserIdSet is
     * filled before the request goes out.
     */
    private void requestData() {
        Flow.create("解析传递的数据", (ActionTask) task -> {

            List<String> selectUserIds = getIntent().getStringArrayListExtra("selectUserIds");
            List<String> deleteUserIdList = getIntent().getStringArrayListExtra("deleteUserIdList");
            List<SelectUserBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("selectUserList");
            if (!CollectionUtils.isCollectionEmpty(selectUserIds))
                selectUserIdSet.addAll(selectUserIds);
            if (!CollectionUtils.isCollectionEmpty(deleteUserIdList))
                deleteUserIdSet.addAll(deleteUserIdList);
            if (!CollectionUtils.isCollectionEmpty(parcelableArrayListExtra)) {
                CollectionUtils.forEachIndexed(parcelableArrayListExtra, (selectBean, index) -> {
                    // Users passed with full details are also marked selected, and their details
                    // are kept for users outside the tree.
                    selectUserIdSet.add(selectBean.getUserId());
                    tempSelectUserMap.put(selectBean.getUserId(), selectBean);
                });
            }
        }).setSchedulers(TaskSchedulers.background(), TaskSchedulers.background())
                .thenNamed("请求数据", (CallbackActionTask) (task, callback) -> {
                    if (onlyPost) {
                        // The second argument is 2 when isSelectSub is set and 1 otherwise, for
                        // both request kinds.
                        mPresenter.getUnitPostPersons(unitId, isSelectSub ? 2 : 1);
                    } else {
                        mPresenter.getUnitPersons(unitId, isSelectSub ? 2 : 1);
                    }
                    // The step completes once the request is issued; it does not wait for the
                    // tree.
                    callback.complete();
                }).bindLifecycle(this).retry();


    }


    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_confirm) {
            // While the search fragment is shown, confirm only clears the search text, which pops
            // the fragment through the text listener, and the user must confirm again.
            if (!ContextUtils.isEmpty(getEffectiveFragments())) {
                etSearch.setText("");
                return;
            }
            // Nothing is handed back while the list is empty, such as before the tree has loaded.
            if (ContextUtils.isEmpty(mAdapter.getData()))
                return;
            // Builds the user list on a background thread and delivers it on the main thread,
            // where it is handed back and the activity finishes.
            Flow.create((SupplierTask<Object>) (task, emitter) -> emitter.emit(getSelectedUser()))
                    .setSchedulers(TaskSchedulers.background(), MainThreadScheduler.get())
                    .then((ConsumerTask<ArrayList>) (task, selectUserList, callback) -> {
                        // large selections are delivered through the event bus instead of the result intent
                        if (selectUserList.size() > 200) {
                            // With 201 users or more, the list and getCheckUsers' result go into
                            // an OfficerSelectionEvent and no result is set; with 200 or fewer
                            // they go into the result intent with RESULT_OK.
                            OfficerSelectionEvent event = new OfficerSelectionEvent();
                            event.selectUserList = selectUserList;
                            event.users = mPresenter.getCheckUsers(mAdapter.getData());
                            EventBus.getDefault().post(event);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("users", mPresenter.getCheckUsers(mAdapter.getData()));
                            intent.putParcelableArrayListExtra("selectUserList", selectUserList);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }).bindLifecycle(this).retry();
        }
    }

    /**
     * Walks the presenter's getAllUsers list for the adapter rows and keeps person rows whose id
     * is selected, skipping repeated ids. It then appends selected ids not seen in the tree from
     * tempSelectUserMap, dropping those with no stored details. With {a, b, c} selected, a listed
     * under two branches and b in the tree, the result holds a and b once each in tree order, then
     * c only if tempSelectUserMap has it.
     */
    private ArrayList<SelectUserBean> getSelectedUser() {
        ArrayList<SelectUserBean> selectUserList = new ArrayList<>();
        List<UnitTree> data = mPresenter.getAllUsers(mAdapter.getData());
        Set<String> filterUserSet = new TreeSet<>();
        for (UnitTree tree : data) {
            if (tree.getItemType() == 1) {
                String branchName = tree.getName();
            } else if (tree.getItemType() == 0 && selectUserIdSet.contains(tree.getId())) {
                if (!filterUserSet.contains(tree.getId())) {
                    filterUserSet.add(tree.getId());
                    selectUserList.add(unitTreeCovertUser(tree));
                }
            }
        }
        // selected users that are not in the loaded tree come from the passed-in or searched users
        CollectionUtils.forEachIndexed(selectUserIdSet, (userId, index) -> {
            if (!filterUserSet.contains(userId)) {
                SelectUserBean user = tempSelectUserMap.get(userId);
                if (user != null) {
                    selectUserList.add(user);
                }
            }
        });
        return selectUserList;
    }

    /**
     * Marks the branch as the target of the next result before the request, so getUnitTreeSuc
     * attaches the members to it.
     */
    private void getSubTree(UnitTree unitTree) {
        this.currentUnitTree = unitTree;
        loading.show();
        mPresenter.getUnitPersons(unitTree.getId(), 2);
    }

    @Override
    public void getUnitTreeSuc(int responseCode, List<UnitTree> unitTree) {

        // Removal ids are applied on a background thread, then the list is updated on the main
        // thread.
        Flow.create("删除设置不需要的用户数据", (SupplierTask<Object>) (task, emitter) -> {
            if (!CollectionUtils.isCollectionEmpty(deleteUserIdSet))
                mPresenter.deleteUser(unitTree, deleteUserIdSet);
            emitter.emit(unitTree);
        }).setSchedulers(TaskSchedulers.background(), MainThreadScheduler.get())
                .then((ConsumerTask<List>) (task, data, callback) -> {
                    loading.dismissDelayed();
                    if (currentUnitTree == null) {
                        mAdapter.setNewData(data);
                        // The initial load shows each top-level unit expanded with its direct
                        // nodes right after it; [A with nodes x, y; B with none] becomes [A, x, y,
                        // B], and deeper nodes are not added.
                        if (isExpand) {
                            List<UnitTree> list = new ArrayList<>();
                            for (Object item : data) {
                                UnitTree tree = (UnitTree) item;
                                list.add(tree);
                                tree.setExpanded(true);
                                if (!ContextUtils.isEmpty(tree.getNodes()))
                                    list.addAll(tree.getNodes());
                            }
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.setNewData(data);
                        }
                    } else {
                        if (!ContextUtils.isEmpty(data)) {
                            // Only the first returned unit's nodes are used. They are reparented
                            // onto the tapped branch, which is recorded in loadUnitSet and
                            // expanded at its current index. An empty result leaves the branch
                            // unrecorded, so the next tap requests again.
                            List<UnitTree> treeList = ((UnitTree) data.get(0)).getNodes();
                            if (!ContextUtils.isEmpty(treeList))
                                for (UnitTree tree : treeList)
                                    tree.setParent(currentUnitTree);
                            currentUnitTree.setNodes(treeList);
                            loadUnitSet.add(currentUnitTree.getId());
                            int index = mAdapter.getData().indexOf(currentUnitTree);
                            mAdapter.expand(index, true);
                        }
                    }
                }).retry();
    }

    @Override
    public void getUnitTreeEmpty() {
        // Empty and failure results both close the dialog and switch the list's placeholder.
        loading.dismissDelayed();
        emptyView.showNoData();
    }

    @Override
    public void getUnitTreeFail() {
        loading.dismissDelayed();
        emptyView.showFailure();
    }

    /**
     * Binds UnitTree items as branch rows for types 1 and 2 and as person rows for type 0, reading
     * ticks from the shared id set.
     */
    public class Adapter extends BaseMultiItemQuickAdapter {

        private Set<String> selectedIds;

        public Adapter(Set<String> selectedIds) {
            super(new ArrayList<>());
            this.selectedIds = selectedIds;
            addItemType(1, R.layout.item_expandable_branch);
            addItemType(2, R.layout.item_expandable_branch);
            addItemType(0, R.layout.item_expanded_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (UnitTree) item);
        }

        protected void bindItem(BaseViewHolder holder, UnitTree item) {
            // Rows are indented by 10dp per depth level, so depth 2 gives a 20dp left margin.
            int depth = item.getRealDepth();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(depth * DensityUtils.dp2px(mContext, 10.0F), 0, 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
            if (item.getItemType() == 1 || item.getItemType() == 2) {
                holder.getView(R.id.tv_branch).setSelected(item.isExpanded());
                holder.setText(R.id.tv_branch, item.getName());
                // The select-all icon is set up only when isShowSelectAll is true; its visibility
                // then follows the expanded state, and its click goes to the child-click listener.
                if (isShowSelectAll) {
                    holder.setGone(R.id.iv_choose, item.isExpanded());
                    holder.addOnClickListener(R.id.iv_choose);
                    holder.getView(R.id.iv_choose).setSelected(item.isCheck());
                }
            } else if (item.getItemType() == 0) {
                holder.setGone(R.id.iv_choose, true);
                holder.setText(R.id.tv_name, item.getName());
                // Person ticks come from selectedIds at bind time, so a row changes only after it
                // is rebound.
                holder.getView(R.id.iv_choose).setSelected(selectedIds.contains(item.getId()));
                ((CircleImageView) holder.getView(R.id.iv_photo)).setPortrait(item.getExtension().getIcon(), item.getName(), item.getExtension().getSex() != 100352, true);
            }

        }
    }


    /**
     * Needs the row's parent for the unit name. The unit id is the row's own unit id in post mode
     * and its parent's id otherwise, and a missing post name becomes an empty string.
     */
    private SelectUserBean unitTreeCovertUser(UnitTree tree) {
        SelectUserBean bean = new SelectUserBean();
        bean.setUserName(tree.getName());
        bean.setUserId(tree.getId());
        bean.setUnitName(tree.getParent().getName());
        if (onlyPost)
            bean.setUnitId(tree.getUnitId());
        else {
            bean.setUnitId(tree.getParentId());
        }
        bean.setUserHeadUrl(tree.getIcon());
        bean.setUserSex(tree.getExtension().getSex());
        bean.setMobile(tree.getExtension().getMobile());
        bean.setPostName(tree.getExtension() == null || TextUtils.isEmpty(tree.getExtension().getPostName()) ? "" : tree.getExtension().getPostName());
        return bean;
    }

    /**
     * Stores details of the search hits so getSelectedUser can return selected people outside the
     * tree; it does not change selectUserIdSet itself.
     */
    public void addSearchUser(Set<MemberBean> hitSet) {
        CollectionUtils.forEachIndexed(hitSet, (user, index) -> {
            SelectUserBean selectUserBean = new SelectUserBean();
            selectUserBean.setUserName(user.getName());
            selectUserBean.setUserId(user.getId());
            selectUserBean.setUserHeadUrl(user.getIcon());
            selectUserBean.setUserSex(user.getSex());
            tempSelectUserMap.put(user.getId(), selectUserBean);
        });
        mAdapter.notifyDataSetChanged();
        notifyTitle();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        // Fragments such as the search page appear and disappear without animation.
        return new DefaultNoAnimator();
    }

    /**
     * Returns the live set, not a copy, so callers that change it change the selection.
     */
    public TreeSet<String> getSelectUserIdSet() {
        return selectUserIdSet;
    }
}
