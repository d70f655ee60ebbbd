/*
 * Shows the units of one map cluster passed in as the parcelable list "list" and returns the
 * tapped one to the caller. The title counts the units, the rows show name, address and distance,
 * and a tap sets RESULT_OK with the item under "select" before closing. The back icon closes
 * without setting a result.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the units of one cluster of the older map; picking one returns it as "select".
 */
public class MapDetailListActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_map_detail_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The extra may be missing: then the title reads 0 and the adapter is given null as its
        // data.
        ArrayList<ScrollDownFragment.AddressItem> list = getIntent().getParcelableArrayListExtra("list");
        ((TextView) findViewById(R.id.tv_title)).setText("共" + (list == null ? 0 : list.size()) + "个组织");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row binding reads the item's fields as they are, so each AddressItem's name, address and
        // distance are shown unchanged.
        BaseQuickAdapter<ScrollDownFragment.AddressItem, BaseViewHolder> adapter =
                new BaseQuickAdapter<ScrollDownFragment.AddressItem, BaseViewHolder>(R.layout.item_map_detail_list, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, ScrollDownFragment.AddressItem item) {
                        helper.setText(R.id.tv_name, item.name)
                                .setText(R.id.tv_address, item.address)
                                .setText(R.id.tv_distance, item.distance);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The click listener receives the adapter untyped, so the item is cast back to
            // AddressItem before going into the result intent.
            setResult(RESULT_OK, new Intent().putExtra("select", (ScrollDownFragment.AddressItem) a.getItem(position)));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing to load: the whole screen is built from the intent in initView.
     */
    @Override
    public void initData() {
    }
}
