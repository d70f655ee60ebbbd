/*
 * Lists, deletes and fetches the details of twin-help records through the VillageInterface
 * service, and reports each outcome to a view from TwinHelpContact found with findView. Each
 * method issues one request via subscribeOn. The list and delete methods capture their arguments
 * as finals, so the callbacks can hand them back to the view.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.TwinHelpDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TwinHelpContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TwinHelpPresenter extends TwinHelpContact.Presenter {

    @Override
    public void getTwinHelpList(final boolean refresh,
                                final int search,
                                final String unitId,
                                final String keywords) {
        // Page size is fixed at 20 and the page number comes from getPage(refresh); search, unitId
        // and keywords go to the service unchanged.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class)
                .getTwinHelpList(20, getPage(refresh), search, unitId, keywords), new HttpSubscriber2<BPPageResult<RSMap>>() {

            @Override
            public void onSuccess(BPPageResult<RSMap> detailBean) {
                notifyListSuccess(detailBean);
            }

            @Override
            public void onFail(String errorMessage) {
                // refresh is handed back on both outcomes, so the view knows which load produced
                // the result.
                findView(TwinHelpContact.TwinHelpSearchView.class).onFail(refresh, errorMessage);
            }

            public void notifyListSuccess(BPPageResult<RSMap> detailBean) {
                findView(TwinHelpContact.TwinHelpSearchView.class).applyPage(refresh, detailBean);
            }
        });
    }

    @Override
    public void delete(String id, final int position, final BaseQuickAdapter adapter) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class)
                .deleteTwinHelp(id), new HttpSubscriber2<BPPageResult<RSMap>>() {

            @Override
            public void onSuccess(BPPageResult<RSMap> detailBean) {
                notifyDeleteSuccess(detailBean);
            }

            @Override
            public void onFail(String errorMessage) {
                // Success and failure call the same view method, with the boolean giving the
                // outcome. Position and adapter are handed back untouched so the view can update
                // that row.
                findView(TwinHelpContact.TwinHelpListView.class).deleteTwinHelpSuc(false, position, adapter);
            }

            public void notifyDeleteSuccess(BPPageResult<RSMap> detailBean) {
                // The delete response body is never read; only whether the call succeeded matters.
                findView(TwinHelpContact.TwinHelpListView.class).deleteTwinHelpSuc(true, position, adapter);
            }
        });
    }

    @Override
    public void getTwinHelpDetail(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getTwinHelpDetail(id), new HttpSubscriber2<TwinHelpDetailBean>() {

            @Override
            public void onSuccess(TwinHelpDetailBean helpDetailBean) {
                notifyDetailSuccess(helpDetailBean);
            }

            public void notifyDetailSuccess(TwinHelpDetailBean helpDetailBean) {
                findView(TwinHelpContact.TwinHelpDetailView.class).getTwinHelpDetailSuc(helpDetailBean);
            }

            // This subscriber overrides the Throwable overload of onFail. A failure reaches the
            // view as getTwinHelpDetailSuc(null), so that callback must accept null.
            @Override
            public void onFail(Throwable throwable) {
                findView(TwinHelpContact.TwinHelpDetailView.class).getTwinHelpDetailSuc(null);
            }
        });
    }
}
