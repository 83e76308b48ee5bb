/*
 * Collects a customer's name, ID number, phone, service password, marriage status and education
 * level, posts them, then runs the follow-up verification that the server's reply selects. Each
 * onResume checks location permission and, when it can, stores the current location in
 * loginAddress, which is sent with the form. Taps arrive in onViewClicked: the two list fields
 * open a bottom sheet whose choice sets marriageCode or educationCode, and commit validates the
 * form before calling submitPersonalInfo. That reply sets token and loginTypeCode; "UP" goes
 * straight to verifyServicePassword, while "DP" and "UDP" go through sendSmsCode, whose code-entry
 * dialog calls verifyServicePassword with the code. Permission results come back through
 * EasyPermissions into onPermissionsGranted and onPermissionsDenied.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.adapter.kpl.EnumSelectAdapter;
import com.altevia.mfshop.bean.credit.PersonalInfoBean;
import com.altevia.mfshop.bean.credit.ProcessRouteBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.LocationUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.LoadingDialog;
import com.altevia.view.MyBottomSheetDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.PwdInputDialog;
import com.altevia.view.dialog.TipPwdDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息采集
 */
public class PrimaryCreditActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * onPermissionsGranted and onPermissionsDenied compare against this request code to tell
     * location results from those of the phone-call request, which uses 1033.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 4393;

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.tv_mar)
    TextView tvMar;
    @Bind(R.id.tv_edu)
    TextView tvEdu;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_sp_pwd)
    EditText etSpPwd;
    @Bind(R.id.cb_info_agreement)
    CheckBox cbInfoAgreement;
    @Bind(R.id.tv_personal_info_agreement)
    TextView tvPersonalInfoAgreement;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * The item handler maps a position in this array to marriageCode, so reordering the entries
     * changes the codes that are sent.
     */
    private String[] marriageOptions = new String[]{"未婚", "已婚", "离婚", "其他"};
    /**
     * educationCode is the position plus one, so the first entry sends 1 and the ninth sends 9.
     * Reordering changes the codes that are sent.
     */
    private String[] educationOptions = new String[]{"硕士及以上", "本科", "大专", "中专", "技校", "高中", "初中", "小学", "其他"};
    private TextView dialogTitle;
    private RecyclerView recyclerView;
    /**
     * Set to 1 for the marriage list and 2 for the education list in onViewClicked, before
     * showEnumSelectDialog runs. The item handler and the dialog title read it. It stays -1 until
     * a list is first opened.
     */
    private int selectType = -1;
    /**
     * Comes from the info submission reply and is sent with both the SMS request and the password
     * check. Those requests therefore depend on a successful submitPersonalInfo first.
     */
    private String token;
    /**
     * Read from etSpPwd on commit. It is not part of the submitted form but is sent later as
     * upValue.
     */
    private String servicePassword;
    private String loginTypeCode;    // 登录类型编码
    MyBottomSheetDialog enumSelectDialog;
    CommonNormalDialog settingsDialog;
    PwdInputDialog pwdInputDialog;
    /**
     * Stays an empty string until a location read succeeds, and is sent unchanged with the form.
     */
    private String loginAddress = "";
    /**
     * Set once the location prompt is denied, so onResume does not ask again.
     */
    private boolean locationPermissionDenied;
    /**
     * Created on the first tap of the title's right icon, then reused.
     */
    CallServiceDialog callServiceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.primary_credit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts back the four text values stored by onSaveInstanceState, skipping empty or absent
        // ones. The two list choices are not part of the saved state, so marriageCode and
        // educationCode start again at -1.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString("name");
            String card = savedInstanceState.getString("card");
            String phone = savedInstanceState.getString("phone");
            String sPwd = savedInstanceState.getString("sPwd");
            if (!CommonUtils2.isEmpty(name)) {
                etName.setText(name);
            }
            if (!CommonUtils2.isEmpty(card)) {
                etIdCard.setText(card);
            }
            if (!CommonUtils2.isEmpty(phone)) {
                etPhone.setText(phone);
            }
            if (!CommonUtils2.isEmpty(sPwd)) {
                etSpPwd.setText(sPwd);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        // Stores the trimmed text of the four inputs, the service password included, under the
        // keys that onCreate reads back.
        super.onSaveInstanceState(saveState);
        String name = etName.getText().toString().trim();
        String card = etIdCard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String sPwd = etSpPwd.getText().toString().trim();
        saveState.putString("name", name);
        saveState.putString("card", card);
        saveState.putString("phone", phone);
        saveState.putString("sPwd", sPwd);

    }

    @Override
    protected void setListeners() {
        // The commit button is enabled only while the agreement box is checked. The commit handler
        // checks the box again anyway.
        cbInfoAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> btnCommit.setEnabled(isChecked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the system location settings or a
        // permission prompt checks location again.
        checkLocationPermission();
    }

    /**
     * With permission granted and location on, this stores the current location in loginAddress.
     * With location off, it offers the system settings. Without permission, it asks for it
     * unless the user has already denied it.
     */
    private void checkLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // With location services off, one settings dialog is reused and shown only if it is
            // not already up. Its texts and listener are then set again each time.
            if (!LocationUtils.isLocationEnabled(activity)) {
                if (settingsDialog == null) {
                    settingsDialog = new CommonNormalDialog(activity);
                }
                if (!settingsDialog.isShowing()) {
                    settingsDialog.show();
                }
                settingsDialog.setBtn_ok("去设置");
                settingsDialog.setBtn_Cancel("暂时不了");
                settingsDialog.setTv_tip(getString(R.string.permission_tip, "GPS访问"));
                // The choice opens the system location settings. When the user returns, onResume
                // repeats the check.
                settingsDialog.setOnChoiceListener(v -> {
                    settingsDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            } else {
                // Only on this branch, with permission granted and location on, does loginAddress
                // get a value.
                loginAddress = LocationUtils.getLocation(activity);
            }
        } else if (!locationPermissionDenied) {
            // locationPermissionDenied blocks repeat prompts after a denial. This file sets it but
            // never resets it, so it lasts for this activity instance.
            EasyPermissions.requestPermissions(activity, getString(R.string.permission_tip, "GPS访问"), LOCATION_PERMISSION_REQUEST_CODE, perms);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The right icon opens the call dialog only when a non-empty service_tel is cached. The
        // dialog's button calls callService, which checks the call permission first.
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("获取额度").setRightIcon(R.mipmap.icon_kf_normal)
                .setRightIconListener(v -> {
                    if (!CommonUtils2.isEmpty(PreferenceCache.getInstance(activity).getString("service_tel", ""))) {
                        if (callServiceDialog == null) {
                            callServiceDialog = new CallServiceDialog(activity);
                            callServiceDialog.setOnClickListener(view -> callService());
                        }
                        callServiceDialog.show();
                    }
                });
        // The agreement string is styled with a highlight color and a normal color before it is
        // shown.
        CharSequence agreement = SpannableBuilder.from((CharSequence) getString(R.string.agreement_personal_info))
                .setHighlightColor(0xFF0099E6).setNormalColor(0xFF999999).build();
        tvPersonalInfoAgreement.setText(agreement);
    }


    private void showEnumSelectDialog(String[] list) {
        // Each call builds a new bottom sheet and replaces enumSelectDialog. The adapter wraps the
        // given array as a list, so click positions match the indexes in marriageOptions or
        // educationOptions.
        enumSelectDialog = new MyBottomSheetDialog(activity, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = getLayoutInflater().inflate(R.layout.enum_select_dialog, null);
        v.findViewById(R.id.iv_close).setOnClickListener(view -> enumSelectDialog.dismiss());
        dialogTitle = (TextView) v.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        EnumSelectAdapter adapter = new EnumSelectAdapter(R.layout.item_enum_select, Arrays.asList(list));
        recyclerView.setAdapter(adapter);
        enumSelectDialog.setContentView(v);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Marriage codes by position: 0 sends 1 and 1 sends 2 (the i + 1 branch), 2 sends
                // 4, and 3 sends 3.
                if (selectType == 1) {
                    if (i == 2) {
                        marriageCode = i + 2;
                    } else if (i == 3) {
                        marriageCode = i;
                    } else {
                        marriageCode = i + 1;
                    }
                    String content = marriageOptions[i];
                    tvMar.setTextColor(getResources().getColor(R.color.char_stress));
                    tvMar.setText(content);
                }
                if (selectType == 2) {
                    // For example, the third entry (index 2) sends 3 and shows that entry's label.
                    educationCode = i + 1;
                    String content = educationOptions[i];
                    tvEdu.setTextColor(getResources().getColor(R.color.char_stress));
                    tvEdu.setText(content);
                }
                // The sheet closes after either kind of choice.
                if (enumSelectDialog != null) {
                    enumSelectDialog.dismiss();
                }
            }
        });
        enumSelectDialog.show();
        // The title is set after show. It depends on selectType: 1 gives the marriage title, and
        // any other value gives the education title.
        dialogTitle.setText(selectType == 1 ? "婚姻状况" : "教育程度");
    }


    /**
     * -1 means nothing is chosen yet. Commit refuses while either code is -1.
     */
    private int educationCode = -1;
    private int marriageCode = -1;

    @OnClick({R.id.tv_mar, R.id.tv_edu, R.id.btn_commit, R.id.tv_personal_info_agreement, R.id.tv_tip_pwd})
    public void onViewClicked(View view) {
        // Dispatches by view id among the five ids the binder attached this handler to.
        switch (view.getId()) {
            case R.id.tv_tip_pwd:
                TipPwdDialog dialog = new TipPwdDialog(activity);
                dialog.show();
                dialog.setOnChoiceListener(v -> dialog.dismiss());
                break;
            case R.id.tv_personal_info_agreement:
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("TITLE", "数据采集及芝麻信用授权服务协议");
                intent.putExtra("URL", ApiUrl.ZHIMA_HT_URL);
                startActivity(intent);
                break;
            case R.id.btn_commit:
                // All four trimmed inputs must be non-empty and both lists chosen before the
                // agreement is checked. The first failing check shows a message and stops the
                // commit.
                String id = etIdCard.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                servicePassword = etSpPwd.getText().toString().trim();
                if (CommonUtils2.isEmpty(id) || CommonUtils2.isEmpty(name) || CommonUtils2.isEmpty(phone) || CommonUtils2.isEmpty(servicePassword) ||
                        educationCode == -1 || marriageCode == -1) {
                    DialogUtil.showShortMessage(activity, "请填写完整信息");
                    return;
                }
                if (!cbInfoAgreement.isChecked()) {
                    DialogUtil.showShortMessage(activity, "请先签署相关协议");
                    return;
                }
                // Education and marriage go as ints and loginAddress may be empty. The service
                // password is kept for verifyServicePassword and is not put in this map.
                HashMap<String, Object> params = new HashMap<>();
                params.put("custName", name);
                params.put("custIdno", id);
                params.put("mobile", phone);
                params.put("education", educationCode);
                params.put("marriage", marriageCode);
                params.put("loginAddress", loginAddress);
                submitPersonalInfo(params);
                break;
            case R.id.tv_edu:
                selectType = 2;
                showEnumSelectDialog(educationOptions);
                break;
            case R.id.tv_mar:
                selectType = 1;
                showEnumSelectDialog(marriageOptions);
                break;
            default:
                break;
        }
    }


    private void submitPersonalInfo(HashMap<String, Object> params) {
        // The loading dialog shown here is closed by this call's error handler, or later by
        // sendSmsCode or verifyServicePassword.
        LoadingDialog.show(activity, "请稍候…");
        httpClient.postObjectMap(RequestManager.buildUrl(activity, ApiUrl.IDENTITY_SAVE_INFO_PATH), params, new ToastErrorCallback(activity) {
            @Override
            public void onSuccess(String response) {
                PersonalInfoBean bean = JsonUtils2.fromJson2(response, PersonalInfoBean.class);
                // A reply that parses to null routes on by page straight away.
                if (bean == null) {
                    StatusRouteActivity.routeByPage(activity);
                } else {
                    // Only the first login type is used, and an empty list ends the flow here. The
                    // token is stored before branching because both follow-ups send it.
                    if (!CommonUtils2.isEmptyList(bean.getLoginTypes())) {
                        loginTypeCode = bean.getLoginTypes().get(0).getLoginTypeCode();
                        token = bean.getToken();
                        if (!CommonUtils2.isEmpty(loginTypeCode)) {
                            // Codes are compared case-insensitively. Any code other than UP, DP or
                            // UDP leads to no further request.
                            if (loginTypeCode.equalsIgnoreCase("UP")) {
                                verifyServicePassword(null);
                            }
                            if (loginTypeCode.equalsIgnoreCase("DP") || loginTypeCode.equalsIgnoreCase("UDP")) {
                                sendSmsCode();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                LoadingDialog.dismiss();
            }
        }, false);
    }

    /**
     * 校验服务密码
     *
     * @param verifyCode 短信验证码，可为空
     */
    private void verifyServicePassword(@Nullable String verifyCode) {
        // The password and token are always sent. The SMS fields are added only for a non-empty
        // code, so the UP path sends the password alone and the DP/UDP path sends both.
        HashMap<String, String> params = new HashMap<>();
        params.put("upName", "servicePassword");
        params.put("upValue", servicePassword);
        params.put("token", token);
        if (!CommonUtils2.isEmpty(verifyCode)) {
            params.put("dpName", "smsCode");
            params.put("dpValue", verifyCode);
        }
        httpClient.postStringMap(RequestManager.buildUrl(activity, ApiUrl.MOBILE_LOGIN_PATH), params, new ToastErrorCallback(activity) {
            @Override
            public void onSuccess(String response) {
                // On success an open code dialog is closed. Routing happens only when nextStep
                // equals "N/A", ignoring case; any other value keeps the user on this screen.
                if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
                    pwdInputDialog.dismiss();
                }
                ProcessRouteBean bean = JsonUtils2.fromJson2(response, ProcessRouteBean.class);
                if (bean != null && !CommonUtils2.isEmpty(bean.getNextStep()) && bean.getNextStep().equalsIgnoreCase("N/A")) {
                    StatusRouteActivity.routeByPage(activity);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On error the code dialog is shaken and cleared so the user can enter a code
                // again, and the loading dialog is closed.
                if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
                    pwdInputDialog.shakeClear();
                }
                LoadingDialog.dismiss();
            }
        }, false);
    }

    private void sendSmsCode() {
        // The same map is reused by the resend button, so a resend carries the same step and
        // token.
        HashMap<String, String> params = new HashMap<>();
        params.put("step", "");
        params.put("token", token);
        httpClient.postStringMap(RequestManager.buildUrl(activity, ApiUrl.MOBILE_SMS_CAPTCHA_PATH), params,
                new ToastErrorCallback(activity) {
                    @Override
                    public void onSuccess(String response) {
                        // Each successful send builds a new code dialog that ignores taps outside
                        // it. A finished entry calls verifyServicePassword with the code. Resend
                        // posts the same params again, ignores a successful reply, and leaves
                        // errors to ToastErrorCallback.
                        pwdInputDialog = new PwdInputDialog(activity);
                        pwdInputDialog.setCanceledOnTouchOutside(false);
                        pwdInputDialog.setOnPwdCompleteListener(code -> verifyServicePassword(code));
                        // 重新获取短信验证码
                        pwdInputDialog.setOnClickButtonListener(v -> httpClient.postStringMap(
                                RequestManager.buildUrl(activity, ApiUrl.MOBILE_SMS_CAPTCHA_PATH), params,
                                new ToastErrorCallback(activity) {
                                    @Override
                                    public void onSuccess(String result) {
                                    }
                                }));
                        pwdInputDialog.show();
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        LoadingDialog.dismiss();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied. When all are granted, it also runs the method annotated with the
        // matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Does the same as the granted branch of checkLocationPermission: with location off it
        // offers the system settings, otherwise it reads the location into loginAddress.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (!LocationUtils.isLocationEnabled(activity)) {
                if (settingsDialog == null) {
                    settingsDialog = new CommonNormalDialog(activity);
                }
                if (!settingsDialog.isShowing()) {
                    settingsDialog.show();
                }
                settingsDialog.show();
                settingsDialog.setBtn_ok("去设置");
                settingsDialog.setBtn_Cancel("暂时不了");
                settingsDialog.setTv_tip(getString(R.string.permission_tip, "GPS访问"));
                settingsDialog.setOnChoiceListener(v -> {
                    settingsDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            } else {
                loginAddress = LocationUtils.getLocation(activity);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A location denial stops onResume from asking again. A permanent denial also offers the
        // app settings dialog.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            locationPermissionDenied = true;
        }
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingsDialog(getString(R.string.permission_tip, "GPS访问"));
        }
        // 1033 is the request code used by callService.
        if (requestCode == 1033 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingsDialog(getString(R.string.permission_tip, "电话"));
        }
    }

    private void showSettingsDialog(String permission) {
        // Builds the library's settings dialog with the given text as its message. Its positive
        // button leads to this app's settings screen.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setPositiveButton("确定");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setTitle("提示");
        builder.setRationale(permission);
        builder.build().show();
    }


    /**
     * The annotation makes EasyPermissions call this method again once code 1033 is granted, so
     * the call goes ahead after the prompt.
     */
    @AfterPermissionGranted(1033)
    public void callService() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            String tel = PreferenceCache.getInstance(activity).getString("service_tel", "");
            // ACTION_CALL dials the cached service number directly, which is why the CALL_PHONE
            // check comes first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(activity, getString(R.string.tel_permission_alert), 1033, permissions);
        }
    }
}
