/*
 * Declares two views and an abstract presenter for searching units by name and joining an
 * organization. Each view pairs a success callback with a failure callback that takes a message,
 * and the void presenter methods reach screens only through these views.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

public interface OrganizationJoinContact {

    interface UnitSearchView extends View2 {
        /**
         * Matches come as a List of UnitBean; the contract does not say whether an empty list or
         * the failure callback reports no match.
         */
        void searchUnitSuc(List<UnitBean> unitBeans);

        void searchUnitFail(String msg);
    }

    public abstract class Presenter extends MultiPresenter {

        public abstract void findDZBUnitByName(String searchName);

        /**
         * isGovernment is passed as a String, not a boolean, so callers must use whatever text the
         * implementation expects.
         */
        public abstract void findUnitByName(String searchName, String isGovernment);

        /**
         * All fields travel as a Map<String, String>, so non-text values must be turned into
         * strings first.
         */
        public abstract void organizationJoin(Map<String, String> params);
    }


    interface JoinOrganizationView extends View2 {
        void joinSuc();

        void joinFail(String msg);
    }
}
