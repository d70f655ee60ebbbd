package com.app.jianguyu.jiangxidangjianOld.util;

/** Pay types of dues records: 1 Alipay, 2 WeChat, 3 cash; any other code is 0 (other). */
public class PayTypeUtils {

    public static int getPayType(int code) {
        return code >= 1 && code <= 3 ? code : 0;
    }
}
