/*
 * Holds two public counts of users: those with a sign-in and those without.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

public class CountUnitTimeSign {

    public int noSignUsers;
    public int signUsers;

}
