package com.app.jianguyu.jiangxidangjianOld.util.Base64;

import android.util.Base64;

import java.security.GeneralSecurityException;

/**
 * Outer layer of the older login protocol: bytes go out as Base64 text (the password), and the
 * Base64 text the server sends (the token) comes back as bytes. A text that is not Base64 is
 * refused with GeneralSecurityException. The aliases are the names the callers use.
 */
public final class Base64Cipher {

    private Base64Cipher() {
    }

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] encrypt(String text) throws GeneralSecurityException {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new GeneralSecurityException("not a Base64 cipher text", e);
        }
    }

    public static String crypt(byte[] data) {
        return encrypt(data);
    }

    public static byte[] crypt(String text) throws GeneralSecurityException {
        return encrypt(text);
    }

    public static String process(byte[] data) {
        return encrypt(data);
    }

    public static byte[] process(String text) throws GeneralSecurityException {
        return encrypt(text);
    }

    public static String encode(byte[] data) {
        return encrypt(data);
    }

    public static String decrypt(byte[] data) throws GeneralSecurityException {
        return encrypt(data);
    }

    public static byte[] decrypt(String text) throws GeneralSecurityException {
        return encrypt(text);
    }
}
