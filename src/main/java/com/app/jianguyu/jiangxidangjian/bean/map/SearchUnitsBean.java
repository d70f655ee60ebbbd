/*
 * Result of a unit search: an int total plus a list of RowsBean, each a unit with name, leader,
 * address, member total, type name, coordinates and id. Nothing ties total to the list size, so
 * the two may differ.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;
import java.util.List;

public class SearchUnitsBean implements Serializable {
    // The older map reads one page of rows and the total of all matches.
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }


    /**
     * Matches StreetUnitBean field for field but is a separate type. A row cannot be passed where
     * a StreetUnitBean is expected without copying its values.
     */
    public static class RowsBean implements Serializable {
        private String unitName;
        private String leader;
        private String unitAddress;
        private int userTotal;
        private String unitTypeName;
        private double latitude;
        private double longitude;
        private String unitId;

        public String getUnitName() {
            return unitName;
        }

        public String getLeader() {
            return leader;
        }

        public String getUnitAddress() {
            return unitAddress;
        }

        public int getUserTotal() {
            return userTotal;
        }

        public String getUnitTypeName() {
            return unitTypeName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getUnitId() {
            return unitId;
        }
    }
}
