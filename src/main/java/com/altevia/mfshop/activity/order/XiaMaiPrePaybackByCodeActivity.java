/*
 * Pays off a whole order with a bound bank card, confirmed by an SMS code. initData reads the
 * amount, customer data, card and trade number from the launching intent. Tapping the get-code
 * button starts a countdown and posts the init request, whose response replaces jdTradeNo. Tapping
 * commit sends that trade number with the typed code and, on success, opens the result screen and
 * closes this one. Both requests choose the card the same way: a non-empty cardId wins, otherwise
 * the serialized bank card's fields, otherwise no card fields.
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
import com.altevia.mfshop.activity.credit.PrePaybackResultActivity;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.VcodeCountDownTimer;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 下卖商品全部还款-绑卡支付（验证码）
 */
public class XiaMaiPrePaybackByCodeActivity extends AbsBaseActivity {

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

    private String orderId;
    private String custName, custMobile, custIdNo;
    private String cardId;  //绑卡id
    /**
     * Starts as the intent value and is overwritten by each successful init response. submitVcode
     * sends whatever is current, so committing before requesting a code uses the intent value.
     */
    private String jdTradeNo;

    /**
     * At most one countdown is kept, because every place that creates a timer cancels the previous
     * one first.
     */
    private VcodeCountDownTimer vcodeCountDownTimer;
    private CommonNormalDialog unableVcodeDialog;
    private long totalMoney;

    private FullPayBankCard.Bankcard bankCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindcard_pay_by_sms;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, and the same value is forwarded to the result
        // screen after payment.
        totalMoney = getIntent().getLongExtra("TOTAL_MONEY",0);
        tvPay.setText("￥" + MoneyUtils.formatMoney(totalMoney));

        orderId = getIntent().getStringExtra("orderId");
        custName = getIntent().getStringExtra("custName");
        // The extra keys are read as spelled here, and the same spellings are sent as request
        // parameters.
        custMobile = getIntent().getStringExtra("custMoblie");
        custIdNo = getIntent().getStringExtra("custIdno");
        cardId = getIntent().getStringExtra("cardId");
        bankCard = (FullPayBankCard.Bankcard) getIntent().getSerializableExtra("BANKCARD");
        jdTradeNo = getIntent().getStringExtra("jdTradeNo");
    }


    @Override
    protected void startVcodeCountDown() {
        if (vcodeCountDownTimer != null) {
            vcodeCountDownTimer.cancel();
        }

        vcodeCountDownTimer = new VcodeCountDownTimer(60 * 1000,
                btnGetVcode, this, null,
                R.drawable.shape_vcode_resetpwd);
        vcodeCountDownTimer.start();
        // Disabling the button after the countdown starts keeps it from being tapped again while
        // the countdown runs.
        if (btnGetVcode.isEnabled())
            btnGetVcode.setEnabled(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through the generated view binder; the
        // fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the countdown stops updating btnGetVcode once the screen is gone.
        if (vcodeCountDownTimer != null) {
            vcodeCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void showUnableGetVcodeDialog() {
        // The dialog is built once, on first use, and after that is only shown again.
        if (unableVcodeDialog == null) {
            unableVcodeDialog = new CommonNormalDialog(this);
            unableVcodeDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View view) {
                    unableVcodeDialog.dismiss();
                }
            });
            unableVcodeDialog.setTv_title("收不到验证码");
            unableVcodeDialog.setTv_tip(getString(R.string.phone_unable_get_vcode));
            unableVcodeDialog.setBtn_ok("我知道了");
        }
        unableVcodeDialog.show();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_xiamai_prepayback_by_code)).withBackIcon();
    }

    @OnClick({R.id.btn_get_vcode, R.id.tv_unable_getsms, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_vcode:
                if (vcodeCountDownTimer != null) {
                    vcodeCountDownTimer.cancel();
                }

                // Same countdown setup as startVcodeCountDown, except that the last argument is a
                // color rather than a drawable.
                vcodeCountDownTimer = new VcodeCountDownTimer(60 * 1000,
                        btnGetVcode, this, null,
                        R.color.white);
                vcodeCountDownTimer.start();
                // The init request goes out only if the button was still enabled, so a tap that
                // arrives while it is already disabled restarts the countdown without sending a
                // second request.
                if (btnGetVcode.isEnabled()) {
                    btnGetVcode.setEnabled(false);
                    requestPaymentInit();
                }
                break;
            case R.id.tv_unable_getsms:
                showUnableGetVcodeDialog();
                break;
            case R.id.btn_commit:
                // An empty code stops here with a toast; a non-empty code is trimmed in
                // submitVcode.
                if (TextUtils.isEmpty(etVcode.getText())) {
                    ToastUtil.showShortToast(this, "请填写验证码");
                    return;
                }
                submitVcode();
                break;
            default:
                break;
        }
    }

    private void requestSendSms() {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("orderId", orderId);
        tempMap.put("cardId", cardId);
        String url = RequestManager.buildUrl(context, "/cust/fullOrder/pay/sms.json");
        httpClient.sendRequest(url, tempMap,
                new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }

    private void submitVcode() {

        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("jdTradeNo", jdTradeNo);
        tempMap.put("verifyCode", etVcode.getText().toString().trim());
        // For example, with cardId empty and a bank card passed in, cardCode and cardNo are sent
        // trimmed along with the customer name, mobile and id number. With neither, only jdTradeNo
        // and verifyCode go out.
        if(!TextUtils.isEmpty(cardId)){
            tempMap.put("cardId", cardId);
        } else if(bankCard != null){
            tempMap.put("cardCode", bankCard.getBankCode().trim());
            tempMap.put("cardNo", bankCard.getBankNo().trim());
            tempMap.put("custName", custName);
            tempMap.put("custMoblie", custMobile);
            tempMap.put("custIdno", custIdNo);

        }
        String url = RequestManager.buildUrl(context, "/cust/repayment/clean/tick/kvop.json");
        httpClient.sendRequest(url, tempMap,
                new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String result) {

                        // On success the result screen gets is_vbs set to false and the total
                        // amount. Then an empty list is passed to the app's finishActivity before
                        // this screen finishes itself.
                        Intent intent = new Intent(XiaMaiPrePaybackByCodeActivity.this, PrePaybackResultActivity.class);
                        intent.putExtra("is_vbs",false);
                        intent.putExtra(PrePaybackResultActivity.TOTAL_MONEY_KEY,totalMoney);
                        startActivity(intent);
                        ArrayList<Class> list = new ArrayList<>();
                        App.getInstance().finishActivity(list);
                        finish();
                    }
                    @Override
                    public void onError(String result) {
                        super.onError(result);
                    }
                });
    }



    /**
     * 初始化
     */
    private void requestPaymentInit() {
        String url = RequestManager.buildUrl(this, "/cust/repayment/clean/tick/init.json");
        Map<String,Object> map = new HashMap<>();
        map.put("local",1);
        map.put("payType","1");
        // Same card choice as in submitVcode, so the init and confirmation requests describe the
        // same card.
        if(!TextUtils.isEmpty(cardId)){
            map.put("cardId", cardId);
        } else if(bankCard != null){
            map.put("cardCode", bankCard.getBankCode().trim());
            map.put("cardNo", bankCard.getBankNo().trim());
            map.put("custName", custName);
            map.put("custMoblie", custMobile);
            map.put("custIdno", custIdNo);

        }
        httpClient.sendRequest(url, map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // A successful response is tracked as a sent code even before the trade number is
                // parsed.
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_prepayback_payment),true);
                try {
                    JSONObject object = new JSONObject(result);
                    // If the body is not JSON or lacks jdTradeNo, getString throws and jdTradeNo
                    // keeps its previous value.
                    jdTradeNo = object.getString("jdTradeNo");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(XiaMaiPrePaybackByCodeActivity.this, "获取验证码失败，请重试");
                    // The timer is cancelled and its onFinish is called directly, then the button
                    // is re-enabled, so the user can ask for a code again right away.
                    if (vcodeCountDownTimer != null) {
                        vcodeCountDownTimer.cancel();
                        vcodeCountDownTimer.onFinish();
                    }
                    btnGetVcode.setEnabled(true);
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                // Failures are tracked with false after the base callback's own handling.
                SensorsTracker.trackGetCode(getString(R.string.vcode_xiamai_prepayback_payment),false);
            }
        },false);
    }


}
