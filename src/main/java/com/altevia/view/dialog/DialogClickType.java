/*
 * Holds three int codes for kinds of dialog click. A source-only @IntDef annotation lets lint
 * restrict values marked ClickType to those three codes.
 */
package com.altevia.view.dialog;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹出框点击事件类型
 */

public class DialogClickType {

    public static final int CLICK_TYPE_CANCEL = 258;
    public static final int CLICK_TYPE_ENSURE = 259;
    public static final int CLICK_TYPE_SEND_CODE = 257;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CLICK_TYPE_SEND_CODE,
        CLICK_TYPE_CANCEL,
        CLICK_TYPE_ENSURE,
    })
    @interface ClickType {
    }
}
