/*
 * Lists a unit's places page by page, optionally filtered by name, loads a unit's place
 * configuration list and submits a new place, all through the village service. Each result goes to
 * its own view interface found with findView. The configuration and add callbacks check that their
 * view exists before calling it, while the list callbacks call findView's result directly.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.place.PlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.AddPlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.PlaceUnitConfigBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PlaceContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;

public class PlacePresenter extends PlaceContact.Presenter {

    @Override
    public void getPlaceList(final boolean isRefresh, String unitId) {
        // A null name leaves out the name filter, so this is the unfiltered form of queryPlaceList
        // and shares its paging state and view.
        queryPlaceList(isRefresh, unitId, null);
    }

    @Override
    public void queryPlaceList(final boolean isRefresh, String unitId, String name) {
        // unitId is always put, even when null, while name is added only when it is non-empty.
        HashMap map = new HashMap(1);
        map.put("unitId", unitId);
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(VillageInterface.class)
                        .getPlaceList(getPage(isRefresh), 20, createBody(map)),
                new HttpSubscriber2<BPPageResult<PlaceBean>>() {
                    public void onSuccess(BPPageResult<PlaceBean> data) {
                        handlePlacePage(data);
                    }

                    @Override
                    public void onFail(String error) {
                        // The String form of failure is overridden here, so the service's message
                        // reaches the list view together with isRefresh.
                        findView(PlaceContact.PlaceListView.class).onFail(isRefresh, error);
                    }

                    void handlePlacePage(BPPageResult<PlaceBean> data) {
                        // The last-page flag comes from the reply: it is true when current reaches
                        // pages, e.g. current 2 of 2 pages, and false for current 1 of 2.
                        findView(PlaceContact.PlaceListView.class).setData(isRefresh, data.getRecords(), data.getCurrent() >= data.getPages());
                    }
                });
    }

    @Override
    public void getPlaceUnitConfigList(String unitId) {
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(VillageInterface.class)
                        .getPlaceUnitConfigList(unitId),
                new HttpSubscriber2<List<PlaceUnitConfigBean>>() {
                    public void onSuccess(List<PlaceUnitConfigBean> data) {
                        handlePlaceUnitConfigs(data);
                    }

                    @Override
                    public void onFail(Throwable err) {
                        // A failure is reported through the success method with a null list, so
                        // the view must treat null as the failure case, distinct from an empty
                        // list.
                        if (findView(PlaceContact.PlaceUnitConfigView.class) != null) {
                            findView(PlaceContact.PlaceUnitConfigView.class).getPlaceUnitConfigListSuc(null);
                        }
                    }

                    void handlePlaceUnitConfigs(List<PlaceUnitConfigBean> data) {
                        if (findView(PlaceContact.PlaceUnitConfigView.class) != null) {
                            findView(PlaceContact.PlaceUnitConfigView.class).getPlaceUnitConfigListSuc(data);
                        }
                    }
                });

    }

    @Override
    public void addPlace(AddPlaceBean addPlaceBean) {
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(VillageInterface.class)
                        .addPlace(createBody(addPlaceBean)),
                new HttpSubscriber2<Object>() {
                    public void onSuccess(Object data) {
                        // The reply's content is never inspected, so any successful request
                        // reports addPlaceSuc(true).
                        if (findView(PlaceContact.AddPlaceView.class) != null) {
                            findView(PlaceContact.AddPlaceView.class).addPlaceSuc(true);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        if (findView(PlaceContact.AddPlaceView.class) != null) {
                            // The service's failure message is passed to addPlaceFail, and only if
                            // the add view is still found.
                            findView(PlaceContact.AddPlaceView.class).addPlaceFail(error);
                        }
                    }
                });
    }
}
