package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.evverio.component.mvp.View2;

/**
 * Callback pair for a create-activity screen: one signals success and the other carries the
 * failure's Throwable.
 */
public interface ActivityCreateContact {

    interface CreateCallbackView extends View2 {
        void onCreateHuodongSuccess();

        void onCreateHuodongFail(Throwable e);

    }
}
