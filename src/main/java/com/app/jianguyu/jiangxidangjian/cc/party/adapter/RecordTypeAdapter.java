/*
 * Shows meeting types as a single-choice list: each ActivityRecordBean's selected flag picks dark
 * or light text, and selectItem rewrites those flags and redraws the list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecordTypeAdapter extends BaseQuickAdapter {
    public RecordTypeAdapter() {
        super(R.layout.item_record_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindType(holder, (ActivityRecordBean) o);
    }

    protected void bindType(BaseViewHolder holder, ActivityRecordBean data) {
        TextView textView = holder.getView(R.id.tv_record_type);
        textView.setText(data.getMeetingTypeName());
        // Selected items use #333333 and unselected items use #999999; both branches set a color,
        // so a recycled view does not keep its old color.
        if (data.isSelected()) {
            textView.setTextColor(Color.parseColor("#333333"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * For position 2 of four items, item 2 becomes selected and items 0, 1 and 3 become
     * unselected; a position outside the list leaves none selected.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == position) {
                ((ActivityRecordBean) getData().get(i)).setSelected(true);
            } else {
                ((ActivityRecordBean) getData().get(i)).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
