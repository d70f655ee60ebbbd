/*
 * Declares the two callbacks a QR-check screen gets: success with the server's message, or
 * failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.scan;

import com.evverio.component.mvp.View2;

public interface ScanCheckContract {
    interface ScanCheckView extends View2 {
        void scanCheckSuc(String msg);

        void scanCheckFail(String msg);
    }
}
