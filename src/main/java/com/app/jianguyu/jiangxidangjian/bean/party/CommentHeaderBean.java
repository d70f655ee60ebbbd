/*
 * Holds the two counts for a comment header: all comments, and comments with images. commentImgNum
 * has no setter, so only the two-argument constructor can give it a value.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

public class CommentHeaderBean{
    private int commentNum;
    private int commentImgNum;

    public CommentHeaderBean() {
    }

    public CommentHeaderBean(int commentNum, int commentImgNum) {
        this.commentNum = commentNum;
        this.commentImgNum = commentImgNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentImgNum() {
        return commentImgNum;
    }

}
