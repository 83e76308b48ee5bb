/*
 * Shows the amount due and the user's default bank card, then pays the order in two steps. The
 * first request asks the server to send an SMS code. The code typed into a PwdInputDialog is then
 * sent with the order and card to complete payment. initData fills cardNo and mobile from the
 * default-card response, and both later requests reuse them, so commit is enabled only once a card
 * number is known. BankPaymentSubmitCallback creates pwdDialog when the SMS request succeeds, and
 * the callbacks in submitVerifyCode use it. Outcomes go to PayResultActivity, and the no-card row
 * opens BindCardActivity for the same order.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.PayResultActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.utils.common.BankUtil;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

/**
 * 银行卡支付页面
 */
public class BankPaymentActivity extends AbsBaseActivity {
    /**
     * Filled by the ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.ll_no_bank)
    LinearLayout llNoBank;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Read from PreferenceCache, with -1 when the key is absent.
     */
    private int creditStatus;
    private int resultShowed;

    /**
     * Taken from the launching Intent's "ORDERID" and "PAYPRICE" extras. orderId goes into every
     * payment request and is passed on to BindCardActivity.
     */
    private String orderId;
    private String payPrice;

    /**
     * Set only when the default-card request returns a card. Otherwise they stay null and are
     * still what the SMS and pay requests send.
     */
    private String mobile;
    private String cardNo;

    /**
     * Package-private so BankPaymentSubmitCallback can assign it. It is null until an SMS request
     * first succeeds.
     */
    PwdInputDialog pwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.bank_payment_activity;
    }

    @Override
    protected void initData() {
        PreferenceCache pc = PreferenceCache.getInstance(context);
        creditStatus = pc.getInt("credit_status", -1);
        resultShowed = pc.getInt("result_showed", -1);

        orderId = getIntent().getStringExtra("ORDERID");
        payPrice = getIntent().getStringExtra("PAYPRICE");
        // The price string is shown exactly as it arrived in the Intent.
        tvPay.setText(payPrice);

        // The default-card request carries no parameters.
        HashMap params = new HashMap();
        String url = RequestManager.buildUrl(context, ApiUrl.DEFAULT_CARD_PATH);
        httpClient.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String res) {
                BankBean bankBean = JsonUtils2.fromJson2(res, BankBean.class);
                // With no card, only the no-bank prompt is shown. INVISIBLE keeps the hidden
                // views' space in the layout. The icon's visibility is later what decides whether
                // tapping the no-bank row opens the bind screen.
                llNoBank.setVisibility(bankBean == null ? View.VISIBLE : View.INVISIBLE);
                tvBankName.setVisibility(bankBean == null ? View.INVISIBLE : View.VISIBLE);
                ivBank.setVisibility(bankBean == null ? View.INVISIBLE : View.VISIBLE);

                if (bankBean != null) {
                    BankUtil.setBankIcon(ivBank, bankBean.getBankCode());

                    String bankName = BankUtil.getBankName(bankBean.getBankCode());
                    // Only the masked number is displayed, while cardNo keeps the full number for
                    // the requests.
                    String maskCardNo = BankUtil.maskCardNumber(bankBean.getBankNo());
                    tvBankName.setText(bankName + " " + maskCardNo);

                    mobile = bankBean.getMobileNo();
                    cardNo = bankBean.getBankNo();
                }

                // Runs after both branches. When no card came back, cardNo keeps its earlier value
                // (null on a first load), so commit stays disabled.
                btnCommit.setEnabled(!CommonUtils2.isEmpty(cardNo));
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.iv_back, R.id.rl_no_bank, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back asks for confirmation instead of leaving at once. The choice button only
                // dismisses the dialog, and the lose button finishes this activity.
                final CommonNormalDialog dialog = new CommonNormalDialog(context);
                dialog.show();
                dialog.setTv_title("确认放弃支付吗？");
                dialog.setBtn_ok("继续支付");
                dialog.setBtn_Cancel("放弃");
                dialog.setTv_tip(getString(R.string.tip_pay_order));
                dialog.setOnChoiceListener(v -> dialog.dismiss())
                        .setOnLoseListener(v -> context.finish());
                break;
            case R.id.rl_no_bank:
                // Binding is offered only while the card icon is not visible, meaning the
                // default-card request returned no card.
                if (ivBank.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent(context, BindCardActivity.class);
                    intent.putExtra("ORDERID", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_commit:
                // First step: asks the server to send an SMS code for this order, card and mobile.
                // The same map goes to the callback, so a resend from the dialog repeats exactly
                // these values.
                HashMap<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("cardNo", cardNo);
                params.put("mobile", mobile);

                String url = RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_SMS_PATH);
                httpClient.request(url, params, new BankPaymentSubmitCallback(this, context, params));
                break;
        }
    }

    /**
     * 提交验证码完成支付
     */
    void submitVerifyCode(String payPwd) {
        // Second step: the same three fields plus the code entered in the dialog, sent under
        // "verifyCode".
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cardNo", cardNo);
        params.put("mobile", mobile);
        params.put("verifyCode", payPwd);
        String url = RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_PATH);
        httpClient.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String res) {
                // On success the dialog closes and the result page opens with REASON "success".
                // This activity finishes, so going back does not return to the payment screen.
                pwdDialog.dismiss();
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("REASON", "success");
                startActivity(intent);
                //跳转到银行卡支付成功提示并退出
                context.finish();
            }

            @Override
            public void onError(String error) {
                // An error text without the "code" prefix is shown as-is, and the dialog is
                // cleared so the user can enter the code again.
                if (!error.startsWith("code")) {
                    DialogUtil.showLongMessage(context, error);
                    pwdDialog.shakeClear();
                } else {
                    // 错误格式为 "code<编号>,<原因>"
                    String code = error.substring(4, error.indexOf(","));
                    // Example: "code3,timeout" yields code "3" (from index 4 up to the comma) and
                    // reason "timeout".
                    String reason = error.substring(error.indexOf(",") + 1);
                    // Code "1" finishes this activity and code "3" does nothing here. Both then
                    // fall through to the result page with CODE and REASON. Code "2" and any other
                    // code show the reason, clear the dialog and return early, leaving the user on
                    // the code entry.
                    switch (code) {
                        case "1":
                            // finish() does not end this method, so the result page below still
                            // starts.
                            context.finish();
                            break;
                        case "3":
                            break;
                        case "2":
                        default:
                            DialogUtil.showLongMessage(context, reason);
                            pwdDialog.shakeClear();
                            return;
                    }
                    //跳转到支付结果页
                    if (pwdDialog != null && pwdDialog.isShowing()) {
                        pwdDialog.dismiss();
                    }
                    Intent intent = new Intent(context, PayResultActivity.class);
                    intent.putExtra("REASON", reason);
                    intent.putExtra("CODE", code);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 去状态路由
     */
    private void routeByStatus() {
        // Requests the process-result status with no parameters. On success, StatusRouteActivity
        // picks the next page, and the response body is not read.
        HashMap params = new HashMap<>();
        String url = RequestManager.buildUrl(context, ApiUrl.PROCESS_RESULT_STATUS_PATH);

        httpClient.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String res) {
                StatusRouteActivity.routeByPage(context);
            }
        });
    }
}
