/*
 * Callbacks for a news list that is filled first from a local cache and then from the network.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.contact;

import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface NewsListContact {

    interface NewsListView extends View2 {
        /**
         * isLoadCache marks cached data, for which totalCount is 0; isRefresh is true for page 1.
         */
        void onNewsLoaded(boolean isRefresh, boolean isLoadCache, List<RsNews> list, int totalCount);

        void onLoadError(boolean isRefresh);
    }
}
