/*
 * Runs the order payment step: it fetches a price breakdown for the order passed in the ORDERID
 * extra, shows the amounts and makes sure a repayment day is set before the user can go on. If the
 * server reports no repayment day yet, a non-cancellable day picker opens. The picker's choice and
 * a drawn signature come back as String events on EventBus, and changeBillDate sends each to the
 * server. Commit only proceeds once repayDay holds a day and the agreement box is checked; it then
 * hands off to the bank payment screen with the order id and formatted price.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.HandWriteActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.bean.order.BudgetBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.ImageUtils;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.BillDatePickDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends AbsBaseActivity {
    @Bind(R.id.tv_total) TextView tvTotal;
    @Bind(R.id.tv_down_pay) TextView tvDownPay;
    @Bind(R.id.tv_fee) TextView tvFee;
    @Bind(R.id.tv_bill_date) TextView tvBillDate;
    @Bind(R.id.cb_buy_agreement) CheckBox cbInfoAgreement;
    @Bind(R.id.tv_agreement_buy) TextView tvAgreementBuy;
    @Bind(R.id.btn_commit) Button btnCommit;
    private String orderId;
    private boolean isRepay;
    /**
     * -1 means no repayment day is set; commit stays blocked while it holds this value, and a
     * failed save resets it to -1.
     */
    private int repayDay = -1;// 还款日
    /**
     * Formatted price from the budget response, passed on to the next screen; null until that
     * response arrives.
     */
    private String payPrice;// 商品金额
    private BillDatePickDialog billDatePickDialog;
    /**
     * Base64 of the compressed signature image, set after an ImgPath event and forwarded to the
     * agreement page.
     */
    private String signImage;//签名文件
    private boolean hasSignature;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("订单支付");
        CharSequence str = SpannableBuilder.from((CharSequence) getString(R.string.agreement_down_pay))
                .setLinkColor(0xFF0099E6).setTextColor(0xFF999999).build();
        tvAgreementBuy.setText(str);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("ORDERID");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The response drives the rest of the screen: amounts are formatted for display, and
        // isRepay decides whether a repayment day already exists.
        requestManager.post(RequestManager.buildUrl(activity, ApiUrl.BUDGET_PAY_PATH), map, new ToastErrorCallback(activity) {
            @Override
            public void onSuccess(String s) {
                BudgetBean budgetBean = JsonUtils2.fromJson2(s, BudgetBean.class);
                if (budgetBean != null) {
                    tvTotal.setText(MoneyUtils.formatMoney(budgetBean.getPayPrice()));
                    tvDownPay.setText(String.format("￥ %s", MoneyUtils.formatMoney(budgetBean.getDownPaymentFee())));
                    tvFee.setText(String.format("￥ %s", MoneyUtils.formatMoney(budgetBean.getComprehensiveFee())));
                    isRepay = budgetBean.isIsRepay();
                    // With no repayment day on file, the dialog is built once and given the
                    // current repayDay, which is still -1 here and goes in as "-1". Back and
                    // outside touches cannot dismiss it, so the user must pick a day.
                    if (!isRepay) {
                        tvBillDate.setText("");
                        if (billDatePickDialog == null) {
                            billDatePickDialog = new BillDatePickDialog(PaymentActivity.this.activity, String.valueOf(repayDay));
                            billDatePickDialog.setCancelable(false);
                            billDatePickDialog.setCanceledOnTouchOutside(false);
                        }
                        billDatePickDialog.show();
                    } else {
                        // With a day already set, the server value is adopted and all compound
                        // drawables are removed. Later bill date taps then do nothing because
                        // isRepay is true.
                        repayDay = budgetBean.getRepaydate();
                        tvBillDate.setText(String.format(Locale.getDefault(), "%d日", budgetBean.getRepaydate()));
                        tvBillDate.setCompoundDrawables(null, null, null, null);
                    }
                    payPrice = MoneyUtils.formatMoney(budgetBean.getPayPrice());
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.tv_bill_date, R.id.cb_buy_agreement, R.id.tv_agreement_buy, R.id.btn_commit})
    public void onViewClicked(View view) {
        // cb_buy_agreement has no case, so tapping it only toggles the box through the CheckBox's
        // own handling; commit reads the checked state later.
        switch (view.getId()) {
            case R.id.tv_bill_date:// 修改账单日
                // Reopens the picker only while the server had no day and none has been saved. A
                // new dialog replaces the field each time, so onPause dismisses the latest one.
                if (!isRepay && repayDay == -1) {
                    billDatePickDialog = new BillDatePickDialog(activity, String.valueOf(repayDay));
                    billDatePickDialog.setCancelable(false);
                    billDatePickDialog.setCanceledOnTouchOutside(false);
                    if (!billDatePickDialog.isShowing()) {
                        billDatePickDialog.show();
                    }
                }
                break;
            case R.id.tv_agreement_buy:// 购买协议
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("TITLE", "鲸选商城购买协议");
                intent.putExtra("isShow", false);
                // The signature is attached only when one has been drawn and uploaded on this
                // screen.
                if (!CommonUtils2.isEmpty(signImage)) {
                    intent.putExtra("BASE64", signImage);
                }
                // The URL carries the stored login token and the order id as query values; an
                // absent token gives an empty value.
                intent.putExtra("URL", ApiUrl.BUY_PROTOCOL_URL + PreferenceCache.getInstance(this).getString("token", "") + "&orderId=" + orderId);
                startActivity(intent);
                break;
            case R.id.btn_commit:// 提交
                // Both conditions must hold, otherwise the tap is ignored without a message. This
                // activity finishes before the bank payment screen starts, so going back from
                // there does not return here.
                if (repayDay != -1 && cbInfoAgreement.isChecked()) {
                    activity.finish();
                    Intent intent2 = new Intent(activity, BankPaymentActivity.class);
                    intent2.putExtra("ORDERID", orderId);
                    intent2.putExtra("PAYPRICE", payPrice);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Receives every String posted on the default bus while this screen is registered. The two
     * prefixes are tested separately, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBillDate(String s) {
        if (s.startsWith("paymentDay")) {
            // The text after the prefix must be an integer, otherwise parseInt throws. Example:
            // "paymentDay5" gives repayDay 5 and billDay 26; "paymentDay15" gives billDay 8.
            repayDay = Integer.parseInt(s.substring("paymentDay".length()));
            final Map<String, String> map = new HashMap<>();
            if (repayDay >= 1 && repayDay <= 7) {
                map.put("billDay", String.valueOf(repayDay + 21));
            } else {
                map.put("billDay", String.valueOf(repayDay - 7));
            }
            map.put("repaymentDay", String.valueOf(repayDay));
            RequestManager.getInstance(activity).post(RequestManager.buildUrl(activity, ApiUrl.REPAYMENT_DAY_SETUP_PATH), map, new ToastErrorCallback(activity) {
                @Override
                public void onSuccess(String s) {
                    // repayDay is already set before the request, so the label shows the picked
                    // value once the server accepts it.
                    tvBillDate.setText(String.format(Locale.getDefault(), "%d日", repayDay));
                    tvBillDate.setCompoundDrawables(null, null, null, null);
                }

                @Override
                public void onError(String code) {
                    super.onError(code);
                    // Resetting to -1 blocks commit again and lets the bill date tap reopen the
                    // picker.
                    repayDay = -1;
                }
            });
        }
        if (s.startsWith("ImgPath")) {
            // The text after ImgPath is a file path; the decoded image is compressed and
            // Base64-encoded before upload.
            signImage = ImageUtils.bitmapToBase64(ImageUtils.compressBitmap(ImageUtils.decodeFile(s.substring("ImgPath".length())), 240));
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("signImage", signImage);
            map.put("isReset", 0);
            // This request goes through postJson with an Object map, so isReset keeps its numeric
            // type.
            RequestManager.getInstance(activity).postJson(RequestManager.buildUrl(activity, ApiUrl.SIGN_ORDER_PATH), map, new ToastErrorCallback(activity) {
                @Override
                public void onSuccess(String s) {
                    // After the upload succeeds, the local signature files are cleared and the
                    // agreement box is checked, which meets one of the two commit conditions.
                    HandWriteActivity.clearDirectoryFiles(Environment.getExternalStorageDirectory() + AppConstants.IMAGE_DIR);
                    hasSignature = true;
                    cbInfoAgreement.setChecked(true);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The picker is dismissed whenever the screen leaves the foreground and is not reshown on
        // resume; the bill date tap reopens it while no day is set.
        if (billDatePickDialog != null && billDatePickDialog.isShowing()) {
            billDatePickDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
