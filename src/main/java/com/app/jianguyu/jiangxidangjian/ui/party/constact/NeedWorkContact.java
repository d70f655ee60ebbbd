/*
 * View callbacks for a to-do work screen: a NeedDoWorkBean on success and the raw Throwable on
 * failure.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.evverio.component.mvp.View2;

public interface NeedWorkContact {
    interface NeedWorkView extends View2 {

        void getInfoSuc(NeedDoWorkBean bean);

        void getInfoFail(Throwable throwable);
    }

}
