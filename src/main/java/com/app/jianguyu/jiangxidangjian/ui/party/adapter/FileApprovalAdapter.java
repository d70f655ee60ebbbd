package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;

/**
 * Single-layout list of file reports. The mode fixed at construction decides whether a row lists
 * its approvers or its reporter.
 */
public class FileApprovalAdapter extends BaseQuickAdapter<FileApprovalBean.ListBean, BaseViewHolder> {

    private boolean approvalMode; //审批模式，反之上报模式

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, FileApprovalBean.ListBean item) {
        bindItem(helper, item);
    }

    public FileApprovalAdapter(boolean approvalMode) {
        super(R.layout.item_file_approval);
        this.approvalMode = approvalMode;
    }

    protected void bindItem(BaseViewHolder helper, FileApprovalBean.ListBean fileApprovalBean) {
        String apprisalObj = "";
        String reportPerson = "";
        if (approvalMode) {
            // Joins at most indexes 0 to 2 of approveUserInfos. Null names are skipped but still
            // use up an index, so A, null, B, C gives "A,B".
            if (!ContextUtils.isEmpty(fileApprovalBean.approveUserInfos)) {
                for (int i = 0; i < fileApprovalBean.approveUserInfos.size(); i++) {
                    if (fileApprovalBean.approveUserInfos.get(i).userName != null) {
                        if (i == 0) {
                            apprisalObj += fileApprovalBean.approveUserInfos.get(i).userName;
                        } else {
                            apprisalObj += "," + fileApprovalBean.approveUserInfos.get(i).userName;
                        }
                        if (i == 2) break; //最多显示3个
                    }
                }
                apprisalObj = "审批对象：" + apprisalObj;
            } else
                apprisalObj = "审批对象：";
        } else {
            // Report mode shows just the label when the reporter name is empty.
            reportPerson = TextUtils.isEmpty(fileApprovalBean.getReportPersonName()) ? "上报人员：" : "上报人员：" + fileApprovalBean.getReportPersonName();
        }

        // The red dot appears only in approval mode, and only for unread items.
        helper.setText(R.id.tv_title, fileApprovalBean.getFileTitle())
                .setText(R.id.tv_state, fileApprovalBean.stateName)
                .setTextColor(R.id.tv_state, getStatusColor(fileApprovalBean.getStatus()))
                .setText(R.id.tv_send_name, approvalMode ? apprisalObj : reportPerson)
                .setVisible(R.id.tv_red_point, approvalMode && !fileApprovalBean.isReaded())
                .setText(R.id.tv_time, DateUtils2.reformatDateWithPatterns(fileApprovalBean.getReportTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
    }


    /**
     * 151003 and 151004 have their own colours. Every other status falls through to the default
     * colour.
     */
    public static int getStatusColor(int status) {
        switch (status) {
            case 151003:
                return Color.parseColor("#30C617");
            case 151004:
                return Color.parseColor("#F7534F");
        }
        return Color.parseColor("#fbad02");
    }
}
