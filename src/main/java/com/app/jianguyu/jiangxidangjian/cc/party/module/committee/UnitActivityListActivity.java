/*
 * Screen at route "/party/UnitActivityList" that shows a vertical list through
 * UnitActivityListAdapter. The list is filled once in initView from a fixed four-entry list built
 * locally, with no presenter or other data source involved.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.UnitActivityListAdapter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

@Route(path = "/party/UnitActivityList")
public class UnitActivityListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private UnitActivityListAdapter unitActivityListAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_unit_list_party;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        unitActivityListAdapter=new UnitActivityListAdapter();
        // A LinearLayoutManager built from this context stacks the items vertically, one under
        // another.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(unitActivityListAdapter);

        // Four entries are handed to the adapter in one setNewData call after it is attached to
        // the list.
        ArrayList<String> data = new ArrayList<>();
        data.add("");
        data.add("");
        data.add("");
        data.add("");
        unitActivityListAdapter.setNewData(data);
    }
}
