/*
 * Runs the forgot-password and reset-password screen, where the user enters a phone number, a new
 * password and an SMS code. The get-code button checks the phone number, starts a 60-second
 * countdown on the button and posts a captcha request. The next button checks the phone and
 * password, then posts the hashed password with the code. On success, after two seconds, any login
 * data in the response is saved to preferences and the login screen is opened. Every text change
 * in the three fields re-evaluates whether Next is enabled, and the "type" extra selects the title
 * and whether analytics are reported.
 */
package com.altevia.mfshop.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.login.LoginBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.Md5Util;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.common.VcodeCountDownTimer;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends AbsBaseActivity implements TextWatcher {


    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_vcode)
    EditText et_vcode;
    @Bind(R.id.btn_get_vcode)
    Button btn_get_vcode;
    @Bind(R.id.btn_next)
    Button btn_next;
    /**
     * Cancelled before each new countdown and in onDestroy, so at most one timer from this
     * activity drives the button.
     */
    private VcodeCountDownTimer vcodeTimer;
    private PreferenceCache preferences;
    /**
     * Read from the "type" extra in initTitle; the value "RESET_PWD" selects the reset title and
     * stops reportResult from sending events.
     */
    String fromType;
    private String titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        // The preferences set up here are used later by saveLoginInfo, and btn_next must already
        // be bound when setNextEnabled runs.
        preferences = PreferenceCache.getInstance(this);
        setNextEnabled(false);
    }

    /**
     * The phone is checked before the password, and the first failure shows its message and
     * returns false. The code field is not checked here; it only has to be non-empty for Next to
     * be enabled.
     */
    @Override
    protected boolean checkInput() {
        if (!ValidateUtil.isValidPhone(et_phone.getText().toString().trim())) {
            DialogUtil.showShortMessage(ForgetPwdActivity.this, getString(R.string.str_invalid_phone));
            return false;
        }
        if (!ValidateUtil.isValidPassword(et_pwd.getText().toString().trim())) {
            DialogUtil.showShortMessage(ForgetPwdActivity.this, getString(R.string.str_invalid_password));
            return false;
        }
        return true;
    }


    private void setNextEnabled(boolean enabled) {
        // Selected and enabled are always set together, so the two states of the button never
        // differ.
        btn_next.setSelected(enabled);
        btn_next.setEnabled(enabled);
    }

    @Override
    protected void initListeners() {
        setNextEnabled(false);
        et_phone.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        et_vcode.addTextChangedListener(this);
        // When the password field loses focus, its untrimmed text is checked, while checkInput
        // checks the trimmed text.
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String password = et_pwd.getText().toString();
                    boolean isValid = ValidateUtil.isValidPassword(password);
                    if (!isValid) {
                        String msg = getString(R.string.str_invalid_password);
                        // The message is shown only when the string resource is non-empty.
                        if (!TextUtils.isEmpty(msg)) {
                            DialogUtil.showShortMessage(ForgetPwdActivity.this, msg);
                        }
                    }
                }
            }
        });
    }

    TitleBuilder titleBuilder;

    @Override
    protected void initTitle() {
        super.initTitle();
        fromType = getIntent().getStringExtra("type");
        if ("RESET_PWD".equals(fromType)) {
            titleText = getString(R.string.login_reset_pwd);
            titleBuilder = new TitleBuilder(context).withBackIcon().setMiddleTitleText(getString(R.string.login_reset_pwd));
        } else {
            titleText = getString(R.string.login_forget_pwd);
            titleBuilder = new TitleBuilder(context).withBackIcon().setMiddleTitleText(getString(R.string.login_forget_pwd));
        }
    }


    /**
     * The raw phone text is sent with a fixed captcha type. Success and failure are both tracked
     * under the forget-password label, whatever fromType is.
     */
    public void sendSmsCaptcha() {
        Map<String, String> map = new HashMap<>();
        map.put("targetMobile", et_phone.getText().toString());
        map.put("captchaType", "CAPTCHA_CHANGE_PASSWORD");
        httpUtil.post(RequestManager.buildUrl(this, "/sms/smscaptcha.json"), map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String data) {
                if (AppConstants.debugMode) {
                }
                SensorsTracker.trackGetCode(getString(R.string.login_forget_pwd), true);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                SensorsTracker.trackGetCode(getString(R.string.login_forget_pwd), false);
            }
        }, false);
    }

    @OnClick({R.id.btn_get_vcode, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_vcode:
                String phone = et_phone.getText().toString().trim();
                if (!ValidateUtil.isValidPhone(phone)) {
                    ToastUtil.showShortToast(ForgetPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                // The old countdown is stopped before a new one is made, so two timers never
                // update the same button.
                if (vcodeTimer != null) {
                    vcodeTimer.cancel();
                }
                // 60 * 1000 = 60000 milliseconds, which gives a one-minute countdown.
                vcodeTimer = new VcodeCountDownTimer(60 * 1000, btn_get_vcode, ForgetPwdActivity.this, null, R.drawable.shape_vcode);
                vcodeTimer.start();
                // The request is sent only if the button is still enabled once the timer has
                // started. Disabling it first blocks a second tap from sending a duplicate
                // request.
                boolean isContinue = btn_get_vcode.isEnabled();
                if (isContinue) {
                    btn_get_vcode.setEnabled(false);
                    sendSmsCaptcha();
                    return;
                }
                return;
            case R.id.btn_next:
                if (checkInput()) {
                    submitResetPwd();
                }
                break;
        }
    }

    /**
     * The trimmed password is MD5-hashed before sending, while the account name is sent as typed.
     */
    private void submitResetPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("accountName", et_phone.getText().toString());
        map.put("pwd", Md5Util.md5(et_pwd.getText().toString().trim()));
        map.put("captcha", et_vcode.getText().toString().trim());
        map.put("accountType", "App");
        map.put("market ", App.channel);
        map.put("deviceId", CommonUtils2.getDeviceId((Context) this));
        httpUtil.post(RequestManager.buildUrl(this, "/cust/account/uncheck/updatepwd.json"), map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(final String data) {
                reportResult(true);
                ToastUtil.showShortToast(ForgetPwdActivity.this, "密码重置成功");
                // After a 2000 ms delay, the response is parsed and the screen moves on. If
                // parsing returns null, saving is skipped but the app still goes to LoginActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginBean loginBean = JsonUtils2.fromJson(data, LoginBean.class);
                        if (loginBean != null) {
                            saveLoginInfo(loginBean);
                        }
                        Intent goNext = new Intent(ForgetPwdActivity.this, LoginActivity.class);
                        // The extra FROM=HOME is passed to LoginActivity, and finish() then
                        // removes this screen from the back stack.
                        goNext.putExtra("FROM", "HOME");
                        startActivity(goNext);
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                reportResult(false);
            }
        }, false);

    }

    /**
     * Events are reported only for the forgot-password case; a JSONException while building the
     * attributes is printed, and nothing is reported.
     */
    private void reportResult(boolean isSuccess) {
        if (!"RESET_PWD".equals(fromType))
            try {
                JSONObject attributeObj = new JSONObject();
                attributeObj.put("isSuccess", isSuccess);
                SensorsTracker.trackForgetPassword(attributeObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps it from touching the button after the activity is
        // destroyed.
        if (vcodeTimer != null) {
            vcodeTimer.cancel();
        }
    }

    private void saveLoginInfo(LoginBean loginBean) {
        // Marks the user as logged in, clears switch_loginout, turns off auto-login and stores the
        // account name and token from the response.
        preferences.putBoolean2("is_login", true);
        preferences.putString2("account_name", loginBean.getAccountName().trim());
        preferences.putString2("switch_loginout", "");
        preferences.putBoolean2("user_autologin", false);
        preferences.putString2("token", loginBean.getMfAppToken());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in any of the three fields; Next is enabled exactly when isAnyEmpty
        // returns false for them.
        setNextEnabled(!isAnyEmpty(et_phone, et_pwd, et_vcode));
    }
}
