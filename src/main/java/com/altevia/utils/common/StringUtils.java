/*
 * Null-safe emptiness checks over TextUtils: null and zero-length strings count as empty,
 * whitespace-only strings do not.
 */
package com.altevia.utils.common;

import android.text.TextUtils;

public class StringUtils {

    /** null or "" */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
