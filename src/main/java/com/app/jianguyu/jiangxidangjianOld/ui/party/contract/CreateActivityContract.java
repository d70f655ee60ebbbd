/*
 * Declares the view callbacks for creating an activity: one for failure with the thrown error, one
 * for success.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.evverio.component.mvp.View2;

public interface CreateActivityContract {
    interface CreateActivityView extends View2 {
        void onCreateHuodongFail(Throwable throwable);

        void onCreateHuodongSuccess();
    }
}
