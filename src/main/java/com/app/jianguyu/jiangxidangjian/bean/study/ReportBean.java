package com.app.jianguyu.jiangxidangjian.bean.study;

import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;

import java.util.List;

public class ReportBean {

    /**
     * id : id值
     * reportName : 报告名称
     * fileIntroduce : 文件简介
     * gmtCreate : 发布时间
     * receiveUnit : 接收单位
     * receiveUnitName: 接收单位名称
     * createUser : 创建人ID
     * createName : 创建人名称
     * createUnit : 创建人单位ID
     * createUnitName : 创建人单位名称
     * reportType : 1 报告,2:通report 3:述职
     * userIds :状态邀请人员的用户id，多人逗号隔开
     * users : 接口上邀请用户
     */

    public int reportType;
    public String id;
    public String reportName;
    public String fileIntroduce;
    public String gmtCreate;
    public String receiveUnit;
    public String receiveUnitName;
    public String createUser;
    public String createName;
    public String createUnit;
    public String createUnitName;
    /**
     * One string for all invitees, with ids joined by commas, e.g. "a,b"; users carries the
     * invited users as objects.
     */
    public String userIds;
    public List<SelectUserBean> users;
}
