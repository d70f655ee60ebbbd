/*
 * View-side results of publishing: success, or failure with a message.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.contract;

import com.evverio.component.mvp.View2;

public interface PublishContract {

    interface PublishView extends View2 {
        void publishSuc();

        void publishFail(String msg);
    }

}
