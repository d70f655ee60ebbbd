/*
 * Fetches a unit's dues summary, and one page of its dues list, which holds either the unit's
 * members or its subunits depending on type. Both list kinds use the same endpoint and the same
 * error callback. They parse into different beans and reach different success callbacks. No paging
 * state is kept; the caller passes page and pageSize each time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.contract.PartyDuesContract;
import com.evverio.component.mvp.BasePresenter;

/** A unit's dues summary and its paged list of members ("user") or subunits. */
public class PartyDuesPaymentPresenter extends BasePresenter<PartyDuesContract.PartyDuesView> {

    public void getUnitPartyPayDue(String unitId) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitPartyPayDue(unitId), new HttpSubscriber<PayDueUnitDetailBean>(context, "result") {
            @Override
            public void onSuccess(PayDueUnitDetailBean result) {
                if (view == null) return;
                // A summary without data is reported as an error with a null throwable.
                if (result == null) view.getUnitPartyPayDueError(null);
                else view.getUnitPartyPayDueSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.getUnitPartyPayDueError(e);
            }
        });
    }

    public void getUnitPartyPayDueList(String unitId, String keyWords, int page, int pageSize, final String type) {
        // Only the exact string "user" selects member rows; any other value, null included, is
        // parsed as a subunit list.
        if ("user".equals(type)) {
            subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitPartyPayDueList(unitId, keyWords, page, pageSize, type), new HttpSubscriber<PayDueMemberInfoBean>(context, "result") {
                @Override
                public void onSuccess(PayDueMemberInfoBean result) {
                    // Unlike the summary call, the result is handed over without a null check; the
                    // same goes for the subunit branch.
                    if (view != null) view.getMemberPayDueListSuc(result);
                }

                @Override
                public void onFail(Throwable e) {
                    if (view != null) view.getUnitPartyPayDueListError(e);
                }
            });
        } else {
            // type is still sent to the server in this branch, so the server sees the same value
            // that chose the bean.
            subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitPartyPayDueList(unitId, keyWords, page, pageSize, type), new HttpSubscriber<PayDueUnitInfoBean>(context, "result") {
                @Override
                public void onSuccess(PayDueUnitInfoBean result) {
                    if (view != null) view.getUnitPayDueListSuc(result);
                }

                @Override
                public void onFail(Throwable e) {
                    if (view != null) view.getUnitPartyPayDueListError(e);
                }
            });
        }
    }
}
