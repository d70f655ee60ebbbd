/*
 * View callbacks for loading the reminder list: the ShykRemindBean entries on success, or the
 * thrown error on failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.ShykRemindBean;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;

public interface ShykRemindContact {

    interface ShykRemindView extends View2{
        void getRemindFail(Throwable e);// 读取失败
        void getRemindSucc(ArrayList<ShykRemindBean> data);// 读取成功
    }

}
