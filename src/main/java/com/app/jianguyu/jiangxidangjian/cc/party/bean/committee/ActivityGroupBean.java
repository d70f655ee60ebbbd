/*
 * Public-field holder for an activity group: its code, id and title plus a list of type codes,
 * each a nested TypeCodesBean that carries names, its group and a sort value.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

import java.util.List;

public class ActivityGroupBean {
    public String groupCode;
    public String groupId;
    public String title;

    public List<TypeCodesBean> typeCodes;

    public static class TypeCodesBean {
        public String id;
        public String createBy;
        public String groupId;
        public String groupName;
        public String modifyBy;
        public String name;
        public String typeCode;
        public String typeCodeName;
        /**
         * A primitive int, so it reads 0 whenever it is never assigned.
         */
        public int sort;
    }
}
