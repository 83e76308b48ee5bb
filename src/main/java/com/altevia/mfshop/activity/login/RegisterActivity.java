/*
 * Runs the phone sign-up screen: the user enters a phone number, password and SMS code, and Next
 * stays enabled only while all three are filled and the agreement box is checked. Tapping Next
 * validates the input, then chains the steps: sign-in, a delayed parse that stores the login data,
 * the customer profile fetch, and finally the address upload, whose success or error both open
 * MainActivity and close this screen. The code button starts a 60-second countdown and asks the
 * server to text a code. Both protocol links open AgreementActivity with a title and a URL.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.App;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.bean.credit.ProfileBean;
import com.altevia.mfshop.bean.login.LoginBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.Md5Util;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.common.ValidateUtil;
import com.altevia.utils.common.VcodeCountDownTimer;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TextWatcher for all three input fields and as the checkbox listener, so both kinds
 * of change recompute whether Next is enabled.
 */
public class RegisterActivity extends AbsBaseActivity
        implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    /**
     * These view fields are filled by RegisterActivity$$ViewBinder and set back to null by its
     * unbind.
     */
    @Bind(R.id.et_phone)
    EditText et_phone;//手机号

    @Bind(R.id.et_pwd)
    EditText et_pwd;//密码

    @Bind(R.id.et_vcode)
    EditText et_vcode;//验证码
    @Bind(R.id.btn_next)
    Button btn_next;//下一步

    @Bind(R.id.tv_miaofen_reg_protocol)
    TextView tv_miaofen_reg_protocol;//注册协议

    @Bind(R.id.cb_agree_contract)
    CheckBox cb_agree_contract;//同意合同复选框

    @Bind(R.id.btn_dynamic_getCode)
    Button btnDynamicGetCode;    //动态获取验证码按钮

    @Bind(R.id.tv_miaofen_info_protocol)
    TextView tv_miaofen_info_protocol;//授权函
    /**
     * Holds only the latest SMS countdown; a new code request cancels the old one first, and
     * onDestroy cancels and clears it.
     */
    private VcodeCountDownTimer countDownTimer; // 倒计时
    private PreferenceCache prefs;

    /**
     * Read from preferences once in initData and used only by uploadAddress at the end of the
     * sign-up chain; when it is null, no address fields are sent.
     */
    private BDLocation location;  // 百度定位信息

    @Override
    protected int getLayoutId() {
        return R.layout.login_register_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_regist));
    }

    @Override
    protected void initData() {
        prefs = PreferenceCache.getInstance(this);
        // The stored location is JSON text, read with an empty-string default when nothing has
        // been saved.
        location = JsonUtils2.fromJson2(PreferenceCache.getInstance(this)
                .getString(PreferenceCache.location, ""), BDLocation.class);
        // The box is checked before this activity is registered as its listener, so this first
        // setChecked does not call onCheckedChanged.
        cb_agree_contract.setChecked(true);
        cb_agree_contract.setOnCheckedChangeListener(this);
        // Next starts disabled whatever the fields hold, until afterTextChanged or
        // onCheckedChanged recomputes it.
        setNextEnabled(false);
    }

    @Override
    protected void initListeners() {
        et_phone.addTextChangedListener(this);
        et_vcode.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        // Checks the trimmed password as soon as focus leaves the field, giving feedback before
        // Next; validateInput checks the password rule again.
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!ValidateUtil.isValidPassword(et_pwd.getText().toString().trim())) {
                        String promnt = getString(R.string.str_invalid_password);
                        if (!TextUtils.isEmpty(promnt)) {
                            DialogUtil.showShortMessage(RegisterActivity.this, promnt);
                        }
                    }
                }
            }
        });

    }

    /**
     * One handler serves four views; the ViewBinder wires each of them here through a debouncing
     * listener, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_next, R.id.btn_dynamic_getCode, R.id.tv_miaofen_reg_protocol, R.id.tv_miaofen_info_protocol})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_next: // 下一步
                // validateInput shows its own message when it fails, so nothing more is done here
                // when it returns false.
                if (validateInput()) {
                    login();
                }
                break;
            case R.id.btn_dynamic_getCode: // 获取动态验证码
                if (!ValidateUtil.isValidPhone(et_phone.getText().toString().trim())) {
                    ToastUtil.showShortToast(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }

                // Any running countdown is cancelled before a new one replaces it, so two timers
                // never run against the same button.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60000 ms gives a 60-second countdown.
                countDownTimer = new VcodeCountDownTimer(60000, btnDynamicGetCode, this, null, R.color.white);
                countDownTimer.start();
                // The code is requested only while the button is still enabled; disabling it first
                // means a repeated tap sends no second SMS request until the button is enabled
                // again.
                if (btnDynamicGetCode.isEnabled()) {
                    btnDynamicGetCode.setEnabled(false);
                    requestSmsCode();
                }
                break;
            case R.id.tv_miaofen_reg_protocol: // 注册协议
                intent = new Intent(this, AgreementActivity.class);
                // The title passed to AgreementActivity is the tapped link's own trimmed text.
                intent.putExtra("TITLE", ((TextView) v).getText().toString().trim());
                intent.putExtra("URL", ApiUrl.LOGIN_HT_URL);
                startActivity(intent);
                break;
            case R.id.tv_miaofen_info_protocol: // 授权函
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("TITLE", ((TextView) v).getText().toString().trim());
                intent.putExtra("URL", ApiUrl.ZHIMA_HT_URL);
                startActivity(intent);
                break;

        }
    }

    /**
     * 请求验证码
     */
    public void requestSmsCode() {
        // Asks the server to send a sign-in captcha to the trimmed phone number; both success and
        // failure are reported to SensorsTracker under the register label.
        String url = RequestManager.buildUrl(RegisterActivity.this, "/sms/smscaptcha.json");


        Map<String, String> params = new HashMap<String, String>();
        params.put("targetMobile", et_phone.getText().toString().trim());
        params.put("captchaType", "CAPTCHA_SIGN_IN");
        requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                SensorsTracker.trackGetCode(getString(R.string.activity_label_regist), true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                SensorsTracker.trackGetCode(getString(R.string.activity_label_regist), false);
            }
        }, false);

    }

    /**
     * 登录
     */
    private void login() {
        // Sends the sign-in request with the entered phone number as the account name; success is
        // tracked as a registration, and every later step starts from the success callback.
        String url = RequestManager.buildUrl(this, "/cust/account/uncheck/signin.json");
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountName", et_phone.getText().toString().trim());
        // Only the MD5 hash of the trimmed password is sent, not the plain text.
        params.put("pwd", Md5Util.md5(et_pwd.getText().toString().trim()));
        params.put("market", App.channel);
        params.put("deviceId", CommonUtils2.getDeviceId((Context) this));//设备Id
        params.put("captcha", et_vcode.getText().toString().trim());
        params.put("accountType", "App");
          requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(final String response) {
                // Parsing and the rest of the chain are deferred by 1000 ms through a new Handler
                // tied to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginBean bean = JsonUtils2.fromJson(response, LoginBean.class);
                        // If the response does not parse into a LoginBean, the chain stops here:
                        // no login data is saved and MainActivity is not opened.
                        if (bean != null) {
                            saveLoginInfo(bean);
                            SensorsTracker.trackRegister(true, "");
                            fetchProfile();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                SensorsTracker.trackRegister(false, error);
            }
        }, true);

    }

    /**
     * Fetches the customer profile with no parameters; both outcomes go on to uploadAddress, so a
     * failed profile fetch does not stop sign-up.
     */
    private void fetchProfile() {
        String custInfoUrl = RequestManager.buildUrl(this, "/sensors/custInfo.json");
        HashMap<String, String> params = new HashMap<>();
        requestManager.requestString(custInfoUrl, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    ProfileBean bean = JsonUtils2.fromJson2(response, ProfileBean.class);
                    // A register time of 0 is treated as absent and is not sent to analytics.
                    if (bean != null && bean.getRegisterTime() != 0) {
                        saveRegisterTime(bean.getRegisterTime());
                    }
                }

                uploadAddress(location);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                uploadAddress(location);
            }
        }, false);
    }

    /**
     * Sends the phone number and register time as analytics profile properties; a JSONException is
     * only logged, and the profile update is skipped.
     */
    private void saveRegisterTime(long registerTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", et_phone.getText().toString().trim());
            jsonObject.put("registerTime", registerTime);
            SensorsTracker.profileSet2(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the login flag, the trimmed account name and the token in preferences with auto-login
     * turned off, then identifies the user to SensorsTracker by the same account name.
     */
    public void saveLoginInfo(LoginBean bean) {
        PreferenceCache.getInstance(context).putBoolean2("is_login", true);
        PreferenceCache.getInstance(context).putString2("account_name", bean.getAccountName().trim());
        PreferenceCache.getInstance(context).putBoolean2("user_autologin", false);
        PreferenceCache.getInstance(context).putString2("token", bean.getMfAppToken());

        SensorsTracker.login2(bean.getAccountName().trim());
    }

    /**
     * Last step of the chain, reached from both uploadAddress outcomes: shows the success message,
     * opens MainActivity and finishes this screen so it leaves the back stack.
     */
    private void onLoginSuccess() {
        DialogUtil.showMessage(this, "登录成功！", 1000);
        launch(RegisterActivity.this, MainActivity.class);
        finish();
    }

    @Override
    protected boolean validateInput() {
        if (!ValidateUtil.isValidPhone(et_phone.getText().toString())) {
            String prompt = getString(R.string.str_invalid_phone_alert);
            if (!TextUtils.isEmpty(prompt)) {
                DialogUtil.showShortMessage(this, prompt);
                return false;
            }
        } else if (TextUtils.isEmpty(et_vcode.getText().toString())) {
            String prompt = getString(R.string.str_invalid_verify_code);
            if (!TextUtils.isEmpty(prompt)) {
                DialogUtil.showShortMessage(this, prompt);
                return false;
            }
        } else if (!ValidateUtil.isValidPassword(et_pwd.getText().toString())) {
            String prompt = getString(R.string.str_invalid_password);
            if (!TextUtils.isEmpty(prompt)) {
                DialogUtil.showShortMessage(this, prompt);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the new isChecked value instead of reading the box again; Next needs all three
        // fields non-empty and the box checked.
        setNextEnabled(!isAnyEmpty(et_phone, et_pwd, et_vcode) && isChecked);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in the phone, password or code field recomputes Next; for example, clearing the
        // code field disables it even while the box is checked.
        setNextEnabled(!isAnyEmpty(et_phone, et_pwd, et_vcode) && cb_agree_contract.isChecked());
    }

    private void setNextEnabled(boolean enabled) {
        btn_next.setEnabled(enabled);
    }

    /**
     * Cancels the countdown so it does not keep running after this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the stored location, if there is one, together with the device id and a successAccess
     * flag; success and error both call onLoginSuccess, so the upload result never keeps the user
     * from reaching MainActivity.
     */
    public void uploadAddress(BDLocation location) {
        String url = RequestManager.buildUrl(context, "/cust/account/addr-save.json");
        Map<String, String> params = new HashMap<>();
        final BDLocation bdLocation = location;
        if (bdLocation != null) {
            // String.valueOf turns a null field into the text "null" rather than leaving the
            // parameter out.
            params.put("mainAddress", String.valueOf(bdLocation.getAddrStr()));
            params.put("province", String.valueOf(bdLocation.getProvince()));
            params.put("city", String.valueOf(bdLocation.getCity()));
            params.put("cityCode", String.valueOf(bdLocation.getCityCode()));
            params.put("district", String.valueOf(bdLocation.getDistrict()));
            params.put("street", String.valueOf(bdLocation.getStreet()));
            params.put("streetNumber", String.valueOf(bdLocation.getStreetNumber()));
            params.put("longitude", String.valueOf(bdLocation.getLongitude()));
            params.put("latitude", String.valueOf(bdLocation.getLatitude()));
        }
        params.put("deviceId", CommonUtils2.getDeviceId((Context) context));

        // successAccess is "true" only when a location exists and its address string is non-empty;
        // for example, a null location sends only deviceId and successAccess "false".
        params.put("successAccess", String.valueOf(bdLocation == null ?
                false : (!TextUtils.isEmpty(bdLocation.getAddrStr()) ? true : false)));
        RequestManager.getInstance(context).requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                // Debug builds show the address that was sent as a toast, or a message that no
                // address was obtained.
                if (AppConstants.debugMode) {
                    ToastUtil.showShortToast(RegisterActivity.this.context,
                            bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr()) ?
                            bdLocation.getAddrStr() : "地址未获取到");
                }

                onLoginSuccess();

            }

            @Override
            public void onError(String error) {
                // This onError does not call super, unlike the other callbacks in this class, and
                // goes straight to onLoginSuccess.
                onLoginSuccess();
            }
        });
    }
}
