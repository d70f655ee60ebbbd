/*
 * Plain data holder for one place record, with public fields filled from outside; the coordinates
 * and the construction cost and time are all kept as strings.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.place;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;

import java.util.List;

public class PlaceBean {
    public String address;

    public String area;

    public String code;

    public String constructionCost;

    public String constructionTime;

    public String id;

    /**
     * This is an int, not a boolean, so whatever number the data carries is kept as it is.
     */
    public int isStandards;

    public String latitude;

    public String longitude;

    public String name;

    public String standardsName;

    public String status;

    public String type;

    public String unitId;

    public String unitName;
    /**
     * These are attachments for the place, held as shared FileBean entries.
     */
    public List<FileBean> files;

}
