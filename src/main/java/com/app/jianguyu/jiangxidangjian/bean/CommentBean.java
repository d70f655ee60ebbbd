/*
 * Holds one comment: body text, the business it belongs to, the writer's id and profile, a
 * parentId and two image lists. Most fields are private with selected accessors, and four are
 * public.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private String body;
    private String businessId;
    private List<CommentImageBean> commentImages;
    private String userId;
    /**
     * createAt is a String while modifyAt is a long, so the two times arrive in different forms
     * and cannot be compared directly.
     */
    private String createAt;
    private UserInfoBean userInfo;
    private String parentId;
    private long modifyAt;
    /**
     * These four fields are public with no accessors, unlike the private fields above.
     */
    public String businessType;
    public String unitId;
    /**
     * imageUrls holds plain strings, while each commentImages item keeps its address in
     * CommentImageBean.path.
     */
    public List<String> imageUrls;
    public String unitName;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public List<CommentImageBean> getCommentImages() {
        return commentImages;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public long getModifyAt() {
        return modifyAt;
    }

    public static class CommentImageBean implements Serializable {
        public String path;
    }

    public static class UserInfoBean implements Serializable {
        private int sex;
        private String icon;
        private String name;

        public int getSex() {
            return sex;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
