/*
 * Holds a static check for input fields whose trimmed text is empty.
 */
package com.altevia.base;

import android.text.TextUtils;
import android.widget.EditText;

public class BaseActivity {
    /** 输入框内容(去掉首尾空格)为空 */
    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
