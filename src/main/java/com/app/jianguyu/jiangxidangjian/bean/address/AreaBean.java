/*
 * Holds one area record as plain public fields, with an optional DetailBean whose AreaJsonVoBean
 * carries province, city, county, town and village names and ids. No method computes anything, so
 * callers read and write the fields directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.address;

/**
 * 县市村市信息bean
 *
 */
public class AreaBean {

    public String id;
    public String code;
    public String fatherid;
    public int level;
    public String name;
    public DetailBean detail;
    public int isDeleted;
    public String modifyBy;
    public String modifyAt;

    public AreaBean() {

    }

    public String areaName;

    /**
     * Sets only id and areaName. The no-argument constructor sets nothing, so code, name, level,
     * detail and the rest stay null or 0 until written.
     */
    public AreaBean(String id, String areaName) {
        this.id = id;
        this.areaName = areaName;
    }


    public static class DetailBean {

        public String id;
        public String areaJson;
        public AreaJsonVoBean areaJsonVo;
        public String alias;
        public int isDeleted;
        public String modifyBy;
        public String modifyAt;

        public static class AreaJsonVoBean {

            public String cityId;
            public String villageId;
            public String countyId;
            public String village;
            public String city;
            public String townId;
            public String pathName;
            public String provinceId;
            public String county;
            public String province;
            public String town;
        }
    }
}
