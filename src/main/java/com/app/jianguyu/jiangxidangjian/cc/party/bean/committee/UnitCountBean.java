package com.app.jianguyu.jiangxidangjian.cc.party.bean.committee;

/** Counts of units whose term change is due (todo) and overdue (delay). */
public class UnitCountBean {
    private CountBean todo;
    private CountBean delay;

    public CountBean getTodo() { return todo; }
    public CountBean getDelay() { return delay; }

    /** total, and of those party committees (dw) and branches (dzb). */
    public static class CountBean {
        private String total;
        private String dw;
        private String dzb;
        public String getTotal() { return total; }
        public String getDw() { return dw; }
        public String getDzb() { return dzb; }
    }
}
