/*
 * Declares the contract for village statistics. A yearly view receives a list of per-year beans,
 * and a base view receives reserve-cadre and base-statistics beans. The presenter has three
 * requests, and each takes only a city id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.ReserveCadreBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageBaseStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.villageStatistics.VillageYearStatisticsBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface VillageStatisticsContact {

    interface YearStatisticsView extends View2 {
        void showYearStatistics(List<VillageYearStatisticsBean> yearStatisticsBeanList);
    }

    /**
     * The two callbacks take different bean types, so reserve-cadre data and base statistics can
     * each be shown on their own.
     */
    interface BaseStatisticsView extends View2 {
        void showReserveCadre(ReserveCadreBean reserveCadreBean);

        void showBaseStatistics(VillageBaseStatisticsBean baseStatisticsBean);

    }


    abstract class Presenter extends MultiPresenter {
        public abstract void getReserveCadre(String cityId);

        public abstract void getVillageYearStatistics(String cityId);

        public abstract void getVillageBaseStatistics(String cityId);

    }
}
