/*
 * Mutable name and avatar pair, both Strings with getters and setters. Either stays null until
 * set.
 */
package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

import java.io.Serializable;

public class UserInfoCompact implements Serializable {

    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
