/*
 * Tests two invoice forms: the one opened during checkout, and the one that adds an invoice to an
 * order already paid. The checkout form is started directly with the extras FillInOrderActivity
 * would pass. The submit helper returns the toast each commit leaves, which shows the order of
 * checks: completeness first, then tax id length, then email. The paid-order test builds its order
 * through server calls before opening the supplement form, using the SMS code the backend last
 * issued.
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
import android.view.View;
import android.widget.CheckBox;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.FapiaoAdditionalSaveActivity;
import com.altevia.mfshop.activity.order.InvoiceActivity;
import com.altevia.mfshop.activity.order.OrderDetailActivity;
import com.altevia.mfshop.bean.kpl.InvoiceBean;
import com.altevia.view.dialog.CommonNormalDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invoice at checkout (its checks) and the invoice supplemented to a paid order. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    /**
     * The message lists the accepted lengths; the test tries 16 and 21 characters, both refused,
     * and then 15.
     */
    private static final String TAX_ID_LENGTH = "识别码有误，合法长度为15位、17位、18位、20位";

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

    /** Submits the form and returns the message it shows. */
    private static String submit(Activity form) throws Exception {
        // Resetting first means a commit that shows no toast returns null, not the previous
        // message.
        ShadowToast.reset();
        click(form, R.id.btn_commit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void invoiceFormChecksEmailAndTaxIdLength() throws Exception {
        AppDriver.loginAs("13500000031");
        // as FillInOrderActivity opens it for 2 goods and no invoice yet: personal by default
        Activity form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("number", 2));
        assertTrue(AppDriver.visibleTexts(form).contains("共2件"));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_gr)).isChecked());
        // The personal invoice is the default, so the taxpayer fields are hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_taxpayer).getVisibility());
        assertEquals("请输入完整信息", submit(form));
        type(form, R.id.et_mail, "zhang@");
        // With every field filled, the malformed email is what gets refused.
        assertEquals("请输入正确邮箱地址", submit(form));

        click(form, R.id.cb_dw);
        assertFalse(((CheckBox) form.findViewById(R.id.cb_gr)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_taxpayer).getVisibility());
        type(form, R.id.et_dw, "北京某某科技有限公司");
        type(form, R.id.et_tax, "1234567890123456");
        // 16 characters is not one of the accepted lengths, so the length message comes before the
        // still malformed email.
        assertEquals(TAX_ID_LENGTH, submit(form));
        type(form, R.id.et_tax, "123456789012345678901");
        assertEquals(TAX_ID_LENGTH, submit(form));
        type(form, R.id.et_tax, "123456789012345");
        // 15 characters passes the length check, so the email is the next failure.
        assertEquals("请输入正确邮箱地址", submit(form));
        assertFalse(form.isFinishing());

        // opened again with the invoice saved before: the company form comes back filled in
        InvoiceBean saved = new InvoiceBean();
        saved.setTitleType(2);
        saved.setTitle("北京某某科技有限公司");
        saved.setGhfnsrsbh("123456789012345");
        saved.setEmail("zhang@example.com");
        form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("number", 1).putExtra("invoice", saved));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_dw)).isChecked());
        assertEquals("123456789012345", AppDriver.text(form, R.id.et_tax));
        // The restored values pass every check, so this commit closes the form.
        click(form, R.id.btn_commit);
        Screens.until(form, Activity::isFinishing);
        assertTrue(form.isFinishing());
    }

    @Test
    public void supplementsTheInvoiceOfAPaidOrder() throws Exception {
        String phone = "13500000032";
        String token = AppDriver.loginAs(phone);
        JsonObject address = call(token, "/cust/address/add.json", "{\"recipient\":\"孙七\",\"mobileNo\":\"" + phone
                + "\",\"province\":1,\"city\":72,\"county\":2819,\"detailAddress\":\"2号\"}").getAsJsonObject();
        String orderId = call(token, "/cust/order/create.json", "{\"skuIds\":[{\"productId\":1009,\"num\":1}],\"isStage\":\"0\","
                + "\"addressId\":" + address.get("id") + "}").getAsJsonObject().get("orderId").getAsString();
        // Holds the pay fields shared by the SMS request and the payment; it is left open so each
        // call can close it, the second after adding verifyCode.
        String card = "{\"orderId\":" + orderId + ",\"cardNo\":\"6217001234567890123\",\"custName\":\"孙七\","
                + "\"custIdno\":\"110101199003071234\",\"custMoblie\":\"" + phone + "\"";
        call(token, "/cust/fullOrder/pay/sms.json", card + "}");
        // The code is read back from the backend for this phone, the one the SMS call just issued.
        call(token, "/cust/fullOrder/pay.json", card + ",\"verifyCode\":\"" + AppDriver.backend().lastCaptcha(phone) + "\"}");

        // as OrderDetailActivity opens it for that order, after its goods dialog
        Activity form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FapiaoAdditionalSaveActivity.class)
                .putExtra("ORDERID", orderId).putExtra("TYPECODE", 1).putExtra("ORDER_STATUS_CODE", 3));
        type(form, R.id.et_mail, "sun@example.com");
        click(form, R.id.btn_commit);
        // Success is shown as a dialog, not a toast, so the wait is for the dialog.
        Screens.until(form, a -> Screens.showing(CommonNormalDialog.class) != null);
        CommonNormalDialog done = (CommonNormalDialog) Screens.dialog(CommonNormalDialog.class);
        assertTrue(Screens.contains(done.getWindow().getDecorView(), "发票申请成功"));
        done.findViewById(R.id.btn_ok).performClick();
        // Confirming the dialog opens the order's detail page.
        Activity detail = AppDriver.follow(form, 1000);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(orderId, detail.getIntent().getStringExtra("ORDERID"));
        // the page shows the invoice's texts
        detail = Screens.until(detail, a -> AppDriver.text(a, R.id.tv_fapiao_type).length() > 5);
        assertEquals("发票类型：电子发票", AppDriver.text(detail, R.id.tv_fapiao_type));
        assertEquals("发票内容：商品明细", AppDriver.text(detail, R.id.tv_fapiao_content));
        JsonObject held = call(token, "/cust/order/details.json", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject();
        // isInvoice 1 shows that the server recorded the supplement.
        assertEquals(1, held.get("isInvoice").getAsInt());
        assertEquals("sun@example.com", held.getAsJsonObject("invoice").get("email").getAsString());
    }
}
