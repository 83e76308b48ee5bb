/*
 * Runs an early-repayment screen: it shows the amount passed in the intent, loads the user's
 * default bank card, and pays through a two-step server exchange. Commit asks the server for an
 * SMS code and a pay order. Only a reply that parses stores the pay order number, price and order
 * ids and opens the code dialog. Completing the dialog sends those stored values with the entered
 * code to the pay endpoint. Success hands over to the consumption screen.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.ReturnBillMsgBean;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.common.BankUtil;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceRepayActivity extends AbsBaseActivity {

    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.ll_no_bank)
    LinearLayout llNoBank;

    /**
     * Holds the trimmed text last entered in the dialog, which requestPay receives as the SMS
     * code.
     */
    private String payPassword;
    private PwdInputDialog pwdDialog;
    /**
     * payOrderNo, payPrice and orderIds are set only by the latest successful SMS request and are
     * read back by requestPay.
     */
    private String payOrderNo;
    private long payPrice;
    private List<String> orderIds;
    /**
     * Comes from the TYPE extra and is the only parameter of the SMS request.
     */
    private String payType;
    private String totalAmount;
    private String mobileNo;
    private String bankNo;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_payment_activity;
    }

    @Override
    protected void initData() {
        payType = getIntent().getStringExtra("TYPE");
        totalAmount = getIntent().getStringExtra("TOTALAMOUNT");
        tvPay.setText(MoneyUtils.formatMoney(totalAmount + ""));
        loadBankCard();
        // The dialog is built here but is shown only after an SMS request succeeds; its own button
        // repeats that request to refresh the stored pay order.
        initPwdDialog();
    }

    private void initPwdDialog() {
        pwdDialog = new PwdInputDialog(this);
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.setOnPwdCompleteListener(new PwdInputDialog.onPwdCompleteListener() {
            @Override
            public void onPwdComplete(String pwd) {
                payPassword = pwd.trim();
                requestPay(payPassword);
            }
        });

        pwdDialog.setOnClickButtonListener(new PwdInputDialog.onClickButtonListener() {
            @Override
            public void onClick(View view) {
                requestSmsCode();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The request sends no parameters. A reply that does not parse into a BankBean counts as no
     * card: the no-card row is shown and the name and icon are hidden. They are set INVISIBLE, so
     * they still take up their layout space.
     */
    public void loadBankCard() {
        String urls = RequestManager.buildUrl(context, ApiUrl.DEFAULT_CARD_PATH);
        Map<String, String> map = new HashMap<>();

        httpClient.requestString(urls, map, new ToastErrorCallback(context) {

            @Override
            public void onSuccess(String result) {
                BankBean bankBean = JsonUtils2.fromJson2(result, BankBean.class);
                llNoBank.setVisibility(bankBean == null ? View.VISIBLE : View.INVISIBLE);
                tvBankName.setVisibility(bankBean == null ? View.INVISIBLE : View.VISIBLE);
                ivBank.setVisibility(bankBean == null ? View.INVISIBLE : View.VISIBLE);
                if (bankBean != null) {
                    BankUtil.setBankIcon(ivBank, bankBean.getBankCode());
                    String bankName = BankUtil.getBankName(bankBean.getBankCode());
                    String mask = BankUtil.maskCardNumber(bankBean.getBankNo());
                    tvBankName.setText(bankName + " " + mask);
                    mobileNo = bankBean.getMobileNo();
                    bankNo = bankBean.getBankNo();
                }
            }
        });
    }

    private void requestSmsCode() {
        String url = RequestManager.buildUrl(this, "/cust/order/repay/advance/sms.json");
        Map<String, String> param = new HashMap<>();
        param.put("type", payType);
        RequestManager.getInstance(this).requestString(url, param, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                ReturnBillMsgBean returnBillMsgBean = JsonUtils2.fromJson2(result, ReturnBillMsgBean.class);
                if (returnBillMsgBean != null) {
                    payOrderNo = returnBillMsgBean.getPayOrderNo();
                    payPrice = returnBillMsgBean.getPayPrice();
                    orderIds = returnBillMsgBean.getOrderIds();
                    // The dialog is shown only if it is not already visible, so a repeat request
                    // from its own button updates the stored values without reopening it.
                    if (pwdDialog != null && !pwdDialog.isShowing()) {
                        pwdDialog.show();
                    }
                }
            }
        });
    }

    private void requestPay(String smsCode) {
        String url = RequestManager.buildUrl(this, "/cust/order/repay/advance/pay.json");
        // Object values let orderIds travel as a list, which is why this call uses requestJson.
        // payPrice is sent as the decimal string of the long, so 1050 becomes "1050".
        Map<String, Object> map = new HashMap<>();
        map.put("payOrderNo", payOrderNo);
        map.put("payPrice", String.valueOf(payPrice));
        map.put("smsVCode", smsCode);
        map.put("orderIds", orderIds);
        RequestManager.getInstance(this).requestJson(url, map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                if (pwdDialog != null) pwdDialog.cancel();
                // On success the dialog is closed and the consumption screen opens with type "3",
                // replacing this screen.
                Intent intent = new Intent(AdvanceRepayActivity.this, CurrentComsuptionActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String reason) {
                // An error that starts with "code" loses everything up to its first comma, so
                // "code12,Card declined" shows "Card declined". With no comma, indexOf gives -1
                // and the whole text is shown. In both cases the dialog shakes and clears for
                // another try.
                if (!reason.startsWith("code")) {
                    DialogUtil.showLongMessage(context, reason);
                    pwdDialog.shakeClear();
                } else {
                    String maskReason = reason.substring(reason.indexOf(",") + 1);
                    DialogUtil.showLongMessage(context, maskReason);
                    pwdDialog.shakeClear();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                requestSmsCode();
                break;
        }
    }
}
