/*
 * Declares the view callbacks for loading reminders. On success the view gets an ArrayList of
 * ShykRemindBean; on failure it gets the throwable.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;

public interface RemindContract {
    interface RemindView extends View2 {

        /**
         * 获取提醒信息成功
         *
         */
        void getRemindSucc(ArrayList<ShykRemindBean> mList);

        /**
         * 获取提醒信息失败
         *
         */
        void getRemindFail(Throwable throwable);

    }

}
