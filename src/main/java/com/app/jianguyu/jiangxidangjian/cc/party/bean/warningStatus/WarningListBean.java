/*
 * A total plus warning records, each tying content and an int type to a unit.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus;

import java.util.List;

public class WarningListBean {

    public int total;
    public List<Record> records;

    public static class Record {

        public String content;
        public int type;
        public String unitId;
        public String unitName;
    }
}
