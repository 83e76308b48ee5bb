package com.altevia.mfshop.home;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.altevia.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/** What one test's screens leave behind in statics that outlive its application. */
final class TestState {
    private TestState() {
    }

    static void reset() throws Exception {
        // ButterKnife takes one click per looper turn: a click turns this flag off and posts the
        // turn that sets it back, which is lost when a test ends right after a click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // a sticky tab id posted by an earlier test's screen would switch this test's MainActivity
        EventBus.getDefault().removeAllStickyEvents();
        // Robolectric's Toast.makeText gives a toast without a view, so the app's one shared toast
        // (ToastUtil) would keep the empty text it is made with on its first use: make it first
        ToastUtil.getToast(RuntimeEnvironment.getApplication());
    }
}
