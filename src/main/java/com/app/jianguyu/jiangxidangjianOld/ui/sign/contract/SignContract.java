/*
 * Declares the callbacks a sign-in presenter uses to report one sign-in to its view: the returned
 * SignInfo on success, or a bare failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.evverio.component.mvp.View2;

public interface SignContract {
    public interface SignView extends View2 {
        public void signSuc(SignInfo signInfo);
        void signFail();
    }
}
