/*
 * Sends real requests through RequestManager to a JDK HttpServer on the loopback address. The
 * server decodes each body with CodecUtils.decode, keeps it for the test to read and returns the
 * JSON envelope the test has set in reply. An envelope with status "1" has to reach onSuccess with
 * its data as JSON text, and one with status "0" has to reach onError with its msg. Both callbacks
 * must run on the main looper, which Outcome.await idles while it polls.
 */
package com.altevia.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.altevia.utils.common.CodecUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A request from RequestManager reaches a local server with an encoded body, and the envelope of
 * the reply reaches the callback on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

    /**
     * Created fresh for each test on an ephemeral loopback port, and stopped after it.
     */
    private HttpServer server;
    /**
     * The handler runs on a server thread, so the decoded body is passed back to the test through
     * an AtomicReference.
     */
    private final AtomicReference<String> received = new AtomicReference<>();
    /**
     * Set by each test before its request, and read by the server thread when it answers.
     */
    private volatile String reply;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads until read returns −1 at end of stream; the loop also stops on a zero-length
            // read.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            // The body arrives encoded, so it is decoded before the test reads its JSON
            // parameters.
            received.set(CodecUtils.decode(new String(buf.toByteArray(), StandardCharsets.UTF_8)));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            // The length sent here is the UTF-8 byte count of the reply, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        // The token query parameter is sent empty.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api" + path + "?mfAppToken=";
    }

    @Test
    public void replyDataReachesCallbackOnMainLooper() throws Exception {
        reply = "{\"status\":\"1\",\"code\":\"\",\"msg\":\"\",\"data\":{\"count\":3}}";
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        Outcome outcome = new Outcome();
        RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .requestString(url("/cart/num.json"), params, outcome, false);
        // The callback is posted to the main looper, which Robolectric runs only when idled, so
        // await has to pump it.
        outcome.await();

        assertEquals("13800000000", new JSONObject(received.get()).getString("phone"));
        // Only the data object is handed on, as JSON text, not the whole envelope.
        assertEquals("{\"count\":3}", outcome.success.get());
        assertTrue(outcome.onMain);
    }

    @Test
    public void errorReplyReachesOnErrorWithItsMessage() throws Exception {
        reply = "{\"status\":\"0\",\"code\":\"\",\"msg\":\"验证码错误\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("captcha", "1234");
        Outcome outcome = new Outcome();
        RequestManager.getInstance(RuntimeEnvironment.getApplication())
                .requestJson(url("/sms/check.json"), params, outcome, false);
        outcome.await();

        assertEquals("1234", new JSONObject(received.get()).getString("captcha"));
        // The envelope's msg becomes the error message.
        assertEquals("验证码错误", outcome.error.get());
        assertTrue(outcome.onMain);
    }

    private static class Outcome implements ResultCallback {
        final AtomicReference<String> success = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        volatile boolean onMain;

        @Override
        public void onSuccess(String result) {
            // Records whether the callback ran on the main thread; the tests assert this after
            // await.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            success.set(result);
        }

        @Override
        public void onError(String message) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            error.set(message);
        }

        void await() throws InterruptedException {
            // Gives up after 10 seconds, leaving both results null so the asserts fail instead of
            // the test hanging.
            long deadline = System.currentTimeMillis() + 10000;
            while (success.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
                // Each pass runs whatever is queued on the main looper and then sleeps 10 ms so
                // the network thread can make progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
