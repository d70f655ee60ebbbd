package com.app.jianguyu.jiangxidangjianOld.bean.unit;

import java.util.List;

/**
 * The units above/below the user's unit (upDownList) and beside it (brotherList), as the IM unit
 * structure screen loads them page by page.
 */
public class UnitStructureBean1 {
    private List<UpDownListBean> upDownList;
    private List<BrotherListBean> brotherList;

    public List<UpDownListBean> getUpDownList() {
        return upDownList;
    }

    public List<BrotherListBean> getBrotherList() {
        return brotherList;
    }

    /** A unit above or below the user's unit. */
    public static class UpDownListBean {
        private String unitId;
        private String unitName;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /** A unit beside the user's unit. */
    public static class BrotherListBean {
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
