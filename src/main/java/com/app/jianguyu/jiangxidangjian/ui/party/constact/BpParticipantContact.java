/*
 * Contract for an activity's participant screens. Four view interfaces cover sign states, read
 * records, the raw sign list and adding signs, and one presenter declares the three requests. Sign
 * states and read records arrive as MultiItemResult lists, while showSignList gets plain
 * BpActivitySignBean items.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.activity.BpActivitySignBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface BpParticipantContact {

    interface SignListStateView extends View2 {
        void getSignListSuc(List<MultiItemResult> signedBeans);

        void getSignListFail(String twMsg);
    }

    interface PeopleReadView extends View2 {
        void getPeopleReadListSuc(List<MultiItemResult> readBeans);
    }

    interface SignListView extends View2 {
        void showSignList(List<BpActivitySignBean> signListBeans);
    }

    interface SignAddView extends View2 {
        /**
         * The result is a boxed Boolean, so it can be null and the view must allow for that.
         */
        void addSignResult(Boolean result);

        void addSignError(String twMsg);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getSignList(String activityGuid);

        public abstract void getPeopleReadList(String activityGuid);

        /**
         * Takes only the selected person identifiers, with no activity GUID, unlike the two fetch
         * methods above.
         */
        public abstract void addSignList(List<String> selectPerson);
    }
}
