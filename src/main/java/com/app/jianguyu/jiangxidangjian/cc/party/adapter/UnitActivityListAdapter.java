/*
 * Starts with an empty list of strings and passes each item, cast to String, to bindActivity,
 * which is protected so a subclass can supply the row binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class UnitActivityListAdapter extends BaseQuickAdapter {

    public UnitActivityListAdapter() {
        super(R.layout.item_activity_list_party, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindActivity(baseViewHolder, (String) o);
    }

    protected void bindActivity(BaseViewHolder holder, String data) {}
}
