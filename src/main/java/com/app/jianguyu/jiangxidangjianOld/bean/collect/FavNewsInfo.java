/*
 * A collected news row that is mutable, unlike most collected beans. Every field except origin has
 * a setter, so a caller can build a row from other data. origin has only a getter, so it stays
 * null unless the fields are filled another way.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.collect;

/** A collected news item (study items are shown through it too). */
public class FavNewsInfo {

    private int collectionId;
    private String contentId;
    private String title;
    private String origin;
    /**
     * Kept as a String, unlike the long createTime of the collected document.
     */
    private String createTime;
    private String imgUrl;
    private String mediaPath;
    private int commentNum;
    /**
     * The spelling "cilck" is kept in the field, the getter and the setter.
     */
    private int cilckNum;

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No setter exists for origin, so a row built through setters returns null here.
     */
    public String getOrigin() {
        return origin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCilckNum() {
        return cilckNum;
    }

    public void setCilckNum(int cilckNum) {
        this.cilckNum = cilckNum;
    }
}
