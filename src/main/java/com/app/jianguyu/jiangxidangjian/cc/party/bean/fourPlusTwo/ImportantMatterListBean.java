/*
 * One row of an important-matter list, holding a numeric status next to its display name.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class ImportantMatterListBean {

    public String id;
    public String remark;
    public int status;
    public String name;
    public String createAt;
    public String applicant;
    public String villageName;
    public String statusName;

}
