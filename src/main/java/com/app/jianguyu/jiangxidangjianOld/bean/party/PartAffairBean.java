/*
 * Holds the whole party-affairs home page in one Serializable object: suggestion items, two banner
 * lists, study items and work entries. Each nested type here also implements Serializable, and the
 * SuggestBean elements must be serializable too for the object to be written out whole. Only the
 * work entries can change after the page is filled, through setCount.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The party-affairs home page: suggestions, calendar banners, study items, work entries and banners. */
public class PartAffairBean implements Serializable {

    private List<SuggestBean> suggest;
    /**
     * Declared as the concrete ArrayList, which is itself Serializable, unlike the List interface.
     * So the getter's result can be stored as a Serializable value without a cast.
     */
    private ArrayList<BannerBean> customizedCalendar;
    private List<StudyBean> studyHome;
    private List<OrgBean> orgHome;
    private List<BannerBean> bannerList;

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public ArrayList<BannerBean> getCustomizedCalendar() {
        return customizedCalendar;
    }

    public List<StudyBean> getStudyHome() {
        return studyHome;
    }

    public List<OrgBean> getOrgHome() {
        return orgHome;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public static class BannerBean implements Serializable {
        private String targetUrl;
        private String bannerUrl;

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }

    /** A study channel's latest item. */
    public static class StudyBean implements Serializable {
        /**
         * channelId is a long here, while the channel ids in the other beans are ints.
         */
        private long channelId;
        private String channelName;
        private String title;
        private String picUrl;

        public long getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /** A work entry by function code, with its pending count and the tab (tagId) it opens. */
    public static class OrgBean implements Serializable {
        private String funCode;
        private String funName;
        private int count;
        private int tagId;

        public String getFunCode() {
            return funCode;
        }

        public String getFunName() {
            return funName;
        }

        public int getCount() {
            return count;
        }

        /**
         * Replaces the count on the device, without reloading the page. The caller works out the
         * new value: for example, a count of 3 with one item handled gives setCount(2).
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getTagId() {
            return tagId;
        }
    }
}
