/*
 * Read-only send-back record: the reason, the creator's name, time and unit name, and sex as a
 * string, unlike the int sex used by some user records.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;

public class BpWorkTaskSendBack implements Serializable {

    private String reason;
    private String createName;
    private String createTime;
    private String createUnitName;
    private String sex;

    public String getReason() {
        return reason;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public String getSex() {
        return sex;
    }
}
