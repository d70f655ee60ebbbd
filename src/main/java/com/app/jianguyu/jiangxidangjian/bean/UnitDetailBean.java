package com.app.jianguyu.jiangxidangjian.bean;

/**
 * Plain unit record. Flags such as isLeaf are ints, not booleans, and their values are not checked
 * here.
 */
public class UnitDetailBean {
    //    缩写
    public String abbreviation;
    //    地址
    public String address;
    //   类别
    public int category;
    public String code;
    //     创建人
    public String createBy;
    //    成立日期
    public String establishDay;
    //    成立事由
    public String establishReason;
    //    成立符号
    public String establishSymbol;
    public String id;
    //    简介
    public String introduction;
    //    是否是叶子
    public int isLeaf;
    //     级别
    public int level;
    //     修改人
    public String modifyBy;
    //     名称
    public String name;
    //      上级组织，父亲ID
    public String parentId;
    //     电话
    public String phoneNumber;
    //    秘书
    public String secretary;
    //    排序
    public int sort;
    //   隶属于
    public String subordinateTo;
    //   类型
    public String type;
    //    单位状况
    public String unitSituation;
}
