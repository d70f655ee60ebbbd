/*
 * Serves only as a container: the outer class has no fields. Its nested title type pairs public
 * title text with a private int icon, and both are set once in the constructor.
 */
package com.app.jianguyu.jiangxidangjian.bean.integral;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IntergralTaskResult implements Serializable {


    /** The heading row (item type 1) above a group of tasks. */
    public static class IntegralTaskTitle implements Serializable, MultiItemEntity {
        private int drawIcon;
        public String title;

        public IntegralTaskTitle(String title, int drawIcon) {
            this.title = title;
            this.drawIcon = drawIcon;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public int getDrawIcon() {
            return drawIcon;
        }
    }
}
