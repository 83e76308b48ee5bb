/*
 * Drives the password login screen: the phone and password fields feed a login request, and a
 * successful login chains three steps, saving the session to preferences, sending the profile to
 * SensorsTracker, then posting the cached location. Each later step starts from both the success
 * and the error callback of the step before, so failures still end in navigateAfterLogin, which
 * uses the FROM extra to pick a destination and then closes the screen. Five failed logins disable
 * the button for three minutes. A maintenance check sent at start-up can show a dialog that closes
 * the screen.
 */
package com.altevia.mfshop.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ResultCallback;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户登录界面。
 */
public class LoginActivity extends AbsBaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.et_phone)
    EditTextWithDel et_phone;
    @Bind(R.id.et_pwd)
    EditTextWithDel et_pwd;

    @Bind(R.id.cb_30day_auto_login)
    CheckBox mCheckBoxAutologin;
    @Bind(R.id.btn_login)
    Button mBtnLogin;

    private String mFromSource;
    /**
     * Starts as true, is replaced in initListeners by the checkbox state, and is kept in sync by
     * onCheckedChanged; saveLoginState stores it as user_autologin.
     */
    private boolean mAutoLoginChecked = true;

    /**
     * 3 * 60 * 1000 = 180000 ms, used both as the lock's end offset and as the countdown length.
     */
    private long mLockDurationMillis = 3 * 60 * 1000; //密码连续错误后的屏蔽登录时长(单位为毫秒)， 3分钟
    private PreferenceCache mPrefs;
    private CountDownTimer mLockTimer;
    /**
     * Counts login errors since the last lock ended; only the timer's onFinish resets it.
     */
    private int mFailCount;
    /**
     * 0 means unlocked; a lock sets it to now + 180000, and afterTextChanged keeps the button
     * disabled while it is above 0.
     */
    private long mLockedUntil;
    private BDLocation mLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this)
                .setMiddleTitleText(getResources().getString(R.string.activity_label_login))
                .withBackIcon();
    }

    /**
     * 请求APP的配置信息。
     */
    private void requestServerConfig() {
        Map<String, Object> params = new WeakHashMap<>();

        // Assigns requestManager, which the login and profile requests use later; initData calls
        // this before the user can tap login.
        requestManager = RequestManager.getInstance(context);
        String url = RequestManager.buildUrl(this, ApiUrl.STOP_SERVICE_PATH);
        requestManager.requestJson(url, params, new MaintenanceCallback(REQUEST_CONFIG_CHECK), false);
    }

    @Override
    protected void initData() {
        // May be null. It decides both back navigation and the post-login destination.
        mFromSource = getIntent().getStringExtra("FROM");
        mPrefs = PreferenceCache.getInstance(this);
        // Resets custRepayDate to 0 each time the screen is set up.
        PreferenceCache.getInstance(this).putInt2(PreferenceCache.custRepayDate, 0);
        // The location is read from a JSON string cached in preferences; uploadLocation accepts a
        // null result.
        mLocation = JsonUtils2.fromJson2(
                PreferenceCache.getInstance(this).getString(PreferenceCache.location, ""), BDLocation.class);
        requestServerConfig();
        requestPhonePermission();
    }

    // 请求读取手机状态权限
    private void requestPhonePermission() {
        String permission[] = new String[] { Manifest.permission.READ_PHONE_STATE };
        // Asks only when the permission is not yet held; the outcome comes back through
        // onRequestPermissionsResult with request code 134.
        if (!EasyPermissions.hasPermissions(this, permission)) {
            EasyPermissions.requestPermissions(this, getString(R.string.phone_state), 134, permission);
        }
    }

    @Override
    protected void initListeners() {
        et_phone.addTextChangedListener(this);
        et_pwd.addTextChangedListener(this);
        // Reads the checkbox's current state so its initial state is used even if the user never
        // toggles it.
        mAutoLoginChecked = mCheckBoxAutologin.isChecked();
        mCheckBoxAutologin.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean checkInputValid() {
        // The phone is checked first; if it fails, only its message shows and the password is not
        // checked.
        if (!ValidateUtil.isValidPhone(et_phone.getText().toString())) {
            DialogUtil.showShortMessage(LoginActivity.this, getString(R.string.str_invalid_phone));
            return false;
        }
        if (!ValidateUtil.isValidPassword(et_pwd.getText().toString())) {
            DialogUtil.showShortMessage(LoginActivity.this, getString(R.string.str_invalid_password));
            return false;
        }
        return true;
    }

    @OnClick({ R.id.tv_reg, R.id.tv_forgetpwd, R.id.btn_login, R.id.title_left })
    public void onClick(View view) {
        // Three branches return early, so the logClick call at the end runs only for title_left.
        switch (view.getId()) {
            case R.id.tv_reg:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            case R.id.tv_forgetpwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                return;
            case R.id.btn_login:
                if (checkInputValid()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("accountName", et_phone.getText().toString().trim());
                    // The trimmed password is MD5-hashed, and only the digest goes into the
                    // parameters.
                    params.put("pwd", Md5Util.md5(et_pwd.getText().toString().trim()));
                    params.put("deviceId", CommonUtils2.getDeviceId((Context) this));
                    params.put("loginType", "LOGIN_PWD");
                    params.put("accountType", "App");
                    params.put("market ", App.channel);
                    String url = RequestManager.buildUrl(this, "/cust/account/uncheck/login.json");
                    requestManager.requestString(url, params, mLoginCallback, true);
                }
                return;
            case R.id.title_left:
                // After an expired session the screen returns to MainActivity with CLEAR_TOP
                // instead of only finishing.
                if ("LOGIN_SESSION_FAIL".equals(mFromSource)) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                    finish();
                } else {
                    finish();
                }
                break;
        }
        CommonUtils2.logClick(getClass(), view);
    }

    /**
     * On success it saves the session and starts the profile, location and navigation chain. On
     * error the base class handles the message first, then the failure count is updated.
     */
    protected ResultCallback mLoginCallback = new ToastErrorCallback(this) {

        @Override
        public void onSuccess(String result) {
            SensorsTracker.trackLogin(true, "");
            LoginBean login = JsonUtils2.fromJson(result, LoginBean.class);
            saveLoginState(login);
            uploadUserProfile();
        }

        @Override
        public void onError(String errMsg) {
            super.onError(errMsg);
            // Example: errors 1 to 4 only show the message; the fifth sets the lock, disables the
            // button and starts the timer, and no more requests can be sent until the timer
            // finishes.
            mFailCount++;
            if (mFailCount == 5) {
                mLockedUntil = System.currentTimeMillis() + mLockDurationMillis;
                mBtnLogin.setEnabled(false);
                mBtnLogin.setClickable(false);
                ToastUtil.showShortToast(LoginActivity.this, "尝试次数过多，请三分钟后再试");

                // Runs 180000 ms with 1000 ms ticks; onTick does nothing, so only onFinish
                // matters.
                mLockTimer = new CountDownTimer(mLockDurationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Clears the counter and the lock marker and re-enables the button, giving
                        // another five attempts.
                        mFailCount = 0;
                        mLockedUntil = 0;
                        mBtnLogin.setEnabled(true);
                        mBtnLogin.setClickable(true);
                    }
                };
                mLockTimer.start();
            }
            SensorsTracker.trackLogin(false, errMsg);
        }
    };

    /**
     * Writes the session flags and token to preferences and reports the account to SensorsTracker.
     * getAccountName must not be null, because it is trimmed.
     */
    public void saveLoginState(LoginBean login) {

        PreferenceCache.getInstance(context).putBoolean2("is_login", true);// 是否已登录

        PreferenceCache.getInstance(context).putString2("account_name", login.getAccountName().trim());//手机号

        // Stores an empty string under switch_loginout.
        PreferenceCache.getInstance(context).putString2("switch_loginout", "");//切换账号

        // Stores the checkbox state as it is when login succeeds.
        PreferenceCache.getInstance(context).putBoolean2("user_autologin", mAutoLoginChecked);//是否自动登录

        PreferenceCache.getInstance(context).putString2("token", login.getMfAppToken());//设置用户的token

        SensorsTracker.login2(login.getAccountName().trim());
    }

    private void uploadUserProfile() {
        String url = RequestManager.buildUrl(this, "/sensors/custInfo.json");
        Map<String, String> params = new HashMap<>();

        // Sends no parameters. Both callbacks go on to uploadLocation, so the chain continues
        // whatever this request returns.
        requestManager.requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // An empty result, or one that parses to null, skips the profile upload, but
                // uploadLocation below still runs.
                if (!TextUtils.isEmpty(result)) {
                    ProfileBean profile = JsonUtils2.fromJson2(result, ProfileBean.class);
                    if (profile != null) {
                        String gender = profile.getGender();
                        int yearOfBirth = profile.getYearOfBirth();
                        String birthDate = profile.getBirthday();
                        String accountType = profile.getAccountType();
                        String phoneNumber = profile.getPhoneNumber();
                        long registerTime = profile.getRegisterTime();
                        long firstOrderTime = profile.getFirstOrderTime();
                        long lastOrderTime = profile.getLastOrderTime();
                        String bankName = profile.getBankName();
                        boolean isLoanSuccess = profile.isLoanSuccess();
                        long loanAount = profile.getLoanAmount();
                        String creditResult = profile.getCreditResult();

                        try {
                            JSONObject properties = new JSONObject();

                            // Only non-empty strings and non-zero numbers are added, so absent
                            // values are left out rather than sent as blanks or zeros.
                            if (!TextUtils.isEmpty(gender)) {
                                properties.put("gender", gender);
                            }

                            if (yearOfBirth != 0) {
                                properties.put("yearOfBirth", yearOfBirth);
                            }

                            if (!TextUtils.isEmpty(accountType)) {
                                properties.put("accountType", accountType);
                            }

                            // An exception while adding the birthday is swallowed so the other
                            // properties are still sent.
                            try {
                                if (!TextUtils.isEmpty(birthDate)) {
                                    properties.put("birthday", birthDate);
                                }
                            } catch (Exception e) {
                            }

                            if (!TextUtils.isEmpty(phoneNumber)) {
                                properties.put("phoneNumber", phoneNumber);
                            }

                            if (registerTime != 0) {
                                properties.put("registerTime", registerTime);
                            }

                            if (firstOrderTime != 0) {
                                properties.put("firstOrderTime", firstOrderTime);
                            }

                            if (lastOrderTime != 0) {
                                properties.put("lastOrderTime", lastOrderTime);
                            }

                            if (!TextUtils.isEmpty(bankName)) {
                                properties.put("bankName", bankName);
                            }

                            // Always added, so false is reported too.
                            properties.put("isLoanSuccess", isLoanSuccess);

                            if (loanAount != 0) {
                                properties.put("loanAmount", loanAount);
                            }

                            if (!TextUtils.isEmpty(creditResult)) {
                                properties.put("creditResult", creditResult);
                            }

                            SensorsTracker.profileSet2(properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                uploadLocation(mLocation);
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);

                uploadLocation(mLocation);
            }
        }, false);
    }

    /** 登录完成后跳转 */
    private void navigateAfterLogin() {
        // Shows the success message with 500 as its duration argument before the screen is
        // finished.
        DialogUtil.showMessage(LoginActivity.this, "登录成功！", 500);
        // A null or empty source launches nothing; the screen just finishes.
        if (TextUtils.isEmpty(mFromSource)) {
        } else {
            if (mFromSource.equals("MINE")) {
                // postSticky keeps the tab id available to a subscriber that registers after
                // MainActivity starts.
                EventBus.getDefault().postSticky(R.id.main_tabMine);
                launch(this, MainActivity.class);
            } else if ("SHOPPINGCART".equals(mFromSource)) {
                EventBus.getDefault().postSticky(R.id.main_tabETakeOut);
                launch(this, MainActivity.class);
            } else if ("HOME".equals(mFromSource) || "LOGIN_SESSION_FAIL".equals(mFromSource)) {
                launch(this, MainActivity.class);
            } else if ("COUPON".equals(mFromSource)) {
                // COUPON sets result 8193 for the caller and launches nothing. Unknown sources
                // fall through to finish.
                setResult(8193);
            }
        }
        this.finish();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: phone filled, password empty, gives disabled; both filled with mLockedUntil 0
        // gives enabled; both filled during a lock stays disabled.
        mBtnLogin.setEnabled(!isAnyEmpty(et_phone, et_pwd) && (mLockedUntil <= 0));
    }

    @Override
    public void onBackPressed() {
        // Matches the title-bar back branch but uses the opposite slide animations.
        if ("LOGIN_SESSION_FAIL".equals(mFromSource)) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_30day_auto_login:
                mAutoLoginChecked = isChecked;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running lock timer so its onFinish does not touch the button after the screen
        // is destroyed.
        if (mLockTimer != null) {
            mLockTimer.cancel();
        }
    }

    /*服务器返回的维护提示*/
    private static final int REQUEST_CONFIG_CHECK = 1004;

    /*服务器返回的维护提示*/
    class MaintenanceCallback implements ResultCallback {
        /**
         * Selects the branch in onSuccess; only REQUEST_CONFIG_CHECK is handled.
         */
        private int mRequestCode;

        public MaintenanceCallback(int requestCode) {
            mRequestCode = requestCode;
        }

        /**
         * Errors are ignored, so a failed check leaves the screen usable.
         */
        @Override
        public void onError(String errMsg) {
        }

        @Override
        public void onSuccess(String result) {
            CommonUtils2.log(getClass(), "result = " + result);
            switch (mRequestCode) {
                case REQUEST_CONFIG_CHECK:
                    // parseBoolean is true only for "true", ignoring case; null or any other value
                    // gives false and no dialog.
                    boolean isStop = Boolean.parseBoolean(JsonUtils2.getValue(result, "isStop"));
                    if (isStop) {
                        final CommonNormalDialog isStopDialog = new CommonNormalDialog(context);
                        isStopDialog.setTv_title("系统维护中");
                        isStopDialog.setTv_tip(JsonUtils2.getValue(result, "massage"));
                        isStopDialog.setBtn_ok("确定");
                        // Outside touches cannot dismiss the dialog; confirming dismisses it and
                        // finishes LoginActivity.
                        isStopDialog.setCanceledOnTouchOutside(false);
                        isStopDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                            @Override
                            public void onConfirm(View v) {
                                isStopDialog.dismiss();
                                finish();
                            }
                        });
                        isStopDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions with this activity as receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 上传定位信息到服务器。
     */
    public void uploadLocation(final BDLocation location) {
        String url = RequestManager.buildUrl(context, "/cust/account/addr-save.json");
        Map<String, String> params = new HashMap<>();

        // With a null location the address fields are left out, and only deviceId and
        // successAccess are sent.
        if (location != null) {
            params.put("mainAddress", String.valueOf(location.getAddrStr()));
            params.put("province", String.valueOf(location.getProvince()));
            params.put("city", String.valueOf(location.getCity()));
            params.put("cityCode", String.valueOf(location.getCityCode()));
            params.put("district", String.valueOf(location.getDistrict()));
            params.put("street", String.valueOf(location.getStreet()));
            params.put("streetNumber", String.valueOf(location.getStreetNumber()));
            params.put("longitude", String.valueOf(location.getLongitude()));
            params.put("latitude", String.valueOf(location.getLatitude()));
        }

        params.put("deviceId", CommonUtils2.getDeviceId((Context) context));
        // Example: a null location or an empty address gives "false"; a location with a non-empty
        // address gives "true".
        params.put("successAccess",
                String.valueOf(location != null && !TextUtils.isEmpty(location.getAddrStr())));
        RequestManager.getInstance(context).requestString(url, params, new ToastErrorCallback(context) {

            @Override
            public void onSuccess(String result) {
                // In debug mode a toast shows the address, or a fallback text when the address is
                // empty.
                if (AppConstants.debugMode && location != null) {
                    ToastUtil.showShortToast(
                            context, !TextUtils.isEmpty(location.getAddrStr()) ? location.getAddrStr() : "地址未获取到");
                }
                // Both this callback and onError call navigateAfterLogin, ending the chain after
                // login.
                navigateAfterLogin();
            }

            @Override
            public void onError(String errMsg) {
                navigateAfterLogin();
            }
        }, false);
    }

}
