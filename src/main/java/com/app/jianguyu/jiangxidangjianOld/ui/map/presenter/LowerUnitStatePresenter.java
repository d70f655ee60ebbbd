/*
 * Fetches lower-unit states for a province and city and hands the list straight to the view. Along
 * with the two codes, the request sends the session's unit id from UserSessionManager and a fixed
 * 2. A successful response goes through handleLowerUnitStates to showLowerUnitStates, and a
 * failure makes no call on the view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.presenter;

import com.app.jianguyu.jiangxidangjian.bean.map.LowerUnitStateBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.map.contract.LowerUnitStateContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class LowerUnitStatePresenter extends BasePresenter<LowerUnitStateContract.LowerUnitStateView> {
    /**
     * Either code is passed to the map interface as given, with no check for null or empty.
     */
    public void getLowerUnitState(String provinceCode, String cityCode) {
        subscribeOn(RetrofitClient.getInstance().getMapInterface().getLowerUnitState(UserSessionManager.getInstance().getUnitId()
                ,2,provinceCode,cityCode), new HttpSubscriber<List<LowerUnitStateBean>>(context) {

            @Override
            public void onSuccess(List<LowerUnitStateBean> rs) {
                handleLowerUnitStates(rs);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void handleLowerUnitStates(List<LowerUnitStateBean> rs){
                view.showLowerUnitStates(rs);
            }
        });
    }
}
