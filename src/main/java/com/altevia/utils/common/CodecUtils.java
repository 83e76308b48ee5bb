package com.altevia.utils.common;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible text codec for request and response bodies: Base64 of the UTF-8 text.
 */
public class CodecUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CodecUtils() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }
}
