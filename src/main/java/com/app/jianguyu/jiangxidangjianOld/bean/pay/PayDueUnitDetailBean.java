/*
 * Holds one branch's dues summary: the total amount and head count expected, and the amount and
 * head count already paid.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.pay;

/**
 * 项目简述：支部缴纳明细
 */
public class PayDueUnitDetailBean {
    /**
     * These four fields are set independently. The class does not check that payedNum is at most
     * totalNum, or that payedDue is at most totalPayDue.
     */
    private double totalPayDue;
    private int totalNum;
    private double payedDue;
    private int payedNum;

    public double getTotalPayDue() {
        return totalPayDue;
    }

    public void setTotalPayDue(double totalPayDue) {
        this.totalPayDue = totalPayDue;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getPayedDue() {
        return payedDue;
    }

    public void setPayedDue(double payedDue) {
        this.payedDue = payedDue;
    }

    public int getPayedNum() {
        return payedNum;
    }

    public void setPayedNum(int payedNum) {
        this.payedNum = payedNum;
    }
}
