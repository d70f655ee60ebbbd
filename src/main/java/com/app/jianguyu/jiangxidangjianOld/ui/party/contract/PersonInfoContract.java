/*
 * Declares callbacks for a person info screen: the info as MultiItemResult rows, a general error,
 * and a success call without data for sending a message to people with unfinished tasks.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface PersonInfoContract {
    interface PersonInfoView extends View2 {
        /**
         * 获取人员信息成功
         */
        void getPersonInfoSuc(List<MultiItemResult> data);

        void onError(Throwable throwable);

        void sendMesToUnfinishedTaskPersonSuc();
    }
}
