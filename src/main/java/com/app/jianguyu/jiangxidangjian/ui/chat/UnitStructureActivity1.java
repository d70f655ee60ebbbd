/*
 * Shows either the unit above the user's own or the units below it, taken from a unit tree the
 * presenter loads with the session's unit id. initView sets the title, starts a breadcrumb that
 * begins with "通讯录" and calls requestTree. getUnitTreeSuc then fills in the parent unit's name and
 * id for type 1, or the child-unit list for any other type. Tapping the unit header or a child
 * unit routes to /base/unitPeople with the breadcrumb, the unit id and the type, and
 * UnitPeopleActivity then lists that unit's members.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.UnitNameAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构
 * <p>
 * 1上级党委  其他为下级支部
 */
@Route(path = "/base/unitStructure1")
public class UnitStructureActivity1 extends BaseActivity<UnitTreePresenter> implements UnitTreeContact.UnitTreeView {
    @BindView(R.id.tv_bar_title) TextView tvBarTitle;
    @BindView(R.id.recyclerView_unit_names) RecyclerView recyclerViewUnitNames;
    @BindView(R.id.tv_unit_title) TextView tvUnitTitle;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Breadcrumb shared by the header view and every navigation to /base/unitPeople. It is read at
     * tap time, so it holds whatever names have been added by then.
     */
    private ArrayList<String> unitNameList = new ArrayList<>();
    @Autowired int type;
    private UnitStructureAdapter mAdapter;
    /**
     * Set in initView for types other than 1, but for type 1 only once the tree result arrives. A
     * header tap before that passes a null unitId.
     */
    private String unitId;
    private UnitNameAdapter unitNameAdapter;

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        unitNameList.add("通讯录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new UnitStructureAdapter();
        // Only the branch for types other than 1 attaches mAdapter and a click listener. For type
        // 1 the list stays unused and only the header is filled in.
        if (type == 1) {
            tvBarTitle.setText("上级党委");
            mPresenter.requestTree(BeiPingSession.getInstance().getUnitId(),
                    100471, 100511, 1);
        } else {
            tvBarTitle.setText("下级支部");
            tvUnitTitle.setText(BeiPingSession.getInstance().getUnitName());
            unitNameList.add(BeiPingSession.getInstance().getUnitName());
            unitId = BeiPingSession.getInstance().getUnitId();
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Passes the trail as it stands ("通讯录" plus the user's unit), and
                // UnitPeopleActivity appends the tapped unit's name to it.
                ARouter.getInstance().build("/base/unitPeople")
                        .withStringArrayList("unitNameList", unitNameList)
                        .withString("unitName", mAdapter.getItem(position).getName())
                        .withString("unitId", mAdapter.getItem(position).getId())
                        .withInt("type", type).navigation();
            });
            recyclerView.setAdapter(mAdapter);
            mPresenter.requestTree(BeiPingSession.getInstance().getUnitId(),
                    100471, 100513, 1);
        }

        if (type != 1) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewUnitNames.setLayoutManager(layoutManager);
        unitNameAdapter = new UnitNameAdapter(unitNameList);
        recyclerViewUnitNames.setAdapter(unitNameAdapter);
    }

    @Override public int setLayoutID() {
        return R.layout.activity_unit_structure1;
    }

    @OnClick({R.id.img_back, R.id.rl_unit_title, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_unit_title:
                // unitName is sent empty because this unit's name is already at the end of
                // unitNameList, so UnitPeopleActivity does not add it a second time.
                ARouter.getInstance().build("/base/unitPeople")
                        .withStringArrayList("unitNameList", unitNameList)
                        .withString("unitName", "")
                        .withString("unitId", unitId)
                        .withInt("type", type)
                        .navigation();
                break;
            case R.id.ll_search:
                ARouter.getInstance().build("/base/searchCommunity")
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * An empty or failed tree leaves the screen in its initial state: the title is set, but no
     * unit name or units are shown.
     */
    @Override public void getUnitTreeEmpty() {

    }

    @Override public void getUnitTreeFail() {

    }

    /**
     * For type 1 only the first element is used. Its name becomes the header and is appended to
     * the breadcrumb, and its id becomes the target of header taps. Other types replace the
     * adapter's rows with the whole list.
     */
    @Override public void getUnitTreeSuc(int level, List<UnitTree> list) {
        if (type == 1) {
            if (list != null && list.size() > 0) {
                tvUnitTitle.setText(list.get(0).getName());
                unitNameList.add(list.get(0).getName());
                unitId = list.get(0).getId();
                // The breadcrumb adapter is told about the added name so the new entry is drawn.
                unitNameAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.setNewData(list);
        }
    }

    private static class UnitStructureAdapter extends BaseQuickAdapter<UnitTree, BaseViewHolder> {

        UnitStructureAdapter() {
            super(R.layout.unit_structure_item);
        }

        @Override protected void convert(BaseViewHolder helper, UnitTree item) {
            helper.setText(R.id.tv_structure, item.getName());
        }
    }
}
