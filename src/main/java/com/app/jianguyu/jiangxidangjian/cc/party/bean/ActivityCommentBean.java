/*
 * Collects the parts of a new activity comment: owning unit, business type and id, author, text
 * and the list of uploaded images. The private fields have setters, and the two public fields are
 * set directly.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import java.util.List;

/** Body of a new activity comment with its images. */
public class ActivityCommentBean {
    public String unitId;
    public int businessType;
    private String businessId;
    private String userId;
    private String body;
    private List<CommentImageBean> commentImages;

    public void setBusinessId(String businessId) { this.businessId = businessId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setBody(String body) { this.body = body; }
    public void setCommentImages(List<CommentImageBean> commentImages) { this.commentImages = commentImages; }

    /** An uploaded image of the comment. */
    public static class CommentImageBean {
        private String alikey;
        private String name;
        /**
         * Size is a double here, unlike the string sizes used in the meeting-record file beans.
         */
        private double size;
        private String type;

        public void setAlikey(String alikey) { this.alikey = alikey; }
        public void setName(String name) { this.name = name; }
        public void setSize(double size) { this.size = size; }
        public void setType(String type) { this.type = type; }
    }
}
