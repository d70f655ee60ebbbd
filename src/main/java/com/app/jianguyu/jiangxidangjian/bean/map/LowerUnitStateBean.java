/*
 * Summary of one unit with unitSum, sumNo and unitName as Strings and a list of named children.
 * spreadUnitNo is public with no accessor, so callers set and read it directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;
import java.util.List;

public class LowerUnitStateBean implements Serializable {

    private String unitSum;
    private String sumNo;
    private String unitName;
    private List<ChildrenBean> children;
    public String spreadUnitNo;

    public String getUnitSum() {
        return unitSum;
    }

    public String getSumNo() {
        return sumNo;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Carries only a read-only name.
     */
    public static class ChildrenBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
