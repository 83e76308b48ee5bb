/*
 * Collects the SMS code for an instalment payment and submits the payment. initView starts the
 * code countdown as soon as the screen opens. initData reads the total, order id and bank card
 * from the Intent and shows the formatted amount. A get-code click restarts the countdown and
 * requests a new SMS. Commit needs a typed code, which it sends with the card number and phone to
 * the pay endpoint; on success the earlier order screens are passed to App to finish and the
 * parsed result is handed to the result screen.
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
import com.altevia.global.ApiUrl;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.DialogUtil;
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

/**
 * 分期支付 填写验证码页面
 */
public class XiaMaiCreditPayByCodeActivity extends AbsBaseActivity {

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

    private long totalMoney;
    private String orderId;
    private BankBean bankBean;//银行卡
    private VcodeCountDownTimer countDownTimer;
    private CommonNormalDialog vcodeDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindcard_pay_by_sms;
    }

    @Override
    protected void initView() {
        // Starting the timer on open only disables the button; unlike a get-code click, it makes
        // no SMS request.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new VcodeCountDownTimer(60000, btnGetVcode, this, null, R.drawable.shape_vcode_resetpwd);
        countDownTimer.start();

        if (btnGetVcode.isEnabled()) {
            btnGetVcode.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY", 0);
        // The amount comes from a long extra, 0 when the extra is absent; it is converted to
        // double, formatted by MoneyUtils and given a ￥ prefix.
        tvPay.setText("￥" + MoneyUtils.formatMoney((double) totalMoney));
        orderId = getIntent().getStringExtra("orderId");
        // The keys here are orderId and BANKCARD. The card is needed by both sendVcode and
        // confirmPay, which read its number and phone.
        bankBean = (BankBean) getIntent().getSerializableExtra("BANKCARD");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops when the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    //无法获取验证码
    private void showUnableGetVcodeDialog() {
        // The dialog is built and configured once, then reused for each tap; its only button just
        // dismisses it.
        if (vcodeDialog == null) {
            vcodeDialog = new CommonNormalDialog(XiaMaiCreditPayByCodeActivity.this);
            vcodeDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View view) {
                    vcodeDialog.dismiss();
                }
            });
            vcodeDialog.setTv_title("收不到验证码");
            vcodeDialog.setTv_tip(getString(R.string.phone_unable_get_vcode));
            vcodeDialog.setBtn_ok("我知道了");
        }
        vcodeDialog.show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("填写验证码")
                .withBackIcon();
    }

    @OnClick({R.id.tv_unable_getsms, R.id.btn_get_vcode, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unable_getsms:
                showUnableGetVcodeDialog();
                break;
            case R.id.btn_get_vcode:
                // Cancels the old timer so only one counts on the button. An SMS is requested only
                // if the button was still enabled, and disabling it first keeps a second click
                // from sending again.
                if (countDownTimer != null) countDownTimer.cancel();
                countDownTimer = new VcodeCountDownTimer(60000, btnGetVcode, this, null, R.color.white);
                countDownTimer.start();

                if (btnGetVcode.isEnabled()) {
                    btnGetVcode.setEnabled(false);
                    sendVcode();
                }
                break;
            case R.id.btn_commit:
                // Only checks that a code is present; its content is left to the server.
                if (!TextUtils.isEmpty(etVcode.getText())) {
                    confirmPay();
                } else {
                    ToastUtil.showShortToast(this, "请填写验证码");
                }

                break;
        }

    }


    /**
     * Sends the order id, card number and phone to request a code, and records the outcome as a
     * true or false get-code event after the callback's own error handling.
     */
    private void sendVcode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cardNo", bankBean.getBankNo());
        params.put("mobile", bankBean.getMobileNo());
        httpClient.requestString(RequestManager.buildUrl(mContext, ApiUrl.ORDER_PAY_SMS_PATH), params, new ToastErrorCallback(mContext) {
            @Override
            public void onSuccess(String result) {
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_stage_payment), true);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_stage_payment), false);
            }
        });
    }


    /**
     * Sends the same fields as sendVcode, plus verifyCode.
     */
    private void confirmPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cardNo", bankBean.getBankNo());
        params.put("mobile", bankBean.getMobileNo());
        params.put("verifyCode", etVcode.getText().toString());
        httpClient.requestString(RequestManager.buildUrl(mContext, ApiUrl.ORDER_PAY_PATH), params, new ToastErrorCallback(mContext) {
            // Passes the product, fill-in-order, checkstand and this screen to App to finish, then
            // opens the result screen with REASON success and the response parsed into a
            // PaySuccessBean.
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
                intent.putExtra("PAYSUCCESSBEAN", JsonUtils2.fromJson2(result, PaySuccessBean.class));
                startActivity(intent);
                mContext.finish();
            }

            @Override
            public void onError(String errorMsg) {
                // Messages shaped code<n>,<text> are split at the first comma, so "code1,Expired"
                // gives code "1" and text "Expired"; other messages are shown as they are.
                if (!errorMsg.startsWith("code")) {
                    DialogUtil.showLongMessage(mContext, errorMsg);
                } else {
                    String errorCode = errorMsg.substring(4, errorMsg.indexOf(","));
                    String errorMessage = errorMsg.substring(errorMsg.indexOf(",") + 1);
                    switch (errorCode) {
                        case "1":
                            // Code 1 finishes the screen before showing the dialog; all other
                            // codes only show it.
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
}
