/*
 * Two separate requests, each passed to subscribeOn with an HttpSubscriber that routes the outcome
 * to the attached UnitContract view. A load hands the parsed PartyUnitInfoBean to showUnitInfo. A
 * save sends the edited fields and, on success, asks the view to reload through loadUnits rather
 * than showing a response. No state is kept between the calls, so they can be made in any order.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.unit.PartyUnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.contract.UnitContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * Loads and saves the party organisation record of the user's unit. A failed load reports
 * onUnitSelected(0), a failed save onUnitSelected(1).
 */
public class PartyUnitInfoPresenter extends BasePresenter<UnitContract.UnitCallback> {

    public void getPartyUnitInfo() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitDetail(), new HttpSubscriber<PartyUnitInfoBean>(context, "result") {
            @Override
            public void onSuccess(PartyUnitInfoBean result) {
                // Skipped when no view is set, so a reply that arrives after the view is gone is
                // dropped.
                if (view != null) view.showUnitInfo(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.onUnitSelected(0);
            }
        });
    }

    public void updatePartyUnitInfo(String intro, String unitAddress, double latitude, double longitude, String fileKeys, String areaCode) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().updateUnitDetail(intro, unitAddress, latitude, longitude, fileKeys, areaCode), new HttpSubscriber<Object>(context) {
            @Override
            public void onSuccess(Object result) {
                // The save's response body is ignored; success only triggers loadUnits.
                if (view != null) view.loadUnits();
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) view.onUnitSelected(1);
            }
        });
    }
}
