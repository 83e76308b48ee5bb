/*
 * Pays for a full-price order with an SMS code, using either an already bound card (cardId) or a
 * newly entered card (bankcard plus the customer's name, mobile and id number). Order and card
 * data come from intent extras in initData. A 60-second countdown on the get-code button starts
 * once listeners are set up. Later taps restart it and, if the button was enabled, request a code
 * through the branch that matches the card data present. Commit sends the typed code with the same
 * card data to the pay endpoint. On success it opens the result screen, closes earlier order-flow
 * screens and finishes.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.VcodeCountDownTimer;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑卡支付
 * 通过验证码
 */
public class XiaMaiBindcardPayByCodeActivity extends AbsBaseActivity {

    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_vcode_title)
    TextView tvVcodeTitle;
    @Bind(R.id.et_vcode)
    EditTextWithDel etVcode;
    @Bind(R.id.btn_get_vcode)
    Button btnGetVcode;
    @Bind(R.id.rl_vcode)
    RelativeLayout rlVcode;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Id of an already bound card; when it is empty, payment falls back to the bankcard and
     * customer fields.
     */
    private String cardId;

    private VcodeCountDownTimer vcodeTimer;//验证码计时器
    /**
     * Created on first use and then reused, so its listener and texts are set only once.
     */
    private CommonNormalDialog tipDialog;

    private String orderId;
    private String custName;
    private String custMobile;
    private String custIdNo;
    private FullPayBankCard.Bankcard bankcard;
    private long totalMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindcard_pay_by_sms;
    }

    @Override
    protected void initData() {
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        // Shown with a yuan sign after MoneyUtils.formatMoney; a missing extra shows a formatted
        // 0.
        tvPay.setText("￥" + MoneyUtils.formatMoney((double) totalMoney));
        orderId = getIntent().getStringExtra("orderId");
        custName = getIntent().getStringExtra("custName");
        // Extra keys are read exactly as spelled, including custMoblie and custIdno, so the
        // sending screen must use the same keys.
        custMobile = getIntent().getStringExtra("custMoblie");
        custIdNo = getIntent().getStringExtra("custIdno");
        cardId = getIntent().getStringExtra("cardId");
        // Null when paying with a bound card; whether it is null decides which code request and
        // which pay fields are used.
        bankcard = (FullPayBankCard.Bankcard) getIntent().getSerializableExtra("BANKCARD");
    }

    /**
     * 重新计时
     */
    @Override
    protected void initListeners() {
        // Cancels any earlier countdown so it stops driving the button, starts a fresh 60 000 ms
        // one, and disables the button.
        if (null != vcodeTimer)
            vcodeTimer.cancel();
        vcodeTimer = new VcodeCountDownTimer(60 * 1000, btnGetVcode, this, null, R.drawable.shape_vcode_resetpwd);
        vcodeTimer.start();
        if (btnGetVcode.isEnabled()) btnGetVcode.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating the button after the screen is destroyed.
        if (null != vcodeTimer) vcodeTimer.cancel();
        super.onDestroy();
    }

    /**
     * 显示收不到验证码的对话框
     */
    private void showUnableVcodeDialog() {
        if (null == tipDialog) {
            tipDialog = new CommonNormalDialog(this);
            tipDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View v) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.setTv_title("收不到验证码");
            tipDialog.setTv_tip(getString(R.string.phone_unable_get_vcode));
            tipDialog.setBtn_ok("我知道了");
        }
        tipDialog.show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_label_fill_in_vcode))
                .withBackIcon();
    }

    @OnClick({R.id.tv_unable_getsms, R.id.btn_get_vcode, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_vcode:
                if (null != vcodeTimer) vcodeTimer.cancel();
                // This restart uses a white color resource, not the drawable used in
                // initListeners.
                vcodeTimer = new VcodeCountDownTimer(60 * 1000, btnGetVcode, this, null, R.color.white);
                vcodeTimer.start();
                // The code request goes out only if the button was still enabled, and the button
                // is disabled just before sending.
                if (btnGetVcode.isEnabled()) {
                    btnGetVcode.setEnabled(false);
                    //请求获取验证码
                    if (null != bankcard)
                        requestVcodeByBankInfo();
                    else
                        requestVcodeByCardId();
                }
                break;
            case R.id.tv_unable_getsms:
                showUnableVcodeDialog();
                break;
            case R.id.btn_commit:
                // An empty code is rejected locally with a toast, and no request is sent.
                if (TextUtils.isEmpty(etVcode.getText())) {
                    ToastUtil.showShortToast(this, "请填写验证码");
                    return;
                }
                confirmPayment();
                break;
        }
    }

    /**
     * 点击获取验证码,复用已绑定的银行卡信息
     */
    private void requestVcodeByCardId() {
        // Sends only orderId and cardId. Success and failure are both reported to SensorsTracker
        // under the full-payment code label, and on failure super.onError runs first.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("orderId", orderId);
        formBody.put("cardId", cardId);

        requestManager.requestString(RequestManager.buildUrl(appContext, "/cust/fullOrder/pay/sms.json"), formBody, new ToastErrorCallback(appContext) {
            @Override
            public void onSuccess(String s) {
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), true);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), false);
            }
        });
    }

    /**
     * 发起支付
     */
    private void confirmPayment() {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("orderId", orderId);
        // A non-empty cardId takes priority even if bankcard is also set. Otherwise bankcard and
        // all three customer extras must be non-null, since each is trimmed.
        if (!TextUtils.isEmpty(cardId))
            formBody.put("cardId", cardId);
        else {
            formBody.put("cardCode", bankcard.getBankCode().trim());
            formBody.put("cardNo", bankcard.getBankNo().trim());
            formBody.put("custName", custName.trim());
            formBody.put("custMoblie", custMobile.trim());
            formBody.put("custIdno", custIdNo.trim());
        }
        // Trimmed so that spaces around the typed code do not reach the server.
        formBody.put("verifyCode", etVcode.getText().toString().trim());

        requestManager.requestString(RequestManager.buildUrl(appContext, "/cust/fullOrder/pay.json"), formBody, new ToastErrorCallback(appContext) {
            @Override
            public void onSuccess(String s) {
                Intent intent = new Intent(XiaMaiBindcardPayByCodeActivity.this, FullPaySuccessActivity.class);
                intent.putExtra("PAYSUCCESSBEAN", JsonUtils2.fromJson2(s, PaySuccessBean.class));
                startActivity(intent);

                // Lists the product, order, checkstand, add-card and card-details screens for
                // App.finishActivity; this screen is finished separately afterwards.
                List<Class> cls = new ArrayList<>();
                cls.add(ProductDetailActivity.class);
                cls.add(FillInOrderActivity.class);
                cls.add(XiaMaiFullPayCheckstandActivity.class);
                cls.add(XiaMaiAddBankcardActivity.class);
                cls.add(XiamaiFillInBankcardInfoActivity.class);
                App.getInstance().finishActivity(cls);

                finish();
            }

            @Override
            public void onError(String s) {
                super.onError(s);
            }
        });
    }

    /**
     * 点击获取验证码,使用新添加的银行卡进行扣款
     */
    private void requestVcodeByBankInfo() {
        // Uses the same code endpoint as requestVcodeByCardId but sends the new card's details
        // instead of a cardId. Each value is trimmed, so bankcard and the customer extras must be
        // non-null here.
        Map<String, String> formBody = new HashMap<>();
        formBody.put("orderId", orderId);

        formBody.put("cardCode", bankcard.getBankCode().trim());
        formBody.put("cardNo", bankcard.getBankNo().trim());
        formBody.put("custName", custName.trim());
        formBody.put("custMoblie", custMobile.trim());
        formBody.put("custIdno", custIdNo.trim());

        requestManager.requestString(RequestManager.buildUrl(appContext, "/cust/fullOrder/pay/sms.json"), formBody, new ToastErrorCallback(appContext) {
            @Override
            public void onSuccess(String s) {
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), true);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_full_payment), false);
            }
        });
    }
}
