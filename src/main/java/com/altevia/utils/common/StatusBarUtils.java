package com.altevia.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 状态栏. mode: 1 for Xiaomi (MIUI), 2 for Meizu (Flyme), 3 for other devices, as the callers
 * pick it from Build.MANUFACTURER.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBar(Activity activity, int mode, boolean dark) {
        setStatusBarTextMode(activity, mode, dark);
    }

    /**
     * dark true gives dark icons and text (for a light bar). From Android 6 the system flag works
     * on every device; before that only MIUI and Flyme offer it, through their own window flags.
     */
    public static void setStatusBarTextMode(Activity activity, int mode, boolean dark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        try {
            if (mode == 1) {
                Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
                window.getClass().getMethod("setExtraFlags", int.class, int.class)
                        .invoke(window, dark ? flag : 0, flag);
            } else if (mode == 2) {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            // not that system after all: the icons keep their colour
        }
    }
}
