/*
 * Holds the full record of one suggestion-box entry, with its category, origin, author, text,
 * reply status and nested replies. It has public fields only and no logic, so unset reference
 * fields stay null and ints stay 0.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox;

import java.util.List;

public class SuggestionBoxDetailBean {

    public String type;
    public String typeName;
    /**
     * 具体事务Id
     */
    public String subType;
    public String subTypeName;
    /**
     * 单位Id
     */
    public String partyUnitId;
    public String publicMatterId;
    /**
     * 150007 群众 150008 党员
     */
    public String originType;
    public String originName;
    /**
     * 机构id 类型为机构时  此字段不为空否则为空
     */
    public String areaId;
    public String id;
    /**
     * 建议人
     */
    public String name;
    public String mobile;
    public String adviceContext;
    /**
     * 回复状态 151002 待审批 151003 已审批 151004 未通过
     */
    public String replyStatus;
    public String replyStatusName;
    public String busId;
    public String createAt;
    public String modifyAt;
    public String createBy;
    public String modifyBy;
    public int isDeleted;
    public String userName;
    /**
     * Each reply is a ReplyBean. Nothing here initialises the list, so code reading it must allow
     * for null.
     */
    public List<ReplyBean> replyList;

    public static class ReplyBean {

        public String id;
        public String adviceId;
        public String replyName;
        public String icon;
        public String sex;
        public String replyContext;
        public String busId;
        public String createAt;
        public String modifyAt;
        public String createBy;
        public String modifyBy;
        public int isDeleted;
        /**
         * This is separate from the int isDeleted above, and nothing in this class keeps the two
         * in step.
         */
        public boolean isDelete;
    }
}
