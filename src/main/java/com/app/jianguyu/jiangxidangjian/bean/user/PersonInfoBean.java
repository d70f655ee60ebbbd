/*
 * Read-only person summary of join time, party time, a URL, an icon and a user name, all kept as
 * strings and never set within this class.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;

public class PersonInfoBean implements Serializable {

    private String joinTime;
    private String partyTime;
    private String url;
    private String icon;
    private String userName;

    public String getJoinTime() {
        return joinTime;
    }

    public String getPartyTime() {
        return partyTime;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }
}
