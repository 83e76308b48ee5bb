/*
 * Checks how the full-pay checkstand treats an Alipay result of 9000: the order counts as paid
 * only when the backend's record says so. Robolectric swaps PayTask.payV2 for PaidPayTask, whose
 * static notifyOrderId tells it whether to mark that order paid at the backend before answering.
 * markPaid reaches the backend's order store by reflection and writes status and payment time
 * under the store's lock. Ordering, opening the order list and reading status use helpers from
 * OrderJobTest.
 */
package com.altevia.mfshop.order;

import static com.altevia.mfshop.order.OrderJobTest.field;
import static com.altevia.mfshop.order.OrderJobTest.openOrders;
import static com.altevia.mfshop.order.OrderJobTest.order;
import static com.altevia.mfshop.order.OrderJobTest.page;
import static com.altevia.mfshop.order.OrderJobTest.status;
import static com.altevia.mfshop.order.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.FullPaySuccessActivity;
import com.altevia.mfshop.activity.order.XiaMaiFullPayCheckstandActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * When Alipay reports the payment done (9000): the app asks the backend, which alone decides.
 * Alipay's side is played by a shadow of PayTask here, in the tests only: it answers 9000, and
 * when told to, first does what Alipay's notice does at the backend, marking the order paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlipayPaidJobTest.PaidPayTask.class, instrumentedPackages = "com.alipay")
public class AlipayPaidJobTest {

    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so the test can set it between the two payments; null leaves the backend
         * untouched and the order unpaid.
         */
        static String notifyOrderId;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
            if (notifyOrderId != null) {
                markPaid(notifyOrderId);
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            return result;
        }
    }

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void before() throws Exception {
        OrderJobTest.ready();
    }

    @Test
    public void aPaymentAlipayReportsDoneCountsOnlyOnceTheBackendHasIt() throws Exception {
        String token = AppDriver.loginAs("13600000301");
        String orderId = order(token, 1009, 1);
        Activity list = openOrders(R.id.rl_wait_to_pay);
        tap(page(list, 1).findViewById(R.id.tv_go_pay));
        Activity checkstand = AppDriver.follow(list, 1500);
        assertTrue(checkstand instanceof XiaMaiFullPayCheckstandActivity);

        // First round: Alipay says done but the backend was not told, so the checkstand stays,
        // shows the unpaid toast and status remains 1.
        PaidPayTask.notifyOrderId = null;
        checkstand.findViewById(R.id.tv_payment).performClick();
        assertEquals(checkstand, AppDriver.follow(checkstand, 2000));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(token, orderId));

        // Second round: the order is marked paid inside payV2, before the app asks the backend, so
        // the app moves to the success page and status reads 2.
        PaidPayTask.notifyOrderId = orderId;
        checkstand.findViewById(R.id.tv_payment).performClick();
        Activity success = AppDriver.follow(checkstand, 2500);
        assertTrue(success instanceof FullPaySuccessActivity);
        List<String> texts = AppDriver.visibleTexts(success);
        // The success page shows the recipient and the product name of the order just paid.
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("青禾 运动耳机 入耳式"));
        assertTrue(checkstand.isFinishing());
        assertEquals(2, status(token, orderId));
    }

    /** Alipay's payment notice at the backend: the order is paid now. */
    static void markPaid(String orderId) throws Exception {
        // Locks the store object itself, so the write cannot interleave with backend code that
        // synchronizes on the same store; orders are keyed by Integer, so the string id is
        // converted first.
        Object store = field(AppDriver.backend(), "store");
        synchronized (store) {
            Object order = ((Map<?, ?>) field(store, "orders")).get(Integer.valueOf(orderId));
            Field status = order.getClass().getDeclaredField("status");
            Field paidAt = order.getClass().getDeclaredField("paidAt");
            status.setAccessible(true);
            paidAt.setAccessible(true);
            // Writes 2, the status value this test then expects for a paid order, and stamps
            // paidAt with the current time in milliseconds.
            status.setInt(order, 2);
            paidAt.setLong(order, System.currentTimeMillis());
        }
    }
}
