/*
 * Pairs a join-application list view with a presenter whose getApplyList takes no parameters.
 * Results arrive through getApplyListSuc, or as a message string through getApplyListFail.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.JoinApplyBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface BpJoinOrganizationContact {
    interface JoinApplyView extends View2{
        void getApplyListSuc(List<JoinApplyBean> applyBeans);
        void getApplyListFail(String twMsg);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getApplyList();
    }
}
