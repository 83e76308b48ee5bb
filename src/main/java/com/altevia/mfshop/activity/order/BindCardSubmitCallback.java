/*
 * Runs when BindCardActivity's SMS-code request succeeds and opens a PwdInputDialog for the code.
 * A completed entry is stored in the shared params map, which is then passed to submitBindCard.
 * The dialog's button re-sends the SMS request with that same map.
 */
package com.altevia.mfshop.activity.order;

import android.content.Context;

import com.altevia.global.ApiUrl;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

class BindCardSubmitCallback
  extends ToastErrorCallback
{
  /**
   * Kept so the listeners can reach the activity's dialog field, http client and submitBindCard.
   */
  final BindCardActivity activity;
  final HashMap params;

  BindCardSubmitCallback(BindCardActivity activity, Context context, HashMap params)
  {
    super(context);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public void onSuccess(String res)
  {
    // Each successful SMS request replaces activity.pwdDialog with a new dialog that cannot be
    // closed by tapping outside.
    activity.pwdDialog = new PwdInputDialog(activity.context);
    activity.pwdDialog.setCanceledOnTouchOutside(false);
    activity.pwdDialog.setOnPwdCompleteListener(pwd -> {
      // put overwrites any earlier code in the shared map, so each completed entry submits only
      // the latest code.
      params.put("verifyCode", pwd);
      activity.submitBindCard(params);
    });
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
