package com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork;

/**
 * 项目简述：退回理由
 */
public class ReturnBean {


    /**
     报告人名字	reportUserName
     进展情况	progressInfo
     退回理由	returnReason
     修改时间	modifyAt
     修改人名称	modifyBy
     * */

    public String id;
    public String returnReason; //	退回理由
    public String progressInfo; //	进展情况
    /**
     * The block above lists this field as 报告人名字. It is the same single field.
     */
    public String reportUserName; //	执行人名字
    public long modifyAt; //	修改时间
    public String modifyBy; //	修改人
}
