/*
 * Sends the typed phone number, with the session user's phone and token, to the community
 * interface's friend search. On success the returned list goes to searchFriendSus together with
 * true. On failure searchFriendFail gets an error text. Both callbacks check first that a view is
 * still attached.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter;

import com.app.jianguyu.jiangxidangjian.bean.chat.SearchFriendBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.SearchFriendContact;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

/**
 * Looks a user up by phone number for the search-friend screen.
 */
public class SearchFriendPresenter extends BasePresenter<SearchFriendContact.SearchFriendView> {

    public void searchFriendByPhone(String phone) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().searchFriendByPhone(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(), phone), new HttpSubscriber<List<SearchFriendBean>>(context) {
            @Override
            public void onSuccess(List<SearchFriendBean> result) {
                // The list is passed on as received, so it may be empty.
                if (view != null) view.searchFriendSus(result, true);
            }

            @Override
            public void onFail(Throwable e) {
                // e is null when the server refused the search: its msg is passed on.
                if (view != null) view.searchFriendFail(e != null ? e.getMessage() : getString("msg"));
            }
        });
    }
}
