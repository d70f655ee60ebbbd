/*
 * Loads a news column's list for the view, first from a local cache and then from the network. The
 * first call to getNewsData reads the cached list for the column, and when that read completes it
 * starts the network request. Later calls go straight to the network. Network results reach the
 * view with a total count, and the HTTP subscriber is given the same cache key and column id that
 * the cache read uses.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news.presenter;

import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.news.contract.NewsContract;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NewsPresenter extends BasePresenter<NewsContract.NewsView> {
    /**
     * Cleared after the first call, so only one load per presenter instance reads the cache,
     * whichever column it asks for.
     */
    private boolean isFirst = true;
    /**
     * Cache key for news lists, with the column id as sub-key; the network subscriber receives it
     * too.
     */
    public static final String CACHE_URL = "getIncrementContentList";

    /**
     * Sent with every network request as the page size.
     */
    public static final int PAGE_SIZE = 10;

    // The first request shows cached news before loading from the network.
    public void getNewsData(final int pageNo, final int columnId, int sortType, int timelyType, int imageFlag) {
        if (isFirst) {
            getCacheNewsData(pageNo, columnId, sortType, timelyType, imageFlag);
            isFirst = false;
        } else {
            getNetNewsData(pageNo, columnId, sortType, timelyType, imageFlag);
        }
    }

    private void getCacheNewsData(final int pageNo, final int columnId, final int sortType, final int timelyType, final int imageFlag) {
        Observable<List<RsNews>> observable = Observable.create(new Observable.OnSubscribe<List<RsNews>>() {
            @Override
            public void call(Subscriber<? super List<RsNews>> listSubscriber) {
                // The entry is looked up by the column id as text, so column 5 reads sub-key "5";
                // the TypeToken supplies the generic list type for deserialising.
                List<RsNews> newslist = (List<RsNews>)CacheStore.getFromCache(
                        context,
                        CACHE_URL,
                        columnId + "",
                        new TypeToken<List<RsNews>>() {}.getType());
                // A column with no cached entries signals onError instead of onNext, so the view
                // never receives an empty cached list.
                if (!ContextUtils.isEmpty(newslist)) {
                    listSubscriber.onNext(newslist);
                } else {
                    listSubscriber.onError(null);
                }
                listSubscriber.onCompleted();
            }
        });
        Subscriber<List<RsNews>> subscriber = new Subscriber<List<RsNews>>() {
            // After the cached list is shown, refresh from the network.
            @Override
            public void onCompleted() {
                getNetNewsData(pageNo, columnId, sortType, timelyType, imageFlag);
            }

            // A failed or empty cache read leaves the view unchanged.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(List<RsNews> rsNewsList) {
                showCachedNews(rsNewsList);
            }

            private void showCachedNews(List<RsNews> rsNewsList) {
                // The true flag marks the list as cached, and the count passed is 0, unlike the
                // network path.
                view.showNews(pageNo==1, true, rsNewsList, 0);
            }
        };
        subscribeOn(observable, subscriber);
    }

    private void getNetNewsData(final int pageNo, final int columnId, final int sortType, int timelyType, int imageFlag) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getIncrementContentList(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                pageNo, columnId, PAGE_SIZE, sortType, timelyType, imageFlag),
                new HttpSubscriber<List<RsNews>>(context, "list", CACHE_URL, columnId + ""){
                    @Override
                    public void onSuccess(List<RsNews> object) {
                        deliverNews((List<RsNews>)object);
                    }

                    private void deliverNews(List<RsNews> rsNewsList) {
                        // The total count is read from the response's "count" field.
                        view.showNews(pageNo==1, false, rsNewsList, getInt("count"));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the view is told whether this was the first page.
                        view.showLoading(pageNo == 1);
                    }
                });
    }
}
