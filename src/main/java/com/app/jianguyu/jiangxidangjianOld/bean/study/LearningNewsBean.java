/*
 * Holds one content item from a learning list: title, release date, media and picture paths, and
 * attachment names and paths. It also holds counters such as views, ups, downs, downloads and
 * comments, and boolean flags for collected, draft, charge, recommend and document. It is a plain
 * holder whose fields are read and written only through getters and setters. It has no logic, no
 * validation and no serialization code of its own.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.study;

public class LearningNewsBean {

    /**
     * releaseDate : 2018-05-30 14:17:40
     * title : 视频课程
     * id : 4114
     * titleImg :
     * topLevel : 0
     * mediaPath : /20180530/53777dc357de435aa9a9f88f47cb08e0.mp4
     * status : 0
     * hasCollect : false
     * commentCount : 0
     * doc : false
     * url :
     * picPaths :
     * draft : false
     * charge : false
     * txt :
     * downloads : 0
     * recommend : false
     * chargeAmount : 0
     * attachmentNames :
     * views : 2
     * picDescs :
     * downs : 0
     * typeImg :
     * ups : 0
     * channel : jjmtjx
     * comments : 0
     */

    private String releaseDate;
    private String title;
    private int id;
    private String titleImg;
    private int topLevel;
    /**
     * Stored as a relative path like the sample's, with no host part. This class does not build a
     * full address from it.
     */
    private String mediaPath;
    private int status;
    /**
     * Its getter is isHasCollect, formed by applying the boolean getter pattern to the field name.
     */
    private boolean hasCollect;
    private int commentCount;
    /**
     * The field is named isDoc, while the sample key is doc. The accessors isDoc() and setDoc()
     * describe a property named doc. setDoc assigns the field without this. because the parameter
     * name differs from the field name.
     */
    private boolean isDoc;
    private String url;
    /**
     * Held as one string rather than a list, as are picDescs and attachmentNames. This class does
     * no splitting.
     */
    private String picPaths;
    private boolean draft;
    private boolean charge;
    private String txt;
    private int downloads;
    private boolean recommend;
    private int chargeAmount;
    private String attachmentNames;
    /**
     * Not in the sample above. Its accessors are at the end of the class.
     */
    private String attachmentPaths;
    private int views;
    private String picDescs;
    private int downs;
    private String typeImg;
    /**
     * Also absent from the sample. Its accessors come right after the field declarations, before
     * the comments field is declared.
     */
    private String contentImg;
    private int ups;
    private String channel;


    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    /**
     * A second comment counter, separate from commentCount. Both appear in the sample, and nothing
     * here keeps them equal.
     */
    private int comments;

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isDoc() {
        return isDoc;
    }

    public void setDoc(boolean doc) {
        isDoc = doc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicPaths() {
        return picPaths;
    }

    public void setPicPaths(String picPaths) {
        this.picPaths = picPaths;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(int chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getAttachmentNames() {
        return attachmentNames;
    }

    public void setAttachmentNames(String attachmentNames) {
        this.attachmentNames = attachmentNames;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getPicDescs() {
        return picDescs;
    }

    public void setPicDescs(String picDescs) {
        this.picDescs = picDescs;
    }

    public int getDowns() {
        return downs;
    }

    public void setDowns(int downs) {
        this.downs = downs;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public int getUps() {
        return ups;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }


    /**
     * Returns whatever setAttachmentPaths stored, or null if it was never set.
     */
    public String getAttachmentPaths() {
        return attachmentPaths;
    }

    public void setAttachmentPaths(String attachmentPaths) {
        this.attachmentPaths = attachmentPaths;
    }
}
