package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.SimpleOrgHomeAdapter;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

/**
 * The simple organisation home: the grid of function tiles. Only the route table names it
 * ("/base/simpleOrgHome"); nothing in the app opens it, so it shows the grid and no tiles.
 */
@Route(path = "/base/simpleOrgHome")
public class SimpleOrgHomeActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_simple_org_home;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        RecyclerView rvFunction = findViewById(R.id.rv_function);
        rvFunction.setLayoutManager(new GridLayoutManager(this, 4));
        rvFunction.setAdapter(new SimpleOrgHomeAdapter(new ArrayList<>()));
    }

    @Override
    public void initData() {
    }
}
