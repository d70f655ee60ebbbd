package com.app.jianguyu.jiangxidangjian.bean.nimcompact;

/**
 * Session type of a compacted message, by the value MessageCompact keeps.
 */
public enum SessionTypeEnum {
    P2P(0),
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
