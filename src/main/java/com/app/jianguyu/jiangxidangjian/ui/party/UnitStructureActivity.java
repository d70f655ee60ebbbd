/*
 * Shows a drill-down tree of units: a horizontal breadcrumb row of names above the current unit's
 * child units, with a search box that swaps the list for search results. unitIds and unitNames act
 * as parallel stacks for the path taken. getData records the requested id in unitId and asks the
 * presenter for its children, which reports back through getUnitTreeSuc, getUnitTreeEmpty or
 * getUnitTreeFail, and these push, pop or keep stack entries. isClickList and mPosition carry a
 * child-row click through to that callback. A unit with no children opens its status page instead.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.party.SearchUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.PartySession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.UnitNameAdapter;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.UnitStructureAdapter;
import com.app.jianguyu.jiangxidangjian.views.recyclerView.PageSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.EmptyView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/UnitStructure")
public class UnitStructureActivity extends BaseActivity<UnitTreePresenter> implements UnitTreeContact.SearchUnitsView,UnitTreeContact.UnitTreeView {

    @BindView(R.id.recyclerView_unit_Names)
    RecyclerView recyclerView_unit_Names;
    @BindView(R.id.recyclerView_unit)
    RecyclerView recyclerView_unit;
    @BindView(R.id.tv_unit_title)
    TextView tv_unit_title;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    private EmptyView emptyView;
    private EditText mSearchEditText;
    private String unitName,unitId;
    /**
     * Set by a child-row click and cleared by every tree callback, so a callback knows whether an
     * id was pushed for this request.
     */
    private boolean isClickList;

    /**
     * Id stack whose last entry is the unit whose children are shown. A clicked id is pushed
     * before its request, but its name is pushed only on success, so the two stacks can briefly
     * differ in size.
     */
    private List<String> unitIds = new ArrayList<>();
    private List<String> unitNames = new ArrayList<>();

    /**
     * Row index of the last clicked child, read in getUnitTreeSuc to fetch its name from the
     * adapter.
     */
    private int mPosition;
    private UnitStructureAdapter adpter;
    //当前搜索结果adpter
    private SearchUnitAdapter searchUnitAdapter;
    private UnitNameAdapter unitNameAdapter;
    private List<UnitTree> unitDataBeen = new ArrayList<>();
    //当前搜索结果
    private List<UnitTree> searchUnitList = new ArrayList<>();
    //组织结构type
    private int type = 3;

    @Override
    public int setLayoutID() {
        return R.layout.activity_unit_structure;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        unitName = PartySession.getInstance().getUnitName();
        //Intent 进入的id
        unitId = getIntent().getStringExtra("unitId");
        if(TextUtils.isEmpty(unitId)){
            unitId = PartySession.getInstance().getUnitId();
        }
        String title = getIntent().getStringExtra("title");
        title = TextUtils.isEmpty(title) ? "组织结构" : title;
        tv_bar_title.setText(title);
        // Seeds both stacks with the starting unit, so back() finishes the activity once only this
        // entry is left.
        unitIds.add(unitId);
        tv_unit_title.setText(unitName);
        unitNames.add(unitName);
        initView();
        emptyView =new EmptyView.Builder(recyclerView_unit)
                .setNoDataIcon(R.drawable.ic_empty_fail)
                .setNoDataText("您没有下级支部")
                .build();
        emptyView.ensureLoading();
        getData(unitId);
    }

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_unit_Names.setLayoutManager(layoutManager);
        unitNameAdapter = new UnitNameAdapter(unitNames);
        recyclerView_unit_Names.setAdapter(unitNameAdapter);
        unitNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {

                // offset is how many crumbs lie after the clicked one. With 4 names and pos 1 it
                // is 2, so the last two names and ids are popped and the unit at index 1 is
                // reloaded; clicking the last crumb gives 0 and does nothing.
                int offset = unitNames.size() - pos - 1;
                if (offset <= 0){
                    return;
                }
                for (int i = offset; i > 0; i--) {
                    unitNames.remove(unitNames.size() - 1);
                    unitIds.remove(unitIds.size() - 1);
                }
                mSearchEditText.setHint("搜索:" + unitNames.get((unitNames.size() - 1)));
                unitNameAdapter.notifyDataSetChanged();
                String id = unitIds.get(unitIds.size() - 1);
                getData(id);
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        recyclerView_unit.setLayoutManager(new LinearLayoutManager(this));
        adpter = new UnitStructureAdapter(getApplicationContext(),type);
        recyclerView_unit.setAdapter(adpter);
        adpter.setItemClickListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int postiton) {
                emptyView.ensureLoading();
                // The clicked id is pushed now. getUnitTreeSuc pushes its name, while
                // getUnitTreeEmpty or getUnitTreeFail pops the id again.
                String id = adpter.getUnits().get(postiton).getId();
                unitIds.add(id);
                mPosition=postiton;
                isClickList = true;
                getData(id);
            }
        });
        mSearchEditText = findViewById(R.id.search);
        mSearchEditText.setHint("搜索:" + unitName);
        tv_unit_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unit on top of the id stack. The stack can be empty after the starting
                // unit returned no children; then unitId is used, but only while the title still
                // shows the session unit name.
                int lastId = unitIds.size() - 1;
                if (lastId >= 0) {
                    toUnitStatusActivity(unitIds.get(lastId), true);
                } else {
                    if (tv_unit_title.getText().toString().equals(unitName)) {
                        toUnitStatusActivity(unitId, true);
                    }
                }
            }
        });

        searchUnitAdapter = new SearchUnitAdapter();
        searchUnitAdapter.setOnItemClickListener((adpter, view, position) ->
                toUnitStatusActivity(searchUnitAdapter.getItem(position).getId(),false));
    }

    //跳转到支部详情
    private void toUnitStatusActivity(String unitId,boolean isUnitTitle){
        ARouter.getInstance().build("/party/unitStatus")
                .withString("unitId", unitId)
                .withBoolean("isUnitTitle", isUnitTitle)
                .navigation();
    }

    @OnTextChanged(R.id.search)
    void onSearchTextChange() {
        updateUnitData(mSearchEditText.getText().toString());
    }

    /**
     * An empty query restores the tree adapter without a request. Otherwise the search adapter is
     * shown and the search is scoped to the current unitId, with results arriving in getUnitsSuc.
     */
    private void updateUnitData(String searchText) {
        if (TextUtils.isEmpty(searchText)){
            recyclerView_unit.setAdapter(adpter);
        }else {
            recyclerView_unit.setAdapter(searchUnitAdapter);
            mPresenter.searchUnits(unitId,searchText);
        }
    }


    public void getData(String id) {
        // Keeps unitId equal to the last requested unit, which the search, the empty callback and
        // the title click rely on.
        unitId = id;
        mPresenter.requestTree(unitId,100471,100513,1);

    }

    @Override
    public void onBackPressedSupport() {
        back();
    }

    private void back() {
        // Pops one level while more than the starting unit is on the stack, otherwise closes the
        // screen. The name stack is popped only while it holds more than one entry.
        if (unitIds.size() > 1) {
            emptyView.hideIfLoading();
            if(unitNames.size()>1){
                unitNames.remove(unitNames.size() - 1);
                String name = unitNames.get(unitNames.size() - 1);
                mSearchEditText.setHint("搜索:" + name);
            }

            unitNameAdapter.notifyDataSetChanged();
            unitIds.remove(unitIds.size() - 1);
            unitId = unitIds.get(unitIds.size() - 1);
            getData(unitId);
        } else {
            finish();
        }
    }

    @Override
    public void getUnitTreeSuc(int type, List<UnitTree> units) {
        emptyView.hideIfLoading();
        // The clicked name is read from the adapter before setUnits replaces its list, because
        // mPosition indexes the old rows.
        if(isClickList) {
            mSearchEditText.setHint("搜索:" + adpter.getUnits().get(mPosition).getName());
            unitNames.add(adpter.getUnits().get(mPosition).getName());
            unitNameAdapter.notifyDataSetChanged();
            recyclerView_unit_Names.scrollToPosition(unitNames.size() - 1);
        }
        // Shows the current name and the child count; with 5 children the title is the name
        // followed by (5).
        tv_unit_title.setText(unitNames.get(unitNames.size() - 1)+"("+units.size()+")");
        unitDataBeen = units;
        adpter.setUnits(unitDataBeen);
        adpter.notifyDataSetChanged();
        isClickList = false;
    }

    @Override
    public void getUnitTreeEmpty() {
        emptyView.hideIfLoading();
        // Pops the id pushed for this request, because the childless unit is not entered. Its
        // status page opens instead, using unitId, which still holds the requested id. If the
        // starting unit itself has no children, the stack becomes empty.
        try {
            unitIds.remove(unitIds.size() - 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        toUnitStatusActivity(unitId,false);
        // Restores unitId to the unit still shown, unless the stack is now empty.
        if (!unitIds.isEmpty()) {
            unitId = unitIds.get(unitIds.size() - 1);
        }
        isClickList = false;
    }

    @Override
    public void getUnitTreeFail() {
        //数据加载失败
        emptyView.hideIfLoading();
        ToastUtils.showToast(getApplicationContext(),"数据加载有误");
        // Only a row click pushed an id, so only then is it popped and unitId rolled back; a
        // failed breadcrumb or back request leaves the stacks unchanged.
        if (isClickList) {
            unitIds.remove(unitIds.size() - 1);
            unitId = unitIds.get(unitIds.size() - 1);
        }
        isClickList = false;
    }

    @Override
    public void getUnitsSuc(List<SearchUnitBean> units) {
        searchUnitAdapter.setNewData(units);
    }

    /**
     * Lists search hits by name in the same row layout. It is static, so it holds no reference to
     * the activity.
     */
    private static class SearchUnitAdapter extends BaseQuickAdapter<SearchUnitBean,BaseViewHolder>{

        SearchUnitAdapter() {
            super(R.layout.unit_structure_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchUnitBean item) {
            holder.setText(R.id.tv_structure, item.getName());
        }
    }
}
