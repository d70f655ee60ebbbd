/*
 * Declares three views and an abstract presenter for creating, updating and reading
 * delayed-election applications. Each view pairs a success callback with a failure callback, and
 * the failure callbacks carry no message, so a screen cannot report why a request failed.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyParams;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface ElectionDelayedContact {

    interface DelayedApplyView extends View2 {
        void delayedApplySuc();

        void delayedApplyFail();
    }


    interface DelayedApplyUpdateView extends View2 {
        void delayedApplyUpdateSuc();

        void delayedApplyUpdateFail();
    }


    interface DelayedDetailView extends View2 {
        /**
         * The success callback delivers the full DelayedApplyBean, while the two write views
         * report success with no data.
         */
        void delayedDetailByIdSuc(DelayedApplyBean bean);

        void delayedDetailByIdFail();
    }

    public abstract class Presenter extends MultiPresenter {

        public abstract void delayedDetailById(String id);

        public abstract void electionDelayedApplyUpdate(String id, DelayedApplyParams params);

        /**
         * Creation takes only the params object, while an update also needs the record id as a
         * separate argument.
         */
        public abstract void delayedApply(DelayedApplyParams params);

        /**
         * Looks up by a process instance id and a program id together, rather than by the single
         * id that delayedDetailById takes.
         */
        public abstract void delayedApplyDetail(String processInstanceId, String programId);

    }

}
