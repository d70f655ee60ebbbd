/*
 * The outer class has no fields or methods of its own. Its content is the nested Serializable
 * BannerBean, which pairs a banner image url with a target url, both read through getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class PartAffairBean implements Serializable {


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
}
