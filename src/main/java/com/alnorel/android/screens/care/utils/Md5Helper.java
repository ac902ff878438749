/*
 * Encodes the string as UTF-8, digests it with MessageDigest and writes each of the 16 digest
 * bytes as two hex digits, giving 32 characters. A null value throws NullPointerException.
 */
package com.alnorel.android.screens.care.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, as lower-case hex.
 */
public final class Md5Helper {

    private Md5Helper() {
    }

    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives 0 to 255, so byte -1 prints as "ff". The zero padding makes byte
                // 10 print as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this checked exception is only
            // rethrown as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
