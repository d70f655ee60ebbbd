/*
 * Loads pages of news for a site and shows cached data first on the first request. The first
 * getNewsData call reads the cache stored under CACHE_URL and the site id, passes any cached list
 * to the view, then fetches from the network whether or not the cache had data. Later calls go
 * straight to the network. Network responses are handled by an HttpSubscriber2 set up with the
 * same CACHE_URL and site-id key.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.presenter;

import com.app.jianguyu.jiangxidangjian.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.NewsListContact;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NewsPresenter extends BasePresenter<NewsListContact.NewsListView> {

    /**
     * Number of items requested per network page.
     */
    public static final int PAGE_SIZE = 10;
    public static final String CACHE_URL = "getIncrementContentList";
    /**
     * Held per presenter instance, so only the first call on each instance consults the cache,
     * whatever page it asks for.
     */
    private boolean isFirst = true;

    public void getNewsData(int page, int siteId, int orderType, int msgId, int idTag) {
        if (isFirst) {
            getCacheNewsData(page, siteId, orderType, msgId, idTag);
            isFirst = false;
        } else {
            getNetNewsData(page, siteId, orderType, msgId, idTag);
        }
    }

    private void getCacheNewsData(int page, int siteId, int orderType, int msgId, int idTag) {
        subscribeOn(Observable.create(emitter -> {
            // The cache is keyed by CACHE_URL plus the site id as text, e.g. site 5 reads key "5",
            // matching the key given to HttpSubscriber2 in getNetNewsData.
            List<RsNews> data = (List<RsNews>) CacheStore.getCache(context, CACHE_URL, siteId + "", new TypeToken<List<RsNews>>() {
            }.getType());
            if (!ContextUtils.isEmpty(data)) {
                emitter.onNext(data);
            } else {
                // A missing or empty cache is reported through onError, and the handler for it
                // goes on to the network request.
                emitter.onError(null);
            }
            // After cached data is emitted, completion starts the network request, so the view
            // gets the cache first and fresh data next.
            emitter.onCompleted();
        }), new Subscriber<List<RsNews>>() {
            @Override
            public void onNext(List<RsNews> data) {
                // Cached data has no total, so 0 is passed; isRefresh is true only for page 1.
                view.onNewsLoaded(page == 1, true, data, 0);
            }

            @Override
            public void onCompleted() {
                getNetNewsData(page, siteId, orderType, msgId, idTag);
            }

            @Override
            public void onError(Throwable throwable) {
                getNetNewsData(page, siteId, orderType, msgId, idTag);
            }
        });
    }

    private void getNetNewsData(int page, int siteId, int orderType, int msgId, int idTag) {
        subscribeOn(ApiClient.getInstance().getHttpInterface().getIncrementContentList(UserSession.getInstance().getUserPhone(), UserSession.getInstance().getToken(),
                page, siteId, PAGE_SIZE, orderType, msgId, idTag), new HttpSubscriber2<List<RsNews>>("list", CACHE_URL, siteId + "") {
            @Override
            public void onSuccess(List<RsNews> data) {
                // The total comes from the response's count field, read with getInt.
                view.onNewsLoaded(page == 1, false, data, getInt("count"));
            }

            @Override
            public void onFail(Throwable throwable) {
                // Only whether this was page 1 is reported, not the error itself.
                view.onLoadError(page == 1);
            }
        });
    }
}
