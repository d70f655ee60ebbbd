/*
 * Loads pages of poverty-relief records for one unit and deletes single records, sending every
 * server result to the PovertyReliefView that findView returns. The list request turns a small map
 * into a JSON body with createBody and asks for 20 records per page. getPage(refresh) picks the
 * page number, and the same refresh flag goes back to the view with the page or the error, so a
 * reload and a load-more are handled apart. A delete reports back with the list position it was
 * given, so the view can change just that row.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.povertyRelief.PovertyReliefListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PovertyReliefContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.Map;

public class PovertyReliefPresenter extends PovertyReliefContact.Presenter {

    @Override
    public void getPovertyReliefList(final boolean refresh, String id, int povertyType) {
        Map<String, Object> map = new HashMap<>(1);
        // unitId is always sent. povertyStatus is added only when a type was picked, so
        // povertyType 2 gives {unitId, povertyStatus: 2} and -1 gives {unitId} alone.
        map.put("unitId", id);
        //-1表示没有选择贫困类型
        //如果povertyType有值则传入
        if (povertyType != -1) {
            map.put("povertyStatus", povertyType);
        }

        // The page size is fixed at 20 here, and the page number comes from getPage(refresh), so a
        // refresh and a load-more with the same filter ask for different pages.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).getPovertyReliefList(createBody(map), 20, getPage(refresh)), new HttpSubscriber2<BPPageResult<PovertyReliefListBean>>() {
            @Override
            public void onSuccess(BPPageResult<PovertyReliefListBean> data) {
                handleResult(data);
            }

            @Override
            public void onFail(String errMsg) {
                // The refresh flag goes back with the error, so the view can tell a failed reload
                // from a failed load-more.
                findView(PovertyReliefContact.PovertyReliefView.class).onFail(refresh, errMsg);
            }

            public void handleResult(BPPageResult<PovertyReliefListBean> result){
                findView(PovertyReliefContact.PovertyReliefView.class).applyPage(refresh,  result);
            }
        });
    }

    @Override
    public void delete(String id, int position) {
        // Every outcome of the delete ends in getPovertyReliefListSuc with the same position, so
        // the view gets exactly one callback per delete.
        subscribeOn(HttpRetrofit.getInstance().getMainService(VillageInterface.class).deletePovertyRelief(id), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleResult(data);
            }
            public void handleResult(Boolean isSuc){
                // The server's Boolean is passed on as it is, so a response that arrives but is
                // false still reaches the view as a failed delete.
                findView(PovertyReliefContact.PovertyReliefView.class).getPovertyReliefListSuc(isSuc, position);
            }

            @Override
            public void onFail(String errMsg) {
                // A request that fails is reported as false for the same row, the same way a false
                // answer from the server is.
                findView(PovertyReliefContact.PovertyReliefView.class).getPovertyReliefListSuc(false, position);

            }
        });

    }

}
