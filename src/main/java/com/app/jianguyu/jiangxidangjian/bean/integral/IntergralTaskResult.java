package com.app.jianguyu.jiangxidangjian.bean.integral;

import java.io.Serializable;

public class IntergralTaskResult implements Serializable {


    public static class IntegralTaskTitle implements Serializable {
        private int drawIcon;
        public String title;

        public int getDrawIcon() {
            return drawIcon;
        }
    }
}
