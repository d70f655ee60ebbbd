package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * The platform and kind of a share that was chosen.
 */
public class ShareEvent {
    private String platform;
    private int type;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
