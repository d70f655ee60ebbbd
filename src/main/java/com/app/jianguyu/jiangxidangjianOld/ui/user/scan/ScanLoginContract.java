/*
 * Declares the two callbacks a QR-login screen gets: success with the server's message, or
 * failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.scan;

import com.evverio.component.mvp.View2;

public interface ScanLoginContract {
    interface ScanLoginView extends View2 {
        void scanLoginSuccess(String msg);

        void scanLoginFail(String msg);
    }
}
