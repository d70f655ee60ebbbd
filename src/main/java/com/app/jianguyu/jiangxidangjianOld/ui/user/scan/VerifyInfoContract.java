/*
 * Declares the verify-information screen's callbacks: phone code sent, and a complaint result with
 * status and message.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.scan;

import com.evverio.component.mvp.View2;

public interface VerifyInfoContract {
    interface VerifyInfoView extends View2 {

        void onPhoneCodeSent();

        void onComplainResult(int code, String msg);
    }
}
