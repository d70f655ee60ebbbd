/*
 * Shows a row of unit names, cutting any name longer than 15 characters to its first 15 plus "..."
 * and showing an arrow on every row except the last one in the adapter's data.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.adapter;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UnitNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is the list first handed to the base adapter.
     */
    List<String> units;

    public UnitNameAdapter(@Nullable List<String> data) {
        super(R.layout.item_unit_name, data);
        this.units = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertName(helper, item);
    }

    protected void convertName(BaseViewHolder helper, String name) {
        String textName = name;
        // A 20-character name becomes its first 15 characters followed by "...". Names of 15
        // characters or fewer are shown unchanged.
        if (name.length() > 15) {
            textName = name.substring(0, 15) + "...";
        }
        helper.setText(R.id.tv_unit_name, textName);
        // For three names, positions 0 and 1 are below the last index 2 and show the arrow, and
        // position 2 hides it.
        if (helper.getAdapterPosition() < getData().size() - 1) {
            helper.setVisible(R.id.iv_arrow, true);
        } else {
            helper.setVisible(R.id.iv_arrow, false);
        }
    }
}
