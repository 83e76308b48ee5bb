/*
 * Drives the address screens through Robolectric against a backend started once for the class, and
 * checks both what the list shows and what the server then holds, read back through call. Each
 * test logs in with its own phone number, so the addresses one test stores are not counted by
 * another. The setUp method prepares the app before each test and tearDown closes every screen
 * after it. The fill and save helpers are shared by the flows. The fill helper types the three
 * text fields, and save waits for the edit screen to finish and the list to resume before callers
 * read counts.
 */
package com.altevia.mfshop.checkout;

import static com.altevia.mfshop.AppDriver.type;
import static com.altevia.mfshop.checkout.Screens.call;
import static com.altevia.mfshop.checkout.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.EditAddressActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.main.MyAddressActivity;
import com.altevia.view.SwitchView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Mine → 地址管理: add, make default, edit and delete addresses; the edit screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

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
        // Closing every screen after each test means the next test starts from no open activity.
        AppDriver.closeAll();
    }

    /**
     * Types name, phone and detail only; the region is not part of it and has to be picked with
     * Screens.pickRegion, or commit is refused as incomplete, as the last test shows.
     */
    private static void fill(Activity edit, String name, String phone, String detail) {
        type(edit, R.id.et_receiver_name, name);
        type(edit, R.id.et_receiver_phone, phone);
        type(edit, R.id.et_detail, detail);
    }

    /** Saves the edit screen and comes back to the address list, which reloads. */
    private static void save(Activity edit, Activity list) throws Exception {
        click(edit, R.id.btn_commit);
        // Commit goes to the server before the screen closes, so the helper waits for finishing
        // instead of checking at once.
        Screens.until(edit, Activity::isFinishing);
        assertTrue(edit.isFinishing());
        // Resuming the list makes it reload from the server; callers read the adapter's item count
        // right after and depend on this step.
        Screens.resumed(list);
    }

    @Test
    public void managesAddresses() throws Exception {
        // A number with no addresses yet, so the list starts empty.
        String token = AppDriver.loginAs("13500000011");
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        click(main, R.id.main_tabMine);
        Activity mine = click(main, R.id.ll_my_address);
        assertTrue(mine instanceof MyAddressActivity);
        AppDriver.follow(mine, 800);
        RecyclerView rv = mine.findViewById(R.id.rv_address);
        // An empty list is what makes the next address the default one.
        assertEquals(0, rv.getAdapter().getItemCount());

        // the first address is the default one
        Activity edit = click(mine, R.id.rl_add);
        assertTrue(edit instanceof EditAddressActivity);
        // The default switch starts on because no address is held yet.
        assertTrue(((SwitchView) edit.findViewById(R.id.cb_qr)).isOpened());
        fill(edit, "张三", "13500000011", "建国路88号");
        Screens.pickRegion(edit, "北京", "北京市", "朝阳区", "三环以内");
        save(edit, mine);
        assertEquals(1, rv.getAdapter().getItemCount());

        // a second one, made default by the switch
        edit = click(mine, R.id.rl_add);
        // With one address already held, the switch starts off; the click below turns it on.
        assertFalse(((SwitchView) edit.findViewById(R.id.cb_qr)).isOpened());
        fill(edit, "李四", "13500000012", "科苑路1号");
        Screens.pickRegion(edit, "上海", "上海市", "浦东新区", "张江镇");
        click(edit, R.id.cb_qr);
        save(edit, mine);
        assertEquals(2, rv.getAdapter().getItemCount());
        View lisi = Screens.row(rv, "李四");
        assertEquals(View.VISIBLE, lisi.findViewById(R.id.iv_is_default).getVisibility());
        // The phone is shown with its middle four digits starred, e.g. 13500000012 becomes
        // 135****0012.
        assertTrue(Screens.contains(lisi, "135****0012"));
        // The list line joins the four region parts and the detail with no separators.
        assertTrue(Screens.contains(lisi, "上海上海市浦东新区张江镇科苑路1号"));
        // Making the second address default cleared the mark on the first.
        assertEquals(View.INVISIBLE, Screens.row(rv, "张三").findViewById(R.id.iv_is_default).getVisibility());

        // edit the first: a tap on its row opens it filled in
        Screens.tap(rv, Screens.row(rv, "张三"));
        // The screen opened by the tap is what follow returns.
        edit = AppDriver.follow(mine, 500);
        assertTrue(edit instanceof EditAddressActivity);
        // The region comes back filled in, its four parts separated by spaces.
        assertEquals("北京 北京市 朝阳区 三环以内", AppDriver.text(edit, R.id.tv_select_district));
        type(edit, R.id.et_detail, "建国路99号");
        save(edit, mine);
        assertTrue(Screens.contains(Screens.row(rv, "张三"), "建国路99号"));

        // delete it: slide the row open and tap 删除
        View zhang = Screens.row(rv, "张三");
        // The delete button is only tapped after follow has let the slide finish.
        Screens.swipeLeft(rv, zhang, 400);
        AppDriver.follow(mine, 500);
        Screens.tap(rv, zhang.findViewById(R.id.tv_delete));
        AppDriver.follow(mine, 800);
        assertEquals(1, rv.getAdapter().getItemCount());

        // Reading the server confirms the deletion is not only on screen.
        JsonArray held = call(token, "/cust/address/list.json", "{}").getAsJsonArray();
        assertEquals(1, held.size());
        JsonObject left = held.get(0).getAsJsonObject();
        assertEquals("李四", left.get("recipient").getAsString());
        // The survivor keeps its default flag, and the server stores the region joined with
        // dashes.
        assertEquals(1, left.get("isDefault").getAsInt());
        assertEquals("上海-上海市-浦东新区-张江镇", left.get("linkAddress").getAsString());
    }

    @Test
    public void deletesTwoRowsTappedBeforeTheFirstReply() throws Exception {
        String token = AppDriver.loginAs("13500000015");
        // Both addresses are created directly on the server, so the screen opens with two rows.
        for (String name : new String[]{"甲", "乙"}) {
            call(token, "/cust/address/add.json", "{\"recipient\":\"" + name + "\",\"mobileNo\":\"13500000015\","
                    + "\"province\":1,\"city\":72,\"county\":2819,\"detailAddress\":\"1号\"}");
        }
        Activity mine = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)), 800);
        RecyclerView rv = mine.findViewById(R.id.rv_address);
        for (String name : new String[]{"甲", "乙"}) {
            View row = Screens.row(rv, name);
            Screens.swipeLeft(rv, row, 400);
            // the menu slides open with the clock; the looper, and so the first reply, waits
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            // Both delete taps are made before any reply is handled, so the test checks that the
            // second delete is not lost while the first is still pending.
            Screens.tap(rv, row.findViewById(R.id.tv_delete));
        }
        AppDriver.follow(mine, 800);
        assertEquals(0, rv.getAdapter().getItemCount());
        // Zero on the server as well as on screen shows both deletions reached it.
        assertEquals(0, call(token, "/cust/address/list.json", "{}").getAsJsonArray().size());
    }

    @Test
    public void aRegionPickedAgainReplacesTheEarlierOne() throws Exception {
        // picked twice, the second county has no streets: the first pick's street is not sent
        String token = AppDriver.loginAs("13500000014");
        Activity edit = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class)
                .putExtra("isFirst", 1));
        fill(edit, "赵六", "13500000014", "中关村1号");
        Screens.pickRegion(edit, "北京", "北京市", "朝阳区", "三环以内");
        // Only three levels are given because the second county has no street level.
        Screens.pickRegion(edit, "北京", "北京市", "海淀区");
        click(edit, R.id.btn_commit);
        // The wait confirms the save was accepted before the server is read.
        Screens.until(edit, Activity::isFinishing);
        JsonObject saved = call(token, "/cust/address/list.json", "{}").getAsJsonArray().get(0).getAsJsonObject();
        // The county matches the second pick, and town comes back as 0, not as the first pick's
        // street.
        assertEquals(2819, saved.get("county").getAsInt());
        assertEquals(0, saved.get("town").getAsInt());
    }

    @Test
    public void editAddressRefusesIncompleteOrBadInput() throws Exception {
        String token = AppDriver.loginAs("13500000013");
        Activity edit = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class)
                .putExtra("isFirst", 1));
        // Detail is left empty while everything else, the region included, is filled.
        fill(edit, "王五", "13500000013", "");
        Screens.pickRegion(edit, "广东", "广州市", "天河区");
        click(edit, R.id.btn_commit);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_detail, "天河路1号");
        // A seven-digit phone is refused even though every field is now filled.
        type(edit, R.id.et_receiver_phone, "1350000");
        click(edit, R.id.btn_commit);
        assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());

        // opening the region picker again clears the region until a new one is picked
        type(edit, R.id.et_receiver_phone, "13500000013");
        click(edit, R.id.tv_select_district);
        // With the region cleared, commit fails the completeness check again.
        click(edit, R.id.btn_commit);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // After three refused commits the form is still open and the server holds nothing.
        assertFalse(edit.isFinishing());
        assertEquals(0, call(token, "/cust/address/list.json", "{}").getAsJsonArray().size());
    }
}
