/*
 * Shows a titled list of unit names passed in the route's unfinishedList extra, one row per
 * string, with a back button that closes the screen. initView injects the extra first and then
 * builds the adapter from it; initData does nothing.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the units that have not finished: the unit of the tapped row first, then its children.
 */
@Route(path = "/base/unfinishUnit")
public class UnfinishUnitActivity extends BaseActivity {

    @Autowired
    ArrayList<String> unfinishedList;

    @Override
    public int setLayoutID() {
        return R.layout.activity_map_detail_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the adapter is built, because the adapter takes the list when
        // it is constructed; without it unfinishedList stays null.
        ARouter.getInstance().inject(this);
        ((TextView) findViewById(R.id.tv_title)).setText("未完成单位");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_map_detail_list,
                unfinishedList != null ? unfinishedList : new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        });
    }

    @Override
    public void initData() {
    }
}
