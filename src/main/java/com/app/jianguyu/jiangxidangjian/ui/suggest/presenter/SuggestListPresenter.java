/*
 * Loads one page of suggestions, either the current user's own or those fetched by userId, and
 * reports it to the SuggestListView held in the inherited view field.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjian.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.SuggestListContact;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

public class SuggestListPresenter extends BasePresenter<SuggestListContact.SuggestListView> {

    public void requestSuggestList(boolean isOwn, final boolean refresh, String userId) {
        // isOwn picks the endpoint. getOwnSuggess takes only the page and size, and userId is then
        // unused; getUnitSuggess also takes userId. Both use a page size of 20.
        subscribeOn(isOwn ? ApiClient.getInstance().getOfficeInterface().getOwnSuggess(getPage(refresh), 20) :
                ApiClient.getInstance().getOfficeInterface().getUnitSuggess(getPage(refresh), 20, userId), new HttpSubscriber2<PageResult<SuggestBean>>() {
            @Override
            public void onSuccess(PageResult<SuggestBean> o) {
                handleSuggestPage(o);
            }

            @Override
            public void onFail(Throwable e) {
                view.listFail(refresh, "");
            }

            public void handleSuggestPage(PageResult<SuggestBean> pageResult) {
                view.listSuc(refresh, pageResult.getList(), ContextUtils.isEmpty(pageResult.getList()));
            }
        });
    }
}
