/*
 * Binds each status option to a TextView in a selectable list. The option whose value equals the
 * stored selected status gets white text on the selected shape, and every other option gets dark
 * text on the unselected shape. The host reads and writes the selection through the getter and
 * setter. A change shows only when rows are bound again, and taps on the label reach the adapter's
 * item-child click listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.exam.adapter;

import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.exam.ExamFilterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamStatusAdapter extends BaseQuickAdapter<ExamFilterActivity.StatusItem, BaseViewHolder> {

    /**
     * Must stay non-null, because convertStatus calls equals on it for every bound row.
     */
    private String selectedStatus = "";

    public ExamStatusAdapter(int layoutResId) {
        super(layoutResId);
    }

    public String getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(String selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamFilterActivity.StatusItem item) {
        convertStatus(helper, item);
    }

    protected void convertStatus(BaseViewHolder helper, ExamFilterActivity.StatusItem item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setText(item.getLabel());

        // 根据选中状态改变显示
        if (selectedStatus.equals(item.getValue())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_exam_status_select);
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.bp_color_333333));
            tvStatus.setBackgroundResource(R.drawable.shape_exam_status_unselect);
        }
        helper.addOnClickListener(R.id.tv_status);
    }
}
