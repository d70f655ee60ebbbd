package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/**
 * The party organisation record of the user's unit: address, location, photos and introduction.
 */
public class PartyUnitInfoBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String unitName;
        private String unitAddress;
        private String areaCode;
        private double longitudeGd;
        private double latitudeGd;
        private String intro;
        /** Comma-separated photo keys, one per url in path. */
        private String fileName;
        /** Comma-separated photo urls. */
        private String path;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitAddress() {
            return unitAddress;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public double getLongitudeGd() {
            return longitudeGd;
        }

        public double getLatitudeGd() {
            return latitudeGd;
        }

        public String getIntro() {
            return intro;
        }

        public String getFileName() {
            return fileName;
        }

        public String getPath() {
            return path;
        }
    }
}
