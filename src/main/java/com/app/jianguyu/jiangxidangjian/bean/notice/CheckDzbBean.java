package com.app.jianguyu.jiangxidangjian.bean.notice;

import java.io.Serializable;

public class CheckDzbBean implements Serializable {

    // 1 when the unit has the party-branch group open (older notice settings).
    private int openDzb;

    public int getOpenDzb() {
        return openDzb;
    }
}
