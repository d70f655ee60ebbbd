/*
 * Lets the user pick persons by browsing an organisation tree, shown as a horizontal breadcrumb of
 * opened units above a vertical list of the current unit's child units and persons. Opening a unit
 * pushes it onto the breadcrumb. If the unit's id is already in units, its cached nodes are shown
 * again; otherwise the presenter is asked to load them, and getUnitTreeSuc attaches the result to
 * the last breadcrumb entry. Picks are kept in userSelectMap, which is seeded from the incoming
 * selectUserList and shared with the content adapter so it can draw check marks. Confirming, or
 * coming back from search with a result, rebuilds selectUserList from the map and finishes with it
 * as the activity result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact.UnitTreeView;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description 添加候选人页面
 */
@Route(path = "/party/AddCandidate")
public class AddCandidateActivity extends BaseActivity<UnitTreePresenter> implements UnitTreeView {

    /**
     * Request code for the search page; onActivityResult acts only on this code.
     */
    public static final int SEARCH_CANDIDATE = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.recycler_unit)
    RecyclerView recyclerUnit;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.tv_select_member)
    TextView tvSelectMember;

    private CandidateAdapter contentAdapter;
    private BreadcrumbAdapter unitAdapter;
    private RecyclerEmptyHelper emptyView;

    @Autowired
    ArrayList<SelectUserBean> selectUserList;
    @Autowired
    String unitId, title;

    /**
     * Holds the current selection, keyed by user id, so picking the same user twice keeps one
     * entry. The same instance is handed to CandidateAdapter, which reads it when redrawing rows.
     */
    Map<String, SelectUserBean> userSelectMap = new HashMap<>();

    //已加载过人员的组织ID
    Set<String> units = new HashSet<>();

    /**
     * The root node whose id equals unitId. It is found once, on the first successful load; while
     * it is null, getUnitTreeSuc searches each result for it.
     */
    private UnitTree unitTree;

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_candidate;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ARouter.getInstance().inject(this);
        // The title extra is read again after injection. A null or empty value falls back to the
        // default title.
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "新增候选人";
        }
        tvTitle.setText(title);
        tvConfirm.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_search_blue);

        unitAdapter = new BreadcrumbAdapter();
        unitAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks on the last crumb, the unit being shown, do nothing. Clicking an earlier
            // crumb cuts the breadcrumb back to that crumb and shows its nodes. For example, with
            // crumbs A, B, C, clicking position 0 leaves [A] and lists A's nodes.
            if (position < unitAdapter.getData().size() - 1) {
                ArrayList<UnitTree> newData = new ArrayList<>();
                for (int i = 0; i <= position; i++) {
                    newData.add(unitAdapter.getData().get(i));
                }
                unitAdapter.setNewData(newData);
                contentAdapter.setNewData(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getNodes());
            }
        });

        contentAdapter = new CandidateAdapter();
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {

            UnitTree node = contentAdapter.getData().get(position);
            // Type 1 rows use the branch layout and type 0 rows use the person layout. A branch
            // row is pushed onto the breadcrumb, and its nodes are then either shown from cache or
            // requested.
            if (node.getItemType() == 1) {
                unitAdapter.getData().add(node);
                unitAdapter.notifyDataSetChanged();

                if (units.contains(node.getId())) {
                    contentAdapter.setNewData(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getNodes());
                } else {
                    // Requests the persons of the unit just pushed, with type 2. When the load
                    // succeeds, getUnitTreeSuc fills that crumb's nodes and records its id in
                    // units.
                    mPresenter.getUnitPersons(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getId(), 2);
                }
                recyclerUnit.scrollToPosition(unitAdapter.getData().size() - 1);
            } else if (node.getItemType() == 0) {
                // Toggles the person's check flag and then adds a SelectUserBean to the map, or
                // removes it. The bean is built from the node and from its parent unit's name.
                node.setCheck(!node.isCheck());
                if (node.isCheck()) {
                    SelectUserBean user = new SelectUserBean();
                    user.setUnitName(node.getParent().getName());
                    user.setUserHeadUrl(node.getIcon());
                    user.setUserSex(node.getExtension().getSex());
                    user.setUserId(node.getId());
                    user.setUserName(node.getName());
                    userSelectMap.put(node.getId(), user);
                } else {
                    userSelectMap.remove(node.getId());
                }
                // Every crumb on the open path, and the node itself, has its selected count moved
                // by one in the direction of the toggle. For example, with path A > B, checking a
                // person adds 1 to both A and B.
                for (UnitTree branch : unitAdapter.getData()) {
                    branch.setSelectedCount(branch.getSelectedCount() + (node.isCheck() ? 1 : -1));
                }
                node.setSelectedCount(node.getSelectedCount() + (node.isCheck() ? 1 : -1));
                // Refreshes the "selected N" label: the number turns blue when at least one person
                // is picked and grey when none are.
                tvSelectMember.setText(getDisplayInfo(userSelectMap.values().size() + "", userSelectMap.values().size() > 0 ?
                        getResources().getColor(R.color.bp_color_5b8ef2) : getResources().getColor(R.color.bp_color_666666)));
                // Redraws only the clicked row; its check mark is taken from the shared map.
                contentAdapter.notifyItemChanged(position);
            }
        });

        recyclerUnit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerUnit.setAdapter(unitAdapter);

        recyclerContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerContent.setAdapter(contentAdapter);

        // Shares the activity's map with the adapter so that both use one selection state.
        contentAdapter.setSelectedMap(userSelectMap);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerContent).setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("该组织暂无人员").setFailureText("该组织暂无人员").build();
        // The loading and failure texts are the same message, so a pending load and a failed load
        // show the same wording.
        emptyView.showLoading();
        // Seeds the map from the incoming list before the first label is drawn, so previously
        // chosen people show as selected.
        updateSelect();
        tvSelectMember.setText(getDisplayInfo(userSelectMap.values().size() + "", userSelectMap.values().size() > 0 ?
                getResources().getColor(R.color.bp_color_5b8ef2) : getResources().getColor(R.color.bp_color_666666)));
        // The first load requests the root unit, with type 2.
        mPresenter.getUnitPersons(unitId, 2);
    }

    /**
     * Clears the map and refills it from selectUserList. Later entries with the same user id
     * overwrite earlier ones, and a null list leaves the map empty.
     */
    private void updateSelect() {
        userSelectMap.clear();
        if (selectUserList != null) {
            for (SelectUserBean user : selectUserList) {
                userSelectMap.put(user.getUserId(), user);
            }
        }
    }

    @Override
    public void getUnitTreeSuc(int unitPersonType, List<UnitTree> unitList) {
        // Moves the empty helper out of its loading state before the data is set.
        emptyView.showNoData();
        // On the first success, the node matching unitId becomes the root crumb. If no node
        // matches, the breadcrumb stays empty.
        if (unitTree == null) {
            for (UnitTree node : unitList) {
                if (unitId.equals(node.getId())) {
                    unitTree = node;
                    unitAdapter.addData(node);
                    break;
                }
            }
        }
        // Marks the last crumb's id as loaded and copies the nodes of the matching result entry
        // onto that crumb before showing them. The id is added to units even when no entry
        // matches.
        if (unitAdapter.getData().size() > 0 && unitList.size() > 0) {
            units.add(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getId());
            for (UnitTree current : unitList) {
                if (unitAdapter.getData().get(unitAdapter.getData().size() - 1).getId().equals(current.getId())) {
                    UnitTree branch = unitAdapter.getData().get(unitAdapter.getData().size() - 1);
                    branch.setNodes(current.getNodes());
                    contentAdapter.setNewData(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getNodes());
                    return;
                }
            }
        }
        // Reached when no entry matches; it shows whatever nodes the last crumb already holds.
        contentAdapter.setNewData(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getNodes());
    }

    /**
     * Builds the text "已选择" + value + "人" and colours only the number. The span starts at 3, the
     * length of the prefix. For example, value "12" gives a coloured span from 3 to 5.
     */
    private SpannableStringBuilder getDisplayInfo(String value, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("已选择" + value + "人");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, 3, 3 + value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }

    @Override
    public void getUnitTreeEmpty() {
        emptyView.showNoData();
    }

    @Override
    public void getUnitTreeFail() {
        emptyView.showFailure();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.iv_right:
                // Rebuilds selectUserList from the map so the search page receives the current
                // picks.
                getSelectUserList();
                ARouter.getInstance().build("/party/SearchCandidate")
                        .withString("unitId", unitId)
                        .withParcelableArrayList("selectUserList", selectUserList)
                        .navigation(this, SEARCH_CANDIDATE);
                break;
            case R.id.tv_next:
                finishWithData();
                break;
        }
    }

    /**
     * Returns the current picks as a parcelable list with RESULT_OK and closes the page.
     */
    private void finishWithData() {
        getSelectUserList();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectUserList", selectUserList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list follows the HashMap's iteration order, not the order in which people were picked.
     */
    private void getSelectUserList() {
        selectUserList = new ArrayList<>();
        selectUserList.addAll(userSelectMap.values());
    }

    @Override
    public void onBackPressedSupport() {
        // Back first pops one breadcrumb level and shows the parent unit's nodes. Only when the
        // root is the only crumb left does it leave the page.
        if (unitAdapter.getData().size() > 1) {
            unitAdapter.getData().remove(unitAdapter.getData().size() - 1);
            unitAdapter.notifyDataSetChanged();
            contentAdapter.setNewData(unitAdapter.getData().get(unitAdapter.getData().size() - 1).getNodes());
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A search result replaces the selection completely, updates the label, and then finishes
        // this page straight away with the same list.
        if (requestCode == SEARCH_CANDIDATE && resultCode == RESULT_OK && data != null) {
            //搜索之后改变了选中的人员
            selectUserList = data.getParcelableArrayListExtra("selectUserList");
            updateSelect();
            tvSelectMember.setText(getDisplayInfo(userSelectMap.values().size() + "", userSelectMap.values().size() > 0 ?
                    getResources().getColor(R.color.bp_color_5b8ef2) : getResources().getColor(R.color.bp_color_666666)));
            finishWithData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws unit rows and person rows from the same UnitTree list. A person's check mark comes
     * from selectedMap, not from the node's own check flag, so picks made on the search page are
     * also shown.
     */
    private class CandidateAdapter extends BaseMultiItemQuickAdapter<UnitTree, BaseViewHolder> {

        /**
         * Starts as an empty map until setSelectedMap hands over the activity's map.
         */
        private Map<String, SelectUserBean> selectedMap = new HashMap<>();

        CandidateAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_expandable_branch);
            addItemType(0, R.layout.item_candidate_person);
        }

        void setSelectedMap(Map<String, SelectUserBean> map) {
            this.selectedMap = map;
        }

        protected void bindItem(BaseViewHolder helper, UnitTree item) {

            switch (item.getItemType()) {
                case 1:
                    helper.setTextColor(R.id.tv_branch, mContext.getResources().getColor(R.color.base_title_color))
                            .setText(R.id.tv_branch, item.getName());
                    TextView tvBranch = helper.getView(R.id.tv_branch);
                    tvBranch.setTypeface(null, Typeface.NORMAL);
                    break;
                case 0:
                    helper.setText(R.id.tv_name, item.getName())
                            .getView(R.id.iv_choose).setSelected(selectedMap.containsKey(item.getId()));
                    CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
                    // The third argument is true when the extension's sex value equals 100351.
                    ivPhoto.loadPortrait(item.getIcon(), item.getName(),
                            item.getExtension().getSex() == 100351, true);
                    break;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitTree item) {
            bindItem(helper, item);
        }
    }

    /**
     * Draws the breadcrumb. The last crumb, the unit being shown, is grey and the earlier crumbs
     * are blue. The mark icon is shown only on the first crumb.
     */
    private class BreadcrumbAdapter extends BaseMultiItemQuickAdapter<UnitTree, BaseViewHolder> {

        BreadcrumbAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_clickable_horizontal_branch);
        }

        protected void bindItem(BaseViewHolder helper, UnitTree item) {
            switch (item.getItemType()) {
                case 1:
                    helper.setTextColor(R.id.tv_name, helper.getAdapterPosition() == mData.size() - 1 ?
                            mContext.getResources().getColor(R.color.bp_color_666666) : mContext.getResources().getColor(R.color.bp_color_5b8ef2))
                            .setText(R.id.tv_name, item.getName())
                            .setGone(R.id.iv_mark, helper.getAdapterPosition() != 0);
                    break;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitTree item) {
            bindItem(helper, item);
        }
    }
}
