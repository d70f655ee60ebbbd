/*
 * Declares the two callbacks VerifyInfoPresenter uses to report a sent phone code and a complaint
 * result.
 */
package com.app.jianguyu.jiangxidangjian.ui.user.verify;

import com.evverio.component.mvp.BaseView;

public interface VerifyInfoContract {
    interface VerifyInfoView extends BaseView {
        void onPhoneCodeSent();
        void showComplainResult(int code, String msg);
    }
}
