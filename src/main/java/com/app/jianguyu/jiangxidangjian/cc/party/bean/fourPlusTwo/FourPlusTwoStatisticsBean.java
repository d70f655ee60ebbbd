/*
 * Statistics holder with totals for one area, a list of child areas holding the same four fields,
 * and a dated series of totals. Totals are kept as Strings, not numbers.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

import java.util.List;

public class FourPlusTwoStatisticsBean {

    public AreaDataBean areaData;
    public List<SonAreaDataBean> sonAreaData;
    public List<DateVoListBean> dateVoList;

    public static class AreaDataBean {
        public String areaId;
        public String areaName;
        public String allTotal;
        public String writeTotal;
    }

    public static class SonAreaDataBean {
        public String areaId;
        public String areaName;
        public String allTotal;
        public String writeTotal;
    }

    /**
     * One point in the dated series, pairing a datetime string with a total string.
     */
    public static class DateVoListBean {

        public String datetime;
        public String total;

        public DateVoListBean(String datetime, String total) {
            this.datetime = datetime;
            this.total = total;
        }

        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * empty constructor restores a no-argument way to build the object.
         */
        public DateVoListBean() {
        }
    }
}
