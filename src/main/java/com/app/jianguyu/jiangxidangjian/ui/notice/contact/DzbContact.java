/*
 * Declares the callbacks through which a membership check reports either the fetched CheckDzbBean
 * or the failure's Throwable.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.contact;

import com.app.jianguyu.jiangxidangjian.bean.notice.CheckDzbBean;
import com.evverio.component.mvp.View2;

public interface DzbContact {
    interface DzbMemCheckView extends View2 {
        void onDzbCheckSuccess(CheckDzbBean bean);

        void onDzbCheckFail(Throwable e);
    }
}
