package com.altevia.mfshop.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.function.Predicate;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.view.dialog.AddressBottomDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

/** What the checkout tests do on the screens: type, pick, tap, swipe, and ask the stand-in. */
final class Screens {

    private Screens() {
    }

    /** The stand-in's data for a call made as the logged-in user. */
    static JsonElement call(String token, String path, String json) throws Exception {
        JsonObject reply = AppDriver.post(path + "?mfAppToken=" + token, json);
        return reply.get("data");
    }

    /** The showing dialog of the given type, or null. */
    static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static Dialog dialog(Class<? extends Dialog> type) {
        Dialog d = showing(type);
        if (d == null) {
            throw new AssertionError("no " + type.getSimpleName() + " showing");
        }
        return d;
    }

    /**
     * Clicks a view and lets the screen settle (the bound clicks ignore a second click until
     * then); returns the screen it opened, or the same one.
     */
    static Activity click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return AppDriver.follow(a, 300);
    }

    /** Follows the app until the condition holds (at most 10 s); returns the screen then shown. */
    static Activity until(Activity current, Predicate<Activity> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.test(current) && System.currentTimeMillis() < end) {
            current = AppDriver.follow(current, 100);
        }
        return current;
    }

    /** Opens the region picker of the edit-address screen and picks the named regions. */
    static void pickRegion(Activity edit, String... names) throws Exception {
        click(edit, R.id.tv_select_district);
        AppDriver.follow(edit, 500);
        ListView list = (ListView) dialog(AddressBottomDialog.class).findViewById(R.id.lv_address);
        for (String name : names) {
            pick(list, name);
            AppDriver.follow(edit, 500);
        }
    }

    private static void pick(ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (name.equals(item.getClass().getField("name").get(item))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no region " + name);
    }

    /** Back on a screen after the one above it closed: the platform resumes it. */
    static void resumed(Activity a) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppDriver.follow(a, 800);
    }

    /** The list row showing the text, scrolled into view. */
    static View row(RecyclerView rv, String text) {
        for (int position = 0; position <= rv.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (contains(rv.getChildAt(i), text)) {
                    return rv.getChildAt(i);
                }
            }
            rv.scrollToPosition(Math.min(position, rv.getAdapter().getItemCount() - 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps a list row (or the view in it) as a finger does. */
    static void tap(RecyclerView rv, View view) {
        frame(rv);
        float[] at = center(rv, view);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    /** Drags a list row to the left by the given distance, as a finger does. */
    static void swipeLeft(RecyclerView rv, View row, int distance) {
        float[] at = center(rv, row);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    at[0] - distance * i / 10f, at[1], 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0] - distance, at[1], 0));
    }

    /** Draws the window once, as the display does on each frame: scroll animations move on. */
    private static void frame(View view) {
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static float[] center(RecyclerView rv, View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != rv; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        return new float[]{x, y};
    }

    static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
