/*
 * Holds one user's profile, unit, last sign-in location and sign-in time.
 */
package com.app.jianguyu.jiangxidangjian.bean.sign;

import android.text.TextUtils;

public class SignUser {


    public String userId;
    public String name;
    public String sex;
    public String icon;
    public String areaId;
    public String unitId;
    public String unitName;
    public String address;
    public String signTime;
    public String locationX;
    public String locationY;
    public String postId;

    // 这个是客户端改造的
    public boolean isSJ;

    /**
     * Returns 1 when signTime has text, and 0 when it is null or empty.
     */
    public int getSignState() {
        return !TextUtils.isEmpty(signTime) ? 1 : 0;
    }
}
