/*
 * Requests activity counts for the organizations directly below a given one and passes the list to
 * LowerUnitStateView. The caller supplies a date string and an organization id. The year and month
 * are cut from the date, combined with a fixed type, the id and the session's unit id, and posted
 * to listDirectSonActivityStatistics. On success, the list is forwarded unchanged.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.presenter;

import com.app.jianguyu.jiangxidangjian.bean.map.LowerUnitStateBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.map.constact.LowerUnitStateContact;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LowerUnitStatePresenter extends BasePresenter<LowerUnitStateContact.LowerUnitStateView> {
    /**
     * 获取本级本人下一级组织本期活动总数，累计活动总数
     * @param date 时间
     * @param orgId 组织ID
     */
    public void getLowerUnitState(String date, String orgId) {
        Map<String, Object> map = new HashMap<>();
        // The date needs at least seven characters: year in positions 0–3, month in positions 5–6,
        // with one separator in between. A shorter string throws StringIndexOutOfBoundsException
        // before any request is sent.
        map.put("year", date.substring(0,4));
        map.put("month", date.substring(5,7));
        // The type is fixed at 2, and typeCode carries the organization being queried.
        map.put("type", 2);
        map.put("typeCode", orgId);
        // The unit id comes from the logged-in session, not from the caller.
        map.put("unitId", UserSession.getInstance().getUnitId());
        subscribeOn(HttpRetrofit.getInstance().
                getMainService(MapInterface.class).listDirectSonActivityStatistics(createBody(map)), new HttpSubscriber2<List<LowerUnitStateBean>>() {
            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onSuccess(List<LowerUnitStateBean> data) {
                // The callback assumes the response data is a list of LowerUnitStateBean.
                handleLowerUnitStates(data);
            }

            public void handleLowerUnitStates(List<LowerUnitStateBean> lowerUnitStateList) {
                view.showLowerUnitStates(lowerUnitStateList);
            }
        });
    }
}
