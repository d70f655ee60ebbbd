/*
 * Data holder for one priority-work list item, plus two static helpers that turn a numeric status
 * into a label and a display colour. The helpers don't read any instance field, so callers pass in
 * status or completeStatus themselves.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class BpPriorityWork {

    public String completeDate;

    public int status;
    /**
     * 1-未开始；2-进行中；3-已完成；4-已逾期；5-滞后完成
     */
    public String statusStr;


    public String superviseContent;
    public String superviseCode;
    public String createDepartment;
    public String superviseMatter;
    public String superviseRequire;
    public String id;
    public String superviseSignerDate;
    public String reallyCompleteDate;
    public String superviseId;
    public String superviseUserName;


    public String dutyUnit;
    public String dutyUnitId;
    public String dutyUserName;
    public String dutyId;


    public boolean isDuty;

    public boolean isPriorityWorker;

    public boolean isExecutor;

    public boolean appPush;

    public boolean smsPush;

    public int completeStatus;
    public String unitId;

    /**
     * Maps codes 1 to 5 to their labels; any other value, 0 or negative included, falls through to
     * the status-1 label.
     */
    public static String getStatusInfo(int status) {
        switch (status) {
            case 1:
                return "未开始";
            case 2:
                return "进行中";
            case 3:
                return "已完成";
            case 4:
                return "已逾期";
            case 5:
                return "滞后完成";
        }
        return "未开始";
    }

    /**
     * @param status 1-未开始；2-进行中；3-已完成；4-已逾期；5-滞后完成
     */
    public static int getStatusColor(Context context, int status) {
        // Codes 2 and 4 both resolve to focus_work_ing. Unknown codes get focus_work_end, so
        // status 0 shows the status-1 text from getStatusInfo but a different colour.
        switch (status) {
            case 1: {
                return ContextCompat.getColor(context, R.color.focus_work_begin);
            }
            case 2: {
                return ContextCompat.getColor(context, R.color.focus_work_ing);
            }
            case 3: {
                return ContextCompat.getColor(context, R.color.focus_work_finish);
            }
            case 4: {
                return ContextCompat.getColor(context, R.color.focus_work_ing);
            }
            case 5: {
                return ContextCompat.getColor(context, R.color.focus_work_lagging);
            }
            default:
                return ContextCompat.getColor(context, R.color.focus_work_end);
        }
    }

}
