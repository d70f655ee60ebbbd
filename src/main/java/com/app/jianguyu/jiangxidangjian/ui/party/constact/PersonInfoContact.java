/*
 * One view receives person details as MultiItemResult items, a bare acknowledgement after
 * messaging people with unfinished tasks, and any error as a Throwable.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface PersonInfoContact {
    interface PersonInfoView extends View2{
        void getPersonInfoSuc(List<MultiItemResult> multiItemResultList);

        void sendMesToUnfinishedTaskPersonSuc();

        void onError(Throwable throwable);
    }
}
