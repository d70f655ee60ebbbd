/*
 * Serializable record of one participant, with public fields for unit, user identity, name,
 * mobile, icon and sex, and no methods.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

/**
 * @description 参考人员
 */
public class ParticipantPersons implements Serializable {

    public String unitId;
    public String unitName;
    public String userId;
    public String id;
    public String name;
    public String userName;
    public String mobile;
    public String icon;
    public int sex;

}
