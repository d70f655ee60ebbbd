package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** Content of a scan-to-login QR code. */
public class ScanLoginBean {

    private String QRuuid;

    public String getQRuuid() {
        return QRuuid;
    }

    public void setQRuuid(String QRuuid) {
        this.QRuuid = QRuuid;
    }
}
