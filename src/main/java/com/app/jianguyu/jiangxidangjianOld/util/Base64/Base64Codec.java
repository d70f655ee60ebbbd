package com.app.jianguyu.jiangxidangjianOld.util.Base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text layer of the older login protocol: a text becomes the ASCII bytes of its Base64 form, and
 * such bytes become the text again. encode, convert and transform are the names the callers use.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] encode(String text) {
        return Base64.encode(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static byte[] convert(String text) {
        return encode(text);
    }

    public static String convert(byte[] data) {
        return encode(data);
    }

    public static byte[] transform(String text) {
        return encode(text);
    }

    public static String transform(byte[] data) {
        return encode(data);
    }
}
