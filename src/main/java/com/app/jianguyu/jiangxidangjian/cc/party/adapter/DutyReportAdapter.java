/*
 * Lists duty reports, one row per DutyReportListBean, showing the title, the reporter, the status
 * name and the report date. Status 1 colours the status text green and any other status grey. A
 * flag fixed at construction decides whether each row shows its more-action button, whose taps go
 * to the adapter's child click listener.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;

public class DutyReportAdapter extends BaseQuickAdapter {

    /**
     * Fixed for the adapter's lifetime; applied to the more-action button on every row.
     */
    private boolean showMoreAction;

    public DutyReportAdapter(boolean showMoreAction) {
        super(R.layout.item_duty_report);
        this.showMoreAction = showMoreAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DutyReportListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, DutyReportListBean report) {

        holder.setText(R.id.tv_title, report.getTitle())
                .setText(R.id.tv_send_name, "上报人员：" + report.getReporterName())
                .setText(R.id.tv_state, report.getStatusName())
                .setTextColor(R.id.tv_state, Color.parseColor(report.getStatus() == 1 ? "#30c617" : "#666666"));
        // A null or empty report time shows a blank date, which also clears any date left on a
        // recycled row.
        if (!TextUtils.isEmpty(report.getReportTime())) {
            // Keeps only the date part: a value in "yyyy-MM-dd HH:mm:ss" form is reformatted to
            // its "yyyy-MM-dd" prefix.
            String reTime = DateUtils2.reformatDateWithPatterns(report.getReportTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            holder.setText(R.id.tv_time, reTime);
        } else {
            holder.setText(R.id.tv_time, "");
        }
        // setGone with true shows the button and with false removes it from the layout.
        holder.setGone(R.id.tv_more_action, showMoreAction)
                .addOnClickListener(R.id.tv_more_action);

    }

}
