/*
 * Pairs a name with an int count in two public fields.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

public class MemberCountCompact {

    public String name;
    public int count;
}
