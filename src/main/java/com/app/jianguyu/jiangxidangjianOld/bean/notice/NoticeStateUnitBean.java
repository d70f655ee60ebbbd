package com.app.jianguyu.jiangxidangjianOld.bean.notice;

import java.util.List;

/**
 * Readers (or non-readers) of a notice, counted and grouped by unit.
 */
public class NoticeStateUnitBean {

    public int readCount;
    public List<ListBean> list;

    public static class ListBean {
        public String unitId;
        public String unitName;
        public int count;
        // Row state kept on the bean: users loaded and list expanded.
        public boolean isDataOK;
        public boolean isExpand;
    }
}
