/*
 * Models a friend-circle post for a multi-type list. getItemType derives the row type from which
 * media field is filled. The nested ReplyBean always reports type 5, and ThumbBean holds one
 * liker. The post and both nested types are Serializable, which Java serialization of a post
 * requires, since the post holds lists of them. Setters exist only for the counters and the two
 * lists, which change with likes and comments; everything else is read-only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.cricle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A friend-circle post of the older server, with its likers (thumbsList) and comments (replyList).
 */
public class CircleMessage implements MultiItemEntity, Serializable {

    private long id;
    private String userId;
    private String videoKey;
    private String videoHeadKey;
    private String shareTargetUrl;
    private String shareTitle;
    private String sharePicUrl;
    private List<String> picKey;
    /**
     * Stored apart from replyList; changing one does not change the other.
     */
    private int replyNum;
    private int userSex;
    private String iconPath;
    private String userName;
    private String localAddress;
    private String content;
    private String unitName;
    private String time;
    /**
     * Separate from getItemType, which never reads it.
     */
    private int showType;
    private int thumbState;
    /**
     * Stored apart from thumbsList, so the count and the list of likers can disagree unless both
     * are updated.
     */
    private int likeNum;
    private List<ThumbBean> thumbsList;
    private List<ReplyBean> replyList;

    /**
     * Row type of the post: 0 pictures, 1 text, 2 video, 3 link.
     */
    @Override
    public int getItemType() {
        // Video is checked first, so a post with both videoKey and picKey set counts as a video
        // row (2), not a picture row.
        if (videoKey != null && !videoKey.isEmpty()) {
            return 2;
        }
        // A link beats pictures: a post with shareTargetUrl and three picKey entries returns 3.
        if (shareTargetUrl != null && !shareTargetUrl.isEmpty()) {
            return 3;
        }
        // With no video and no link, a non-empty picKey gives 0; a null or empty list gives 1,
        // even when content is empty too.
        return picKey != null && !picKey.isEmpty() ? 0 : 1;
    }

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public String getVideoHeadKey() {
        return videoHeadKey;
    }

    public String getShareTargetUrl() {
        return shareTargetUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public List<String> getPicKey() {
        return picKey;
    }

    public int getReplyNum() {
        return replyNum;
    }

    /**
     * Only the number changes; a new comment must be added to replyList separately.
     */
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getUserName() {
        return userName;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getContent() {
        return content;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTime() {
        return time;
    }

    public int getShowType() {
        return showType;
    }

    public int getThumbState() {
        return thumbState;
    }

    public void setThumbState(int thumbState) {
        this.thumbState = thumbState;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Leaves thumbsList alone; callers that like or unlike a post update the count and the list
     * together.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<ThumbBean> getThumbsList() {
        return thumbsList;
    }

    public void setThumbsList(List<ThumbBean> thumbsList) {
        this.thumbsList = thumbsList;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    /** A comment (type 5 row); answerUser* is set when it replies to another comment. */
    public static class ReplyBean implements MultiItemEntity, Serializable {
        private String commentId;
        private String circleId;
        private String userId;
        private String userName;
        private String answerUserId;
        private String answerUserName;
        private String content;

        /**
         * The reply target fields stay null here, which marks a plain comment rather than a reply
         * to another comment.
         */
        public ReplyBean(String commentId, String circleId, String userId, String userName, String content) {
            this.commentId = commentId;
            this.circleId = circleId;
            this.userId = userId;
            this.userName = userName;
            this.content = content;
        }

        /**
         * Delegates the shared fields, then sets the target user, so a reply carries all seven
         * values.
         */
        public ReplyBean(String commentId, String circleId, String userId, String userName, String answerUserId, String answerUserName, String content) {
            this(commentId, circleId, userId, userName, content);
            this.answerUserId = answerUserId;
            this.answerUserName = answerUserName;
        }

        @Override
        public int getItemType() {
            // Fixed at 5 for every comment, outside the 0 to 3 range a post returns, so the two
            // kinds never share a type.
            return 5;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAnswerUserId() {
            return answerUserId;
        }

        public String getAnswerUserName() {
            return answerUserName;
        }

        public String getContent() {
            return content;
        }
    }

    /** A user who liked the post. */
    public static class ThumbBean implements Serializable {
        private String thumbUserId;
        private String thumbUserName;

        /**
         * There are no setters, so a liker's id and name are fixed once built.
         */
        public ThumbBean(String thumbUserId, String thumbUserName) {
            this.thumbUserId = thumbUserId;
            this.thumbUserName = thumbUserName;
        }

        public String getThumbUserId() {
            return thumbUserId;
        }

        public String getThumbUserName() {
            return thumbUserName;
        }
    }
}
