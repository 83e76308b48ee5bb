/*
 * Runs the checkout for an order paid by bank card on credit. initData takes the order id and
 * amount from the intent, and onResume reloads the default card and the stored signing flag;
 * together these decide what the pay button does. Pay first requires the purchase agreement to be
 * signed. It then either opens card binding when no card loaded, or asks the server whether the
 * card is signed and either requests a payment code directly or first signs through an SMS code
 * dialog. A successful code request moves on to the code-entry screen, and back presses go through
 * a confirm-leave dialog.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.KakaBindCardActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.BankUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.SignContractDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用支付收银台
 */

public class XiaMaiStagesCheckstandActivity extends AbsBaseActivity {
    @Bind(R.id.tv_payAmount)
    TextView tvPayAmount;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_bankpayment_title)
    TextView tvBankpaymentTitle;
    @Bind(R.id.tv_whether_bankname_code)
    TextView tvWhetherBanknameCode;
    @Bind(R.id.rl_card)
    RelativeLayout rlCard;
    @Bind(R.id.cb_buy_agreement)
    CheckBox cbBuyAgreement;
    @Bind(R.id.tv_agreement_buy)
    TextView tvAgreementBuy;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.ll_bottom_opration)
    LinearLayout llBottomOpration;
    /**
     * Order id from the ORDERID extra; used in the agreement URL, the card-binding intent and the
     * payment request.
     */
    private String orderId;
    /**
     * Default card from the last loadBankInfo reply; it is null until a reply parses to a card,
     * and while null the pay button leads to card binding.
     */
    private BankBean bankCard;
    /**
     * Copied from bankCard on each successful load and read only by payByCard.
     */
    private String mobileNo;
    private String cardNo;
    /**
     * Amount from the TOTAL_MONEY extra, 0 when missing; formatted by MoneyUtils for display and
     * forwarded unchanged to the next screens.
     */
    private long totalMoney;
    /**
     * Copy of the is_sign_done preference, reread in onResume and again on each pay press rather
     * than relied on from an earlier read.
     */
    private boolean isSignDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiamai_stages_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onSetupViews() {

    }

    @Override
    protected void initData() {
        CharSequence charSequence = SpannableBuilder.create(getString(R.string.agreement_down_pay)).setHighlightColor(0xFF0099E6).setTextColor(0xFF999999).build();
        this.tvAgreementBuy.setText(charSequence);
        //获取订单id
        this.orderId = getIntent().getStringExtra("ORDERID");
        //获取全款金额
        this.totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0L);
        // The amount label is the currency sign followed by the formatted total.
        this.tvPayAmount.setText("\u00a5 " + MoneyUtils.format(totalMoney));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card is fetched on every resume, so a card bound while another screen was on top is
        // picked up.
        loadBankInfo();
        isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);
        // Once signed, the box is locked in the checked state; until then the listener below keeps
        // it matching the flag and opens the agreement instead.
        if (isSignDone) {
            this.cbBuyAgreement.setEnabled(false);
            this.cbBuyAgreement.setChecked(isSignDone);
        } else {
            this.cbBuyAgreement.setEnabled(true);
            this.cbBuyAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Forces the box back to the stored flag, which is false here, so the user
                    // cannot tick it by hand; it only shows checked after the preference is set
                    // and onResume runs again.
                    XiaMaiStagesCheckstandActivity.this.cbBuyAgreement.setChecked(isSignDone);
                    if (!isSignDone) {
                        Intent intent = new Intent(context, AgreementActivity.class);
                        intent.putExtra("TITLE", "虾买商城购买协议");
                        // The URL is BUY_PROTOCOL_URL followed by the stored token, then &orderId=
                        // and the order id; with no stored token an empty string is inserted.
                        intent.putExtra("URL", ApiUrl.BUY_PROTOCOL_URL + PreferenceCache.getInstance(XiaMaiStagesCheckstandActivity.this).getString("token", "") + "&orderId=" + orderId);
                        // isShow is true exactly when the agreement is unsigned.
                        intent.putExtra("isShow", isSignDone ? false : true);
                        intent.putExtra("ISNOTNORMAL", true);
                        XiaMaiStagesCheckstandActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_label_xiamai_check_stand))
                .withBackIcon().setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_agreement_buy, R.id.tv_payment, R.id.cb_buy_agreement})
    public void onClick(View view) {
        Intent intent;
        // The checkbox id matches no case here, so its behaviour comes only from the
        // checked-change listener set in onResume.
        switch (view.getId()) {
            case R.id.tv_agreement_buy:
                intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("TITLE", "虾买商城购买协议");
                intent.putExtra("URL", ApiUrl.BUY_PROTOCOL_URL + PreferenceCache.getInstance(XiaMaiStagesCheckstandActivity.this).getString("token", "") + "&orderId=" + orderId);
                intent.putExtra("isShow", isSignDone ? false : true);
                intent.putExtra("ISNOTNORMAL", true);
                startActivity(intent);
                break;
            case R.id.tv_payment:
                // Both branches need the signed flag, read fresh from preferences. With a card the
                // server signing check follows; without one the user is sent to bind a card,
                // carrying the order id and amount.
                if (bankCard != null) {
                    isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);
                    if (!isSignDone) {
                        ToastUtil.showShortToast(this, "请先查看合同并签名");
                        return;
                    }
                    checkSignStatus(bankCard);
                } else {
                    isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);
                    if (!isSignDone) {
                        ToastUtil.showShortToast(this, "请先查看合同并签名");
                        return;
                    }
                    intent = new Intent(this, KakaBindCardActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("TOTAL_MONEY", totalMoney);
                    startActivity(intent);
                }
                break;
        }
    }



    /**
     * Sends the card number, holder name, phone and id number to the sign-status endpoint. A true
     * signedFlag goes straight to payByCard, a false one opens the SMS signing dialog, and errors
     * are only shown by ToastErrorCallback, ending the flow.
     */
    private void checkSignStatus(final BankBean bankBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("bankCardNo", bankBean.getBankNo());
        map.put("accountName", bankBean.getName());
        map.put("mobilePhone", bankBean.getMobileNo());
        map.put("identityNo", bankBean.getIdNo());
        requestManager.requestJson(RequestManager.buildUrl(context, "/card/sign-status.json"), map, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                if (JsonUtils2.getBoolean(response, "signedFlag")) {
                    payByCard();
                } else {
                    showSignDialog(bankBean);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }, true);
    }

    private void showSignDialog(BankBean bean) {
        SignContractDialog.get()
                .setCardInfo(bean)
                .listener(type -> {
                    // Listener type 257 asks for a new SMS code and 259 submits the entered code;
                    // any other value is ignored.
                    switch (type) {
                        case 257:
                            resendSmsCode();
                            break;
                        case 259:
                            String code = SignContractDialog.get().getInputSmsCode();
                            confirmSign(code);
                            // The dialog closes only when a code was typed, so an empty entry
                            // leaves it open while confirmSign shows its prompt. It closes before
                            // the server answers, so after a rejected code the user has to press
                            // pay again to reopen it.
                            if (!TextUtils.isEmpty(code)) {
                                SignContractDialog.get().dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                })
                .show(this);
    }

    /**
     * 重新发送验证码
     */
    final void resendSmsCode() {
        // Sent with no parameters; on success the dialog is told that the code went out.
        HashMap<String, Object> params = new HashMap<>();
        requestManager.requestJson(RequestManager.buildUrl(context, "/card/resend-verification-code.json"), params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                SignContractDialog.get().onCodeSend();
            }
        });
    }

    private void confirmSign(String code) {
        // Reads the card field, not the card the dialog was opened with, and does nothing if no
        // card has loaded.
        if(bankCard==null){
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("verificationCode", code);
        map.put("bankCardNo", bankCard.getBankNo());
        // On success the payment code is requested at once, with no second status check.
        requestManager.requestJson(RequestManager.buildUrl(context, "/card/sign-confirm.json"), map, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                showShortToast("签约成功");
                payByCard();
            }
        });
    }

    /**
     * Sends cardNo and mobileNo as copied in loadBankInfo, not read from bankCard. On success it
     * records a true tracking event and opens the code-entry screen with the card, amount and
     * order id; on failure it shows the error and records false.
     */
    private void payByCard() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cardNo", cardNo);
        params.put("mobile", mobileNo);

        requestManager.requestString(RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_SMS_PATH), params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                SensorsTracker.track(getString(R.string.vcode_xiamai_stage_payment), true);
                Intent intent = new Intent(XiaMaiStagesCheckstandActivity.this, XiaMaiCreditPayByCodeActivity.class);
                intent.putExtra("BANKCARD", bankCard);
                intent.putExtra("TOTAL_MONEY",totalMoney);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                SensorsTracker.track(getString(R.string.vcode_xiamai_stage_payment), false);
            }
        }, true);
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: the continue button only dismisses the dialog,
        // and the leave button opens the order list and finishes this screen.
        CommonNormalDialog loseOrderDialog = new CommonNormalDialog(context);
        loseOrderDialog.show();
        loseOrderDialog.setTv_title("确认要放弃付款？");
        loseOrderDialog.setBtn_ok("继续支付");
        loseOrderDialog.setBtn_Cancel("确认离开");
        loseOrderDialog.setTv_tip(getString(R.string.tip_pay_order));
        loseOrderDialog.setOnChoiceListener(view -> loseOrderDialog.dismiss())
                .setOnLoseListener(new CommonNormalDialog.onLoseListener() {
                    @Override
                    public void onLose(View view) {
                        Intent intent = new Intent(XiaMaiStagesCheckstandActivity.this, OrderListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    //加载银行卡
    private void loadBankInfo() {
        // Posts an empty parameter map to the default-card endpoint and overwrites bankCard with
        // whatever the reply parses to, including null.
        RequestManager.getInstance(this).requestString(
                RequestManager.buildUrl(context, ApiUrl.DEFAULT_CARD_PATH),
                new HashMap(),
                new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String jsonObject) {
                        bankCard = JsonUtils2.fromJson(jsonObject, BankBean.class);
                        if (bankCard != null) {
                            // With a card, the bank name from its code and the masked number fill
                            // the card line and the button offers quick pay; without one, the
                            // button offers to bind a card. Both labels include the formatted
                            // amount.
                            String bankCode = BankUtil.getBankName(bankCard.getBankCode());
                            String cardNmuber = BankUtil.maskCardNumber(bankCard.getBankNo());
                            XiaMaiStagesCheckstandActivity.this.tvWhetherBanknameCode.setText("由京东支付提供服务 " + bankCode + " " + cardNmuber);
                            XiaMaiStagesCheckstandActivity.this.mobileNo = bankCard.getMobileNo();
                            XiaMaiStagesCheckstandActivity.this.cardNo = bankCard.getBankNo();
                            XiaMaiStagesCheckstandActivity.this.tvPayment.setText("使用快捷支付¥" + MoneyUtils.format(totalMoney));
                        } else {
                            XiaMaiStagesCheckstandActivity.this.tvPayment.setText("绑卡支付¥" + MoneyUtils.format(totalMoney));
                        }
                    }
                }
        );
    }

}
