package com.app.jianguyu.jiangxidangjianOld.ui.pay.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalBean;
import com.app.jianguyu.jiangxidangjianOld.bean.pay.PayDuePersonalListBean;
import com.evverio.component.mvp.View2;

public interface PersonalDuesContract {

    interface PersonalDuesView extends View2 {
        void getPersonalPayDataSuc(PayDuePersonalBean bean);

        /** A null throwable means the server sent no dues data (no dues base set). */
        void getPersonalPayDataFail(Throwable e);

        void getPersonalPayListSuc(PayDuePersonalListBean bean);

        void getPersonalPayListFail(Throwable e);
    }
}
