/*
 * Carries one user's sign-in status for a unit: how many sign-ins or returns were made, whether
 * the user is exempt, the latest sign type and a scale value. Ids, counters and scale go through
 * getters and setters, while type, isFirst and signText are public fields read and written
 * directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.sign;

public class SignInfo {
    private String userId;
    private String unitId;
    private  int times;  //  签到、返回的次数
    private  int  online;  //  是否为班组长,0:是，1：否；如果是，说明不需要签到
    private  String  signTime; //  签到时间
    public  int  type;  //  0:上班签到，1:下班签退，2：外出签到 3:外出返回
    public  boolean  isFirst;
    public  String  signText;
    private double scale;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
