/*
 * Holds one int fixed at construction, with no setter; the constructor does not check it against
 * TYPE_ONE or TYPE_TWO.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.model;

public class Choice {

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;

    private int value;

    public Choice(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
