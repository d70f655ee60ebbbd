/*
 * Contract between ScanPresenter and the scanning screens: one presenter type serves three
 * separate view interfaces, which it finds by class when a response arrives.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.graphics.Bitmap;

import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface ScanContact {


    abstract class Presenter extends MultiPresenter {
        /**
         * isSign is 0 or 1, as chosen by the scan screen from the time of day, and is echoed back
         * in both attendance callbacks.
         */
        public abstract void scanCheck(String unitId, int isSign);

        public abstract void scanLogin(String qruuid);

        public abstract void getQrcode(String content);
    }

    interface LoginView extends View2 {
        void onLoginSuccess(String data);

        void onLoginFail(String msg);

    }

    interface AttendanceView extends View2 {
        void onCheckSuccess(int isSign, String msg);

        void onCheckFail(int isSign, String msg);

    }

    interface QrcodeView extends View2 {

        void getQrcodeSuc(Bitmap bitmap);
    }

}
