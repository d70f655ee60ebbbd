/*
 * Declares one callback that delivers a list of UnReadCountBean unread-count entries to the view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface UnReadCountContract {
    interface UnReadCountView extends View2 {
        /**
         * 获取未读数量成功
         */
        void listUnReadCountSuc(List<UnReadCountBean> data);
    }
}
