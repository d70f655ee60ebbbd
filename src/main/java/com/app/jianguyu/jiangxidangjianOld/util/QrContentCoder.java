package com.app.jianguyu.jiangxidangjianOld.util;

import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Encodes the business-card link put into QR codes and decodes a scanned one. */
public class QrContentCoder {

    public static String toBusinessCardUrl(String content) {
        return Base64Cipher.encrypt(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String toShareLinkUrl(String content) throws Exception {
        return RetrofitClient.BASE_URL + "card/?c=" + URLEncoder.encode(toBusinessCardUrl(content), "UTF-8");
    }

    /** The decoded text, or null when the scanned text is not an encoded link. */
    public static String decrypt(String text) {
        try {
            return new String(Base64Cipher.decrypt(text.trim()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
