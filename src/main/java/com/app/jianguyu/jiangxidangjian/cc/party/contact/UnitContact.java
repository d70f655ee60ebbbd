/*
 * Declares the MVP contract for organisation-unit screens. It has three view interfaces and an
 * abstract presenter whose four requests are all scoped by a unit id. Each view has success and
 * failure callbacks, except the party-group result, which has only a success callback.
 * findUnitUserByName filters by a name as well as the unit. CandidateUserView receives
 * SelectUserBean items rather than the UnitUser list that UnitUserView gets.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitGroupBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.unit.UnitUser;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface UnitContact {

    interface UnitInfoView extends View2 {
        void getUnitInfoSuc(UnitInfoBean bean);
        void getUnitInfoFail();
        void getPartyGroupSuc(UnitGroupBean bean);
    }

    interface UnitUserView extends View2 {
        void getUnitUserSuc(List<UnitUser> userList);
        void getUnitUserFail();
    }

    interface CandidateUserView extends View2 {
        void getCandidateUserSuc(List<SelectUserBean> candidateUserList);
        void getCandidateUserFail();
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getUnitInfo(String unitId);
        public abstract void getPartyGroup(String unitId);
        public abstract void getUnitUsers(String unitId);
        public abstract void findUnitUserByName(String empName, String unitId);
    }

}
