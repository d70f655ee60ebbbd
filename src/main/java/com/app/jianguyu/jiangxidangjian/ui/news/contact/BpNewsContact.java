/*
 * Contract for the news screens: one abstract presenter declares the search, channel-list and menu
 * requests, and each view interface receives the result of one of them. The presenter delivers
 * each result by looking up the matching view interface, so a screen implements only the callbacks
 * for the requests it makes.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.news.BpUserNewsMenu;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;
import java.util.List;

public interface BpNewsContact {

    abstract class Presenter extends MultiPresenter {
        /**
         * isRefresh decides which page is requested; results and failures go to SearchNewsView.
         */
        public abstract void searchNews(boolean isRefresh, String keyword, String newsCategory, String startDate, String endDate, String type, String orderProp);

        /**
         * 获取新闻列表
         *
         * @param isRefresh
         * @param channelId
         * @param newsCategory
         */
        public abstract void getNewsListByChannel(boolean isRefresh, String channelId, String newsCategory);

        /**
         * Answered through NewsMenuView.
         */
        public abstract void getNewsMenu(String menuType, String isDefault);

        public abstract void getUserNewsMenu(String userCode, String token);

        /**
         * Saves the order of sortedUserNewsMenus and reports back through UserNewsMenuUpdateView
         * with that same list.
         */
        public abstract void updateUserNewsMenu(String userCode, String token, ArrayList<BpNewsMenu> sortedUserNewsMenus, ArrayList<BpNewsMenu> sortedNewsMenus);
    }

    /**
     * 搜索
     */
    interface SearchNewsView extends View2 {
        void onSearchResult(BPPageResult<BpRsNews> page);

        void onSearchFail(String msg);
    }

    /**
     * 列表
     */
    interface NewsPageView extends View2 {
        /**
         * isRefresh is the value passed to the request, echoed back with the page.
         */
        void onNewsPage(boolean isRefresh, BPPageResult<BpRsNews> page);

        void onNewsPageFail(boolean isRefresh, String msg);
    }

    /**
     * 菜单
     */
    interface NewsMenuView extends View2 {
        void onNewsMenuFail(String msg);

        void onNewsMenu(List<BpNewsMenu> menuList);
    }

    interface UserNewsMenuView extends View2 {
        void onUserNewsMenuFail(String msg);

        void onUserNewsMenu(BpUserNewsMenu userNewsMenu);
    }

    interface UserNewsMenuUpdateView extends View2 {
        /**
         * isOk is the server's answer on success and false on any failure; the list is the one
         * passed to updateUserNewsMenu.
         */
        void onUserMenuUpdated(boolean isOk, ArrayList<BpNewsMenu> sortedUserNewsMenus);
    }

}
