/*
 * Walks the order confirmation screen from the cart to the pay screen, driving each screen it
 * opens: address, coupons, invoice and goods list. It checks the amounts shown against the order
 * the server records. The checkoutFromCart helper is the shared entry: it optionally saves a cart,
 * opens the cart tab, taps checkout and waits until FillInOrderActivity has loaded its coupon
 * count. The hasAddress helper adds an address in a given region so a test can start with one
 * already held. Prices shown in yuan are compared with server amounts in hundredths, e.g. ¥1979.00
 * against 197900.
 */
package com.altevia.mfshop.checkout;

import static com.altevia.mfshop.AppDriver.text;
import static com.altevia.mfshop.AppDriver.type;
import static com.altevia.mfshop.checkout.Screens.call;
import static com.altevia.mfshop.checkout.Screens.click;
import static com.altevia.mfshop.checkout.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.AddressHistoryActivity;
import com.altevia.mfshop.activity.main.EditAddressActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.ChooseCouponActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.GoodListActivity;
import com.altevia.mfshop.activity.order.InvoiceActivity;
import com.altevia.mfshop.activity.order.XiaMaiFullPayCheckstandActivity;
import com.altevia.view.dialog.MissAddressDialog;
import com.altevia.view.dialog.NoStockSoXDialog;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the cart, fill in the order (first address, coupon, invoice) and check out. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.closeAll();
    }

    /** Puts goods in the cart (at the stand-in), opens MainActivity, the cart tab, and 去结算. */
    static Activity checkoutFromCart(String token, String cartJson) throws Exception {
        // A null cart keeps whatever the server already holds, as the second half of the no-stock
        // test relies on.
        if (cartJson != null) {
            call(token, "/shopping/cart/save.json", "{\"shoppingCartDetils\":" + cartJson + "}");
        }
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        click(main, R.id.main_tabETakeOut);
        AppDriver.follow(main, 1000);
        main.findViewById(R.id.tv_commit).performClick();
        // The wait ends only when the order screen is on top and its coupon count is filled in,
        // which shows its first load has returned.
        return Screens.until(main, a -> a instanceof FillInOrderActivity && !text(a, R.id.tv_coupon_available).isEmpty());
    }

    @Test
    public void checksOutWithFirstAddressCouponAndInvoice() throws Exception {
        String token = AppDriver.loginAs("13500000001");
        Activity order = checkoutFromCart(token, "[{\"productId\":1001,\"number\":1}]");
        assertTrue(order instanceof FillInOrderActivity);
        // Without an address the address area shows the add prompt.
        assertTrue(AppDriver.visibleTexts(order).contains("添加收货地址"));

        // no address yet: the dialog leads to the first address, which comes back as the order's
        dialog(MissAddressDialog.class).findViewById(R.id.tv_add).performClick();
        Activity edit = AppDriver.follow(order, 500);
        assertTrue(edit instanceof EditAddressActivity);
        type(edit, R.id.et_receiver_name, "张三");
        type(edit, R.id.et_receiver_phone, "13500000001");
        type(edit, R.id.et_detail, "建国路88号");
        Screens.pickRegion(edit, "北京", "北京市", "朝阳区", "三环以内");
        click(edit, R.id.btn_commit);
        // The payment title is filled only when the order screen reloads after the address is
        // saved, so it marks the return from the edit screen.
        Screens.until(order, a -> !text(a, R.id.tv_payment_title).isEmpty());
        assertTrue(edit.isFinishing());
        assertEquals("张三", text(order, R.id.tv_name));
        assertEquals("北京 北京市 朝阳区 三环以内 建国路88号", text(order, R.id.tv_linkAddress));
        // With free freight and no coupon applied, the amount to pay equals the 1999.00 goods
        // total; 2张可用 counts the coupons that could be applied.
        assertEquals("¥1999.00", text(order, R.id.tv_money));
        assertEquals("免运费", text(order, R.id.tv_freight));
        assertEquals("2张可用", text(order, R.id.tv_coupon_available));
        assertEquals("实付款：¥1999.00", text(order, R.id.tv_payment_title));
        assertTrue(!AppDriver.visibleTexts(order).contains("全款金额"));

        // edited from the address list (left with back): the edited address is the order's
        Activity addresses = click(order, R.id.rl_personal_information);
        RecyclerView rows = addresses.findViewById(R.id.rv_address);
        // Here the edit icon inside the row opens the edit screen, not a tap on the row.
        Screens.tap(rows, Screens.row(rows, "张三").findViewById(R.id.iv_edit));
        edit = AppDriver.follow(addresses, 500);
        type(edit, R.id.et_detail, "建国路99号");
        click(edit, R.id.btn_commit);
        Screens.until(edit, Activity::isFinishing);
        // Going back from the list is enough for the order screen to show the edited detail; no
        // new selection is made.
        addresses.onBackPressed();
        AppDriver.follow(order, 800);
        assertEquals("北京 北京市 朝阳区 三环以内 建国路99号", text(order, R.id.tv_linkAddress));

        // a coupon: the total follows
        Activity coupons = click(order, R.id.rl_coupons);
        assertTrue(coupons instanceof ChooseCouponActivity);
        assertTrue(AppDriver.visibleTexts(coupons).contains("可用优惠券(2)"));
        // Fragment 0 is the usable page, matching the 可用优惠券(2) tab checked above.
        Fragment usable = ((FragmentActivity) coupons).getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = usable.getView().findViewById(R.id.rv_list);
        Screens.tap(list, Screens.row(list, "新人满减券"));
        AppDriver.follow(coupons, 300);
        // The confirm button lives in the page fragment's view, so it is clicked there.
        usable.getView().findViewById(R.id.btn_ok).performClick();
        // 1999.00 minus the 20.00 coupon gives 1979.00.
        Screens.until(order, a -> text(a, R.id.tv_payment_title).endsWith("1979.00"));
        assertTrue(coupons.isFinishing());
        assertEquals("-¥20.00", text(order, R.id.tv_coupon_discount_info));
        assertEquals("实付款：¥1979.00", text(order, R.id.tv_payment_title));

        // a company invoice
        Activity invoice = click(order, R.id.tv_fp);
        assertTrue(invoice instanceof InvoiceActivity);
        // The company option needs a name, a tax id and an email; this tax id has 18 characters,
        // one of the lengths the form accepts.
        click(invoice, R.id.cb_dw);
        type(invoice, R.id.et_dw, "北京某某科技有限公司");
        type(invoice, R.id.et_tax, "91110105MA01ABCD2X");
        type(invoice, R.id.et_mail, "zhang@example.com");
        click(invoice, R.id.btn_commit);
        AppDriver.follow(order, 800);
        assertTrue(invoice.isFinishing());
        assertEquals("电子发票（单位）", text(order, R.id.tv_fp));

        // commit: the full-pay checkstand with the order the stand-in created
        order.findViewById(R.id.btn_commit).performClick();
        Activity checkstand = Screens.until(order, a -> a instanceof XiaMaiFullPayCheckstandActivity);
        assertTrue(checkstand instanceof XiaMaiFullPayCheckstandActivity);
        String orderId = checkstand.getIntent().getStringExtra("ORDERID");
        // TOTAL_MONEY is in hundredths: 1979.00 × 100 = 197900.
        assertEquals(197900L, checkstand.getIntent().getLongExtra("TOTAL_MONEY", 0));
        assertTrue(AppDriver.visibleTexts(checkstand).contains("¥ 1979.00"));
        JsonObject detail = call(token, "/cust/order/details.json", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject();
        assertEquals("待付款", detail.get("statusName").getAsString());
        assertEquals(197900, detail.get("payPrice").getAsLong());
        // 2000 is the 20.00 coupon in hundredths.
        assertEquals(2000, detail.get("couponSavePrice").getAsLong());
        assertEquals("北京某某科技有限公司", detail.getAsJsonObject("invoice").get("raised").getAsString());
        // The server joins the region with dashes and adds the detail after a space.
        assertEquals("北京-北京市-朝阳区-三环以内 建国路99号", detail.get("address").getAsString());
        // The bought goods have left the cart, so its count is 0.
        assertEquals("0", call(token, "/shopping/cart/num.json", "{}").getAsJsonObject().get("cartProductNum").getAsString());
    }

    /** An address the user already has (test setup at the stand-in). */
    static void hasAddress(String token, String region) throws Exception {
        // Every seeded address has the same recipient, phone and detail and is sent with isDefault
        // 1; only the region comes from the caller.
        call(token, "/cust/address/add.json", "{\"recipient\":\"赵六\",\"mobileNo\":\"13500000099\","
                + region + ",\"detailAddress\":\"1号\",\"isDefault\":\"1\"}");
    }

    @Test
    public void instalmentsShowTheirPlanCouponsAndNeedTheCreditLine() throws Exception {
        String token = AppDriver.loginAs("13500000002");
        hasAddress(token, "\"province\":1,\"city\":72,\"county\":2799");
        Activity order = checkoutFromCart(token, "[{\"productId\":1001,\"number\":1}]");
        Screens.until(order, a -> !text(a, R.id.tv_payment_title).isEmpty());
        assertEquals("实付款：¥1999.00", text(order, R.id.tv_payment_title));

        // Tapping the item count opens the goods list, which shows the count and the product name.
        Activity goods = click(order, R.id.tv_number);
        assertTrue(goods instanceof GoodListActivity);
        assertTrue(AppDriver.visibleTexts(goods).containsAll(Arrays.asList("共1件", "星耀X1 全网通手机 64G 黑色")));

        // instalments: 10% down (whole yuan), the rest over 12 months with 0.5% a month fee
        click(order, R.id.cb_whetherstage);
        AppDriver.follow(order, 1000);
        // 10% of 1999.00 is 199.90, taken up to the whole yuan as 200.00.
        assertEquals("首付：¥200.00", text(order, R.id.tv_payment_title));
        // The remaining 1799.00, spread over 12 periods with the monthly fee, gives the 158.92
        // expected here.
        assertEquals("¥158.92 x 12期", text(order, R.id.tv_payback_per_period));
        // The plan has one row per period.
        assertEquals(12, ((RecyclerView) order.findViewById(R.id.rv_payback_plan)).getAdapter().getItemCount());

        // the instalment coupons: the full-payment-only one is on the unusable tab
        Activity coupons = click(order, R.id.rl_coupons);
        assertTrue(AppDriver.visibleTexts(coupons).containsAll(Arrays.asList("可用优惠券(2)", "不可用优惠券(1)")));
        List<Fragment> pages = ((FragmentActivity) coupons).getSupportFragmentManager().getFragments();
        // Page 1 is the unusable tab, where the phone coupon carries its full-payment-only note.
        RecyclerView unusable = pages.get(1).getView().findViewById(R.id.rv_list);
        assertTrue(Screens.contains(Screens.row(unusable, "手机专享券"), "仅限全款支付使用"));
        RecyclerView usable = pages.get(0).getView().findViewById(R.id.rv_list);
        Screens.tap(usable, Screens.row(usable, "分期立减券"));
        AppDriver.follow(coupons, 300);
        pages.get(0).getView().findViewById(R.id.btn_ok).performClick();
        AppDriver.follow(order, 1000);
        // The instalment coupon lowers the down payment from 200.00 to 197.00.
        assertEquals("首付：¥197.00", text(order, R.id.tv_payment_title));

        // no credit line yet: the order waits for it and the credit application opens
        order.findViewById(R.id.btn_commit).performClick();
        Activity next = AppDriver.follow(order, 1500);
        // Only the package is checked: any activity in a package ending in .credit passes, and the
        // class name is the failure message.
        assertTrue(next.getClass().getName(), next.getClass().getPackage().getName().endsWith(".credit"));
        JsonObject mine = call(token, "/cust/order/page.json", "{\"pageNumber\":\"1\",\"pageSize\":\"10\",\"status\":\"\"}")
                .getAsJsonObject().getAsJsonArray("orderList").get(0).getAsJsonObject();
        // The order is stored even without a credit line, with the status and type codes this test
        // expects for it.
        assertEquals(-1, mine.get("statusCode").getAsInt());
        assertEquals(2, mine.get("typeCode").getAsInt());
    }

    @Test
    public void goodsNotSoldAtTheAddressCanBeLeftOutOrSentElsewhere() throws Exception {
        String token = AppDriver.loginAs("13500000003");
        hasAddress(token, "\"province\":1,\"city\":72,\"county\":2819");
        hasAddress(token, "\"province\":3,\"city\":1601,\"county\":3633");
        // Two products, one of which cannot be sent to the address the screen opens with.
        Activity order = checkoutFromCart(token, "[{\"productId\":1015,\"number\":1},{\"productId\":1009,\"number\":1}]");
        Screens.until(order, a -> Screens.showing(NoStockSoXDialog.class) != null);
        Dialog noStock = dialog(NoStockSoXDialog.class);
        // While some goods can still be sent, the dialog offers removal and hides the
        // change-address choice.
        assertEquals(View.GONE, noStock.findViewById(R.id.tv_change_address).getVisibility());
        assertEquals(1, ((RecyclerView) noStock.findViewById(R.id.rv_no_stock)).getAdapter().getItemCount());
        noStock.findViewById(R.id.tv_remove_no_stock).performClick();
        AppDriver.follow(order, 1000);
        // One item is left, and its 97.00 total includes 8.00 freight.
        assertEquals("共1件", text(order, R.id.tv_number));
        assertEquals("¥8.00", text(order, R.id.tv_freight));
        assertEquals("实付款：¥97.00", text(order, R.id.tv_payment_title));

        order.findViewById(R.id.btn_commit).performClick();
        Activity checkstand = AppDriver.follow(order, 1500);
        // 97.00 × 100 = 9700 in hundredths.
        assertEquals(9700L, checkstand.getIntent().getLongExtra("TOTAL_MONEY", 0));
        // the television stays in the cart
        assertEquals("1", call(token, "/shopping/cart/num.json", "{}").getAsJsonObject().get("cartProductNum").getAsString());

        // leaving the checkstand closes the order screens; when nothing left in the cart can be
        // sent there, only another address is offered
        AppDriver.closeAll();
        order = checkoutFromCart(token, null);
        Screens.until(order, a -> Screens.showing(NoStockSoXDialog.class) != null);
        noStock = dialog(NoStockSoXDialog.class);
        // Now nothing in the cart can be sent, so removal is hidden and only a change of address
        // is offered.
        assertEquals(View.GONE, noStock.findViewById(R.id.tv_remove_no_stock).getVisibility());
        noStock.findViewById(R.id.tv_change_address).performClick();
        Activity addresses = AppDriver.follow(order, 800);
        assertTrue(addresses instanceof AddressHistoryActivity);
        RecyclerView list = addresses.findViewById(R.id.rv_address);
        // The row is found by its region text.
        Screens.tap(list, Screens.row(list, "海淀区"));
        AppDriver.follow(order, 1000);
        assertTrue(addresses.isFinishing());
        assertEquals("北京 北京市 海淀区 1号", text(order, R.id.tv_linkAddress));
        // At the newly chosen address the remaining item can be sent, and it becomes the amount to
        // pay.
        assertEquals("实付款：¥2999.00", text(order, R.id.tv_payment_title));
    }
}
