package com.app.jianguyu.jiangxidangjian.ui.unit.presenter;

import com.app.jianguyu.jiangxidangjian.bean.unit.PartyUnitInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.unit.contract.PartyUnitContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * Loads and saves the party organisation record of the current unit. A failed load reports
 * onError(0), a failed save onError(1).
 */
public class PartyUnitInfoPresenter extends BasePresenter<PartyUnitContract.PartyUnitView> {

    public void getPartyUnitInfo() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class)
                .findUnitPartyById(BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<PartyUnitInfoBean>() {
            @Override
            public void onSuccess(PartyUnitInfoBean info) {
                view.getPartyUnitInfoSuc(info);
            }

            @Override
            public void onFail(Throwable e) {
                view.onError(0);
            }
        });
    }

    public void updatePartyUnitInfo(PartyUnitInfoBean info) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class)
                .updateActivityRecord(createBody(info), BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                view.updatePartyUnitInfoSuc();
            }

            @Override
            public void onFail(Throwable e) {
                view.onError(1);
            }
        });
    }
}
