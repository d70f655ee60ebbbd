/*
 * Fetches the signed-in member's dues up to a given month, and one page of the member's payment
 * records, reporting to PersonalDuesContract.PersonalDuesView. Both calls turn a success without
 * data into the fail callback with a null throwable. A real failure goes to the same fail callback
 * with its exception, so the view must handle both cases in one method.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalListBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PersonalDuesContract;
import com.evverio.component.mvp.BasePresenter;

/** The signed-in member's dues up to a month, and the member's paged payment records. */
public class PartyDuePaymentPersonalPresenter extends BasePresenter<PersonalDuesContract.PersonalDuesView> {

    public void getPersonalPartyPayDue(String endDate) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getPersonalPartyPayDue(endDate), new HttpSubscriber<PayDuePersonalBean>(context, "result") {
            @Override
            public void onSuccess(PayDuePersonalBean result) {
                if (view == null) return;
                // No data: the organization has no dues base set.
                if (result == null) view.getPersonalPayDataFail(null);
                else view.getPersonalPayDataSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.getPersonalPayDataFail(e);
            }
        });
    }

    /**
     * page and pageSize go straight to the server. The presenter keeps no page state, so the
     * caller tracks which page comes next.
     */
    public void getPersonalPartyPayDueList(int page, int pageSize) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getPersonalPartyPayDueList(page, pageSize), new HttpSubscriber<PayDuePersonalListBean>(context, "result") {
            @Override
            public void onSuccess(PayDuePersonalListBean result) {
                if (view == null) return;
                // A page without data is reported as a failure with null, not as an empty list.
                if (result == null) view.getPersonalPayListFail(null);
                else view.getPersonalPayListSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.getPersonalPayListFail(e);
            }
        });
    }
}
