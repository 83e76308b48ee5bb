/*
 * Runs when BankPaymentActivity's SMS-code request succeeds and opens a PwdInputDialog for the
 * code. A completed entry is passed to submitVerifyCode. The dialog's button sends the SMS request
 * again with the same params map. Failures use ToastErrorCallback's own handling.
 */
package com.altevia.mfshop.activity.order;

import android.content.Context;

import com.altevia.global.ApiUrl;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

class BankPaymentSubmitCallback
  extends ToastErrorCallback
{
  /**
   * Kept so the dialog listeners can reach the activity's dialog field, its http client and
   * submitVerifyCode.
   */
  final BankPaymentActivity activity;
  final HashMap params;

  BankPaymentSubmitCallback(BankPaymentActivity activity, Context context, HashMap params)
  {
    super(context);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public void onSuccess(String res)
  {
    // Each successful SMS request builds a new dialog and replaces activity.pwdDialog. The
    // activity's later callbacks act on this newest one.
    activity.pwdDialog = new PwdInputDialog(activity.context);
    // Tapping outside does not close the dialog, so code entry ends only through its own controls.
    activity.pwdDialog.setCanceledOnTouchOutside(false);
    activity.pwdDialog.setOnPwdCompleteListener(pwd -> activity.submitVerifyCode(pwd));
    // 重新请求短信验证码
    activity.pwdDialog.setOnClickButtonListener(v -> activity.httpClient.request(
        RequestManager.buildUrl(activity.context, ApiUrl.ORDER_PAY_SMS_PATH), params,
        new ToastErrorCallback(activity.context)
        {
          @Override
          public void onSuccess(String result)
          {
          }
        }));
    activity.pwdDialog.show();
  }
}
