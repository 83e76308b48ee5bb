package com.altevia.mfshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import com.altevia.global.App;
import com.altevia.mfshop.fragment.main.MyFragment;
import com.altevia.stub.backend.BackendServer;
import com.altevia.utils.common.Md5Util;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.StringResponseListener;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the host's part for the tests and the start example: launches the manifest's launcher
 * activity, lets the main looper and the clock run, and follows the activities the app starts.
 */
public final class AppDriver {
    private static BackendServer backend;
    /** the controllers of the screens started here, to end each as the platform does */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    private AppDriver() {
    }

    /**
     * Starts the backend stand-in once and points the app at it by its settings. Call it before
     * the application is created (in @BeforeClass): the app reads the settings when it starts.
     */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("mfshop.api.root", backend.apiRoot());
            System.setProperty("sensors.server.url", "http://127.0.0.1:" + backend.port() + "/sa");
        }
        return backend;
    }

    /**
     * Forgets the app's singletons that hold the previous test's application (the preferences and
     * the request queue); each test's application is new.
     */
    public static void fresh() throws Exception {
        for (Class<?> type : new Class<?>[]{PreferenceCache.class, RequestManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Undoes what an earlier test's screens leave in statics that outlive its application; call it
     * before each test.
     */
    public static void prepare() throws Exception {
        // ButterKnife takes one click per looper turn: a click turns this flag off and posts the
        // turn that sets it back, which is lost when a test ends right after a click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // a sticky tab id posted by an earlier test's screen would switch this test's MainActivity
        EventBus.getDefault().removeAllStickyEvents();
        // the session-expired dialog of an earlier test may still be kept
        StringResponseListener.loginDialog = null;
        // the app's one shared toast (ToastUtil) is made again from this test's application
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Registers a user at the backend stand-in (captcha from its log) and returns its token. */
    public static String register(String phone, String password) throws Exception {
        post("/sms/smscaptcha.json", "{\"targetMobile\":\"" + phone + "\",\"captchaType\":\"CAPTCHA_SIGN_IN\"}");
        JsonObject reply = post("/cust/account/uncheck/signin.json", "{\"accountName\":\"" + phone + "\",\"pwd\":\""
                + Md5Util.md5(password) + "\",\"captcha\":\"" + backend().lastCaptcha(phone) + "\",\"accountType\":\"App\"}");
        return reply.getAsJsonObject("data").get("mfAppToken").getAsString();
    }

    /** Registers a new user and leaves the app logged in as that user, as LoginActivity does. */
    public static String loginAs(String phone) throws Exception {
        fresh();
        String token = register(phone, "abc12345");
        PreferenceCache prefs = PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean2("is_login", true);
        prefs.putString2("account_name", phone);
        prefs.putString2("token", token);
        return token;
    }

    /** Posts a JSON body to the backend stand-in and returns its reply envelope. */
    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().apiRoot() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Launches the launcher activity of the manifest and follows the app for the given time. */
    public static Activity launch(long millis) throws Exception {
        fresh();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return follow(start(launcher), millis);
    }

    /** Creates and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Starts what the intent names as the platform does in one task: where that activity is open
     * and its launch mode (singleTask) or the intent's CLEAR_TOP says so, the screens above it
     * finish (follow destroys them); a singleTask one then gets the intent in onNewIntent and is
     * resumed, else it finishes too and a new one is created.
     */
    private static Activity deliver(Intent intent) throws Exception {
        boolean singleTask = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        List<Activity> open = open();
        for (int i = open.size() - 1; clearTop && i >= 0; i--) {
            if (!open.get(i).isFinishing() && open.get(i).getComponentName().equals(intent.getComponent())) {
                open.subList(i + 1, open.size()).forEach(Activity::finish);
                if (singleTask) {
                    return controllers.get(open.get(i)).pause().newIntent(intent).resume().get();
                }
                open.get(i).finish();
                break;
            }
        }
        return start(intent);
    }

    /** Destroys the screens that finished, as the platform does: their EventBus subscriptions end. */
    private static void endFinished() throws Exception {
        for (Activity a : open()) {
            if (a.isFinishing()) {
                end(a);
            }
        }
    }

    private static void end(Activity a) {
        ActivityController<? extends Activity> controller = controllers.remove(a);
        if (controller != null) {
            controller.close();
        } else {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
    }

    /** The application's list of open screens, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<Activity> open() throws Exception {
        Field field = App.class.getDeclaredField("activities");
        field.setAccessible(true);
        return new ArrayList<>((List<Activity>) field.get(App.getInstance()));
    }

    /**
     * Runs the looper (and its clock) for the given time; whenever the current activity starts
     * another, that one is created and becomes the current one. Returns the last one started.
     */
    public static Activity follow(Activity current, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // a busy machine answers slower: go on (up to 20 s more) while a request awaits its reply
        while (System.currentTimeMillis() < end || (requestsPending() && System.currentTimeMillis() < end + 20000)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = deliver(next);
            }
            endFinished();
        }
        return current;
    }

    /** Whether the app's request queue holds a request whose reply is not delivered yet. */
    private static boolean requestsPending() throws Exception {
        Field instance = RequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        RequestManager manager = (RequestManager) instance.get(null);
        if (manager == null) {
            return false;
        }
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(manager.getRequestQueue());
        synchronized (requests) {
            return !requests.isEmpty();
        }
    }

    /**
     * Destroys the screens still open (the application's list of them), newest first, as leaving
     * them does on a device: otherwise they stay on EventBus and answer the next test's posts.
     */
    public static void closeAll() throws Exception {
        List<Activity> open = open();
        for (int i = open.size() - 1; i >= 0; i--) {
            end(open.get(i));
        }
    }

    /** Types the text into the screen's field. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text the screen's view shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest toast, once the looper has run the delayed ones (200 ms). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of the Mine tab (MyFragment) of the main screen. */
    public static View mine(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no MyFragment");
    }

    /** The texts of the visible TextViews (buttons and edit fields too), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
