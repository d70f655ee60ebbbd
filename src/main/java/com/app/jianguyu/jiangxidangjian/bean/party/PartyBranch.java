package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class PartyBranch implements Serializable {
    /**
     * unitId 单位id
     * unitName 单位名称
     * completionType 完成状态
     * userList 人员id
     */
    public String unitId;
    public String unitName;
    public int completionType;
    /**
     * Holds the user ids as one String, not a List.
     */
    public String userList;

}
