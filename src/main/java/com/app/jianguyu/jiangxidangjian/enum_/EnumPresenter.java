/*
 * Loads EnumBean lists from three endpoints of the main service and hands each list to the view,
 * keyed by the id the caller passed in. On a network failure, every request falls back to the
 * EnumDao records stored under that id. getEnumFail is reached only if that local query itself
 * errors. Only getEnumByParentId writes its results back to EnumDao, so the local fallback is
 * filled from that endpoint alone.
 */
package com.app.jianguyu.jiangxidangjian.enum_;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.db.EnumDao;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class EnumPresenter extends EnumContact.Presenter {

    @Override
    public void getPartySort(String unitId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("unitId", unitId);
        // A null or empty type is left out of the request body entirely, so the server sees only
        // unitId.
        if(!TextUtils.isEmpty(type)){
            params.put("type", type);
        }


        // createBody turns the params map into the request body. Success reports the list under
        // unitId and saves nothing locally.
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getPostSortListByUnitid(createBody(params)), new HttpSubscriber2<List<EnumBean>>() {
            @Override
            public void onSuccess(List<EnumBean> t) {
                handleList((List<EnumBean>) t);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure, the fallback reads local records whose parent id equals unitId, the
                // same lookup used for the other two endpoints.
                queryEnumByParentId(unitId);
            }

            public void handleList(List<EnumBean> list) {
                view.getEnumSuc(unitId, list);
            }
        });
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public void getEnumByParentId(String parentId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getEnumTypeList(parentId), new HttpSubscriber2<List<EnumBean>>() {
            @Override
            public void onSuccess(List<EnumBean> t) {
                handleList((List<EnumBean>) t);
            }

            @Override
            public void onFail(Throwable e) {
                queryEnumByParentId(parentId);
            }

            public void handleList(List<EnumBean> list) {
                // The view is notified before saving, so the display does not wait for the
                // database writes.
                view.getEnumSuc(parentId, list);
                saveEnums(list);
            }
        });
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public void getCategoryByParentId(String parentId) {

        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getCategoryTypeList(parentId), new HttpSubscriber2<List<EnumBean>>() {
            @Override
            public void onSuccess(List<EnumBean> t) {
                handleList((List<EnumBean>) t);
            }

            @Override
            public void onFail(Throwable e) {
                queryEnumByParentId(parentId);
            }

            public void handleList(List<EnumBean> list) {
                view.getEnumSuc(parentId, list);
            }
        });
    }

    private void saveEnums(List<EnumBean> beanList) {
        // Each bean is saved one at a time through a fresh EnumDao. The single value 1 is emitted
        // only after the whole list is stored.
        subscribeOn(Observable.create(emitter -> {
            for (EnumBean enumBean : beanList) {
                EnumDao.create(context).save(enumBean);
            }
            emitter.onNext(1);
        }), new Subscriber<Integer>() {
            // The subscriber ignores completion, errors and the emitted value, so a failed save
            // never reaches the view.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer o) {
                handleResult(o);
            }

            public void handleResult(Integer integer) {

            }
        });
    }

    private void queryEnumByParentId(String parentId) {
        // The DAO lookup runs inside the Observable. An empty result still goes to getEnumSuc, and
        // only an error thrown by the query reaches getEnumFail with a fixed message.
        subscribeOn(Observable.create(emitter -> emitter.onNext(EnumDao.create(context).findByParentId(parentId))), new Subscriber<List<EnumBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.getEnumFail(parentId, "找不到相关类型");
            }

            @Override
            public void onNext(List<EnumBean> enumBeen) {
                handleList(enumBeen);
            }

            public void handleList(List<EnumBean> list) {
                view.getEnumSuc(parentId, list);
            }
        });
    }
}
