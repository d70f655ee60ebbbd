/*
 * A TwinHelp detail record: the creating unit and user, the responsible unit, subject type and
 * person, a notice type, and a list of paired objects. Each paired object carries its community
 * area, grid, responsible person, householder, mobile, pairing time and reason, object type and a
 * record count.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

import java.util.List;

public class TwinHelpDetailBean {

    public String createAt;
    public String modifyAt;
    public String createBy;
    public String modifyBy;
    public String id;
    public String createUnitId;
    public String createUnitName;
    public String createUserId;
    public String createUserName;
    public String dutyUnitId;
    public String dutyUnitName;
    /**
     * 责任主体 92503:县区级 92505:村级
     */
    public int dutySubjectType;
    public String dutySubjectTypeName;
    public String dutyUserName;
    public int noticeType;
    public int isDeleted;
    public List<ObjectInformationVoListBean> objectInformationVoList;

    public static class ObjectInformationVoListBean {
        /**
         * 单位
         */
        public String communityAreaName;
        /**
         * 区域
         */
        public String gridName;
        /**
         * 区域责任人
         */
        public String communityDutyUserName;

        public String createAt;
        public String modifyAt;
        public String createBy;
        public String modifyBy;
        public String id;
        public String communityAreaId;
        public String houseHolderName;
        public String mobile;
        public String pairingId;
        public String pairingTime;
        public String pairingReason;
        public int pairingObjectType;
        public String pairingObjectTypeName;
        public int isDeleted;
        /**
         * This is a count as sent, and the records themselves are not held here.
         */
        public int recordCount;
    }
}
