/*
 * Declares the callbacks a news screen implements: toggling loading state, and receiving a
 * channel's news page with its paging flags.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface NewsContract {

    interface NewsView extends View2 {

        void showLoading(boolean loading);

        void showNews(boolean lastForChannel,boolean hasMore, List<RsNews> newsList, int channelId);

    }

}
