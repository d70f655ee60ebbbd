/*
 * Shows a list of unit names, cutting long names to 15 characters plus "...". Each row shows an
 * arrow except the row at the last adapter position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UnitNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is the list first handed to super.
     */
    List<String> units;

    public UnitNameAdapter(@Nullable List<String> data) {
        super(R.layout.olditem_unit_name, data);
        units = data;
    }

    @Override protected void convert(BaseViewHolder baseViewHolder, String s) {
        bindName(baseViewHolder, s);
    }

    protected void bindName(BaseViewHolder holder, String s) {
        String result = s;
        // A 20-character name becomes its first 15 characters followed by "...", 18 characters in
        // all. Names of 15 characters or fewer are shown unchanged.
        if (s.length() > 15) {
            result = s.substring(0, 15) + "...";
        }
        holder.setText(com.gtlm.app.comm.R.id.tv_unit_name, result);
        // With 3 names, positions 0 and 1 show the arrow and position 2 hides it. Visibility is
        // set in both cases so recycled rows are reset.
        if (holder.getAdapterPosition() < getData().size() - 1) {
            holder.setVisible(R.id.iv_arrow, true);
        } else {
            holder.setVisible(R.id.iv_arrow, false);
        }
    }
}
