/*
 * Priority-work record with long timestamps, a list of implementation assignments and two
 * FileInfoBean lists, plus static helpers that turn status codes into labels and colours. There
 * are two scales: getStatusInfo and getStatusColor take the five-value status, while
 * getStatusInfo2 and getStatusColor2 take a two-way done/not-done code.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;

import java.util.ArrayList;
import java.util.List;

public class PriorityWork {

    public String id;
    public String superviseName;
    public String superviseContent;

    public String superviseCode;
    public String superviseId;
    public String createDepartment;
    public String superviseMatter;
    public String superviseRequire;
    /**
     * These dates are numbers, whereas BpPriorityWork keeps completeDate as a string.
     */
    public long receiveDate;
    public long completeDate;
    public long superviseSignerDate;
    public String dutyName;
    public String dutyId;
    public String dutyUnit;
    public String unitId;

    public List<Impl> implList;

    public ArrayList<FileInfoBean> superviseOssUrlList;
    public ArrayList<FileInfoBean> dutyOssUrlList;
    /**
     * An assignment under this work item, naming the target unit and user together with their
     * display names.
     */
    public static final class Impl {

        public String id;
        public String priorityWorkId;
        public String distributionContent;
        public String implUserId;
        public String implUserName;
        public String implUnitId;
        public String implUnitName;
    }

    public int status;

    /**
     * Codes 1 to 5 get their labels; anything else falls back to the status-1 label.
     */
    public static String getStatusInfo(int status){
        switch (status){
            case 1:return "未开始";
            case 2:return "进行中";
            case 3:return "已完成";
            case 4:return "已逾期";
            case 5:return "滞后完成";
        }
        return "未开始";
    }

    /**
     * Only 0 maps to the not-finished label; every other value, including negatives and codes such
     * as 2, reads as finished.
     */
    public static String getStatusInfo2(int status){
        switch (status){
            case 0:return "未完成";
        }
        return "已完成";
    }

    /**
     * Matches getStatusInfo2: 0 gives focus_work_ing and any other value gives focus_work_finish.
     */
    public static int getStatusColor2(Context context,int status){
        switch (status){
            case 0:{
                return ContextCompat.getColor(context,R.color.focus_work_ing);
            }
        }
        return ContextCompat.getColor(context,R.color.focus_work_finish);
    }

    /**
     * @param status 1-未开始；2-进行中；3-已完成；4-已逾期；5-滞后完成
     */
    public static int getStatusColor(Context context,int status){
        // Codes 2 and 4 share focus_work_ing, 5 uses focus_work_lagging, and codes outside 1 to 5
        // get focus_work_end.
        switch (status){
            case 1:{
                return ContextCompat.getColor(context,R.color.focus_work_begin);
            }
            case 2:{
                return ContextCompat.getColor(context,R.color.focus_work_ing);
            }
            case 3:{
                return ContextCompat.getColor(context,R.color.focus_work_finish);
            }
            case 4:{
                return ContextCompat.getColor(context,R.color.focus_work_ing);
            }
            case 5:{
                return ContextCompat.getColor(context,R.color.focus_work_lagging);
            }
            default:return ContextCompat.getColor(context,R.color.focus_work_end);
        }
    }
    //用户的角色
    public List<Integer> roles;
}
