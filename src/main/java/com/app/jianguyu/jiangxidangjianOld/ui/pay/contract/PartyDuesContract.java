/*
 * Callbacks PartyDuesPaymentPresenter gives its view: a unit's dues summary, plus its member or
 * subunit list, with one error callback shared by both list kinds.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueMemberInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDueUnitInfoBean;
import com.evverio.component.mvp.View2;

public interface PartyDuesContract {

    interface PartyDuesView extends View2 {
        void getUnitPartyPayDueSuc(PayDueUnitDetailBean bean);

        /**
         * Receives null when the server answered without data.
         */
        void getUnitPartyPayDueError(Throwable e);

        void getMemberPayDueListSuc(PayDueMemberInfoBean bean);

        void getUnitPayDueListSuc(PayDueUnitInfoBean bean);

        void getUnitPartyPayDueListError(Throwable e);
    }
}
