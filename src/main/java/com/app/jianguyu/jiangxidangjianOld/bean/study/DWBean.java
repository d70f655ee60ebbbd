/*
 * Wraps one list of units, each a plain id and name pair, exposed only through getters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.study;

import java.util.List;

/** The units whose study columns the user may view (getDWList). */
public class DWBean {

    /**
     * Stays null, not empty, when the field is never filled.
     */
    private List<TrUnitListBean> trUnitList;

    public List<TrUnitListBean> getTrUnitList() {
        return trUnitList;
    }

    public static class TrUnitListBean {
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
