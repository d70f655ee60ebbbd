/*
 * Holds totals in CountBean and a list of unit records with names, addresses and two coordinate
 * pairs. The totals come as a list of CountBean. Units arrive under either records or list, two
 * separate fields of the same element type that no method merges, so a caller reads whichever one
 * was filled. Every field is null or zero until set.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.util.List;

public class UnitDetailBean {

    /**
     * A list even though it holds totals; callers read an element and must expect null or an empty
     * list.
     */
    private List<CountBean> count;
    private List<ListBean> records;

    public List<CountBean> getCount() {
        return count;
    }

    public void setCount(List<CountBean> count) {
        this.count = count;
    }

    public List<ListBean> getRecords() {
        return records;
    }

    public void setRecords(List<ListBean> records) {
        this.records = records;
    }

    // The older map's server sends the unit as "list".
    private List<ListBean> list;

    /**
     * Has no setter and is independent of getRecords; filling records leaves this null.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Three int totals; ybpartyCount and ldpartyCount are not derived from allPartyCount here, so
     * their sum need not equal it.
     */
    public static class CountBean {

        private int allPartyCount;
        private int ybpartyCount;
        private int ldpartyCount;

        public int getAllPartyCount() {
            return allPartyCount;
        }

        public void setAllPartyCount(int allPartyCount) {
            this.allPartyCount = allPartyCount;
        }

        public int getYbpartyCount() {
            return ybpartyCount;
        }

        public void setYbpartyCount(int ybpartyCount) {
            this.ybpartyCount = ybpartyCount;
        }

        public int getLdpartyCount() {
            return ldpartyCount;
        }

        public void setLdpartyCount(int ldpartyCount) {
            this.ldpartyCount = ldpartyCount;
        }
    }

    public static class ListBean {

        /**
         * latitudeGd and longitudeGd are a second coordinate pair next to latitude and longitude;
         * setting one pair never changes the other, so a caller picks which pair to use.
         */
        private double latitudeGd;
        private double longitudeGd;
        private String leader;
        private String unitName;
        private String unitTypeName;
        /**
         * An unset coordinate reads 0.0, which is also a valid value, so absence cannot be told
         * from a point at 0.0.
         */
        private double latitude;
        private String unitId;
        private String unitCreatecource;
        private String unitAddress;
        private double longitude;

        public double getLatitudeGd() {
            return latitudeGd;
        }

        public void setLatitudeGd(double latitudeGd) {
            this.latitudeGd = latitudeGd;
        }

        public double getLongitudeGd() {
            return longitudeGd;
        }

        public void setLongitudeGd(double longitudeGd) {
            this.longitudeGd = longitudeGd;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitTypeName() {
            return unitTypeName;
        }

        public void setUnitTypeName(String unitTypeName) {
            this.unitTypeName = unitTypeName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitCreatecource() {
            return unitCreatecource;
        }

        public void setUnitCreatecource(String unitCreatecource) {
            this.unitCreatecource = unitCreatecource;
        }

        public String getUnitAddress() {
            return unitAddress;
        }

        public void setUnitAddress(String unitAddress) {
            this.unitAddress = unitAddress;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
