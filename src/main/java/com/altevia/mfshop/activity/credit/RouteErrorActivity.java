/*
 * Shows a fixed error state for the credit flow and offers two ways out. The main button hands
 * control to StatusRouteActivity.routeByPage to route again, and the title's right icon opens a
 * dialog that phones customer service. Calling needs the CALL_PHONE permission: callService either
 * dials at once or asks for it, and EasyPermissions runs callService again once request 1033 is
 * granted. A permanent denial leads to a dialog that points the user to the app settings. The
 * number is read from PreferenceCache under "service_tel", both when deciding whether to show the
 * dialog and when dialing.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RouteErrorActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks{
    @Bind(R.id.iv_status) ImageView ivStatus;
    @Bind(R.id.tv_status_title) TextView tvStatusTitle;
    @Bind(R.id.tv_status_detail) TextView tvStatusDetail;
    @Bind(R.id.btn_main) Button btnMain;
    @Bind(R.id.btn_func1) Button btnFunc1;
    @Bind(R.id.btn_func2) Button btnFunc2;
    @Bind(R.id.ll_select) LinearLayout llSelect;
    @Bind(R.id.tv_refund_tip) TextView tvRefundTip;
    /**
     * Created on the first tap of the title's service icon and reused after that.
     */
    CallServiceDialog callServiceDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.status_route_activity;
    }

    @Override
    protected void initData() {
        // The contents are fixed and no request is made, so this screen looks the same until the
        // user leaves.
        ivStatus.setImageResource(R.mipmap.icon_fail);
        btnMain.setText("刷新一下");
        tvStatusDetail.setText("您的请求遇到了一些错误\n错误的授信流程");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setRightIcon(R.mipmap.icon_kf_normal)
                .setRightIconListener(v -> {
                    // 仅在配置了客服电话时弹出拨号对话框
                    if (!CommonUtils2.isEmpty(PreferenceCache.getInstance(mActivity).getString("service_tel", ""))) {
                        // The click listener is attached only when the dialog is created, so later
                        // shows reuse the same callService hookup.
                        if (callServiceDialog == null) {
                            callServiceDialog = new CallServiceDialog(mActivity);
                            callServiceDialog.setOnClickListener(view -> callService());
                        }
                        callServiceDialog.show();
                    }
                })
                .setMiddleTitleText("请稍候")
                .setLeftIconListener(v -> {
                    onBackPressed();
                });
    }

    @OnClick({R.id.btn_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main:
                // The refresh label does not reload this screen. It delegates to
                // StatusRouteActivity to pick the screen for the current status.
                StatusRouteActivity.routeByPage(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied, and the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial of request 1033 shows the settings dialog. An ordinary denial
        // does nothing, so the next tap asks again.
        if (requestCode == 1033 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingsDialog(getString(R.string.tel_permission_need_open_alert));
        }
    }

    /**
     * This code must equal the one passed to requestPermissions below and the one checked in
     * onPermissionsDenied. On a grant, EasyPermissions calls this method again, and it then takes
     * the dial branch.
     */
    @AfterPermissionGranted(1033)
    public void callService() {
        String[] perms = {"android.permission.CALL_PHONE"};
        if (EasyPermissions.hasPermissions((Context) mActivity, perms)) {
            String serviceTel = PreferenceCache.getInstance(mActivity).getString("service_tel", "");
            // ACTION_CALL places the call directly, without the dialer's confirmation, which is
            // why the CALL_PHONE check above has to pass first.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceTel));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(mActivity, getString(R.string.tel_permission_alert), 1033, perms);
        }
    }

    private void showSettingsDialog(String s) {

        // Only cancel gets an explicit listener. The positive button keeps AppSettingsDialog's own
        // behaviour of opening the app's settings screen.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setPositiveButton("确定");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setTitle("提示");
        builder.setRationale(s);
        builder.build().show();
    }

}
