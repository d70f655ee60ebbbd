/*
 * Read-only holder for the "me" page's dynamic-state, score and collection counts plus the
 * signature; each int count stays 0 when it is never filled.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** Counts shown on the older version's "me" page. */
public class UserCenterBean {

    private int dynamicStateCount;
    private int score;
    private int collectCount;
    private String signature;

    public int getDynamicStateCount() {
        return dynamicStateCount;
    }

    public int getScore() {
        return score;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getSignature() {
        return signature;
    }
}
