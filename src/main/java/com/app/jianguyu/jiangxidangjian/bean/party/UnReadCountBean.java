/*
 * Pairs a function code with an unread total, both readable and writable through getters and
 * setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

/**
 * @description 消息的未读数量
 */
public class UnReadCountBean {
    /**
     * funCode : dancemail
     * total : 0
     */

    private String funCode;
    /**
     * Defaults to 0 when never set, the same value as the sample above.
     */
    private int total;

    public String getFunCode() {
        return funCode;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
