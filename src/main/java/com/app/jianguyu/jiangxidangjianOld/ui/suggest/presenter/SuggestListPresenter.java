/*
 * Fetches pages of suggestions and deletes a suggestion by id, passing the results to a ListView2.
 * Both requests go to subscribeOn with an anonymous HttpSubscriber. Both success callbacks and the
 * delete failure callback skip the view when it is null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest.presenter;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.suggest.contract.SuggestListContract;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.ContextUtils;

public class SuggestListPresenter extends BasePresenter<SuggestListContract.ListView2> {

    /**
     * targetOrganizationId is only used when isMy is false. Both branches ask for page
     * getPage(isRefresh) with 20 items, and isRefresh is passed back to the view in both
     * callbacks.
     */
    public void requestSuggestList(boolean isMy, final boolean isRefresh, String targetOrganizationId) {
        // own suggestions, or those of the given organization
        subscribeOn(isMy
                ? RetrofitClient.getInstance().getOfficeInterface().getOwnSuggess(getPage(isRefresh), 20)
                : RetrofitClient.getInstance().getOfficeInterface().getUnitSuggess(getPage(isRefresh), 20, targetOrganizationId),
                new HttpSubscriber<PageResult<SuggestBean>>() {
            @Override
            public void onSuccess(PageResult<SuggestBean> o) {
                handleListResult((PageResult<SuggestBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                // The failure is passed on with an empty message.
                view.onSuggestListFail(isRefresh, "");
            }

            public void handleListResult(PageResult<SuggestBean> result) {
                if (view != null) {
                    // isEmptyList comes from ContextUtils.isEmpty on the same list, so the data
                    // and its emptiness flag arrive together.
                    view.onSuggestListSuccess(isRefresh, result.getList(), ContextUtils.isEmpty(result.getList()));
                }
            }
        });
    }

    public void deleteInfoSuggessById(String id, final int position) {
        // The response body is never read; any success counts as a deletion. position plays no
        // part in the request.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().deleteInfoSuggessById(id), new HttpSubscriber<Object>(context) {
            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onDeleteFail();
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // position goes back unchanged so the view can find the deleted item.
                    view.onDeleteSuccess(position);
                }
            }
        });

    }
}
