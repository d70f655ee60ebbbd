/*
 * Holds one priority-work supervision item: its identifiers, people and units, three long
 * timestamps, two attachment lists, the roles list and the executor units in implList. Its static
 * helpers turn integer status codes into a colour or a label. getStatusColor and getStatusInfo
 * work on the five-state status field. getStatusColor2 and getStatusInfo2 work on a two-state
 * code, where 0 means not done. The helpers read no instance state, so they can also be used for
 * the status fields of other beans.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目简述：配套重点工作bean
 */
public class PriorityWork {

    /**
    重点督查id	superviseId
    重点督查使用名称	superviseName
    重点督查使用编号	superviseCode
    责任人内容	dutyName
    督查内容	superviseRequire
    协助督查内容	superviseContent
    创建人部门名称	createDepartment
    * */

     public String superviseId;
     public String superviseName;
     public String dutyName;
     public long superviseSignerDate;
     public long completeDate;
     public long receiveDate;
     public String superviseMatter;
     public String superviseCode;
     public String dutyUnit;
     public String superviseRequire;
     public String unitId;
     public String superviseContent;
     public String id;
     public String dutyId;

    public ArrayList<WorkTaskDetailBean.FileInfoBean> superviseOssUrlList; //	oss存放的文件
    public ArrayList<WorkTaskDetailBean.FileInfoBean> dutyOssUrlList; //	oss存放的文件

    /**
     * The codes run from 1 to 5 as given on this line. Both five-state helpers below switch on
     * these values.
     */
    public int status; //	重点工作状态（1未开始 2进行中 3已完成 4已逾期 5滞后完成）
    public String createDepartment;

    public List<Integer> roles;

    public List<Impl> implList; //	执行单位详情


    /**
     * Resolves a colour resource through ContextCompat, so a valid Context is required. Codes 2
     * and 4 share the focus_work_ing colour. A code outside 1 to 5, such as 0, falls through to
     * focus_work_end, which no listed code uses. For example, 4 returns the same colour as 2,
     * while getStatusInfo gives 4 its own label.
     */
    public static int getStatusColor(Context cxt,int statusInt){
        switch (statusInt){
            case 1:
                return ContextCompat.getColor(cxt,R.color.focus_work_begin);
            case 2:
            case 4:
                return ContextCompat.getColor(cxt,R.color.focus_work_ing);
            case 3:
                return ContextCompat.getColor(cxt,R.color.focus_work_finish);
            case 5:
                return ContextCompat.getColor(cxt,R.color.focus_work_lagging);
            default:
                return ContextCompat.getColor(cxt,R.color.focus_work_end);

        }
    }

    /**
     * Only 0 gets the in-progress colour. Every other int, including negative ones, gets the
     * finished colour. For example, both 1 and 7 return focus_work_finish.
     */
    public static int getStatusColor2(Context cxt,int statusInt){
        switch (statusInt){
            case 0: //0- 未完成，其余为已完成
                return ContextCompat.getColor(cxt,R.color.focus_work_ing);
            default:
                return ContextCompat.getColor(cxt,R.color.focus_work_finish);

        }
    }

    /**
     * The label strings are hard-coded rather than taken from resources, so no Context is needed.
     * An unknown code gets the same label as 1. getStatusColor gives an unknown code a different
     * colour from 1, so the label and the colour do not match there.
     */
    public static String getStatusInfo(int statusInt){
        switch (statusInt){
            case 1:
                return "未开始";
            case 2:
                return "进行中";
            case 4:
                return "已逾期";
            case 3:
                return "已完成";
            case 5:
                return "滞后完成";
            default:
                return "未开始";

        }
    }

    /**
     * Follows the same split as getStatusColor2: 0 gives the not-done label and any other value
     * gives the done label.
     */
    public static String getStatusInfo2(int statusInt){
        switch (statusInt){
            case 0: //0- 未完成，其余为已完成
                return "未完成";
            default:
                return "已完成";

        }
    }

    /**
     * One executor unit and person assigned part of the work. priorityWorkId links it back to its
     * parent item's id.
     */
    public static final class Impl{
        public String distributionContent; //	分解任务内容
        public String priorityWorkId; //	重点工作ID
        public String id;
        public String implUserName; //	执行人名字
        public String implUserId; //	执行人ID
        public String implUnitName; //	执行单位名称
        public String implUnitId; //	执行单位ID
    }
}
