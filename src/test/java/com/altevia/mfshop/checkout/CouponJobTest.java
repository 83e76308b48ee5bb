/*
 * Checks the my-coupons screen against coupons held on the server. An order created through direct
 * calls moves one coupon from unused to used. The first test reads the counts in the tab titles,
 * each tab's list and the 去使用 button, which opens a goods search for the coupon's products. The
 * second test spends a coupon while the screen is open and checks the rows that remain once the
 * unused tab shows again. Tab pages are reached through the ViewPager's FragmentPagerAdapter, at
 * index 0 for unused, 1 for used and 2 for expired, as the tab titles show.
 */
package com.altevia.mfshop.checkout;

import static com.altevia.mfshop.checkout.Screens.call;
import static com.altevia.mfshop.checkout.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.MyCouponActivity;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine → 优惠券: the coupons by state with their counts, and "去使用". */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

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

    @Test
    public void myCouponsByStateAndGoUseOne() throws Exception {
        String token = AppDriver.loginAs("13500000021");
        // setup at the stand-in: an order that used the new-user coupon
        JsonObject address = call(token, "/cust/address/add.json", "{\"recipient\":\"周八\",\"mobileNo\":\"13500000021\","
                + "\"province\":1,\"city\":72,\"county\":2819,\"detailAddress\":\"3号\"}").getAsJsonObject();
        // Stays 0 if no coupon of that name is listed; if several match, the last one wins.
        long couponId = 0;
        for (JsonElement c : call(token, "/cust/coupon/loadCouponList.json", "{\"queryStatus\":\"1\"}")
                .getAsJsonObject().getAsJsonArray("list")) {
            if ("新人满减券".equals(c.getAsJsonObject().get("couponName").getAsString())) {
                couponId = c.getAsJsonObject().get("id").getAsLong();
            }
        }
        // Creating the order with that couponId spends the coupon on the server before the screen
        // opens.
        call(token, "/cust/order/create.json", "{\"skuIds\":[{\"productId\":1009,\"num\":2}],\"isStage\":\"0\","
                + "\"addressId\":" + address.get("id") + ",\"couponId\":" + couponId + "}");

        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        click(main, R.id.main_tabMine);
        Activity coupons = click(main, R.id.ll_coupon);
        assertTrue(coupons instanceof MyCouponActivity);
        // The tab titles are filled in only after the counts arrive, so the test waits for the
        // used count.
        Screens.until(coupons, a -> AppDriver.visibleTexts(a).contains("已使用(1)"));
        assertTrue(AppDriver.visibleTexts(coupons).containsAll(Arrays.asList("未使用(2)", "已使用(1)", "已过期(0)")));

        ViewPager pager = coupons.findViewById(R.id.vp);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        RecyclerView unused = pages.getItem(0).getView().findViewById(R.id.rv_list);
        assertEquals(2, unused.getAdapter().getItemCount());
        // The child count checks that both rows are laid out, not only counted by the adapter.
        assertEquals(2, unused.getChildCount());
        Screens.row(unused, "手机专享券");
        Screens.row(unused, "分期立减券");

        // the expired tab is empty
        pager.setCurrentItem(2);
        AppDriver.follow(coupons, 800);
        Fragment expired = pages.getItem(2);
        assertEquals(View.VISIBLE, expired.getView().findViewById(R.id.ll_empty_view).getVisibility());
        assertTrue(Screens.contains(expired.getView(), "暂无优惠券"));
        pager.setCurrentItem(1);
        AppDriver.follow(coupons, 800);
        RecyclerView used = pages.getItem(1).getView().findViewById(R.id.rv_list);
        // The used coupon's amount is shown as 20, without decimals.
        assertEquals("20", ((TextView) Screens.row(used, "新人满减券").findViewById(R.id.tv_amount)).getText().toString());

        // "去使用" searches the goods the coupon is for
        pager.setCurrentItem(0);
        AppDriver.follow(coupons, 500);
        View phoneCoupon = Screens.row(unused, "手机专享券");
        Screens.tap(unused, phoneCoupon.findViewById(R.id.btn));
        Activity search = AppDriver.follow(coupons, 1500);
        assertTrue(search instanceof GoodsSearchResultActivity);
        // The phone coupon's product ids are passed on as one comma-separated string.
        assertEquals("1001,1002,1003,1004,1005", search.getIntent().getStringExtra("PRODUCT_IDS"));
    }

    @Test
    public void aCouponWithoutAThresholdShowsNoneWhereTheUsedOneStood() throws Exception {
        String token = AppDriver.loginAs("13500000022");
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        click(main, R.id.main_tabMine);
        Activity coupons = click(main, R.id.ll_coupon);
        // A new account starts with three unused coupons.
        Screens.until(coupons, a -> AppDriver.visibleTexts(a).contains("未使用(3)"));
        ViewPager pager = coupons.findViewById(R.id.vp);
        RecyclerView unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_list);
        assertEquals(3, unused.getChildCount());

        // an order uses the 满减 coupon; back on 未使用, the list shows again
        JsonObject address = call(token, "/cust/address/add.json", "{\"recipient\":\"周八\",\"mobileNo\":\"13500000022\","
                + "\"province\":1,\"city\":72,\"county\":2819,\"detailAddress\":\"3号\"}").getAsJsonObject();
        // The first unused coupon is taken and checked by name before it is spent.
        JsonElement used = call(token, "/cust/coupon/loadCouponList.json", "{\"queryStatus\":\"1\"}").getAsJsonObject()
                .getAsJsonArray("list").get(0);
        assertEquals("新人满减券", used.getAsJsonObject().get("couponName").getAsString());
        call(token, "/cust/order/create.json", "{\"skuIds\":[{\"productId\":1009,\"num\":2}],\"isStage\":\"0\","
                + "\"addressId\":" + address.get("id") + ",\"couponId\":" + used.getAsJsonObject().get("id") + "}");
        // Moving to another tab and back lets the unused page show again after the coupon was
        // spent.
        pager.setCurrentItem(1);
        AppDriver.follow(coupons, 800);
        pager.setCurrentItem(0);
        AppDriver.follow(coupons, 800);
        // Two rows remain once the spent coupon is gone.
        assertEquals(2, unused.getChildCount());
        for (String name : new String[]{"手机专享券", "分期立减券"}) {
            // The remaining coupons have no threshold, so their condition text must be empty
            // rather than kept from the row the spent coupon used to fill.
            assertEquals(name, "", ((TextView) Screens.row(unused, name).findViewById(R.id.tv_coupon_condition_type)).getText().toString());
        }
    }
}
