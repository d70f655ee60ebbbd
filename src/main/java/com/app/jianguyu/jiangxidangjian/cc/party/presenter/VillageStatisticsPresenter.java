/*
 * Loads village statistics: three independent requests to the main service's PartyInterface, each
 * delivering its response to a single view method. The base figures and the reserve-cadre data
 * both go to BaseStatisticsView, and the yearly list goes to YearStatisticsView. Each subscriber
 * overrides the Throwable form of onFail with an empty body, so a failed request leaves the view
 * unchanged and no error reaches it. The calls share no state and can be made in any order.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.ReserveCadreBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageBaseStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageYearStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageStatisticsContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;

public class VillageStatisticsPresenter extends VillageStatisticsContact.Presenter {
    @Override
    public void getVillageBaseStatistics(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getVillageBaseStatistics(unitId),
                new HttpSubscriber2<VillageBaseStatisticsBean>() {
                    @Override
                    public void onSuccess(VillageBaseStatisticsBean data) {
                        showBaseStatistics(data);
                    }

                    // Left empty, so a failed base-statistics load shows nothing and reports
                    // nothing to the view.
                    @Override
                    public void onFail(Throwable throwable) {

                    }


                    private void showBaseStatistics(VillageBaseStatisticsBean villageBaseStatisticsBean) {
                        findView(VillageStatisticsContact.BaseStatisticsView.class)
                                .showBaseStatistics(villageBaseStatisticsBean);
                    }
                });
    }

    @Override
    public void getReserveCadre(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getReserveCadre(unitId),
                new HttpSubscriber2<ReserveCadreBean>() {
                    @Override
                    public void onSuccess(ReserveCadreBean data) {
                        showReserveCadre(data);
                    }

                    // Left empty; on failure the reserve-cadre part of BaseStatisticsView is never
                    // updated.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    private void showReserveCadre(ReserveCadreBean reserveCadreBean) {
                        findView(VillageStatisticsContact.BaseStatisticsView.class)
                                .showReserveCadre(reserveCadreBean);
                    }
                });
    }

    @Override
    public void getVillageYearStatistics(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getVillageYearStatistics(unitId),
                new HttpSubscriber2<List<VillageYearStatisticsBean>>() {
                    @Override
                    public void onSuccess(List<VillageYearStatisticsBean> data) {
                        showYearStatistics(data);
                    }

                    // Left empty; a failed yearly load never calls YearStatisticsView.
                    @Override
                    public void onFail(Throwable throwable) {

                    }

                    private void showYearStatistics(List<VillageYearStatisticsBean> yearStatisticsBean) {
                        findView(VillageStatisticsContact.YearStatisticsView.class)
                                .showYearStatistics(yearStatisticsBean);
                    }
                });
    }
}
