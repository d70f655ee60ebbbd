/*
 * One person in a friend list: an id, a name, a unit, a sex code and a picture path, plus a type
 * code. The type is the only field with a setter, so it can change after the bean is filled.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class FriendBean implements Serializable {

    private String userId;
    private int type;
    private String userName;
    private String unitName;
    private int sex;
    private String imgPath;

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getSex() {
        return sex;
    }

    public String getImgPath() {
        return imgPath;
    }
}
