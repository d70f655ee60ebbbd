/*
 * Fetches unit data through the PartyInterface service: unit info, the unit's users, users
 * matching a name, and party groups. Each result goes to a view from UnitContact found with
 * findView. Each method issues one request through subscribeOn with an anonymous HttpSubscriber2,
 * whose onSuccess forwards to a helper that calls the view. Failures arrive through the Throwable
 * overload of onFail. The view failure callbacks that are called take no arguments, so the error
 * detail goes no further.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitGroupBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitUser;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.UnitContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;

public class UnitPresenter extends UnitContact.Presenter {

    @Override
    public void getUnitInfo(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).findUnitPartyById(id), new HttpSubscriber2<UnitInfoBean>() {

            @Override
            public void onSuccess(UnitInfoBean orgBean) {
                notifyInfoSuccess(orgBean);
            }

            @Override
            public void onFail(Throwable error) {
                findView(UnitContact.UnitInfoView.class).getUnitInfoFail();
            }

            public void notifyInfoSuccess(UnitInfoBean orgBean) {
                findView(UnitContact.UnitInfoView.class).getUnitInfoSuc(orgBean);
            }
        });
    }

    @Override
    public void getUnitUsers(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getUnitUsers(unitId), new HttpSubscriber2<List<UnitUser>>() {

            @Override
            public void onSuccess(List<UnitUser> users) {
                notifyUnitUsersSuccess(users);
            }

            @Override
            public void onFail(Throwable error) {
                findView(UnitContact.UnitUserView.class).getUnitUserFail();
            }

            public void notifyUnitUsersSuccess(List<UnitUser> users) {
                // The user list is forwarded as received, with no filtering or sorting here.
                findView(UnitContact.UnitUserView.class).getUnitUserSuc(users);
            }
        });
    }

    @Override
    public void findUnitUserByName(String unitId, String name) {
        // unitId and name go straight to the service; the results are SelectUserBean items for
        // CandidateUserView, not the UnitUser items that getUnitUsers returns.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).findUnitUserByName(unitId, name), new HttpSubscriber2<List<SelectUserBean>>() {

            @Override
            public void onSuccess(List<SelectUserBean> selectUserBeans) {
                notifyUsersSuccess(selectUserBeans);
            }

            @Override
            public void onFail(Throwable error) {
                findView(UnitContact.CandidateUserView.class).getCandidateUserFail();
            }

            public void notifyUsersSuccess(List<SelectUserBean> selectUserBeans) {
                findView(UnitContact.CandidateUserView.class).getCandidateUserSuc(selectUserBeans);
            }
        });
    }

    @Override
    public void getPartyGroup(String unitId) {
        // The fixed arguments 1 and 100 are sent alongside unitId on every call.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getPartyGroup(unitId, 1, 100), new HttpSubscriber2<UnitGroupBean>() {

            @Override
            public void onSuccess(UnitGroupBean result) {
                notifyGroupSuccess(result);
            }

            public void notifyGroupSuccess(UnitGroupBean result) {
                // Party groups go to UnitInfoView, the same view that receives getUnitInfo's
                // result, so that view must handle both requests.
                findView(UnitContact.UnitInfoView.class).getPartyGroupSuc(result);
            }

            @Override
            public void onFail(Throwable error) {

            }
        });
    }
}
