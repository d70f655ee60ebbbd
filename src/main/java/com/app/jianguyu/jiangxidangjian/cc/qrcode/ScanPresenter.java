/*
 * Runs the three QR network calls through Retrofit and passes each result to the view interface
 * that call belongs to. Each method builds an Observable from QrcodeInterface, subscribes it with
 * subscribeOn, and in the subscriber looks up the matching view with findView, so the activity
 * must implement that interface. Login goes to LoginView, attendance to AttendanceView, and image
 * generation to QrcodeView.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.TransformSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ScanPresenter extends ScanContact.Presenter {


    @Override
    public void scanLogin(String qruuid) {
        // The subscriber's data is the response as a String and is handed unchanged to
        // onLoginSuccess; on failure only the throwable's message reaches the view.
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(QrcodeInterface.class)
                        .scanQrcodeLogin(qruuid),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        notifyLoginSuccess((String) data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ScanPresenter.this.findView(ScanContact.LoginView.class).onLoginFail(throwable.getMessage());
                    }

                    public void notifyLoginSuccess(String data) {
                        ScanPresenter.this.findView(ScanContact.LoginView.class).onLoginSuccess(data);
                    }

                });
    }

    @Override
    public void scanCheck(String unitId, int isSign) {
        // The body fields are unitId and isSign, so unitId "12" after noon gives {unitId: "12",
        // isSign: 1} once createBody converts the map.
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("isSign", isSign);
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(QrcodeInterface.class)
                        .scanQrcodeCheck(createBody(map)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        notifyCheckSuccess((String) data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // isSign is captured from the method argument so both callbacks can say
                        // which check it was.
                        ScanPresenter.this.findView(ScanContact.AttendanceView.class).onCheckFail(isSign, throwable.getMessage());
                    }

                    public void notifyCheckSuccess(String data) {
                        ScanPresenter.this.findView(ScanContact.AttendanceView.class).onCheckSuccess(isSign, data);
                    }

                });
    }

    @Override
    public void getQrcode(String content) {
        // The request body has a single content field that holds the text to encode.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(QrcodeInterface.class)
                        .getQrcode(createBody(map)),
                new TransformSubscriber() {
                    @Override
                    public Object transform(Object json) {
                        return parseQrcode((String) json);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        notifyQrcodeSuccess((Bitmap) data);
                    }

                    public void notifyQrcodeSuccess(Bitmap data) {
                        ScanPresenter.this.findView(ScanContact.QrcodeView.class).getQrcodeSuc(data);
                    }

                    // Takes the image string from the "result" field through the subscriber's
                    // getString and decodes it with stringToBitmap, so a decoding failure yields
                    // null rather than an error.
                    public Bitmap parseQrcode(String json) {
                        return ScanPresenter.stringToBitmap(getString("result"));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Failures also call getQrcodeSuc, with null, so views must accept a null
                        // bitmap.
                        ScanPresenter.this.findView(ScanContact.QrcodeView.class).getQrcodeSuc(null);
                    }
                });
    }

    /**
     * Decodes the segment after the first comma of a data-URI-like string, so
     * "data:image/png;base64,XYZ" gives XYZ. Text with no comma, bad Base64, a null string or
     * bytes that BitmapFactory cannot read all return null.
     */
    private static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            String base = string.split(",")[1];
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
