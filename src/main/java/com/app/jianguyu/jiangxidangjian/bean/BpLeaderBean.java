/*
 * Holds one name. Nothing in the class sets it.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class BpLeaderBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
