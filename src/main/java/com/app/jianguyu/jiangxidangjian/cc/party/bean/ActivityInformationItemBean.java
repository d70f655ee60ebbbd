/*
 * Groups the row models of an activity's information list as nested static classes. Each row class
 * implements MultiItemEntity and returns a fixed number from getItemType, which the adapter uses
 * to pick the row's layout; two row classes given the same number would be drawn with the same
 * layout. Photo and UserInfoBean are not rows but data held inside a CommentContent row. Every row
 * is a plain holder whose fields stay null or zero until set.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an activity's information list; each row's item type picks its layout in
 * ActivityInformationAdapter.
 */
public class ActivityInformationItemBean {

    /**
     * Type 0 holds a topic's text with a status number. Study below has the same two fields but
     * type 10, so the two are drawn differently.
     */
    public static class Topic implements MultiItemEntity {
        private String content;
        private int status;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        @Override public int getItemType() { return 0; }
    }

    /**
     * Type 1 holds two counts that stay 0 until set.
     */
    public static class Participant implements MultiItemEntity {
        private int participant;    // 参会者
        private int attendance;     // 列席
        public int getParticipant() { return participant; }
        public void setParticipant(int participant) { this.participant = participant; }
        public int getAttendance() { return attendance; }
        public void setAttendance(int attendance) { this.attendance = attendance; }
        @Override public int getItemType() { return 1; }
    }

    /**
     * Type 2 holds plain text only.
     */
    public static class Content implements MultiItemEntity {
        private String content;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        @Override public int getItemType() { return 2; }
    }

    /**
     * Type 3 puts three lists into one row: files, photo urls and buId. Each list is null until
     * its setter is called, so a reader must check before iterating.
     */
    public static class FileNumAndPhoto implements MultiItemEntity {
        private List<FileBean> fileBeans;
        private List<String> photos;
        private List<String> buId;
        public List<FileBean> getFileBeans() { return fileBeans; }
        public void setFileBeans(List<FileBean> fileBeans) { this.fileBeans = fileBeans; }
        public List<String> getPhotos() { return photos; }
        public void setPhotos(List<String> photos) { this.photos = photos; }
        public List<String> getBuId() { return buId; }
        public void setBuId(List<String> buId) { this.buId = buId; }
        @Override public int getItemType() { return 3; }
    }

    /**
     * Type 4 shows one file per row, in contrast to the lists of type 3.
     */
    public static class File implements MultiItemEntity {
        private FileBean fileBean;
        public FileBean getFileBean() { return fileBean; }
        public void setFileBean(FileBean fileBean) { this.fileBean = fileBean; }
        @Override public int getItemType() { return 4; }
    }

    public static class CommentImageTab implements MultiItemEntity {
        private int commentNum;
        private int imageNum;
        /**
         * Type 5's two counts are fixed at construction and can be changed later through the
         * setters.
         */
        public CommentImageTab(int commentNum, int imageNum) { this.commentNum = commentNum; this.imageNum = imageNum; }
        public int getCommentNum() { return commentNum; }
        public void setCommentNum(int commentNum) { this.commentNum = commentNum; }
        public int getImageNum() { return imageNum; }
        public void setImageNum(int imageNum) { this.imageNum = imageNum; }
        @Override public int getItemType() { return 5; }
    }

    /** One comment as the server lists it. */
    public static class CommentContent implements MultiItemEntity {
        /**
         * CommentContent has getters but no setters, and unitName is public. Nothing in this class
         * fills the fields.
         */
        public String unitName;
        private String body;
        private long modifyAt;
        private UserInfoBean userInfo;
        private List<Photo> commentImages;
        public String getBody() { return body; }
        public long getModifyAt() { return modifyAt; }
        public UserInfoBean getUserInfo() { return userInfo; }
        public List<Photo> getCommentImages() { return commentImages; }
        @Override public int getItemType() { return 6; }

        public static class UserInfoBean {
            private String icon;
            private String name;
            private int sex;
            public String getIcon() { return icon; }
            public String getName() { return name; }
            public int getSex() { return sex; }
        }
    }

    /** One comment image; path is the image url. */
    public static class Photo {
        public String path;
    }

    /**
     * Type 9 carries no data; the row is identified by its type number alone.
     */
    public static class Associated implements MultiItemEntity {
        @Override public int getItemType() { return 9; }
    }

    public static class Study implements MultiItemEntity {
        private int status;
        private String content;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        @Override public int getItemType() { return 10; }
    }

    /**
     * Type 11 holds a titled list of selected users. The list is declared as ArrayList rather than
     * List, so callers must pass an ArrayList.
     */
    public static class Attendees implements MultiItemEntity {
        private String title;
        private ArrayList<SelectUserBean> selectUserBeans;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public ArrayList<SelectUserBean> getSelectUserBeans() { return selectUserBeans; }
        public void setSelectUserBeans(ArrayList<SelectUserBean> selectUserBeans) { this.selectUserBeans = selectUserBeans; }
        @Override public int getItemType() { return 11; }
    }

    /**
     * Type 12 holds one tag, while type 13 below holds a list of tag names in one row.
     */
    public static class Tag implements MultiItemEntity {
        private String tag;
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        @Override public int getItemType() { return 12; }
    }

    public static class ActivityInfoTag implements MultiItemEntity {
        private List<String> tagNames;
        public List<String> getTagNames() { return tagNames; }
        public void setTagNames(List<String> tagNames) { this.tagNames = tagNames; }
        @Override public int getItemType() { return 13; }
    }
}
