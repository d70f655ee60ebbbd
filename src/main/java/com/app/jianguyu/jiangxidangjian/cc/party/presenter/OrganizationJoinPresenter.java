/*
 * Sends a request to join an organization and runs unit searches by name through the party
 * service, reporting to two views found with findView. The join reports to JoinOrganizationView.
 * Both searches, the general one and the one fixed to "DZB", report to the same UnitSearchView, so
 * from the callback alone that view cannot tell which search produced a list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.OrganizationJoinContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;
import java.util.Map;

public class OrganizationJoinPresenter extends OrganizationJoinContact.Presenter {

    @Override
    public void organizationJoin(Map<String, String> body) {
        // The caller's map is passed to the service as it is, without createBody, unlike the
        // map-based requests in the other presenters.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .organizationJoin(body),
                new HttpSubscriber2<String>() {
                    public void onFail(String error) {
                        // A join failure passes the String error on. The search methods below
                        // override the Throwable variant instead and send an empty message.
                        findView(OrganizationJoinContact.JoinOrganizationView.class).joinFail(error);
                    }

                    public void onSuccess(String data) {
                        handleJoinResult(data);
                    }

                    void handleJoinResult(String data) {
                        // The String reply is ignored, and a successful request alone triggers
                        // joinSuc.
                        findView(OrganizationJoinContact.JoinOrganizationView.class).joinSuc();
                    }
                });
    }

    @Override
    public void findUnitByName(String name, String type) {
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .findUnitByName(name, type),
                new HttpSubscriber2<List<UnitBean>>() {
                    public void onFail(Throwable error) {
                        findView(OrganizationJoinContact.UnitSearchView.class).searchUnitFail("");
                    }

                    public void onSuccess(List<UnitBean> data) {
                        handleUnitSearchResult(data);
                    }

                    void handleUnitSearchResult(List<UnitBean> data) {
                        // The list goes to the view as received. An empty result reaches
                        // searchUnitSuc, not searchUnitFail.
                        findView(OrganizationJoinContact.UnitSearchView.class).searchUnitSuc(data);
                    }
                });
    }

    @Override
    public void findDZBUnitByName(String name) {
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .findUnitByNameAndType(name, "DZB", true),
                new HttpSubscriber2<List<UnitBean>>() {
                    public void onFail(Throwable error) {
                        findView(OrganizationJoinContact.UnitSearchView.class).searchUnitFail("");
                    }

                    public void onSuccess(List<UnitBean> data) {
                        handleDzbUnitSearchResult(data);
                    }

                    void handleDzbUnitSearchResult(List<UnitBean> data) {
                        findView(OrganizationJoinContact.UnitSearchView.class).searchUnitSuc(data);
                    }
                });
    }
}
