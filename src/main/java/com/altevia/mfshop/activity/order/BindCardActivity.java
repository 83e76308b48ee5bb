/*
 * Collects name, ID number, phone and the etSpPwd value for a card not yet on file, then pays the
 * order through the same two-step SMS flow as BankPaymentActivity. onViewClicked checks that all
 * four inputs are filled and sends the SMS request. BindCardSubmitCallback then opens the code
 * dialog, adds the entered code to that same params map and passes it to submitBindCard. Name and
 * ID number are prefilled from PreferenceCache and locked when stored values exist.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.PayResultActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

/**
 * 绑定银行卡页面
 */
public class BindCardActivity extends AbsBaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.et_sp_pwd)
    EditText etSpPwd;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    private int creditStatus;
    private int resultShowed;

    private String orderId;

    /**
     * Assigned by BindCardSubmitCallback when the SMS request succeeds, and used by
     * submitBindCard's callbacks.
     */
    PwdInputDialog pwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_card_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Title bar with a back icon and the add-bank-card title.
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("添加银行卡");
    }

    @Override
    protected void initData() {
        PreferenceCache pc = PreferenceCache.getInstance(context);
        creditStatus = pc.getInt("credit_status", -1);
        resultShowed = pc.getInt("result_showed", -1);

        orderId = getIntent().getStringExtra("ORDERID");

        // Both default to an empty string when nothing is stored.
        String custName = pc.getString(PreferenceCache.custName, "");
        String idNo = pc.getString(PreferenceCache.idNo, "");

        etName.setText(custName);
        etIdCard.setText(idNo);
        // A field stays editable only when no value is stored, so a stored name or ID number
        // cannot be changed here.
        etName.setEnabled(CommonUtils2.isEmpty(custName));
        etIdCard.setEnabled(CommonUtils2.isEmpty(idNo));
        // Both fields get the same emphasis colour whether they are locked or editable.
        etName.setTextColor(ContextCompat.getColor(context,R.color.char_stress));
        etIdCard.setTextColor(ContextCompat.getColor(context,R.color.char_stress));
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Values are trimmed, so input that is only spaces counts as empty in the check below.
        String idNumber = etIdCard.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String lotteryPwd = etSpPwd.getText().toString().trim();

        // All four inputs must be filled. Otherwise a message is shown and no request is sent.
        if (CommonUtils2.isEmpty(idNumber) || CommonUtils2.isEmpty(name) ||
                CommonUtils2.isEmpty(phone) || CommonUtils2.isEmpty(lotteryPwd)) {
            DialogUtil.showLongMessage(context, "请填写完整信息");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The etSpPwd text is sent as cardNo. Name and ID number are checked above but not put
        // into this map.
        params.put("cardNo", lotteryPwd);
        params.put("mobile", phone);

        String url = RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_SMS_PATH);
        // The callback keeps this map, later adds verifyCode to it and reuses it for both resend
        // and submit.
        httpClient.request(url, params, new BindCardSubmitCallback(this, context, params));
    }


    /**
     * Receives the onViewClicked map with verifyCode added. Because the resend button uses the
     * same map, a resend after a submit also carries the last verifyCode.
     */
    void submitBindCard(HashMap<String, String> params) {
        String url = RequestManager.buildUrl(context, ApiUrl.ORDER_PAY_PATH);
        httpClient.request(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String res) {
                // On success the dialog closes, the result page opens with REASON "success" and
                // this screen finishes.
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
                // cleared so the code can be entered again.
                if (!error.startsWith("code")) {
                    DialogUtil.showLongMessage(context, error);
                    pwdDialog.shakeClear();
                } else {
                    // 错误格式为 "code<编号>,<原因>"
                    String code = error.substring(4, error.indexOf(","));
                    // Example: "code1,done" yields code "1" and reason "done". This activity then
                    // finishes and the result page opens with both values.
                    String reason = error.substring(error.indexOf(",") + 1);
                    // Code "3" opens the result page without finishing. Code "2" and any other
                    // code show the reason, clear the dialog and return before the result page.
                    switch (code) {
                        case "1":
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
                    // The dialog is closed only if it exists and is still showing before the
                    // result page starts.
                    if (pwdDialog != null && pwdDialog.isShowing()) {
                        pwdDialog.dismiss();
                    }
                    //跳转到支付结果页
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
        // Requests the process-result status with no parameters and, on success, lets
        // StatusRouteActivity choose the next page.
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
