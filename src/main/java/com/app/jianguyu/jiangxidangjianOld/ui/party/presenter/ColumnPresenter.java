/*
 * Fetches one column article's detail by id and passes it to the ColumnDetailView, using the same
 * view method for both success and failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.party.ColumnDetailBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ColumnDetailContract;
import com.evverio.component.mvp.BasePresenter;

public class ColumnPresenter extends BasePresenter<ColumnDetailContract.ColumnDetailView> {
    /**
     * On success the view gets the bean; on failure it gets null, so getColumnDetailInfo has to
     * treat null as a failed load.
     */
    public void getColumnDetailInfo(String articleId) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getColumnDetail(articleId),
                new HttpSubscriber<ColumnDetailBean>() {
                    @Override
                    public void onSuccess(ColumnDetailBean o) {
                        handleDetail((ColumnDetailBean) o);
                    }

                    private void handleDetail(ColumnDetailBean bean) {
                        view.getColumnDetailInfo(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.getColumnDetailInfo(null);
                    }
                });
    }
}
