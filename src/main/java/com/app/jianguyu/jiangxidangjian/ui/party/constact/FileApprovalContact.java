/*
 * A single callback reports an approval outcome, passing a FileApprovalBean alongside the success
 * flag.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.evverio.component.mvp.View2;

public interface FileApprovalContact {
    interface FileApprovalView extends View2{
        void showApprovalResult(boolean isSuccess, FileApprovalBean bean);
    }
}
