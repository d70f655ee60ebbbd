package com.app.jianguyu.jiangxidangjian.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a payment password for sending (Base64 of its UTF-8 bytes).
 */
public final class PwdEncoder {

    private PwdEncoder() {
    }

    public static String encode(String password) {
        return password == null ? "" : Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
