package com.altevia.mfshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.IdentifyPhoneActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.FapiaoAdditionalSaveActivity;
import com.altevia.mfshop.activity.order.LogisticsDetailActivity;
import com.altevia.mfshop.activity.order.OrderDetailActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.utils.common.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My orders by status, an order's detail, cancelling an unpaid one, a shipped order's
 * logistics; the 2-hour pay countdown. Orders are made by test setup as the checkout makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void before() throws Exception {
        ready();
    }

    /**
     * ToastUtil sets the text of its shared toast only once it exists, so make it first; and
     * ButterKnife's click debouncing is re-armed by a post that an earlier test may have left
     * queued on its looper.
     */
    static void ready() throws Exception {
        AppDriver.prepare();
    }

    @Test
    public void listsOrdersByStatusOpensOneAndCancelsIt() throws Exception {
        String token = AppDriver.loginAs("13600000101");
        String unpaid = order(token, 1009, 1);
        String shipped = order(token, 1004, 1);
        payByNewCard(token, shipped, "6217001234567890123", "13600000101");
        age(shipped, 61_000);

        Activity list = openOrders(R.id.rl_my_orders);
        // the screen's name shows, and both orders stand on the first screen
        assertTrue(list.findViewById(R.id.title_middle_textview).getWidth() > 0);
        assertEquals(2, ((RecyclerView) page(list, 0).findViewById(R.id.rv_order_list)).getChildCount());
        List<String> all = rows(page(list, 0));
        assertEquals(2, all.size());
        assertTrue(all.get(0), all.get(0).contains("待收货") && all.get(0).contains("青禾Note5 双卡手机 蓝色") && all.get(0).contains("查看物流"));
        assertTrue(all.get(1), all.get(1).contains("待付款") && all.get(1).contains("青禾 运动耳机 入耳式") && all.get(1).contains("取消订单"));
        List<String> toPay = rows(page(list, 1));
        assertEquals(1, toPay.size());
        assertTrue(toPay.get(0), toPay.get(0).contains("运动耳机") && toPay.get(0).contains("付款1:5"));
        assertTrue(rows(page(list, 3)).get(0).contains("青禾Note5"));

        tap(page(list, 1).findViewById(R.id.tv_order_date));
        Activity detail = AppDriver.follow(list, 2000);
        assertTrue(detail instanceof OrderDetailActivity);
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("待付款") && texts.contains("青禾 运动耳机 入耳式") && texts.contains("订单编号：" + unpaid));

        detail.findViewById(R.id.tv_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该订单吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        AppDriver.follow(detail, 1500);
        texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("已取消") && texts.contains("您的订单已取消"));
        assertEquals(-3, status(token, unpaid));

        // the detail posts "refresh_orderlist": the list below it reloads
        AppDriver.follow(list, 2500);
        assertTrue(rows(page(list, 1)).isEmpty());
        all = rows(page(list, 0));
        assertTrue(all.get(1), all.get(1).contains("已取消") && all.get(1).contains("运动耳机"));
    }

    @Test
    public void showsAShippedOrdersLogistics() throws Exception {
        String token = AppDriver.loginAs("13600000102");
        String shipped = order(token, 1004, 1, "\"isStage\":\"0\",\"skuIds\":[{\"productId\":1009,\"num\":1}]");
        payByNewCard(token, shipped, "6217001234567890123", "13600000102");
        age(shipped, 2 * 3600_000L);

        Activity list = openOrders(R.id.ll_wait_to_receipt);
        tap(page(list, 3).findViewById(R.id.tv_order_date));
        Activity detail = AppDriver.follow(list, 2000);
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("待收货") && texts.contains("商品已出库，运输中"));
        // both goods rows, and 补开发票 for an order without an invoice
        assertTrue(texts.toString(), texts.contains("青禾 运动耳机 入耳式") && detail.findViewById(R.id.tv_supplement_fapiao).isShown());

        detail.findViewById(R.id.tv_alert_msg).performClick();
        Activity logistics = AppDriver.follow(detail, 2000);
        assertTrue(logistics instanceof LogisticsDetailActivity);
        texts = AppDriver.visibleTexts(logistics);
        assertTrue(texts.toString(), texts.contains("承运公司：速达快递") && texts.contains("青禾Note5 双卡手机 蓝色")
                && texts.contains("数量： x1") && texts.contains("快件已到达北京转运中心") && texts.contains("您提交了订单，请等待系统确认"));
        assertTrue(texts.indexOf("快件已到达北京转运中心") < texts.indexOf("您提交了订单，请等待系统确认"));

        // without an invoice, a shipped order offers one afterwards: its goods, then the invoice form
        detail.findViewById(R.id.tv_supplement_fapiao).performClick();
        AppDriver.follow(detail, 1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(FapiaoAdditionalSaveActivity.class, AppDriver.follow(detail, 1500).getClass());
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsTwoHoursRunOutAndACancelAsksFirst() throws Exception {
        String token = AppDriver.loginAs("13600000103");
        String expiring = order(token, 1009, 1);
        String fresh = order(token, 1014, 1);

        // 15 s before its two hours are up, the list is shown again; its countdown runs out:
        // it is cancelled and leaves the list
        Activity list = openOrders(R.id.rl_wait_to_pay);
        page(list, 0);
        createdAgo(expiring, 2 * 3600_000L - 15_000);
        List<String> toPay = rows(page(list, 1));
        assertEquals(toPay.toString(), 2, toPay.size());
        assertTrue(toPay.toString(), toPay.get(0).contains("显示器") && toPay.get(1).contains("付款00:"));
        for (int i = 0; i < 30 && toPay.size() == 2; i++) {
            AppDriver.follow(list, 1000);
            toPay = rows(page(list, 1));
        }
        assertEquals(toPay.toString(), 1, toPay.size());
        assertTrue(toPay.get(0).contains("云帆 24英寸护眼显示器"));
        assertEquals(-3, status(token, expiring));

        tap(page(list, 1).findViewById(R.id.tv_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该订单吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.btn_cancel).performClick();
        AppDriver.follow(list, 500);
        assertEquals(1, status(token, fresh));

        tap(page(list, 1).findViewById(R.id.tv_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.follow(list, 2500);
        assertEquals(-3, status(token, fresh));
        assertTrue(rows(page(list, 1)).isEmpty());
    }

    @Test
    public void anInstalmentOrderShowsItsPlanAndSendsAUserWithoutCreditToGetIt() throws Exception {
        String token = AppDriver.loginAs("13600000104");
        order(token, 1010, 1, "\"isStage\":\"1\",\"period\":\"6\"");

        Activity list = openOrders(R.id.rl_my_orders);
        String row = rows(page(list, 0)).get(0);
        assertTrue(row, row.contains("待认证") && row.contains("订单金额：￥500+￥772.33x6") && row.contains("去认证"));
        tap(page(list, 0).findViewById(R.id.tv_order_date));
        Activity detail = AppDriver.follow(list, 2000);
        detail.findViewById(R.id.ll_payback_plan).performClick();
        AppDriver.follow(detail, 300);
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("去认证") && texts.contains("¥772.33（6期）"));
        ListView plan = (ListView) detail.findViewById(R.id.lv_payback_plan);
        assertEquals(6, plan.getAdapter().getCount());

        // 去认证: the credit application, routed by the server, opens at its first step
        detail.findViewById(R.id.tv_go_pay).performClick();
        assertEquals(IdentifyPhoneActivity.class, AppDriver.follow(detail, 2000).getClass());
    }

    @Test
    public void allOrdersPagesOnWhileOtherTabsHoldFewer() throws Exception {
        String token = AppDriver.loginAs("13600000105");
        for (int i = 0; i < 10; i++) {
            AppDriver.post("/cust/order/cancel.json", "{\"mfAppToken\":\"" + token + "\",\"orderId\":\"" + order(token, 1009, 1) + "\"}");
        }
        order(token, 1014, 1);
        String shipped = order(token, 1004, 1);
        payByNewCard(token, shipped, "6217001234567890123", "13600000105");
        age(shipped, 61_000);

        // the other tabs, loading alongside, hold one order or none; the first page's footer asks for the second
        View all = page(openOrders(R.id.rl_my_orders), 0);
        rows(all);
        AppDriver.follow((Activity) all.getContext(), 2000);
        assertEquals(12, rows(all).size());
    }

    // ---- test setup at the stand-in, as the checkout and a payment make it ----

    /** A default address, the product in the cart, and an order (pay in full) for that cart line. */
    static String order(String token, int productId, int num) throws Exception {
        return order(token, productId, num, "\"isStage\":\"0\"");
    }

    /** The same with the given payment fields (isStage, period). */
    static String order(String token, int productId, int num, String payment) throws Exception {
        AppDriver.post("/cust/address/add.json", "{\"mfAppToken\":\"" + token + "\",\"recipient\":\"张三\",\"mobileNo\":\"13600000199\","
                + "\"province\":1,\"city\":72,\"county\":2799,\"detailAddress\":\"建国路1号\",\"isDefault\":\"1\"}");
        AppDriver.post("/shopping/cart/save.json", "{\"mfAppToken\":\"" + token + "\",\"shoppingCartDetils\":[{\"productId\":"
                + productId + ",\"number\":" + num + "}]}");
        JsonObject cart = AppDriver.post("/shopping/cart/query.json", "{\"mfAppToken\":\"" + token + "\"}");
        String cartId = cart.getAsJsonObject("data").getAsJsonArray("shoppingCartDetails").get(0).getAsJsonObject().get("cartId").getAsString();
        JsonObject created = AppDriver.post("/cust/order/create.json", "{\"mfAppToken\":\"" + token + "\",\"cartIds\":[" + cartId + "]," + payment + "}");
        return created.getAsJsonObject("data").get("orderId").getAsString();
    }

    /** Pays an order in full with a new card and the SMS code the stand-in sent to the bank phone. */
    static void payByNewCard(String token, String orderId, String cardNo, String phone) throws Exception {
        String card = "\"mfAppToken\":\"" + token + "\",\"orderId\":\"" + orderId + "\",\"cardNo\":\"" + cardNo
                + "\",\"custName\":\"张三\",\"custMoblie\":\"" + phone + "\",\"custIdno\":\"110101199001011234\"";
        AppDriver.post("/cust/fullOrder/pay/sms.json", "{" + card + "}");
        JsonObject paid = AppDriver.post("/cust/fullOrder/pay.json", "{" + card + ",\"verifyCode\":\"" + AppDriver.backend().lastCaptcha(phone) + "\"}");
        assertEquals(paid.toString(), "1", paid.get("status").getAsString());
    }

    /** The order's status code as the stand-in now holds it. */
    static int status(String token, String orderId) throws Exception {
        JsonObject page = AppDriver.post("/cust/order/page.json", "{\"mfAppToken\":\"" + token + "\",\"status\":\"\",\"pageSize\":\"100\"}");
        for (JsonElement e : page.getAsJsonObject("data").getAsJsonArray("orderList")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return e.getAsJsonObject().get("statusCode").getAsInt();
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /** Lets the given time pass for one order at the stand-in (its times move back). */
    static void age(String orderId, long millis) throws Exception {
        Object store = field(AppDriver.backend(), "store");
        synchronized (store) {
            Object order = ((Map<?, ?>) field(store, "orders")).get(Integer.valueOf(orderId));
            for (String name : new String[]{"created", "paidAt", "shippedAt"}) {
                Field f = order.getClass().getDeclaredField(name);
                f.setAccessible(true);
                if (f.getLong(order) > 0) {
                    f.setLong(order, f.getLong(order) - millis);
                }
            }
        }
    }

    /** Makes an unpaid order at the stand-in as old as given, counted from now. */
    static void createdAgo(String orderId, long millis) throws Exception {
        Object store = field(AppDriver.backend(), "store");
        synchronized (store) {
            Object order = ((Map<?, ?>) field(store, "orders")).get(Integer.valueOf(orderId));
            Field f = order.getClass().getDeclaredField("created");
            f.setAccessible(true);
            f.setLong(order, System.currentTimeMillis() - millis);
        }
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // ---- the screens ----

    /** Starts the main screen, opens Mine and clicks an orders entry (all orders or a status shortcut). */
    static Activity openOrders(int entryId) throws Exception {
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        main.findViewById(R.id.main_tabMine).performClick();
        AppDriver.follow(main, 1000);
        main.findViewById(entryId).performClick();
        Activity list = AppDriver.follow(main, 2500);
        assertTrue(list instanceof OrderListActivity);
        return list;
    }

    /** Selects a status tab of the order list and returns its page. */
    static View page(Activity list, int index) throws Exception {
        TabLayout.Tab tab = ((TabLayout) list.findViewById(R.id.tab)).getTabAt(index);
        if (!tab.isSelected()) {
            tab.select();
            AppDriver.follow(list, 2500);
        }
        ViewPager vp = (ViewPager) list.findViewById(R.id.vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView();
    }

    /** The texts of each order row of a list page, scrolled into view one by one. */
    static List<String> rows(View page) throws Exception {
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv_order_list);
        List<String> rows = new ArrayList<>();
        if (rv.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getItemViewType() == 0) {
                rows.add(String.join("|", texts(holder.itemView, new ArrayList<>())));
            }
        }
        rv.scrollToPosition(0);
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rows;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A finger tap on a view inside a list row (rows take taps through their touch listener). */
    static void tap(View view) {
        View rv = view;
        while (!(rv instanceof RecyclerView)) {
            rv = (View) rv.getParent();
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        rv.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
    }
}
