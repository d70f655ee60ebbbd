/*
 * Holds only the checkOpen int code, read through getCheckOpen.
 */
package com.app.jianguyu.jiangxidangjian.bean.chat;

import java.io.Serializable;

public class CheckCallRobot implements Serializable {

    private int checkOpen;

    public int getCheckOpen() {
        return checkOpen;
    }
}
