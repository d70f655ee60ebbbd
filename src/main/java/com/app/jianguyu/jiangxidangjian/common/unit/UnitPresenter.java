/*
 * Sends unit requests and routes the results to views found with findView. switchUnit goes through
 * CommunityInterface. Both person queries go through STSInterface queryUnitPersons with a map body
 * whose unit key depends on self: parentUnitId when true, unitId when false. getUnitPersons
 * delivers the UserDetailBean list as received, while covertUnitPersons maps each bean to the
 * view's own type T first. T is fixed by whoever creates the presenter and must match the attached
 * ConvertPersonsView.
 */
package com.app.jianguyu.jiangxidangjian.common.unit;

import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.TransformSubscriber;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitPresenter<T> extends UnitContact.Presenter {

    @Override
    public void switchUnit(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .switchUnit(unitId), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // The Boolean from the server is not inspected, so any successful response reports
                // the requested unitId.
                handleSwitch((Boolean) o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(UnitContact.SwitchUnitView.class).switchUnitFail();
            }


            public void handleSwitch(Boolean result) {
                findView(UnitContact.SwitchUnitView.class).switchUnitSuc(unitId);
            }
        });
    }

    /**
     * 查询组织人员
     *
     * @param unitId
     */
    @Override
    public void getUnitPersons(String unitId,boolean self) {
        Map<String, Object> params = new HashMap<>();
        if (self) {
            params.put("parentUnitId", unitId);
        } else {
            params.put("unitId", unitId);
        }
        // Party units are requested as well, whichever unit key was chosen above.
        params.put("includePartyUnit", true);
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .queryUnitPersons(createBody(params)), new HttpSubscriber2<List<UserDetailBean>>() {
            @Override
            public void onSuccess(List<UserDetailBean> o) {
                handlePersons((List<UserDetailBean>) o);
            }

            @Override
            public void onFail(Throwable e) {
                findView(UnitContact.UnitPersonsView.class).onPersonsFail("获取人员失败");
            }

            public void handlePersons(List<UserDetailBean> result) {
                findView(UnitContact.UnitPersonsView.class).showPersons(result);
            }
        });
    }

    /**
     * 查询组织人员,并转换人员类型
     * @param unitId
     * @param params
     */
    @Override
    public void covertUnitPersons(String unitId, boolean self,Map<String, Object> params) {
        // The caller's params are copied into a new map, so adding the unit key leaves the
        // caller's map unchanged. Because the key is put after putAll, it replaces any unitId or
        // parentUnitId already in params. Unlike getUnitPersons, includePartyUnit is sent only if
        // params carries it.
        Map<String, Object> exParams = new HashMap<>();
        exParams.putAll(params);
        if (self) {
            exParams.put("parentUnitId", unitId);
        } else {
            exParams.put("unitId", unitId);
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .queryUnitPersons(createBody(exParams)), new TransformSubscriber() {
            @Override
            public Object transform(Object o) {
                return convertPersons((List<UserDetailBean>) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleConverted((List<T>) o);
            }

            public void handleConverted(List<T> result) {
                findView(UnitContact.ConvertPersonsView.class).showConvertedPersons(result);
            }

            public List<T> convertPersons(List<UserDetailBean> result) {
                // Conversion calls back into the attached ConvertPersonsView. An empty or null
                // response yields an empty list, not null. Otherwise the output keeps the order
                // and count of the input, so three beans give three T items.
                UnitContact.ConvertPersonsView<T> view = findView(UnitContact.ConvertPersonsView.class);
                List<T> persons = new ArrayList<>();
                if (!ContextUtils.isEmpty(result)) {
                    for (UserDetailBean u : result) {
                        persons.add(view.convertPerson(u));
                    }
                }
                return persons;
            }

            @Override
            public void onFail(String msg) {
                findView(UnitContact.ConvertPersonsView.class).onConvertFail(msg);
            }
        });
    }
}
