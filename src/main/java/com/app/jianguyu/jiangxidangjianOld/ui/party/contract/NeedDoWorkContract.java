/*
 * Declares success and failure callbacks for loading a NeedDoWorkBean; failure passes the
 * Throwable itself.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjian.bean.party.NeedDoWorkBean;
import com.evverio.component.mvp.View2;

public interface NeedDoWorkContract {
    interface NeedDoWorkView extends View2 {
        void getInfoSuc(NeedDoWorkBean bean);
        void getInfoFail(Throwable throwable);
    }
}
