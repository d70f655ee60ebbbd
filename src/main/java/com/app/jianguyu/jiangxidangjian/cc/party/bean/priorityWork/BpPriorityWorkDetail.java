/*
 * Detail view of one priority work item: supervision text, duty unit, received and supervise file
 * lists, and the list of implementation assignments. getRoles turns the current session user and
 * three role flags into a list of role codes. That list is built once and cached in roles, so the
 * flags and superviseId must already be set before the first call.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class BpPriorityWorkDetail {
    public boolean isPriorityLeader;
    public boolean appPush;
    public String completeDate;
    public int completeStatus;
    public String createDepartment;

    public String dutyId;
    public String dutyUnit;
    public String dutyUnitId;
    public String dutyUnitName;

    public String dutyUserName;
    public String executorWorkImplId;


    /**
     * These are the assignments handed out under this work item, each tied back to it through
     * priorityWorkId.
     */
    public List<PriorityWorkImplListBean> priorityWorkImplList;
    public String reallyCompleteDate;


    public List<FileBean> receiveFileList;


    public String receiveDate;

    public boolean smsPush;

    public int status;

    public String statusStr;

    public String superviseCode;
    public String superviseContent;
    public List<FileBean> superviseFileList;
    public String superviseId;
    public String superviseMatter;
    public String superviseRequire;
    public String superviseSignerDate;


    public String superviseUserName;

    public String unitId;


    public boolean isDuty;
    public boolean isExecutor;
    public boolean isPriorityWorker;

    public static class PriorityWorkImplListBean {

        public String createAt;
        public String createBy;

        public String distributionContent;
        public String id;
        public String implUnitId;

        public String unitName;
        public String implUserId;
        public String userName;
        public int isDeleted;

        public String modifyAt;
        public String modifyBy;

        public String priorityWorkId;

    }
    public String id;   //本业务id
    public String modifyAt;
    public String modifyBy;
    public int isDeleted;
    public String createAt;
    public String createBy;
    /**
     * Builds the list lazily on the first call and returns that same list object on every later
     * call. Flag changes made after the first call are never reflected. Codes are added in a fixed
     * order: 1 if the session user ID equals superviseId, then 2, 3 and 4 for isPriorityWorker,
     * isDuty and isExecutor. For example, a supervisor with isDuty set gets [1, 3].
     */
    public List<Integer> getRoles(){
        if(roles == null){
            roles = new ArrayList<>();
            // Calling equals on the session ID means a null superviseId just compares false and
            // adds no code.
            if(UserSession.getInstance().getUserId().equals(superviseId)){
                roles.add(ROLE_XXD);
            }
            if(isPriorityWorker){
                roles.add(ROLE_ZXSL);
            }
            if(isDuty){
                roles.add(ROLE_ZBDW);
            }
            if(isExecutor){
                roles.add(ROLE_XTGS);
            }
        }
        return roles;
    }
    private static final int ROLE_XXD = 1;
    private static final int ROLE_ZXSL = 2;
    private static final int ROLE_ZBDW = 3;
    private static final int ROLE_XTGS = 4;
    /**
     * This stays null until getRoles first runs; that null is how getRoles knows to build it.
     */
    private List<Integer> roles;

}
