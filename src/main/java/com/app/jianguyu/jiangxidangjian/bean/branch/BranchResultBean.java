/*
 * Groups three lists of module entries whose elements each implement MultiItemEntity and return a
 * fixed constant from this class, so one multi-item list can give each module its own row type.
 * OrginBean reports ORG_MOUDLE, 2, and OtherBean OTHER_MOUDLE, 4, alongside StudyBean. None of the
 * three nested classes reports TITLE, 1.
 */
package com.app.jianguyu.jiangxidangjian.bean.branch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One list per module. Each list may
 * be null.
 */
public class BranchResultBean {

    public List<StudyBean> study;
    public List<OtherBean> other;
    public List<OrginBean> orgin;

    public List<StudyBean> getStudy() {
        return study;
    }


    public List<OtherBean> getOther() {
        return other;
    }

    public List<OrginBean> getOrgin() {
        return orgin;
    }
        
    /**
     * The codes 1 to 4 are distinct, so the three module row types never collide with each other
     * or with TITLE.
     */
    public static final int TITLE = 1;
    public static final int ORG_MOUDLE = 2;
    public static final int STUDY_MOUDLE = 3;
    public static final int OTHER_MOUDLE = 4;


    /**
     * OrginBean and OtherBean carry the same tagId, funCode and funName fields; OtherBean adds
     * count.
     */
    public static class OrginBean implements MultiItemEntity{
    
        public int tagId;
        public String funCode;
        public String funName;
    
        public String getFunCode() {
            return funCode;
        }
    
        public int getTagId() {
            return tagId;
        }
    
        public String getFunName() {
            return funName;
        }
    
        @Override
        public int getItemType() {
            return ORG_MOUDLE;
        }
    }
    /**
     * Always reports STUDY_MOUDLE, 3.
     */
    public static class StudyBean implements MultiItemEntity{

        public String id;
        public String name;
        public int channelId;
        public String channelCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getChannelCode() {
            return channelCode;
        }

        @Override
        public int getItemType() {
            return STUDY_MOUDLE;
        }
    }
        
    public static class OtherBean implements MultiItemEntity{

        public int tagId;
        public String funCode;
        public String funName;
        public int count;

        public String getFunCode() {
            return funCode;
        }

        public int getTagId() {
            return tagId;
        }

        public String getFunName() {
            return funName;
        }

        public int getCount() {
            return count;
        }

        /**
         * setCount is the only setter in this file, so count is the one value a caller changes
         * through a method rather than by writing a field.
         */
        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int getItemType() {
            return OTHER_MOUDLE;
        }
    }
}
