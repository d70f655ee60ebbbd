package com.app.jianguyu.jiangxidangjian.bean.sign;

import java.io.Serializable;

public class SignInfoShuji implements Serializable {

    private boolean today;

    public boolean isToday() {
        return today;
    }
}
