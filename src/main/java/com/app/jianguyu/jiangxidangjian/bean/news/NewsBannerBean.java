/*
 * Holds a list of carousel entries, each made of an image, a link and a title as plain public
 * strings.
 */
package com.app.jianguyu.jiangxidangjian.bean.news;

import java.util.List;

public class NewsBannerBean {


    public List<CarouselListBean> carouselList;

    public static class CarouselListBean {
        /**
         * link : 的撒哈拉大所多
         * title : 是否骄傲的的的撒哈拉哈萨
         */

        public String image;
        public String link;
        public String title;
    }
}
