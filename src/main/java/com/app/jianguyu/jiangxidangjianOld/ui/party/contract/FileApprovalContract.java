/*
 * Declares the callback FileApprovalFragment implements; the bean may be null, which that fragment
 * shows as an empty list.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.evverio.component.mvp.View2;

public interface FileApprovalContract {
    interface FileApprovalView extends View2 {
        void getFileApprovalSuc(FileApprovalBean bean);
    }
}
