/*
 * Collects the cardholder's name, ID number and phone for a chosen bank card, then starts either
 * full order payment or early repayment. initViews reads the card, order id, amount and mode flag
 * from the Intent and fills the card header. The three EditTexts report to this activity as a
 * TextWatcher, which toggles the pay button. On pay, a non-empty check passes, then isPrePayback
 * picks requestPrePayback or requestSmsCode; each posts the fields to the server and, on success,
 * opens the matching verification-code screen with the same values.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.PrePayTypeBean;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.common.BankUtil;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写银行卡相关信息(包括快捷支付,提前还款)界面
 *
 */
public class XiamaiFillInBankcardInfoActivity extends AbsBaseActivity implements TextWatcher {

    @Bind(R.id.iv_bank)
    ImageView iv_bank;
    @Bind(R.id.tv_cardname)
    TextView tvCardname;
    @Bind(R.id.tv_bankcard_code)
    TextView tvBankcardCode;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @Bind(R.id.iv_phone_alert)
    ImageView ivPhoneAlert;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_pay)
    Button btnPay;

    private MyBottomSheetDialog bottomSheetDialog;
    private TextView titleView;

    /**
     * Passed through unchanged to the next screen; 0 when the caller sent no TOTAL_MONEY.
     */
    private long totalMoney;
    private String orderId;
    private String cardNo;
    /**
     * Source of the bank name, code and number; initViews dereferences it directly, so callers
     * must send BANKCARD.
     */
    private FullPayBankCard.Bankcard bankcard;

    /**
     * Chooses the pay button's action: true sends the early-repayment request, false requests the
     * SMS code for full payment.
     */
    private boolean isPrePayback;

    /**
     * Set from the early-repayment response and cleared at the start of each success callback, so
     * a value from an earlier response is not reused.
     */
    private String jdTradeNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiama_fill_in_bankcard_info;
    }

    @Override
    protected void initViews() {
        // These extra keys must match the ones the launching screen puts into the Intent.
        cardNo = getIntent().getStringExtra("CARDNO");
        orderId = getIntent().getStringExtra("ORDERID");
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0L);
        bankcard = (FullPayBankCard.Bankcard) getIntent().getSerializableExtra("BANKCARD");
        isPrePayback = getIntent().getBooleanExtra("IS_PRE_PAYBACK",false);
        tvCardname.setText(bankcard.getBankName() + "借记卡");

        // 显示银行图标
        BankUtil.setBankIcon(iv_bank, bankcard.getBankCode());

        // Keeps only the first three and last four digits with eleven stars between, e.g.
        // 1234567890123456 becomes 123***********3456.
        tvBankcardCode.setText(String.valueOf(bankcard.getBankNo()).substring(0, 3)
                + "***********"
                + bankcard.getBankNo().substring(bankcard.getBankNo().length() - 4));

        // All three fields share this watcher, so an edit in any of them recomputes the button
        // state in afterTextChanged.
        etName.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
    }

    CommonNormalDialog phoneAlertDialog;
    /**
     * The dialog is built on first use and reused on later taps.
     */
    private void showPhoneAlertDialog() {
        if (null == phoneAlertDialog) {
            phoneAlertDialog = new CommonNormalDialog(this);
            phoneAlertDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View view) {
                    phoneAlertDialog.dismiss();
                }
            });
            phoneAlertDialog.setTv_title("手机号说明");
            phoneAlertDialog.setTv_tip(getString(R.string.phone_alert));
            phoneAlertDialog.setBtn_ok("我知道了");
        }

        phoneAlertDialog.show();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // 设置标题栏
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_label_fillin_bankcard_info))
                .withBackIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_phone_alert, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_alert:

                showPhoneAlertDialog();

                break;
            case R.id.btn_pay:
                // Trimming makes input of only spaces fail the emptiness check.
                String idCard = etIdCard.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();

                // 判断非空
                if (CommonUtils2.isEmpty(idCard)
                        || CommonUtils2.isEmpty(name) || CommonUtils2.isEmpty(phone)) {
                    DialogUtil.showLongMessage(context, "请填写完整信息");
                } else {
                    // isPrePayback is set once in initViews and does not change while the screen
                    // is open.
                    if (isPrePayback) {
                        requestPrePayback();
                    } else {
                        // 发送验证码，打开短信验证支付
                        requestSmsCode();
                    }
                }

                break;
            default:
                break;
        }
    }

    public void requestSmsCode() {
        // The fields are re-read and checked again here, so a call that does not come through
        // onClick still stops on missing input.
        final String idCard = etIdCard.getText().toString().trim();
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();

        // 判断非空
        if (CommonUtils2.isEmpty(idCard)
                || CommonUtils2.isEmpty(name) || CommonUtils2.isEmpty(phone)) {
            DialogUtil.showLongMessage(context, "请填写完整信息");
            return;
        }

        // The order id is sent in every case; the card and customer fields are added when a card
        // is present.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        // 如果选择银行
        if (null != bankcard) {
            params.put("cardCode", bankcard.getBankCode().trim());
            params.put("cardNo", bankcard.getBankNo().trim());
            params.put("custName", name.trim());
            params.put("custMoblie", phone.trim());
            params.put("custIdno", idCard.trim());
        } else {
            params.put("cardId", bankcard.getCardId());
        }

        httpClient.sendRequest(RequestManager.buildUrl(context, "/cust/fullOrder/pay/sms.json"),
                params, new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {
                        // 打开验证码支付页面
                        Intent intent = new Intent(XiamaiFillInBankcardInfoActivity.this,
                                XiaMaiBindcardPayByCodeActivity.class);
                        // 支付总额
                        intent.putExtra("TOTAL_MONEY", totalMoney);
                        // The card, order and customer values go to
                        // XiaMaiBindcardPayByCodeActivity; the customer keys match the ones used
                        // in the request.
                        intent.putExtra("BANKCARD", bankcard);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("custName", name);
                        intent.putExtra("custMoblie", phone);
                        intent.putExtra("custIdno", idCard);

                        startActivity(intent);

                        // The code request is recorded as successful under the full-payment label;
                        // onError records false under the same label after the base callback runs.
                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), true);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);

                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), false);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any of the three fields; the pay button stays disabled while
        // isAnyEmpty reports one of them empty.
        btnPay.setEnabled(!isAnyEmpty(etName, etIdCard, etPhone));
    }

    /**
     * 获取提前还款使用的交易流水号
     */
    private void requestPrePayback() {
        final String idCard = etIdCard.getText().toString().trim();
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();

        // Unlike requestSmsCode, this request carries no order id and does not recheck the fields
        // itself; local and payType are both sent as 1.
        String url = RequestManager.buildUrl(this, "/cust/repayment/clean/tick/init.json");
        Map<String, Object> params = new HashMap<>();
        params.put("local", 1);
        params.put("payType", 1);

        // 如果选择银行
        if (null != bankcard) {
            params.put("cardCode", bankcard.getBankCode().trim());
            params.put("cardNo", bankcard.getBankNo().trim());
            params.put("custName", name.trim());
            params.put("custMoblie", phone.trim());
            params.put("custIdno", idCard.trim());
        }

        httpClient.sendRequest(url, params,
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String result) {
                        // Parse errors are caught below, so a malformed body only skips opening
                        // the page, and the success event is still recorded.
                        try {
                            jdTradeNo = null;
                            PrePayTypeBean bean = JsonUtils2.fromJson2(result, PrePayTypeBean.class);

                            if (null != bean) {
                                // If bean is null, jdTradeNo stays cleared and no page
                                // opens.
                                jdTradeNo = bean.getJdTradeNo();
                            }

                            // An empty trade number opens nothing either.
                            if (!TextUtils.isEmpty(jdTradeNo)) {
                                // 打开还款页
                                openPrePaybackByCode(jdTradeNo);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Recorded as success whenever the request succeeds, even if no trade
                        // number came back.
                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_prepayback_payment), true);
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);

                        SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_prepayback_payment), false);
                    }
                }, true);
    }

    /**
     * The repayment screen gets the amount, the trade number, the card and the customer fields.
     */
    private void openPrePaybackByCode(String jdTradeNo) {
        // Field values are read again here rather than reusing the request's copies, so the next
        // screen gets what the fields hold when the response arrives.
        Intent intent = new Intent(this, XiaMaiPrePaybackByCodeActivity.class);
        intent.putExtra("TOTAL_MONEY", totalMoney);
        intent.putExtra("jdTradeNo", jdTradeNo);
        intent.putExtra("BANKCARD", bankcard);
        intent.putExtra("custName", etName.getText().toString().trim());
        intent.putExtra("custMoblie", etPhone.getText().toString().trim());
        intent.putExtra("custIdno", etIdCard.getText().toString().trim());
        startActivity(intent);
    }
}
