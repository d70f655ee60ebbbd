/*
 * Defines the contract for the poverty relief list. The view combines PageResultView of
 * PovertyReliefListBean with View2 and adds a callback that reports the refresh flag and page
 * number. The presenter loads pages by keyword and deletes entries by id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.PageResultView;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.povertyRelief.PovertyReliefListBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface PovertyReliefContact {

    interface PovertyReliefView extends PageResultView<PovertyReliefListBean>, View2 {
        void getPovertyReliefListSuc(boolean refresh, int page);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getPovertyReliefList(boolean refresh, String keyword, int page);

        /**
         * Takes the list position along with the id.
         */
        public abstract void delete(String id, int position);
    }
}
