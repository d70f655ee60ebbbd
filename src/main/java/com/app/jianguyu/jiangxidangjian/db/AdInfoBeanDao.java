/*
 * Declares the greenDAO table of shown ads and its columns in order; the rest of the DAO is
 * inherited from JsonDao, which is given the bean class.
 */
package com.app.jianguyu.jiangxidangjian.db;

import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The ads shown so far with their show counts, keyed by ad id.
 */
public class AdInfoBeanDao extends JsonDao<AdInfoBean> {

    public static final String TABLENAME = "AD_INFO_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 to 9 set each column's position. Id is the primary key (the true flag), and
         * the others are plain columns. DbManager builds the table from these fields through
         * DaoConfig, so adding a field here adds a column.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property ShowLocation = new Property(1, int.class, "showLocation", false, "SHOW_LOCATION");
        public static final Property ShowType = new Property(2, int.class, "showType", false, "SHOW_TYPE");
        public static final Property bannerType = new Property(3, int.class, "bannerType", false, "BANNER_TYPE");
        public static final Property Url = new Property(4, String.class, "url", false, "URL");
        public static final Property TargetUrl = new Property(5, String.class, "targetUrl", false, "TARGET_URL");
        public static final Property Description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public static final Property ShowFrequency = new Property(7, int.class, "showFrequency", false, "SHOW_FREQUENCY");
        public static final Property ShowCount = new Property(8, int.class, "showCount", false, "SHOW_COUNT");
        public static final Property LastShowTime = new Property(9, long.class, "lastShowTime", false, "LAST_SHOW_TIME");
    }

    /**
     * Passes AdInfoBean.class so JsonDao knows which bean this table holds.
     */
    public AdInfoBeanDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session, AdInfoBean.class);
    }
}
