/*
 * Hashes the URL text with MD5 and renders it as hex; a null URL is hashed as the text "null".
 */
package com.app.jianguyu.jiangxidangjian.text.ext;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A file-name-safe key of a URL (its MD5 in hex).
 */
public final class UrlHashHelper {

    private UrlHashHelper() {
    }

    public static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            // The %032x pad restores leading zeros that BigInteger drops, so the key is always 32
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Fallback key of at most 8 hex digits.
            return Integer.toHexString(String.valueOf(url).hashCode());
        }
    }
}
