/*
 * Drives the account screen. Whenever it loads, resumes or is shown again, it reads the saved
 * login flag. If logged out it shows the login panel; if logged in it chains three requests
 * (credit info, a bill sync, then bill info), and each step starts the next whether it succeeded
 * or failed. The credit response fills the status, quota and name fields and caches them in
 * PreferenceCache. The bill response updates the order badges and bill amounts, then picks the
 * visible section from creditStatus, installmentAmt, creditAmt and reCreditDays. onViewClicked
 * uses the same flag and fields to route taps to orders, settings, login, logout or credit
 * screens.
 */
package com.altevia.mfshop.fragment.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.device.info.util.DeviceIdUtils;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.credit.XiamaiCreditPaymentBillActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.login.ForgetPwdActivity;
import com.altevia.mfshop.activity.main.MyAddressActivity;
import com.altevia.mfshop.activity.order.MyCouponActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.mine.UserBillInfoBean;
import com.altevia.mfshop.customerservice.ui.LoginActivity;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 我的
 */
public class MyFragment extends AbsBaseFragment {

    /**
     * The binder assigns these views during bind and nulls them in unbind, so they are only usable
     * between those calls.
     */
    @Bind(R.id.tv_count_wait_to_accept)
    TextView mCountWaitToAccept;
    @Bind(R.id.tv_count_wait_to_pay)
    TextView mCountWaitToPay;
    @Bind(R.id.tv_count_wait_to_check)
    TextView tv_count_wait_to_check;
    @Bind(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    /**
     * This outer container holds both the logged-out panel rl_unlogin and the refused panel
     * rl_refused. refreshLoginState and showRefusedView each make one inner panel visible and the
     * other gone.
     */
    @Bind(R.id.rl_unlogin_refusednobill_container)
    RelativeLayout rl_unlogin_refusednobill_container;
    @Bind(R.id.rl_unlogin)
    RelativeLayout rl_unlogin;
    @Bind(R.id.rl_refused)
    RelativeLayout rl_refused;
    @Bind(R.id.tv_username_refused)
    TextView tv_username_refused;
    /**
     * Logged-in container for the quota, get-quota and check-bill sub-sections. loadUserBill hides
     * it and them before choosing what to show again.
     */
    @Bind(R.id.rl_others_container)
    RelativeLayout rl_others_container;
    @Bind(R.id.ll_quota_info_container)
    LinearLayout ll_quota_info_container;
    @Bind(R.id.ll_sub_quota_info_container)
    LinearLayout ll_sub_quota_info_container;
    @Bind(R.id.ll_check_bill_container)
    LinearLayout ll_check_bill_container;
    @Bind(R.id.ll_getquota_container)
    LinearLayout ll_getquota_container;
    @Bind(R.id.tv_repayment_date)
    TextView tv_repayment_date;
    @Bind(R.id.tv_available_quota)
    TextView tv_available_quota;
    @Bind(R.id.tv_username_others)
    TextView tv_username_others;
    @Bind(R.id.iv_tuichu_others)
    ImageView iv_tuichu_others;
    @Bind(R.id.iv_tuichu_refused)
    ImageView iv_tuichu_refused;
    /**
     * Built on the first logout request and reused afterwards, so its choice listener is only set
     * once.
     */
    private CommonNormalDialog dialog;
    /**
     * Refreshed from the saved "is_login" flag on each refreshLoginState. onViewClicked reads the
     * preference again instead of using this field.
     */
    boolean isLogin;

    /**
     * Holds the last successfully parsed credit response. It stays null until one arrives and
     * keeps its old value if a later request fails or cannot be parsed.
     */
    private CreditInfoBean creditInfo;

    private int totalQuota;
    private int availableQuota;
    /**
     * Assigned only together with creditInfo, so a non-zero status means creditInfo is non-null.
     * Values 0 to 5 select the sections in loadUserBill and the routes in onQuotaInfoClicked.
     */
    private int creditStatus;
    private int quotaStatus;
    private String custName;
    private String idno;
    private String mobileNo;
    private int reCreditDays;
    private int custRepayDate;
    private boolean allowDetention;
    /**
     * Set from the bill response only when the response carries a start bill date. When both
     * amounts are 0 there is no bill, which separates the refused and get-quota cases from
     * check-bill.
     */
    private long installmentAmt;
    private long creditAmt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as resume and un-hide.
        refreshLoginState();
    }

    @Override
    protected void initView() {
        // Enlarges the tap area of both logout icons by 100 on every side.
        CommonUtils2.expandTouchArea(iv_tuichu_others, 100, 100, 100, 100);
        CommonUtils2.expandTouchArea(iv_tuichu_refused, 100, 100, 100, 100);
    }

    private void refreshLoginState() {
        // The default of false means a missing flag counts as logged out.
        isLogin = PreferenceCache.getInstance(getActivity()).getBoolean("is_login",false);
        //--登录--未登录--拒绝--额度--账单
        if(isLogin){
            // The bill is synced and loaded after the credit response, so loadUserBill reads
            // creditStatus, reCreditDays, custRepayDate and creditInfo from it.
            loadCreditInfo();
        }else{
            // Logged-out case: the logged-in container is hidden, and the outer container shows
            // the login panel instead of the refused one.
            rl_others_container.setVisibility(View.GONE);
            rl_unlogin_refusednobill_container.setVisibility(View.VISIBLE);
            rl_unlogin.setVisibility(View.VISIBLE);
            rl_refused.setVisibility(View.GONE);
        }
    }

    private void loadCreditInfo() {
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.PROCESS_CREDIT_INFO_PATH);
        Map<String, String> map = new HashMap<>();
        // Both callbacks end in loadBillSync, so the bill is always loaded after this request
        // finishes, using whatever credit fields exist by then.
        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String s) {
                // An empty body or one that fails to parse leaves every credit field at its
                // previous value, but the chain still continues to the bill below.
                if (!TextUtils.isEmpty(s)) {
                    CreditInfoBean parsed = JsonUtils2.fromJson(s, CreditInfoBean.class);
                    if (parsed != null) {
                        creditInfo = parsed;
                        totalQuota = creditInfo.getTotalQuota();
                        availableQuota = creditInfo.getAvailableQuota();
                        creditStatus = creditInfo.getCreditStatus();
                        quotaStatus = creditInfo.getQuotaStatus();
                        custName = creditInfo.getCustName();
                        idno = creditInfo.getIdno();
                        mobileNo = creditInfo.getMobileNo();
                        reCreditDays = creditInfo.getReCreditDays();
                        allowDetention = creditInfo.isAllowDetention();
                        custRepayDate = creditInfo.getCustRepaydate();

                        // Caches the credit fields under the keys shown. A successful response
                        // overwrites them every time.
                        PreferenceCache.getInstance(getActivity()).putInt2("totalquota", totalQuota);
                        PreferenceCache.getInstance(getActivity()).putInt2("availableQuota", availableQuota);
                        PreferenceCache.getInstance(getActivity()).putInt2("credit_status", creditStatus);
                        PreferenceCache.getInstance(getActivity()).putInt2("quotaStatus",quotaStatus);
                        PreferenceCache.getInstance(getActivity()).putInt2(PreferenceCache.custRepayDate, custRepayDate);
                        PreferenceCache.getInstance(getActivity()).putString2(PreferenceCache.custName, custName);
                        PreferenceCache.getInstance(getActivity()).putString2(PreferenceCache.mobileNo,mobileNo);
                        PreferenceCache.getInstance(getActivity()).putString2(PreferenceCache.idNo,idno);
                        PreferenceCache.getInstance(getActivity()).putBoolean2("is_contact_done",creditInfo.isContactDone());
                        PreferenceCache.getInstance(getActivity()).putBoolean2("is_sign_done", creditInfo.isSignDone());
                        PreferenceCache.getInstance(getActivity()).putInt2("re_credit_days", reCreditDays);
                        PreferenceCache.getInstance(getActivity()).putBoolean2("emergencycontactdone", creditInfo.isEmergencyContactDone());

                        // Names of up to four characters are shown in full. Longer names keep the
                        // first two and last two characters, so "Alexander" (9 characters) becomes
                        // "Al...er". Without a name, the saved account name is shown instead.
                        if (!TextUtils.isEmpty(custName)) {
                            if (custName.length() <= 4) {
                                tv_username_refused.setText(custName);
                                tv_username_others.setText(custName);
                            } else {
                                String name = custName.substring(0, 2) + "..."+custName.substring(custName.length()-2,custName.length());
                                tv_username_refused.setText(name);
                                tv_username_others.setText(name);
                            }
                        } else {
                            tv_username_refused.setText(PreferenceCache.getInstance(getActivity()).getString("account_name",""));
                            tv_username_others.setText(PreferenceCache.getInstance(getActivity()).getString("account_name",""));
                        }
                        //上报额度状态
                        reportLoanStatus();
                    }
                }
                // Runs for empty, unparsable and parsed bodies alike.
                loadBillSync();
            }

            @Override
            public void onError(String s) {
                // After a failed credit request the bill is still loaded and rendered with the
                // previous credit fields, or their defaults on a first load.
                loadBillSync();
            }
        }, false);
    }

    private void reportLoanStatus() {
        // Builds profile properties from the fields just set. isLoanSuccess is true only for
        // status 3 or 4, loanAmount is left out when totalQuota is 0, and creditResult is left out
        // when the status has no label.
        JSONObject object = new JSONObject();
        try {
            object.put("isLoanSuccess", creditStatus==3||creditStatus==4);
            if (totalQuota!=0) {
                object.put("loanAmount", totalQuota);
            }
            String creditStatusText = getCreditStatusText();
            if(!TextUtils.isEmpty(creditStatusText)){
                object.put("creditResult", creditStatusText);
            }
            SensorsTracker.profileSet2(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps creditStatus 0 to 5 to a label. Statuses 2 and 5 share one label, and 3 and 4 share
     * another. Any other value returns the empty string, which reportLoanStatus treats as having
     * no label.
     */
    public String getCreditStatusText() {
        String status = "";
        if (creditStatus == 0) {//审核状态
            status = "未开始";
        }else if(creditStatus == 1){
            status = "认证中";
        }else if (creditStatus == 2) {
            status = "未通过";
        } else if (creditStatus == 3) {
            status = "已通过";
        } else if (creditStatus == 4) {
            status = "已通过";
        }else if (creditStatus == 5) {
            status = "未通过";
        }
        return status;
    }

    private void showQuotaInfo(){
        // Approved-quota section. loadUserBill has already hidden the other sub-sections, so these
        // calls only add to that reset state.
        rl_others_container.setVisibility(View.VISIBLE);

        ll_quota_info_container.setVisibility(View.VISIBLE);
        ll_sub_quota_info_container.setVisibility(View.VISIBLE);
    }

    private void showGetQuota(){
        // Get-quota section, used for statuses 0 and 1 and for a refused user without a bill who
        // may apply again.
        rl_others_container.setVisibility(View.VISIBLE);
        ll_getquota_container.setVisibility(View.VISIBLE);
    }

    private void showRefusedView(){
        // Swaps the logged-out panel for the refused panel inside the shared outer container.
        rl_unlogin_refusednobill_container.setVisibility(View.VISIBLE);
        rl_unlogin.setVisibility(View.GONE);
        rl_refused.setVisibility(View.VISIBLE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, because a hide/show transaction
        // does not go through onResume.
        if (!hidden) {
            refreshLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also reloads on each return to the foreground, so the login state, badges and sections
        // pick up changes made on other screens.
        refreshLoginState();
    }

    /*
    获取账单信息
     */
    private void loadUserBill() {

        // Reached only through loadBillSync after the credit request has finished, so it reads
        // creditStatus and the other credit fields as that request left them.
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.USER_BILL_INFO_PATH);
        Map map = new HashMap<>();
        // The version is sent as an Integer value in a raw map.
        map.put("version", 1120);
        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(final String s) {
                // 获取账单信息成功
                MyFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(s)) {
                            UserBillInfoBean userBillInfoBean = JsonUtils2.fromJson2(s, UserBillInfoBean.class);
                            if (userBillInfoBean != null) {
                                UserBillInfoBean.OrderInfoDto orderInfoDto = userBillInfoBean.getOrderInfoDto();
                                // When the response has no order info, the badges keep their
                                // earlier state.
                                if(orderInfoDto!=null){
                                    String num_waitReceicved = orderInfoDto.getAcceptGoodsNum();
                                    String num_waitPayment = orderInfoDto.getPaymentNum();
                                    String num_waitCheck = orderInfoDto.getAuditNum();
                                    String num_mycoupon = orderInfoDto.getMyCouponNum();

                                    // Each badge shows its count when the server sends a non-empty
                                    // value other than "0", for example "3". An empty value or "0"
                                    // makes the badge INVISIBLE, which keeps its layout space.
                                    if (!TextUtils.isEmpty(num_waitReceicved) && !"0".equals(num_waitReceicved)) {
                                        mCountWaitToAccept.setVisibility(View.VISIBLE);
                                        mCountWaitToAccept.setText(num_waitReceicved);
                                    } else{
                                        mCountWaitToAccept.setVisibility(View.INVISIBLE);
                                    }
                                    if (!TextUtils.isEmpty(num_waitPayment) && !"0".equals(num_waitPayment)) {
                                        mCountWaitToPay.setVisibility(View.VISIBLE);
                                        mCountWaitToPay.setText(num_waitPayment);
                                    }else {
                                        mCountWaitToPay.setVisibility(View.INVISIBLE);
                                    }
                                    if(!TextUtils.isEmpty(num_waitCheck) && !"0".equals(num_waitCheck)){
                                        tv_count_wait_to_check.setVisibility(View.VISIBLE);
                                        tv_count_wait_to_check.setText(num_waitCheck);
                                    }else{
                                        tv_count_wait_to_check.setVisibility(View.INVISIBLE);
                                    }

                                    if(!TextUtils.isEmpty(num_mycoupon) && !"0".equals(num_mycoupon)){
                                        tv_coupon_num.setVisibility(View.VISIBLE);
                                        tv_coupon_num.setText(String.valueOf(num_mycoupon));
                                    }else{
                                        tv_coupon_num.setVisibility(View.INVISIBLE);
                                    }
                                }

                                UserBillInfoBean.UserBillInfo userBillInfo = userBillInfoBean.getUserBillInfo();
                                // installmentAmt and creditAmt only change when the start bill
                                // date is non-empty. Otherwise they keep their earlier values,
                                // which are zero on a first load.
                                if(userBillInfo!=null && !TextUtils.isEmpty(userBillInfo.getStartBillDate())){
                                    userBillInfo.getStartBillDate();
                                    userBillInfo.getEndBillDate();
                                    userBillInfo.getBillDay();
                                    installmentAmt = userBillInfo.getInstallmentAmt();
                                    creditAmt = userBillInfo.getCreditAmt();
                                }


                                // Hides every logged-in section and the outer logged-out/refused
                                // container first, so each branch below only has to turn on its
                                // own sections.
                                rl_unlogin_refusednobill_container.setVisibility(View.GONE);
                                rl_others_container.setVisibility(View.GONE);
                                ll_quota_info_container.setVisibility(View.GONE);
                                ll_sub_quota_info_container.setVisibility(View.GONE);
                                ll_check_bill_container.setVisibility(View.GONE);
                                ll_getquota_container.setVisibility(View.GONE);
                                tv_repayment_date.setVisibility(View.GONE);

                                // Status 0 or 1 shows get-quota. Status 2 with both amounts 0
                                // shows refused when reCreditDays is above 1 (for example 3) and
                                // get-quota when it is 1 or less; status 2 with any non-zero
                                // amount shows check-bill. Status 3 or 4 shows quota info. Status
                                // 5 shows the refused panel, plus check-bill when there is a bill.
                                if(creditStatus==0){//审核状态
                                    showGetQuota();
                                }else if(creditStatus==1){
                                    showGetQuota();
                                }else if(creditStatus ==2) {//拒绝
                                    if (installmentAmt == 0 && creditAmt == 0) {
                                        if (reCreditDays > 1) {//客户不能再次认证
                                            showRefusedView();
                                        } else {//需要认证
                                            showGetQuota();
                                        }
                                    } else {
                                        if (reCreditDays > 1) {
                                            showCheckBill();
                                        } else {//需要认证
                                            showCheckBill();
                                        }
                                    }
                                }else if (creditStatus == 3 || creditStatus == 4) {//通过
                                    showQuotaInfo();
                                    // With custRepayDate 15, the number 15 is inserted as the day
                                    // of the month. creditInfo is non-null here because
                                    // creditStatus only becomes 3 or 4 when it is assigned from a
                                    // parsed response.
                                    tv_repayment_date.setText("每月"+custRepayDate+"日还款");
                                    tv_available_quota.setText(MoneyUtils.formatMoney(creditInfo.getAvailableQuota()));
                                }else if (creditStatus == 5) {//未通过
                                    showRefusedView();
                                    if(installmentAmt == 0 && creditAmt == 0){
                                        showRefusedView();
                                    }else{
                                        showCheckBill();
                                    }
                                }

                                // The repayment date's final visibility depends only on whether a
                                // bill exists, overriding the reset above. Without a bill it stays
                                // hidden even in the approved state.
                                if(creditAmt==0 && installmentAmt==0){
                                    tv_repayment_date.setVisibility(View.GONE);
                                }else{
                                    tv_repayment_date.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {
                // 获取账单信息失败
            }
        }, false);
    }

    private void showCheckBill() {
        // Check-bill shares the quota container with showQuotaInfo but reveals the bill entry
        // instead of the sub-quota row.
        rl_others_container.setVisibility(View.VISIBLE);
        ll_quota_info_container.setVisibility(View.VISIBLE);
        ll_check_bill_container.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefresh() {
        // Only delegates to the base class; this screen reloads through refreshLoginState.
        super.onRefresh();
    }

    @OnClick({R.id.rl_my_orders, R.id.ll_reset_pwd,R.id.iv_tuichu_refused,R.id.tv_login,R.id.iv_unlogin_refuesed_head,
            R.id.iv_others_head, R.id.ll_about_us,R.id.iv_refuesed_head,R.id.iv_tuichu_others,
            R.id.rl_wait_to_pay,R.id.rl_wait_to_check, R.id.ll_wait_to_receipt, R.id.ll_after_sale,R.id.ll_coupon, R.id.ll_my_address,R.id.ll_quota_info,
            R.id.ll_customer_service, R.id.ll_questions})
    public void onViewClicked(View view) {
        // Read once per click. Every case except rl_my_orders uses this value; that case reads the
        // same preference again.
        boolean login = PreferenceCache.getInstance(getActivity()).getBoolean("is_login", false);

        switch (view.getId()) {
            case R.id.rl_my_orders://我的订单
                if (PreferenceCache.getInstance(getActivity()).getBoolean("is_login", false)) {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                } else {
                    goToLogin();
                }
                break;
            case R.id.rl_wait_to_pay: // 待支付
                if (login) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    // The ORDER_TYPE extra selects which list OrderListActivity opens;
                    // rl_my_orders passes none.
                    intent.putExtra("ORDER_TYPE", "WAIT_TO_PAY");
                    startActivity(intent);
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.rl_wait_to_check: // 待审核
                if (login) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("ORDER_TYPE", "WAIT_TO_CHECK");
                    startActivity(intent);
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_wait_to_receipt: // 待收货
                if (login) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("ORDER_TYPE", "WAIT_TO_ACCEPT");
                    startActivity(intent);
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_after_sale: // 售后服务
                if (login) {
                    Intent intent = new Intent(getActivity(), ReturnGoodsWebViewActivity.class);
                    intent.putExtra("TITLE", "退货返修");
                    // The saved token is appended as a query parameter, or an empty value when no
                    // token is saved.
                    String s = ApiUrl.QUIT_GOODS_URL + "?token=" + PreferenceCache.getInstance(getActivity()).getString("token", "");
                    intent.putExtra("url", s);
                    startActivity(intent);
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_coupon: // 优惠券
                if (login) {
                    startActivity(new Intent(getActivity(), MyCouponActivity.class));
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_my_address: // 地址管理
                if (login) {
                    startActivity(new Intent(getActivity(), MyAddressActivity.class));
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_reset_pwd: //重置登录密码
                if (login) {
                    Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
                    intent.putExtra("type", "RESET_PWD");
                    startActivity(intent);
                } else {
                    // 跳登录
                    goToLogin();
                }
                break;
            case R.id.ll_about_us:
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                String aboutUrl = ApiUrl.ABOUT_US_URL;
                StringBuffer stringBuffer = new StringBuffer(aboutUrl);
                // Adds the version with "&" when the URL already has a query and with "?"
                // otherwise, so a URL without "?" ends in "?version=v1.12.0".
                if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().indexOf("?")!=-1) {
                    stringBuffer.append("&version=").append("v"+String.valueOf("1.12.0"));
                } else {
                    stringBuffer.append("?version=").append("v"+String.valueOf("1.12.0"));
                }
                intent.putExtra("URL", stringBuffer.toString());
                intent.putExtra("TITLE", "关于我们");
                intent.putExtra("showService", true);
                startActivity(intent);
                break;
            case R.id.ll_questions: // 常见问题
                Intent intent1 = new Intent(getActivity(), AgreementActivity.class);
                intent1.putExtra("URL", ApiUrl.NORMAL_QUESTION_URL);
                intent1.putExtra("TITLE", "常见问题");
                startActivity(intent1);
                break;

            case R.id.ll_customer_service: // 联系客服
                // This LoginActivity comes from the customerservice package, not the app login
                // screen that goToLogin and the logout dialog open.
                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                intent2.putExtra("URL", ApiUrl.TEL_TO_US_URL);
                intent2.putExtra("TITLE", "联系客服");
                startActivity(intent2);
                break;
            case R.id.iv_others_head:
            case R.id.iv_tuichu_others:
            case R.id.iv_unlogin_refuesed_head:
            case R.id.iv_refuesed_head:
            case R.id.iv_tuichu_refused:
                // Head and logout icons do nothing when logged out. When logged in they open the
                // logout dialog, first showing the device id as a toast if the saved account name
                // equals the literal shown.
                if (login) {
                    if ("13000000000".equals(PreferenceCache.getInstance(getActivity()).getString("account_name",""))) {
                        String deviceId = DeviceIdUtils.getDeviceId(getActivity());
                        ToastUtil.showShortToast(getActivity(), ""+deviceId);
                    }
                    showLogoutDialog();

                }
                break;
            case R.id.ll_quota_info:
                // Routing uses the credit fields from the last load. Before any load creditStatus
                // is 0, which routes to the status flow.
                onQuotaInfoClicked();
                break;
            case R.id.tv_login:
                if(login){
                    showLogoutDialog();
                }else{
                    goToLogin();
                }
                break;
        }
    }

    private void onQuotaInfoClicked() {
        // Mirrors the section choice in loadUserBill. Status 0 or 1, and status 2 without a bill
        // and with reCreditDays at most 1, go to the status route. Any bill under status 2 or 5,
        // and status 3 or 4, opens the payment bill screen. Status 2 without a bill and
        // reCreditDays above 1, and status 5 without a bill, do nothing.
        if(creditStatus==0){//审核状态
            StatusRouteActivity.routeByPage(getActivity());
        }else if(creditStatus==1){
            StatusRouteActivity.routeByPage(getActivity());
        }else if(creditStatus ==2){//拒绝
            if (installmentAmt == 0 && creditAmt == 0) {
                if(reCreditDays<=1){//需要认证
                    StatusRouteActivity.routeByPage(getActivity());
                }
            } else {
                if(reCreditDays>1){
                    startActivity(new Intent(getActivity(),XiamaiCreditPaymentBillActivity.class));
                }else{//需要认证
                    startActivity(new Intent(getActivity(),XiamaiCreditPaymentBillActivity.class));
                }
            }
        }else if (creditStatus == 3 || creditStatus == 4) {//通过
            startActivity(new Intent(getActivity(), XiamaiCreditPaymentBillActivity.class));
        }else if(creditStatus == 5){//未通过
            if(installmentAmt !=0 || creditAmt!=0){
                startActivity(new Intent(getActivity(),XiamaiCreditPaymentBillActivity.class));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions so permission callbacks handled by this fragment
        // receive them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    private void showLogoutDialog(){
        if(dialog==null){
            dialog = new CommonNormalDialog(getActivity());
            dialog.setTv_title(getString(R.string.login_exit_account));
            dialog.setTv_tip(getString(R.string.login_exi));
            dialog.setBtn_ok("确定");
            dialog.setBtn_Cancel("取消");
            dialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                @Override
                public void onConfirm(View confirm) {
                    // Dismissed before leaving, so the dialog does not stay attached to the
                    // activity that is about to finish.
                    dialog.dismiss();

                    Intent intent = new Intent(getActivity(), com.altevia.mfshop.activity.login.LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing login screen in the task
                    // instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("GOTO", "");
                    intent.putExtra("FROM", "HOME");
                    getActivity().startActivity(intent);
                    // 从sharedPreferences中移除登录标记和登录用户名
                    clearLoginData();
                    // The host activity finishes after login has been started, so logging out
                    // leaves the login screen in front.
                    getActivity().finish();
                    // Written after clearLoginData so the clear does not erase this flag.
                    PreferenceCache.getInstance(getActivity()).putBoolean2("is_newer_coupon_showed", true);
                }
            });
        }
        dialog.show();
    }

    private void goToLogin() {
        PreferenceCache.getInstance(getActivity()).putBoolean2("is_my_bottom_viewed", true);
        Intent intent = new Intent(getActivity(), com.altevia.mfshop.activity.login.LoginActivity.class);
        // The FROM extra tells the login screen the request came from this screen, unlike the
        // logout path, which sends a different value.
        intent.putExtra("FROM", "MINE");
        startActivity(intent);
    }

    private void clearLoginData() {
        // The sync manager must be created before getInstance is called. Cookies are removed so
        // web content loses the session along with the preferences.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        PreferenceCache preferenceCache = PreferenceCache.getInstance(getActivity());
        // Service phone and location are read before clear2 and written back after it, so they
        // survive logout. Reading them after the clear would return the defaults.
        String tel = PreferenceCache.getInstance(getActivity()).getString("service_tel","");
        String location = PreferenceCache.getInstance(getActivity()).getString(PreferenceCache.location,"");
        preferenceCache.clear2();
        // Restored after the clear, together with a logout marker string.
        PreferenceCache.getInstance(getActivity()).putInt2("app_package_version",1120);
        PreferenceCache.getInstance(getActivity()).putString2("service_tel",tel);
        PreferenceCache.getInstance(getActivity()).putString2(PreferenceCache.location,location);
        PreferenceCache.getInstance(getActivity()).putString2("switch_loginout","true");
    }

    public void loadBillSync() {

        // Uses a fixed path string rather than an ApiUrl constant.
        String path = "/cust/order/bill/sync.json";
        String url = RequestManager.buildUrl(getActivity(), path);
        Map<String, String> map = new HashMap<>();
        // The sync result is ignored: success and failure both go on to loadUserBill, so the bill
        // is only fetched after the sync call returns.
        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String s) {
                loadUserBill();
            }

            @Override
            public void onError(String s) {
                loadUserBill();
            }
        }, false);
    }
}
