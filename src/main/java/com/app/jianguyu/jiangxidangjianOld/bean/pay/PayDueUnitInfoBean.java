/*
 * Holds a list of units, each just an id and a name, read through getters with no other logic.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

import java.util.List;

/**
 * Units found by a dues search.
 */
public class PayDueUnitInfoBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String unitId;
        private String unitName;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
