/*
 * Drives the customer-service chat under Robolectric: reaching it from the Mine tab and from a
 * product page, sending a typed message, and reading the service phone from the credit page's
 * title button. chatFromMine logs a phone in and taps through to ChatActivity. rows turns each
 * adapter item of the chat list into text, and find walks the view tree to reach widgets without
 * looking them up by id. Each test uses its own phone number so its user starts with an empty chat
 * on the backend started once for the class.
 */
package com.altevia.mfshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.customerservice.ui.ChatActivity;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Customer service from Mine and from a product, and the service phone. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatJobTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void clickable() throws Exception {
        AppDriver.prepare();
    }

    @Test
    public void mineOpensTheChatAndATypedMessageIsSent() throws Exception {
        Activity chat = chatFromMine("13100000401");

        // The first EditText in the window is taken as the message box.
        EditText input = find(chat.getWindow().getDecorView(), EditText.class).get(0);
        input.setText("请问什么时候发货？");
        // Clicks every button labelled with the send text; if none matches, nothing is sent and
        // the row check below fails.
        for (Button b : find(chat.getWindow().getDecorView(), Button.class)) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // Used only to let the send complete; the returned activity is not needed.
        AppDriver.follow(chat, 300);
        assertTrue(rows(chat).toString(), rows(chat).contains("请问什么时候发货？"));
        // After sending, the input box is expected to be empty again.
        assertEquals("", input.getText().toString());

        // another account's chat is its own, without the first account's message
        AppDriver.closeAll();
        assertEquals(new ArrayList<String>(), rows(chatFromMine("13100000404")));
    }

    /** Logged in as the phone's new user: Mine → 在线客服. */
    private static Activity chatFromMine(String phone) throws Exception {
        AppDriver.loginAs(phone);
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tabMine).performClick();
        main = AppDriver.follow(main, 1500);
        main.findViewById(R.id.ll_customer_service).performClick();
        Activity chat = AppDriver.follow(main, 1000);
        // On failure the message names the screen that opened instead.
        assertTrue(chat.getClass().getName(), chat instanceof ChatActivity);
        return chat;
    }

    @Test
    public void productServiceIconSendsTheProductCard() throws Exception {
        AppDriver.loginAs("13100000402");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // PRODUCT_ID selects the product the page loads; the title is read from the page so the
        // expected card text does not hardcode it.
        intent.putExtra("PRODUCT_ID", 1004);
        Activity detail = AppDriver.follow(AppDriver.start(intent), 3000);
        String title = ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
        detail.findViewById(R.id.iv_kefu).performClick();
        Activity chat = AppDriver.follow(detail, 1000);
        assertTrue(chat.getClass().getName(), chat instanceof ChatActivity);
        List<String> rows = rows(chat);
        // the product's price in yuan
        assertEquals("[商品] " + title + "  ¥1399.00", rows.get(rows.size() - 1));
    }

    @Test
    public void servicePhoneFromTheStartUpConfigShowsOnTheTitleBarServiceButton() throws Exception {
        AppDriver.loginAs("13100000403");
        // Unlike the other tests, this one enters through AppDriver.launch and sets no service
        // phone itself, so the number checked below must come from the startup config.
        PreferenceCache.getInstance(RuntimeEnvironment.getApplication()).putInt2(PreferenceCache.APP_PACKAGE_VERSION, 1120);
        Activity main = AppDriver.launch(2500);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        main.findViewById(R.id.main_tabMine).performClick();
        AppDriver.follow(main, 1500);
        main.findViewById(R.id.ll_quota_info).performClick();
        Activity credit = AppDriver.follow(main, 2000);
        // The credit page's right title button opens a CallServiceDialog whose phone text is
        // checked.
        credit.findViewById(R.id.title_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallServiceDialog);
        String text = ((TextView) dialog.findViewById(R.id.tv_service_tel)).getText().toString();
        assertTrue(text, text.contains("400-820-8820"));
    }

    private static List<String> rows(Activity chat) {
        // Each row is String.valueOf of the adapter item, so the text depends on the items'
        // toString; an empty adapter gives an empty list, as the second chat check expects.
        List<String> rows = new ArrayList<>();
        ListView list = find(chat.getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /**
     * Pre-order depth-first walk: a matching group is listed before its children, so get(0) is the
     * first match in layout order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
