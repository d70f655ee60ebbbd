package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** Whether the current user liked and collected an item. */
public class CollectedAndLikedBean {
    private boolean liked;
    private boolean collected;

    public boolean isLiked() { return liked; }
    public boolean isCollected() { return collected; }
}
