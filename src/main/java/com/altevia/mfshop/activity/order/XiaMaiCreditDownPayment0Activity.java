/*
 * Shows the confirm-order step for a zero-down-payment order and submits it with an SMS code.
 * initData reads the order id, total and bank card from the launching Intent, fills in the
 * agreement text and the masked-phone notice, and starts the code countdown, which may also
 * request the first SMS. onResume and the commit click both re-read the stored is_sign_done flag,
 * so a change to that flag made elsewhere takes effect when the user returns. Commit goes ahead
 * only when a card is present, the flag is set and a code is typed. confirmOrder then asks App to
 * finish the earlier order screens on success, or shows the server's error.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.VcodeCountDownTimer;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 零首付确认订单页面
 */
public class XiaMaiCreditDownPayment0Activity extends AbsBaseActivity {

    @Bind(R.id.tv_alert)
    TextView tv_alert;
    @Bind(R.id.et_vcode)
    EditTextWithDel etVcode;
    @Bind(R.id.btn_get_vcode)
    Button btnGetVcode;
    @Bind(R.id.cb_buy_agreement)
    CheckBox cbBuyAgreement;
    @Bind(R.id.tv_agreement_buy)
    TextView tvAgreementBuy;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    private long totalMoney;//总价
    private String orderId;
    private BankBean bankBean;//银行卡
    private VcodeCountDownTimer countDownTimer;
    /**
     * Copy of the stored is_sign_done preference, refreshed in onResume and before each commit; it
     * also sets the isShow extra passed to the agreement screen.
     */
    private boolean isSignDone;
    private String mobileNo;//银行 手机
    private String bankNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xiamai_credit_downpayment_0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Colours the agreement string with a highlight colour and a grey normal colour;
        // tvAgreementBuy must already be bound at this point.
        CharSequence charSequence = SpannableBuilder.from((CharSequence) getString(R.string.agreement_down_pay))
                .setHighlightColor(0xFF0099E6)
                .setNormalColor(0xFF999999)
                .build();
        tvAgreementBuy.setText(charSequence);

        // Extra keys are case-sensitive and differ from the pay-by-code screen (ORDERID and
        // BANKCARDBEAN here), so the launching code must use exactly these.
        orderId = getIntent().getStringExtra("ORDERID");
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        bankBean = (BankBean) getIntent().getSerializableExtra("BANKCARDBEAN");

        if (bankBean != null) {
            mobileNo = bankBean.getMobileNo();
            bankNo = bankBean.getBankNo();
            // Only the last four digits of the card's phone go into the notice, so a number ending
            // in 5678 shows 5678; an empty number inserts an empty string.
            tv_alert.setText(getResources().getString(R.string.bystages_downpayment_0_alert, TextUtils.isEmpty(mobileNo) ? "" : mobileNo.substring(mobileNo.length() - 4, mobileNo.length())));
        }

        // Starting the countdown on load also sends the first SMS if the code button is still
        // enabled at this point.
        startCountDown();//一加载就启动 这里
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取本地协议
        isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);

        // Once the agreement is signed, the box is locked in the checked state so it cannot be
        // unticked.
        if (isSignDone) {
            cbBuyAgreement.setEnabled(false);
            cbBuyAgreement.setChecked(isSignDone);
        } else {
            cbBuyAgreement.setEnabled(true);
            // Any tap snaps the box back to the stored flag, so ticking it never counts as
            // signing; an unsigned user is sent to the agreement screen instead, and the flag only
            // changes when it is read again here or on commit.
            cbBuyAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //防误操作
                    cbBuyAgreement.setChecked(isSignDone);

                    if (!isSignDone) {
                        Intent intent = new Intent(mContext, AgreementActivity.class);
                        intent.putExtra("TITLE", "优品商城购买协议");
                        intent.putExtra("URL", ApiUrl.BUY_PROTOCOL_URL + PreferenceCache.getInstance(XiaMaiCreditDownPayment0Activity.this).getString("token", "") + "&orderId=" + orderId);
                        // isShow is true while the agreement is unsigned; the same intent is built
                        // in onClick for the agreement text.
                        intent.putExtra("isShow", !isSignDone);
                        intent.putExtra("ISNOTNORMAL", true);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("确认订单")
                .withBackIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown so it does not outlive the screen.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.btn_get_vcode, R.id.btn_commit, R.id.tv_agreement_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_vcode:
                startCountDown();
                break;
            case R.id.btn_commit:
                // With no bank card, a commit click does nothing at all, not even a toast.
                if (bankBean != null) {
                    //在次获取一次
                    isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);

                    // The signature is checked before the code, so an unsigned user is told to
                    // sign first even when a code is typed.
                    if (isSignDone) {
                        if (!TextUtils.isEmpty(etVcode.getText())) {
                            confirmOrder();
                        } else {
                            ToastUtil.showShortToast(this, "请填写验证码");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "请先查看合同并签名");
                    }
                }
                break;
            case R.id.tv_agreement_buy:
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("TITLE", "优品商城购买协议");
                intent.putExtra("URL", ApiUrl.BUY_PROTOCOL_URL + PreferenceCache.getInstance(this).getString("token", "") + "&orderId=" + orderId);
                intent.putExtra("isShow", !isSignDone);
                intent.putExtra("ISNOTNORMAL", true);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends only the order id; success needs no handling because the countdown is already running,
     * and errors fall back to the toast callback.
     */
    private void sendSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        httpClient.requestString(RequestManager.buildUrl(mContext, "/cust/order/zeroDownPayment/sendSms.json"), params, new ToastErrorCallback(mContext) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        }, true);
    }


    /**
     * Submits the order id and the typed code. On success it passes the product, fill-in-order,
     * checkstand and pay-by-code screens to App to finish, opens the result screen with REASON
     * success and closes itself.
     */
    private void confirmOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("smsCode", etVcode.getText().toString());
        httpClient.requestString(RequestManager.buildUrl(mContext, "/cust/order/zeroDownPayment/confirmOrder.json"), params, new ToastErrorCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                List<Class> mClesses = new ArrayList<>();
                mClesses.add(ProductDetailActivity.class);
                mClesses.add(FillInOrderActivity.class);
                mClesses.add(XiaMaiStagesCheckstandActivity.class);
                mClesses.add(XiaMaiCreditPayByCodeActivity.class);
                App.getInstance().finishActivity(mClesses);

                Intent intent = new Intent(mContext, CreditPayResultActivity.class);
                intent.putExtra("REASON", "success");
                startActivity(intent);
                mContext.finish();
            }

            @Override
            public void onError(String errorMsg) {
                // Errors of the form code<n>,<message> are split at the first comma, so
                // "code1,Expired" gives code "1" and message "Expired"; any other text is shown
                // whole.
                if (!errorMsg.startsWith("code")) {
                    DialogUtil.showLongMessage(mContext, errorMsg);
                } else {
                    String errorCode = errorMsg.substring(4, errorMsg.indexOf(","));
                    String errorMessage = errorMsg.substring(errorMsg.indexOf(",") + 1);
                    switch (errorCode) {
                        case "1":
                            // Code 1 closes this screen before showing the message; code 3 and all
                            // other codes only show it.
                            mContext.finish();
                            DialogUtil.showLongMessage(mContext, errorMessage);
                            break;
                        case "3":
                            DialogUtil.showLongMessage(mContext, errorMessage);
                            break;
                        default:
                            DialogUtil.showLongMessage(mContext, errorMessage);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Cancels any earlier timer so only one drives the button. It then disables the button and
     * sends the SMS only if the button was still enabled, so a restart while the button is
     * disabled does not send a second SMS.
     */
    public void startCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new VcodeCountDownTimer(60000, btnGetVcode, this, null, R.color.white);
        countDownTimer.start();

        if (btnGetVcode.isEnabled()) {
            btnGetVcode.setEnabled(false);
            sendSmsCode();
        }
    }
}
