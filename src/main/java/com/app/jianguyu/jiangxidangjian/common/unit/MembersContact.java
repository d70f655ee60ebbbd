/*
 * Declares the member-query contract: a view that receives the fetched MemberBean list and an
 * abstract presenter that takes a MemberRequestBean as the query.
 */
package com.app.jianguyu.jiangxidangjian.common.unit;

import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MembersContact {
    interface MembersView extends View2 {
        void getMembersSuc(List<MemberBean> result);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getMembers(MemberRequestBean bean);
    }

}
