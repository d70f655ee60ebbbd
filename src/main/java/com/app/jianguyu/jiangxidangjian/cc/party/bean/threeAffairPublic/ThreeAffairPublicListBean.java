/*
 * Holds a read-only summary of one public affairs entry: id, name, content, type, status code,
 * author name and unit, and creation time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic;

/** A row of the public affairs list. */
public class ThreeAffairPublicListBean {
    private String id;
    private String name;
    private String content;
    private String type;
    /**
     * type and statusCode are strings, not enums, so comparisons against them must use equals
     * rather than ==.
     */
    private String statusCode;
    private String createByName;
    private String createByUnit;
    private String createAt;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public String getStatusCode() { return statusCode; }
    public String getCreateByName() { return createByName; }
    public String getCreateByUnit() { return createByUnit; }
    public String getCreateAt() { return createAt; }
}
