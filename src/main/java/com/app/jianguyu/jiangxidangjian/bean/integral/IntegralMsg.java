/*
 * Three read-only ints: id, type and price. There are no setters or constructor, and each stays 0
 * until written.
 */
package com.app.jianguyu.jiangxidangjian.bean.integral;

import java.io.Serializable;

public class IntegralMsg implements Serializable {

    private int id;
    private int type;
    private int price;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }
}
