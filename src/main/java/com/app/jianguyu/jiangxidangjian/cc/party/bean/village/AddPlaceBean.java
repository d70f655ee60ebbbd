/*
 * Data for adding or showing a place under a unit: name, type, address, cost, coordinates, area,
 * build time, code and a list of extra detail items with inputs, paths and files.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class AddPlaceBean {

    public String id;
    public String unitId;
    public String name;
    public String type;
    public String address;
    public String constructionCost;
    /**
     * Latitude and longitude are strings, so callers must parse them before any numeric use.
     */
    public String latitude;
    public String longitude;
    public String area;
    public String constructionTime;
    /**
     * 编码
     */
    public String code;
    public List<UnionDetailsVosBean> unionDetailsVos;

    public static class UnionDetailsVosBean {

        public String id;
        public String inputValues;
        public List<String> paths;
        public List<FileBean> files;
        public int inputType;
    }
}
