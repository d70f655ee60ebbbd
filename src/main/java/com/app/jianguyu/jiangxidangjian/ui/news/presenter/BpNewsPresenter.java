/*
 * Implements the news contract by sending each request through the main OfficeInterface service
 * and parsing the response body into the typed result with HttpSubscriber2. Search and channel
 * listing ask the base class for the page number from isRefresh and fetch 20 items per page.
 * Success and failure go to the view registered for the matching BpNewsContact interface, which
 * findView looks up at callback time. Failures carry the exception message, or a fixed fallback
 * text when there is none.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.news.BpUserNewsMenu;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Observable;

public class BpNewsPresenter extends BpNewsContact.Presenter {

    @Override
    public void searchNews(boolean isRefresh, String keyword, String newsCategory, String startDate, String endDate, String type, String orderProp) {
        // getPage comes from the base presenter and turns isRefresh into the page number to fetch.
        int page = getPage(isRefresh);
        Observable<ResponseBody> searchNews = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .searchNews(page, 20, newsCategory, startDate, endDate, type, orderProp);
        subscribeOn(searchNews, new HttpSubscriber2<BPPageResult<BpRsNews>>() {
            @Override
            public void onSuccess(BPPageResult<BpRsNews> page) {
                findView(BpNewsContact.SearchNewsView.class).onSearchResult(page);
            }

            @Override
            public void onFail(Throwable throwable) {
                // A null throwable or a null message falls back to the fixed text, so the view
                // never receives a null message.
                if (throwable != null && throwable.getMessage() != null) {
                    findView(BpNewsContact.SearchNewsView.class).onSearchFail(throwable.getMessage());
                } else {
                    findView(BpNewsContact.SearchNewsView.class).onSearchFail("搜索新闻异常");
                }
            }
        });
    }

    @Override
    public void getNewsListByChannel(boolean isRefresh, String channelId, String newsCategory) {
        int page = getPage(isRefresh);
        Observable<ResponseBody> newsList = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getNewsListByChannel(page, 20, channelId, newsCategory);
        subscribeOn(newsList, new HttpSubscriber2<BPPageResult<BpRsNews>>() {
            @Override
            public void onSuccess(BPPageResult<BpRsNews> page) {
                // Delivery is skipped when no NewsPageView is registered by the time the response
                // arrives.
                if (findView(BpNewsContact.NewsPageView.class) != null) {
                    findView(BpNewsContact.NewsPageView.class).onNewsPage(isRefresh, page);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Same guard on failure: without a registered view, the error is dropped.
                if (findView(BpNewsContact.NewsPageView.class) == null) {
                    return;
                }
                if (throwable != null && throwable.getMessage() != null) {
                    findView(BpNewsContact.NewsPageView.class).onNewsPageFail(isRefresh, throwable.getMessage());
                } else {
                    findView(BpNewsContact.NewsPageView.class).onNewsPageFail(isRefresh, "获取资讯异常");
                }
            }
        });
    }

    @Override
    public void getNewsMenu(String menuType, String isDefault) {
        Observable<ResponseBody> newsMenu = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getNewsMenu(menuType, isDefault);
        subscribeOn(newsMenu, new HttpSubscriber2<List<BpNewsMenu>>() {
            @Override
            public void onSuccess(List<BpNewsMenu> menuList) {
                findView(BpNewsContact.NewsMenuView.class).onNewsMenu(menuList);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(BpNewsContact.NewsMenuView.class).onNewsMenuFail(throwable.getMessage());
                } else {
                    findView(BpNewsContact.NewsMenuView.class).onNewsMenuFail("获取资讯菜单异常");
                }
            }
        });
    }

    @Override
    public void getUserNewsMenu(String userCode, String token) {
        Observable<ResponseBody> didListObservable = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getUserNewsMenu(userCode, token);
        subscribeOn(didListObservable, new HttpSubscriber2<BpUserNewsMenu>() {
            @Override
            public void onSuccess(BpUserNewsMenu bpUserNewsMenu) {
                findView(BpNewsContact.UserNewsMenuView.class).onUserNewsMenu(bpUserNewsMenu);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(BpNewsContact.UserNewsMenuView.class).onUserNewsMenuFail(throwable.getMessage());
                } else {
                    findView(BpNewsContact.UserNewsMenuView.class).onUserNewsMenuFail("获取资讯菜单异常");
                }
            }
        });

    }

    @Override
    public void updateUserNewsMenu(String userCode, String token, ArrayList<BpNewsMenu> sortedUserNewsMenus, ArrayList<BpNewsMenu> sortedNewsMenus) {
        // Only the ids are sent, in the order the user chose.
        ArrayList<String> ids = new ArrayList<>();
        for (BpNewsMenu newsMenu : sortedUserNewsMenus) {
            ids.add(newsMenu.getId());
        }
        Observable<ResponseBody> didListObservable = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .updateUserNewsMenu(userCode, token, ids);
        subscribeOn(didListObservable, new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean bpUserNewsMenu) {
                // The server's boolean is passed on together with the caller's list, unchanged.
                findView(BpNewsContact.UserNewsMenuUpdateView.class).onUserMenuUpdated(bpUserNewsMenu, sortedUserNewsMenus);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failure reports false with the same list and drops the error message.
                findView(BpNewsContact.UserNewsMenuUpdateView.class).onUserMenuUpdated(false, sortedUserNewsMenus);
            }
        });
    }
}
