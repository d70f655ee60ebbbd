package com.app.jianguyu.jiangxidangjianOld.bean.integral;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** The user's integral tasks, split into offline and online ones. */
public class IntergralTaskResult {

    private List<IntegralTaskBean> offtask;
    private List<IntegralTaskBean> ontask;

    public List<IntegralTaskBean> getOfftask() {
        return offtask;
    }

    public List<IntegralTaskBean> getOntask() {
        return ontask;
    }

    /** The heading row above a group of tasks (item type 1). */
    public static class IntegralTaskTitle implements MultiItemEntity {
        public String title;
        private int drawIcon;

        public IntegralTaskTitle(String title, int drawIcon) {
            this.title = title;
            this.drawIcon = drawIcon;
        }

        public int getDrawIcon() {
            return drawIcon;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
