/*
 * A post in a circle feed with its author, content, media, likes and replies, serving as a row of
 * a multi-type list adapter. getItemType picks the row layout from which media fields are filled,
 * and the nested ReplyBean rows add type 5 for comments. The like state and count, the reply count
 * and the like and reply lists have setters, so a shown post can be changed in place. ThumbBean
 * holds one liker.
 */
package com.app.jianguyu.jiangxidangjian.bean.cricle;

import java.io.Serializable;
import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleMessage implements MultiItemEntity, Serializable {

    private String id;
    private String userId;
    private String videoKey;
    private String videoHeadKey;
    private String shareTargetUrl;
    private String shareTitle;
    private String sharePicUrl;
    /**
     * getPicUrlList returns the stored list, not a copy.
     */
    private List<String> picUrlList;
    private int replyNum;
    private int userSex;
    private String iconPath;
    private String userName;
    private String localAddress;
    private String content;
    private String unitName;
    private String publishTime;
    /**
     * showType is stored and read back as it is; getItemType does not look at it.
     */
    private int showType;
    private int likeState;
    private int likeNum;
    /**
     * likeList and replyList are replaced whole by their setters, and their getters return the
     * stored lists, so adding to a returned list also changes the post.
     */
    private List<ThumbBean> likeList;
    private List<ReplyBean> replyList;

    /**
     * Row type of the post: 0 pictures, 1 text, 2 video, 3 link.
     */
    @Override
    public int getItemType() {
        // Video wins over everything else: a post with both a videoKey and pictures is a video row
        // (2).
        if (videoKey != null && !videoKey.isEmpty()) {
            return 2;
        }
        // A link is checked before pictures, so a shared link that also has pictures is type 3.
        if (shareTargetUrl != null && !shareTargetUrl.isEmpty()) {
            return 3;
        }
        // A null picture list and an empty one both fall through to a text row (1).
        return picUrlList != null && !picUrlList.isEmpty() ? 0 : 1;
    }

    public String getId() {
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

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    /**
     * setReplyList leaves replyNum as it was, and setReplyNum leaves the list, so the count and
     * the list size can differ.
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

    public String getPublishTime() {
        return publishTime;
    }

    public int getShowType() {
        return showType;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * As with replies, likeNum and the size of likeList are set separately and can differ.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<ThumbBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ThumbBean> likeList) {
        this.likeList = likeList;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * One reply under a post, with its author, text and post id; circleId has no getter.
     * parentUserId and parentUserName are filled only by the seven-value constructor, when the
     * reply answers another user.
     */
    public static class ReplyBean implements MultiItemEntity, Serializable {
        private String commentUserId;
        private String commentUserName;
        private String commentId;
        private String parentUserId;
        private String parentUserName;
        private String content;
        private String circleId;

        public ReplyBean() {
        }

        /**
         * A reply built here keeps its parent fields null.
         */
        public ReplyBean(String commentId, String circleId, String commentUserId, String commentUserName, String content) {
            this.commentId = commentId;
            this.circleId = circleId;
            this.commentUserId = commentUserId;
            this.commentUserName = commentUserName;
            this.content = content;
        }

        /**
         * Replies are comment rows (type 5) of the circle list.
         */
        @Override
        public int getItemType() {
            return 5;
        }

        /**
         * Runs the five-value constructor first, then adds the user being answered.
         */
        public ReplyBean(String commentId, String circleId, String commentUserId, String commentUserName, String parentUserId, String parentUserName, String content) {
            this(commentId, circleId, commentUserId, commentUserName, content);
            this.parentUserId = parentUserId;
            this.parentUserName = parentUserName;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getParentUserId() {
            return parentUserId;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One like on a post: the liker's id and name.
     */
    public static class ThumbBean implements Serializable {
        private String userId;
        private String userName;

        public ThumbBean() {
        }

        public ThumbBean(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
