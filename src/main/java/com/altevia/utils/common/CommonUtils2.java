package com.altevia.utils.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;

import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通用工具: empty checks, dp conversion, dates, device id and debug logging.
 */
public class CommonUtils2 {

    /** A device clock further than this from the server's counts as out of sync. */
    public static final long MAX_CLOCK_DRIFT_MILLIS = 5 * 60 * 1000L;

    // ---- empty checks ----

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyString(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }

    public static boolean isTextEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    // ---- sizes ----

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPixel(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width of a swipe row's content part: the full screen, so the hidden buttons lie beyond it.
     */
    public static int getContentWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** How far the list has scrolled from its top, in px. */
    public static int getScrollDistance(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }

    /**
     * Enlarges the view's touch area by the given px on each side, through its parent's
     * TouchDelegate (set once the view is laid out).
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Rounds the check box's corners: a transparent rounded background that also clips it
     * (the clip needs Android 5).
     */
    public static void setCheckBoxCorners(CheckBox checkBox, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        checkBox.setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkBox.setClipToOutline(true);
        }
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        KeyboardUtils.hideSoftInput(context, view);
    }

    // ---- dates ----

    public static String formatDate(long millis, String pattern) {
        return DateUtils.format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return DateUtils.format(millis, pattern);
    }

    /** An order-list date such as "2019-03-05 14:07:09" in ms; 0 when it can't be read. */
    public static long dateToMillis(String date) {
        return DateUtils.toMillis(date);
    }

    /**
     * Remaining time of an unpaid order: "mm:ss" under an hour ("12:30"), "H:mm:ss" from an hour
     * on ("1:05:00"). Zero or less reads "00:00".
     */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Whether the device clock is more than MAX_CLOCK_DRIFT_MILLIS ahead of or behind the server
     * time (ms) just read. Countdowns and activity periods go wrong on such a device.
     */
    public static boolean isDateOutOfSync(Context context, long serverMillis) {
        return Math.abs(System.currentTimeMillis() - serverMillis) > MAX_CLOCK_DRIFT_MILLIS;
    }

    /**
     * The 618 promotion: 1 to 18 June, Beijing time, of any year.
     */
    public static boolean isInPromotionPeriod(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH) == Calendar.JUNE && calendar.get(Calendar.DAY_OF_MONTH) <= 18;
    }

    // ---- device ----

    public static String getDeviceId(Context context) {
        return new DeviceUuidFactory(context).getDeviceId2();
    }

    /**
     * The user id handed to the face-check service: the login account, or the device id before
     * any login.
     */
    public static String getExuid(Context context) {
        String account = PreferenceCache.getInstance(context).getString(PreferenceCache.ACCOUNT_NAME, "");
        return TextUtils.isEmpty(account) ? getDeviceId(context) : account;
    }

    // ---- logging ----

    /**
     * Logs under the caller's class name. With args the message is a String.format pattern, as in
     * log(getClass(), "url = %s,  params = %s", url, params).
     */
    public static void log(Class<?> source, String msg, Object... args) {
        LogUtils.d(source.getSimpleName(), args.length == 0 ? msg : String.format(msg, args));
    }

    public static void logClick(Class<?> source, View view) {
        String name = String.valueOf(view.getId());
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // a view without an id resource keeps its number
        }
        log(source, "click " + name);
    }

    /** A click no case of the caller's switch handles: only logged. */
    public static void handleViewClick(Class<?> source, View view) {
        logClick(source, view);
    }
}
