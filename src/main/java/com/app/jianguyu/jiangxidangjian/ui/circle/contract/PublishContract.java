package com.app.jianguyu.jiangxidangjian.ui.circle.contract;

import com.evverio.component.mvp.View2;

/**
 * Contract of the circle publisher: PublishInfoPresenter reports the publish outcome.
 */
public interface PublishContract {

    interface PublishView extends View2 {
        void publishSuc();

        void publishFail(String errorMessage);
    }
}
