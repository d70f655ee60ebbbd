package com.app.jianguyu.jiangxidangjian.cc.party.bean.village;

import java.util.List;

/** A configured field of a place form; inputType picks the form widget, children are options. */
public class PlaceUnitConfigBean {
    public String inputValues;
    private String id;
    private String name;
    private int inputType;
    private int uploadType;
    private int isRequired;
    private List<PlaceUnitConfigBean> children;

    public String getId() { return id; }
    public String getName() { return name; }
    public int getInputType() { return inputType; }
    public int getUploadType() { return uploadType; }
    public int getIsRequired() { return isRequired; }
    public List<PlaceUnitConfigBean> getChildren() { return children; }
}
