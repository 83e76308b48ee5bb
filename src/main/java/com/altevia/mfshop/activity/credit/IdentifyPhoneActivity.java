/*
 * Collects a phone number and the carrier service password, then runs a login flow against the
 * backend. Commit validates the input and the agreement checkbox, and an init request returns a
 * token and a login type. That type decides whether the password is posted at once or an SMS code
 * is requested first and typed into a PIN dialog. phoneNumber, servicePassword, token and
 * loginTypeCode are instance fields shared by these callbacks, so each step reads what an earlier
 * one stored. The title bar offers a customer-service call guarded by the CALL_PHONE permission,
 * and back asks for confirmation before leaving.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.bean.credit.PersonalInfoBean;
import com.altevia.mfshop.bean.credit.ProcessRouteBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.SpannableBuilder;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.LoadingDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;
import com.altevia.view.dialog.CommonNormalDialog;
import com.altevia.view.dialog.PwdInputDialog;
import com.altevia.view.dialog.TipPwdDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 补充资料：提交手机号与手机服务密码进行认证
 */
public class IdentifyPhoneActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Filled in by the generated view binder before use and nulled by its unbind.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_sp_pwd)
    EditText etSpPwd;
    @Bind(R.id.tv_tip_pwd)
    TextView tvTipPwd;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.cb_info_agreement)
    CheckBox cbInfoAgreement;
    @Bind(R.id.tv_personal_info_agreement)
    TextView tvPersonalInfoAgreement;

    /**
     * Created lazily on the first back press and reused afterwards.
     */
    private CommonNormalDialog backConfirmDialog;
    /**
     * Captured only when commit passes validation; later requests read these fields, not the edit
     * texts, so edits made after commit do not change a pending submission.
     */
    private String phoneNumber;
    private String servicePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_phone;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon()
                .setRightIcon(R.mipmap.icon_kf_normal).setRightIconListener(v -> {
                    // 有客服电话时弹出拨号确认框
                    if (!CommonUtils2.isTextEmpty(PreferenceCache.getInstance(mActivity).getString("service_tel", ""))) {
                        // The dialog is built once; its button goes through callService, which may
                        // ask for the call permission first.
                        if (callServiceDialog == null) {
                            callServiceDialog = new CallServiceDialog(mActivity);
                            callServiceDialog.setOnClickListener(view -> callService());
                        }
                        callServiceDialog.show();
                    }
                })
                .setMiddleTitleText("补充资料").setLeftIconListener(v-> onBackPressed());
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAgreementText() {
        CharSequence ss = SpannableBuilder.create((CharSequence) getString(R.string.agreement_personal_info))
                .setHighlightColor(-16737818).setNormalColor(-6710887).build();
        tvPersonalInfoAgreement.setText(ss);
    }

    @OnClick({R.id.btn_commit, R.id.tv_tip_pwd, R.id.tv_personal_info_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit://提交手机运营商，服务密码
                // Trimming makes whitespace-only input count as empty. Checks run in order phone,
                // password, agreement, and the first failure shows a toast and stops.
                phoneNumber = etPhone.getText().toString().trim();
                servicePassword = etSpPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    DialogUtil.showShortMessage(mActivity, "请输入手机号码");
                } else if (TextUtils.isEmpty(servicePassword)) {
                    DialogUtil.showShortMessage(mActivity, "请输入手机服务密码");
                } else if (cbInfoAgreement.isChecked()) {
                    requestPersonalInfo();
                } else {
                    DialogUtil.showShortMessage(mActivity, "请先勾选同意相关协议");
                }
                break;
            case R.id.tv_tip_pwd://弹窗提示如何获取服务密码
                TipPwdDialog tipPwdDialog = new TipPwdDialog(mActivity);
                tipPwdDialog.show();
                // Choosing any option in the tip dialog simply closes it.
                tipPwdDialog.setOnChoiceListener(v -> tipPwdDialog.dismiss());
                break;
            case R.id.tv_personal_info_agreement://数据采集及芝麻信用授权服务协议
                Intent intent = new Intent(mActivity, AgreementActivity.class);
                intent.putExtra("TITLE", "数据采集及芝麻信用授权服务协议");
                intent.putExtra("URL", ApiUrl.ZHIMA_HT_URL);
                startActivity(intent);
                break;
        }
    }

    private void requestPersonalInfo() {
        Map<String, Object> params = RequestManager.createEmptyParams(false);
        params.put("mobile", phoneNumber);
        // Step is sent as an empty string, as in the SMS request.
        params.put("step", "");

        httpClient.get(RequestManager.buildUrl(mActivity, "/credit/mobile/init.json")
                , params, new ToastErrorCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        PersonalInfoBean personalInfoBean =
                                JsonUtils2.fromJson2(response, PersonalInfoBean.class);
                        if (personalInfoBean != null) {
                            // Only the first login type is used; an empty list leaves the screen
                            // as it is with nothing sent.
                            if (!CommonUtils2.isListEmpty(personalInfoBean.getLoginTypes())) {
                                loginTypeCode = personalInfoBean.getLoginTypes().get(0).getLoginTypeCode();
                                token = personalInfoBean.getToken();
                                if (!CommonUtils2.isTextEmpty(loginTypeCode)) {
                                    // The code is compared case-insensitively. For example, "UP"
                                    // posts the password with no SMS code, while "udp" or "DP"
                                    // first requests an SMS code. Any other value does nothing.
                                    if (loginTypeCode.equalsIgnoreCase("UP")) {
                                        submitServicePassword(null);
                                    }
                                    if (loginTypeCode.equalsIgnoreCase("DP") || loginTypeCode.equalsIgnoreCase("UDP")) {
                                        requestSmsCode();
                                    }
                                }
                            }
                        } else {
                            // An init response that does not parse into the bean hands off to the
                            // status router instead of staying here.
                            StatusRouteActivity.routeByPage(mActivity);
                        }
                    }
                });
    }

    /**
     * Set by the init callback and read by submitServicePassword and requestSmsCode, so neither
     * may run before init succeeds.
     */
    private String loginTypeCode;
    private String token;

    /**
     * smsCode is null on the UP path, and the dp pair is added only for a non-empty code. For
     * example, a code of "123456" sends five entries: upName, upValue, token, dpName and dpValue.
     */
    final void submitServicePassword(@Nullable String smsCode) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("upName", "servicePassword");
        paramMap.put("upValue", servicePassword);
        paramMap.put("token", token);
        if (!CommonUtils2.isTextEmpty(smsCode)) {
            paramMap.put("dpName", "smsCode");
            paramMap.put("dpValue", smsCode);
        }
        httpClient.post(RequestManager.buildUrl(mActivity, ApiUrl.MOBILE_LOGIN_PATH), paramMap,
                new ToastErrorCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // The PIN dialog exists only on the SMS path, hence the null check before
                        // closing it.
                        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
                            pwdInputDialog.dismiss();
                        }
                        ProcessRouteBean processRouteBean = JsonUtils2.fromJson2(response, ProcessRouteBean.class);
                        // Routing happens only when the next step is "N/A"; any other step leaves
                        // the user on this screen with the dialog closed.
                        if (processRouteBean != null && !CommonUtils2.isTextEmpty(processRouteBean.getNextStep())
                                && processRouteBean.getNextStep().equalsIgnoreCase("N/A")) {
                            StatusRouteActivity.routeByPage(mActivity);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // On failure, an open PIN dialog stays up and gets shakeClear so a new
                        // code can be entered, and the loading dialog is closed either way.
                        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
                            pwdInputDialog.shakeClear();
                        }
                        LoadingDialog.dismiss();
                    }
                }, false);
    }

    /**
     * Assigned only after an SMS request succeeds, so it stays null on the UP path.
     */
    PwdInputDialog pwdInputDialog;

    private void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // The same map, with the same token, is reused by the resend button below.
        map.put("step","");
        map.put("token",token);
        httpClient.post(RequestManager.buildUrl(mActivity, ApiUrl.MOBILE_SMS_CAPTCHA_PATH), map
                , new ToastErrorCallback(mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // A fresh dialog is built on each successful SMS request; cancelling by an
                        // outside touch is disabled so the flow is not dropped by accident.
                        pwdInputDialog = new PwdInputDialog(mActivity);
                        pwdInputDialog.setCanceledOnTouchOutside(false);
                        // A completed entry submits the stored password together with the typed
                        // code.
                        pwdInputDialog.setOnPwdCompleteListener(pwd -> submitServicePassword(pwd));
                        // 重新发送验证码
                        pwdInputDialog.setOnClickButtonListener(v -> httpClient.post(
                                RequestManager.buildUrl(mActivity, ApiUrl.MOBILE_SMS_CAPTCHA_PATH), map,
                                new ToastErrorCallback(mActivity) {
                                    @Override
                                    public void onSuccess(String result) {
                                    }
                                }));
                        pwdInputDialog.show();
                        LoadingDialog.dismiss();
                    }
                });
    }
    //---------------------------------------权限管理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the granted or denied callback and
        // reruns the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed here because callService is rerun through its annotation once the
     * permission is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1033 is handled. A permanent denial sends the user to the app
        // settings, and an ordinary denial leaves them free to tap again.
        if (requestCode == 1033 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String permissionErrorText = getString(R.string.tel_permission_need_open_alert);
            showPermissionSettingsDialog(permissionErrorText);
        }
    }

    private void showPermissionSettingsDialog(String errorText) {
        AppSettingsDialog.Builder builder =
                new AppSettingsDialog.Builder(this);
        // The positive button of an AppSettingsDialog opens the system settings page for this app.
        builder.setPositiveButton("确定");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setTitle("提示");
        builder.setRationale(errorText);
        builder.build().show();
    }

    @Override
    public void onBackPressed() {
        // Back from the key or the title icon never leaves directly; the activity finishes only
        // when the dialog is confirmed.
        if (backConfirmDialog == null) {
            backConfirmDialog = new CommonNormalDialog(this);
            backConfirmDialog.setTv_title("温馨提示");
            backConfirmDialog.setTv_tip("您还未完成安全认证流程，确定要退出么？");
            backConfirmDialog.setBtn_ok("确定");
            backConfirmDialog.setBtn_Cancel("取消");
            backConfirmDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View v) {
                    IdentifyPhoneActivity.this.finish();
                }
            });
        }
        backConfirmDialog.show();
    }

    CallServiceDialog callServiceDialog;

    /**
     * The annotation's code matches the one passed to requestPermissions below, so a grant reruns
     * this method and places the call.
     */
    @AfterPermissionGranted(1033)
    public void callService() {
        String[] perms = new String[]{
                Manifest.permission.CALL_PHONE
        };
        if (EasyPermissions.hasPermissions((Context) mActivity, perms)) {
            // The number is read again at call time, so a changed preference is picked up.
            // ACTION_CALL dials without a further prompt, which is why the permission is required.
            String serPhone = PreferenceCache.getInstance(mActivity).getString("service_tel", "");
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serPhone));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(mActivity, getString(R.string.tel_permission_alert), 1033, perms);
        }
    }
}
