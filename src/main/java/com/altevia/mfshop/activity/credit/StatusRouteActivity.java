/*
 * Shows the outcome of a credit process. On start it asks the server for a result code, and
 * showStatus maps that code to an icon, a title, detail text and a main-button label. For most
 * final codes it then fetches credit details to fill in the detail text. The resultCode and
 * allowRecredit fields are set from the last parsed status response and are shared by showStatus,
 * loadCreditInfo and handleMainButtonClick, so the main button's action follows that response. The
 * static routeByPage asks the server which page comes next, opens it from whatever activity called
 * it, and finishes that caller in some cases. A title-bar icon opens a dialog that calls the
 * stored service number, requesting the call permission through EasyPermissions first when needed.
 */
package com.altevia.mfshop.activity.credit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.BankPaymentActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.activity.order.XiaMaiStagesCheckstandActivity;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.credit.ProcessRouteBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.net.HttpCallback;
import com.altevia.utils.net.HttpUtil;
import com.altevia.utils.net.ResponseParser;
import com.altevia.view.LoadingDialog;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CallServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 流程路由状态页
 */
public class StatusRouteActivity extends AbsBaseActivity implements EasyPermissions
        .PermissionCallbacks {
    /**
     * These views are null before the ViewBinder's bind runs and again after its unbind.
     */
    @Bind(R.id.iv_status)
    ImageView ivStatus;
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
     * Created lazily on the first title-icon tap that finds a stored service number, then reused.
     */
    CallServiceDialog callServiceDialog;
    /**
     * Kept as a field so showStatus can set the middle title once the status is known; it starts
     * blank.
     */
    private TitleBuilder titleBuilder;

    /**
     * Holds 0 until the first successful parse, and 0 matches no case in showStatus or
     * handleMainButtonClick, so the main button does nothing before then.
     */
    private int resultCode;
    /**
     * Read only for result code 4: true sends the user on through routeByPage instead of showing
     * the failure screen.
     */
    private boolean allowRecredit;

    @Override
    protected void initView() {
        super.initView();
        titleBuilder = new TitleBuilder(this).withBackIcon().setMiddleTitleText("")
                .setRightIcon(R.mipmap.icon_kf_normal)
                .setRightIconListener(v -> {
                    // 有客服电话时才弹出客服对话框
                    if (!CommonUtils2.isEmpty(PreferenceCache.getInstance(mContext).getString("service_tel", ""))) {
                        // The dialog and its listener are built once; later taps only show it
                        // again.
                        if (callServiceDialog == null) {
                            callServiceDialog = new CallServiceDialog(mContext);
                            // A tap in the dialog goes to callServicePhone, which may first ask
                            // for the CALL_PHONE permission.
                            callServiceDialog.setOnClickListener(view -> callServicePhone());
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
    protected void initData() {
        // Status loading starts only here and from the refresh branch of handleMainButtonClick.
        loadProcessRoute();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        // Only calls super, so returning to this page does not refresh the status.
        super.onResume();
    }

    private void loadProcessRoute() {
        // The main button stays disabled while the status request runs. A click on the initial
        // resultCode of 0 does nothing. Both onSuccess and onError re-enable it.
        btnMain.setEnabled(false);
        HttpUtil.getInstance(mContext)
                .request(HttpUtil.getFullUrl(mContext, ApiUrl.PROCESS_RESULT_STATUS_PATH), new HashMap(),
                        new HttpCallback(mContext) {
                            @Override
                            public void onSuccess(String result) {
                                btnMain.setEnabled(true);
                                // When parsing yields null, resultCode and the screen keep their
                                // previous values, although the button has already been
                                // re-enabled.
                                ProcessRouteBean bean = ResponseParser.parse(result, ProcessRouteBean
                                        .class);
                                if (bean != null) {
                                    // The fields are stored before showStatus runs because
                                    // loadCreditInfo and later clicks read the fields, not the
                                    // argument.
                                    resultCode = bean.getResultCode();
                                    allowRecredit = bean.isAllowRecredit();
                                    showStatus(resultCode);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                btnMain.setEnabled(true);
                            }
                        });
    }

    /**
     * Codes 1, 13, 31 and 32 show a waiting state and 3 shows a real-name failure. Codes 5 and 11
     * show success, and 4 (without recredit), 7 to 10 and 12 show failure. Any other code leaves
     * the screen unchanged. Every success and failure branch except 3 calls loadCreditInfo, whose
     * reply later overwrites tvStatusDetail.
     */
    private void showStatus(int resultCode) {
        switch (resultCode) {
            case 1:     //审核中
            case 13:
            case 31:
            case 32:
                ivStatus.setImageResource(R.mipmap.process_status_wait);
                titleBuilder.setMiddleTitleText("信用评估");
                tvStatusDetail.setText(R.string.tip_process_result_wait_new);
                btnMain.setText("刷新一下");
                break;
            case 3:     //实名认证失败
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("实名认证失败");
                tvStatusDetail.setText("请用您已实名认证的手机号进行认证");
                btnMain.setText("重新认证");
                break;
            // No detail text is set here; it keeps its previous content until loadCreditInfo's
            // reply fills in the quota.
            case 5:     //授信成功
                ivStatus.setImageResource(R.mipmap.icon_ok);
                titleBuilder.setMiddleTitleText("获取成功");
                btnMain.setText("立即购买");
                loadCreditInfo();
                break;
            case 4:
                // With allowRecredit this screen is not updated at all: routeByPage opens the page
                // the server names, and page codes 2 and 12 also finish this activity.
                if (allowRecredit) {
                    routeByPage(this);
                } else {
                    ivStatus.setImageResource(R.mipmap.process_status_fail);
                    titleBuilder.setMiddleTitleText("获取失败");
                    tvStatusDetail.setText("获取失败");
                    btnMain.setText("我知道了");
                    loadCreditInfo();
                }
                break;
            case 12:
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("获取失败");
                tvStatusDetail.setText("获取失败");
                btnMain.setText("我知道了");
                loadCreditInfo();
                break;
            case 7:
            case 8:
            case 9:
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("获取失败");
                tvStatusDetail.setText("获取失败");
                btnMain.setText("我知道了");
                loadCreditInfo();
                break;
            // Unlike code 5, code 11 sets detail text right away; loadCreditInfo may then replace
            // it with the quota text.
            case 11:
                ivStatus.setImageResource(R.mipmap.icon_ok);
                titleBuilder.setMiddleTitleText("获取成功");
                tvStatusDetail.setText("信用评估通过，快去提交订单吧！");
                btnMain.setText("立即购买");
                loadCreditInfo();
                break;
            case 10:
                ivStatus.setImageResource(R.mipmap.process_status_fail);
                titleBuilder.setMiddleTitleText("获取失败");
                tvStatusDetail.setText("获取失败");
                btnMain.setText("我知道了");
                loadCreditInfo();
                break;
        }
    }

    /**
     * 加载授信信息
     */
    private void loadCreditInfo() {
        // The detail text is chosen from the resultCode field, which loadProcessRoute stores
        // before calling showStatus, so it matches the code on screen.
        String fullUrl = HttpUtil.getFullUrl(this, ApiUrl.PROCESS_CREDIT_INFO_PATH);
        Map<String, String> map = new HashMap<>();
        HttpUtil.getInstance(this).request(fullUrl, map, new HttpCallback(this) {
            @Override
            public void onSuccess(String result) {
                // Parsed with JsonUtils2 rather than ResponseParser; a null bean leaves the text
                // from showStatus in place.
                CreditInfoBean bean = JsonUtils2.fromJson(result, CreditInfoBean.class);
                if (bean != null) {
                    // All of these codes get the same fixed refusal text from
                    // R.string.credit_refuse_alert.
                    if (resultCode == 12 || resultCode == 3 || resultCode == 4 || resultCode == 10 || resultCode == 7 || resultCode == 8 || resultCode == 9) {
                        if (bean.getReCreditDays() != 0) {
                            bean.getReCreditDays();
                        }
                        tvStatusDetail.setText(getString(R.string.credit_refuse_alert));
                    }
                    if (resultCode == 5 || resultCode == 11) {
                        // Integer division drops the remainder, so an availableQuota of 1234550
                        // becomes 12345, which fills the format argument of the success string.
                        int quota = bean.getAvailableQuota() / 100;
                        tvStatusDetail.setText(getString(R.string.tip_process_result_success, quota));
                        // Quota status 2 replaces the amount text set just above with the waiting
                        // text, so no quota is shown in that case.
                        if (bean.getQuotaStatus() == 2) {
                            tvStatusDetail.setText(R.string.tip_process_result_wait);
                        }
                    }
                }
            }
        });
    }


    /**
     * 根据流程路由进行页面引导
     */
    public static void routeByPage(final Activity context) {
        // The loading dialog opened here is closed at the end of onSuccess or in onError.
        LoadingDialog.show(context, "请稍候…");
        // Static so any activity can call it; context both launches the next page and is the
        // activity that may be finished afterwards.
        HttpUtil.getInstance(context).requestWithLoading(HttpUtil.getFullUrl(context, ApiUrl.PROCESS_ROUTE_PATH), new HashMap(), new HttpCallback(context) {
            @Override
            public void onSuccess(String result) {
                final ProcessRouteBean bean = ResponseParser.parse(result, ProcessRouteBean.class);
                // An unparsed reply or an empty page code skips all navigation and only closes the
                // dialog.
                if (bean != null && !TextUtils.isEmpty(bean.getPageCode())) {
                    switch (bean.getPageCode()) {
                        // Page code 1 opens nothing, but the finish check after the switch still
                        // runs.
                        case "1":
                            break;
                        case "2":   //实名认证
                            // When the caller is a status page it is finished here, because the
                            // check after the switch never finishes that type.
                            context.startActivity(new Intent(context, IdentifyPhoneActivity.class));
                            if (context instanceof StatusRouteActivity) {
                                context.finish();
                            }
                            break;
                        case "3":   //结果查询
                            // A caller that is itself a StatusRouteActivity is not finished in
                            // this case, because the check after the switch excludes that type.
                            context.startActivity(new Intent(context, StatusRouteActivity.class));
                            break;
                        case "4":   //信息采集
                            // Page code 4 needs a second request whose own pageCode picks the
                            // screen: 4 opens IdentifyActivityNew, 8 opens the authorization
                            // agreement, and anything else opens the route error page.
                            final String identifyFullUrl = HttpUtil.getFullUrl(context,
                                    "/credit/identity/init-beta.json");
                            Map<String, String> map = new HashMap<>();
                            HttpUtil.getInstance(context).request(identifyFullUrl, map, new HttpCallback(context) {
                                @Override
                                public void onSuccess(String result) {
                                    // An empty reply opens nothing; a reply without a pageCode key
                                    // makes getString throw JSONException, which is only printed.
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jb = new JSONObject(result);
                                            String flag = jb.getString("pageCode");
                                            if ("4".equals(flag)) {
                                                context.startActivity(new Intent(context,
                                                        IdentifyActivityNew.class));
                                            } else if ("8".equals(flag)) {
                                                Intent intent = new Intent(context,
                                                        AgreementActivity.class);
                                                intent.putExtra("TITLE", "个人信息授权套件");
                                                intent.putExtra("OPSTYPS", "2");
                                                intent.putExtra("isShow", true);
                                                // RESULTCODE carries the outer page code, 4, not the
                                                // inner flag 8.
                                                intent.putExtra("RESULTCODE", bean.getPageCode());
                                                // The cached token is appended to the base agreement
                                                // URL; the default when none is cached is an empty
                                                // string.
                                                String url = ApiUrl.CREDIT_HT_URL + PreferenceCache.getInstance
                                                        (context).getString("token", "");
                                                intent.putExtra("URL", url);
                                                context.startActivity(intent);
                                            } else {
                                                context.startActivity(new Intent(context,
                                                        RouteErrorActivity
                                                                .class));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            break;
                        case "5":
                        case "6":
                            // Codes 5 and 6 both reopen the status page. An AgreementActivity
                            // caller is finished here, and the check after the switch may finish
                            // other callers.
                            context.startActivity(new Intent(context, StatusRouteActivity.class));
                            if (context instanceof AgreementActivity) {
                                context.finish();
                            }
                            break;
                        case "7":
                            context.startActivity(new Intent(context,
                                    PersonalInformationActivity.class));
                            break;
                        // Uses the same extras as the inner flag 8 of page code 4: OPSTYPS 2 and
                        // the token-suffixed URL. Case 10 builds an identical intent.
                        case "8":
                            Intent authIntent = new Intent(context,
                                    AgreementActivity.class);
                            authIntent.putExtra("TITLE", "个人信息授权套件");
                            authIntent.putExtra("OPSTYPS", "2");
                            authIntent.putExtra("isShow", true);
                            authIntent.putExtra("RESULTCODE", bean.getPageCode());
                            String authUrl = ApiUrl.CREDIT_HT_URL + PreferenceCache.getInstance
                                    (context).getString("token", "");
                            authIntent.putExtra("URL", authUrl);
                            context.startActivity(authIntent);
                            break;
                        case "9":   //芝麻信用
                            Intent zIntent = new Intent(context,
                                    AgreementActivity.class);
                            zIntent.putExtra("TITLE", "个人信息授权套件");
                            // OPSTYPS 3 and a fixed URL without a token set this agreement page
                            // apart from cases 8 and 10.
                            zIntent.putExtra("OPSTYPS", "3");
                            zIntent.putExtra("isShow", true);
                            zIntent.putExtra("RESULTCODE", bean.getPageCode());
                            zIntent.putExtra("URL", ApiUrl.ZHIMA_HT_URL);
                            context.startActivity(zIntent);
                            break;
                        case "10":
                            Intent idIntent = new Intent(context, AgreementActivity.class);
                            idIntent.putExtra("TITLE", "个人信息授权套件");
                            idIntent.putExtra("OPSTYPS", "2");
                            idIntent.putExtra("isShow", true);
                            idIntent.putExtra("RESULTCODE", bean.getPageCode());
                            String idurl = ApiUrl
                                    .CREDIT_HT_URL + PreferenceCache.getInstance
                                    (context).getString("token", "");
                            idIntent.putExtra("URL", idurl);
                            context.startActivity(idIntent);
                            break;
                        case "11":
                            context.startActivity(new Intent(context, RefuseReCreditActivity
                                    .class));
                            if (context instanceof AgreementActivity) {
                                context.finish();
                            }
                            break;
                        case "12":
                            // This case finishes the caller whatever its type, including the types
                            // the check after the switch leaves open.
                            Intent reIntent = new Intent(context, ReCreditAlertActivity
                                    .class);
                            reIntent.putExtra("OPSTYPS", "2");
                            reIntent.putExtra("RESULTCODE", bean.getPageCode());
                            context.startActivity(reIntent);
                            context.finish();
                            break;
                        case "13":  //30天后重新授信
                            Intent reIntent2 = new Intent(context, PersonalInformationActivity
                                    .class);
                            // Unlike case 7, which sends no extras, this opens
                            // PersonalInformationActivity with the credit_after_refuse_30_days
                            // flag and OPSTYPS 2.
                            reIntent2.putExtra("credit_after_refuse_30_days", true);
                            reIntent2.putExtra("OPSTYPS", "2");
                            context.startActivity(reIntent2);
                            break;
                        case "E":
                            Intent intent = new Intent(context, ZhimaCreditActivity
                                    .class);
                            context.startActivity(intent);
                            break;
                        // Any unlisted page code, such as 14, lands on the route error page.
                        default:    //异常error页面
                            context.startActivity(new Intent(context, RouteErrorActivity
                                    .class));
                            break;
                    }

                    // For any non-empty page code, the caller is finished unless it is one of the
                    // five listed types or is already finishing. The isFinishing check avoids a
                    // second finish after cases 5, 6, 11 or 12. For page code 4 this check runs
                    // before the inner request answers, so that answer may arrive after the caller
                    // has finished.
                    if (!(context instanceof MainActivity) && !(context instanceof
                            StatusRouteActivity) && !(context instanceof FillInOrderActivity) &&
                            !(context instanceof ReCreditAlertActivity) && !(context instanceof
                            XiaMaiStagesCheckstandActivity) && !context.isFinishing()) {
                        context.finish();
                    }

                }
                // Closed only after the switch, so it covers the outer request but not the inner
                // one from page code 4.
                LoadingDialog.dismiss();
            }


            @Override
            public void onError(String error) {
                super.onError(error);
                // Closes the dialog opened at the top; no navigation happens and the caller stays
                // open.
                LoadingDialog.dismiss();
            }
        }, false);
    }

    /**
     * All three buttons arrive here through the ViewBinder's listeners; the view id picks the
     * action.
     */
    @OnClick({R.id.btn_func1, R.id.btn_main, R.id.btn_func2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main:
                handleMainButtonClick();
                break;
            case R.id.btn_func1:
                startActivity(new Intent(mContext, OrderListActivity.class));
            case R.id.btn_func2:
                // Closes the listed screens through App.finishActivity; this activity's own class
                // is not in the list.
                ArrayList<Class> list = new ArrayList<>();
                list.add(ProductDetailActivity.class);
                list.add(PayResultActivity.class);
                list.add(BankPaymentActivity.class);
                list.add(GoodsSearchResultActivity.class);
                App.getInstance().finishActivity(list);
                break;
        }
    }

    /**
     * 主按钮点击处理
     */
    private void handleMainButtonClick() {
        // Acts on the stored resultCode. Waiting codes reload the status and code 3 restarts
        // routing. Success and failure codes close the page, while 0 and any unlisted code do
        // nothing.
        switch (resultCode) {
            case 1:     //审核中
            case 31:
            case 32:
            case 13:
                // Reloading disables the button again until the new reply arrives, which blocks
                // repeated refreshes.
                loadProcessRoute();
                break;
            case 3:     //实名认证失败
                // Rather than opening a fixed page, code 3 asks routeByPage for the next step.
                routeByPage(this);
                break;
            case 5:     //授信成功
            case 11:
                this.finish();
                break;
            case 4:
            case 12:
            case 7:
            case 8:
            case 9:
            case 10:
                mContext.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 拨打客服电话, 如果用户没给电话权限, 则会弹出权限申请框.
     */
    @AfterPermissionGranted(1033)
    public void callServicePhone() {
        // Request code 1033 matches the @AfterPermissionGranted annotation, so EasyPermissions
        // calls this method again once the user grants CALL_PHONE.
        String[] params = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(mContext, params)) {
            // This path builds a tel: URI even from an empty stored number; only the title-icon
            // path checks for a number first.
            String number = PreferenceCache.getInstance(mContext).getString("service_tel", "");
            // ACTION_CALL places the call directly without a dialer confirmation, which is why
            // CALL_PHONE is required.
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + number));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(mContext, getString(R.string.tel_permission_alert),
                    1033, params);
        }
    }

    /**
     * Without this forwarding EasyPermissions never sees the result, so neither the annotated
     * retry nor onPermissionsDenied would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A plain denial does nothing; only a permanent denial, after which the system no longer
        // prompts, leads to the settings dialog.
        if (requestCode == 1033 && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            //show alert which direct to Settings page.
            showSettingsDialog(getString(R.string.permission_tip, "电话"));
        }
    }

    private void showSettingsDialog(String msg) {
        // Builds EasyPermissions' settings dialog, whose positive button opens this app's system
        // settings while the negative button only dismisses it.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(
                this);
        builder.setPositiveButton("确定");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setTitle("提示");
        builder.setRationale(msg);
        builder.build().show();
    }
}
