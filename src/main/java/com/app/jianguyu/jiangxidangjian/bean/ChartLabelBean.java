/*
 * Label data for one chart entry: a name, two counts and a percent kept as text, all set once by
 * the constructor.
 */
package com.app.jianguyu.jiangxidangjian.bean;

public class ChartLabelBean {

    public String name;
    public int sum;
    public String percent;
    public int num;

    public ChartLabelBean(String name, int sum, String percent, int num) {
        this.name = name;
        this.sum = sum;
        this.percent = percent;
        this.num = num;
    }

}
