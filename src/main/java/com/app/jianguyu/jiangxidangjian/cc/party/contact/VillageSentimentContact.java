/*
 * Declares the contract for village sentiment screens. Most views declare no methods of their own.
 * Instead they extend generic DataCallback or ResultCallback types parameterised by their payload:
 * MultiItemResult, AreaBean.Detail, VillageOrg or LeaderBean. CalendarYearView adds showYear, and
 * CalendarInfoView adds an optional showDays. The presenter's seven requests are keyed by area or
 * organisation ids. getCalendarInfo also takes an int timeType, and getVillageOrgDetail takes an
 * int orgType.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.VillageOrg;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.callback.DataCallback;
import com.evverio.component.mvp.callback.ResultCallback;

import java.util.List;

public interface VillageSentimentContact {

    interface CalendarYearView extends DataCallback<String> {
        void showYear(String year);
    }

    interface CalendarInfoView extends DataCallback<MultiItemResult> {
        /**
         * The default has an empty body, so implementers of CalendarInfoView need not override it,
         * and a call then does nothing.
         */
        default void showDays(List<Integer> days) {

        }
    }

    interface OrgPostView extends DataCallback<MultiItemResult> {

    }

    interface AreaInfoView extends ResultCallback<AreaBean.Detail> {

    }

    interface VillageOrgDetailView extends DataCallback<VillageOrg> {

    }

    interface LeaderView extends DataCallback<LeaderBean> {

    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getCalendarYear(String areaId);

        public abstract void getCalendarInfo(int timeType, String orgAreaId);

        public abstract void getOrgPost(String orgId, String areaId);

        public abstract void getAreaInfo(String areaId);

        public abstract void getVillageOrgs(String areaId);

        public abstract void getVillageOrgDetail(int orgType, String orgId);

        public abstract void getVillageOrgsLeader(String areaId);

    }

}
