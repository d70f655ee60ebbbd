package com.app.jianguyu.jiangxidangjian.bean.sign;

public class SignDayBean {

    /**
     * id : the id
     * userId : 用户id
     * unitId : 单位id
     * signTime : 时间
     * type : 0:上班签到，1:下班签退，2：外出签到 3:外出返回
     * address : 地址详情
     */

    public String id;
    public String userId;
    public String unitId;
    public String signTime;
    /**
     * Per the key list above, codes 2 and 3 mark outing sign-in and return.
     */
    public int type; //签到状态 0:上班签到，1:下班签退
    public String address;
}
