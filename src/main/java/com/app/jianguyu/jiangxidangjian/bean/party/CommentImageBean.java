package com.app.jianguyu.jiangxidangjian.bean.party;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommentImageBean implements Serializable, MultiItemEntity {

    private List<ListBean> list;
    private int total;

    /**
     * Appends the images of a following page.
     */
    public void addList(List<ListBean> more) {
        if (list == null) {
            list = new java.util.ArrayList<>();
        }
        if (more != null) {
            list.addAll(more);
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    // The activity detail list shows all comment images as one row of this type.
    @Override
    public int getItemType() {
        return NewActivityCommentBean.COMMENT_IMG;
    }

    public static class ListBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
