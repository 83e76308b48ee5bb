/*
 * Shows the outcome of a payment from the REASON and CODE intent extras. REASON equal to "success"
 * shows a success state with two navigation buttons; anything else shows a failure state whose
 * text depends on CODE. The title bar's service icon opens a call dialog, and the call goes
 * through a CALL_PHONE permission request handled by EasyPermissions with request code 1033.
 * initViews updates the titleBuilder created in initTitle, so it relies on initTitle having run
 * first.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.BankPaymentActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.mfshop.activity.order.PaymentActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PayResultActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status_title)
    TextView tvStatusTitle;
    @Bind(R.id.tv_status_detail)
    TextView tvStatusDetail;
    @Bind(R.id.btn_main)
    Button btnMain;
    @Bind(R.id.btn_func1)
    Button btnFunc1;
    @Bind(R.id.btn_func2)
    Button btnFunc2;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.tv_refund_tip)
    TextView tvRefundTip;

    /**
     * Created on the first tap of the service icon and reused afterwards; its click is wired to
     * requestCallPermission.
     */
    CallServiceDialog callServiceDialog;

    private TitleBuilder titleBuilder;

    @Override
    protected void initTitle() {
        super.initTitle();
        // The title starts as the failure text, and initViews changes it only on success or for
        // CODE "1" and "3".
        titleBuilder = new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText("支付失败")
                .setRightIcon(R.mipmap.icon_kf_normal)//客服
                .setRightIconListener(v -> {
                    // the dialog is only offered when a service number is stored
                    if (!CommonUtils2.isTextEmpty(PreferenceCache.getInstance(context).getString("service_tel", ""))) {
                        if (callServiceDialog == null) {
                            callServiceDialog = new CallServiceDialog(context);
                            callServiceDialog.setOnClickListener(dialogView -> requestCallPermission());
                        }
                        callServiceDialog.show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_route_activity;
    }

    @Override
    protected void initViews() {
        String reasonType = getIntent().getStringExtra("REASON");
        String code = getIntent().getStringExtra("CODE");
        // Only the exact string "success" counts; a null or any other REASON takes the failure
        // path.
        boolean flag = "success".equals(reasonType);
        // Success shows the two-button row and the refund tip and hides the single main button;
        // failure does the reverse.
        llSelect.setVisibility(flag ? View.VISIBLE : View.GONE);
        btnMain.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvRefundTip.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvStatusTitle.setVisibility(View.VISIBLE);

        if (flag) {
            ivStatus.setImageResource(R.mipmap.process_status_success);
            btnFunc1.setText("查看订单");
            btnFunc2.setText("回到首页");
            tvStatusTitle.setText("支付成功");
            titleBuilder.setMiddleTitleText("支付成功");
            tvStatusDetail.setText(R.string.tip_pay_wait);
        } else {
            ivStatus.setImageResource(R.mipmap.process_status_fail);
            // CODE "1" shows the REASON text itself as the detail, and CODE "3" shows a fixed
            // retry message. Any other code, including null, keeps the fail icon but leaves the
            // texts and the main button label as the layout defines them.
            if ("1".equals(code)) {
                btnMain.setText("好吧");
                tvStatusTitle.setText("支付失败");
                titleBuilder.setMiddleTitleText("支付失败");
                tvStatusDetail.setText(reasonType);
            }
            if ("3".equals(code)) {
                btnMain.setText("重新支付");
                tvStatusTitle.setText("支付失败");
                titleBuilder.setMiddleTitleText("支付失败");
                tvStatusDetail.setText("订单支付失败，可能是程序猿哥哥走失了，再试一次吧。");
            }
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_main, R.id.btn_func1, R.id.btn_func2})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_main:
                // The main button only finishes this screen, returning to whatever launched it.
                context.finish();
                break;
            case R.id.btn_func1:
                // Passes the purchase-flow screens, including this one and any order list, to
                // App.finishActivity, then starts a new OrderListActivity.
                ArrayList<Class> activities = new ArrayList<>();
                activities.add(GoodsSearchResultActivity.class);
                activities.add(ProductDetailActivity.class);
                activities.add(FillInOrderActivity.class);
                activities.add(BankPaymentActivity.class);
                activities.add(PaymentActivity.class);
                activities.add(PayResultActivity.class);
                activities.add(WebViewActivity.class);
                activities.add(OrderListActivity.class);
                App.getInstance().finishActivity(activities);
                Intent intent2 = new Intent(context, OrderListActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_func2:
                intent.setClass(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity
                // in the task, so going back from home does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * With permission, dials the stored service number directly through ACTION_CALL. Without it,
     * requests CALL_PHONE under code 1033, and once that is granted EasyPermissions runs this
     * method again through the annotation.
     */
    @AfterPermissionGranted(1033)
    public void requestCallPermission() {
        String permission = Manifest.permission.CALL_PHONE;
        if (EasyPermissions.hasPermissions(context, permission)) {
            String tel = PreferenceCache.getInstance(context).getString("service_tel", "");
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
        } else {
            EasyPermissions.requestPermissions(
                    context,
                    getString(R.string.tel_permission_alert),
                    1033,
                    permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the method annotated for code 1033.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed here, since a grant for code 1033 re-runs requestCallPermission through
     * its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (requestCode == 1033
                && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingsDialog(getString(R.string.permission_alert, "电话"));
        }
    }

    /**
     * The given text becomes the dialog's rationale; the positive button leads to the app's
     * settings screen and the negative button only dismisses the dialog.
     */
    private void showSettingsDialog(String permissions) {
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setPositiveButton("确定");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setTitle("提示");
        builder.setRationale(permissions);
        AppSettingsDialog build = builder.build();
        build.show();
    }
}
