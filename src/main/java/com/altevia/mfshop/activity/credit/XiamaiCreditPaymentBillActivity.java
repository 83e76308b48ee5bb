/*
 * Shows the user's credit quota, current and uncounted bill amounts and a list of installment
 * bills, and starts the follow-up screens for each of them. Every onResume runs a chain of
 * requests: credit info, which is cached in PreferenceCache; a bill sync; the user bill summary;
 * and, only when the uncounted amount is zero, the stage bill list. Each step starts the next from
 * its callback, so later steps read fields set by earlier ones. The stage list fills stageBillList
 * and bills, and from them the per-status counters that decide how the prepayback button looks and
 * whether tapping it does anything.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.BillStageDetailAdapter;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.mine.UserBillInfoBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiamaiCreditPaymentBillActivity extends AbsBaseActivity {

    @Bind(R.id.tv_available_quota)
    TextView tvAvailableQuota;
    @Bind(R.id.tv_total_quota)
    TextView tvTotalQuota;
    @Bind(R.id.tv_current_stagebill)
    TextView tvCurrentStagebill;
    @Bind(R.id.tv_current_stagebilldate)
    TextView tv_current_stagebilldate;
    @Bind(R.id.tv_uncount_billdate)
    TextView tv_uncount_billdate;
    @Bind(R.id.tv_uncount_bill)
    TextView tvUncountBill;
    @Bind(R.id.rl_uncount_bill)
    RelativeLayout rl_uncount_bill;
    @Bind(R.id.ll_overdue)
    LinearLayout ll_overdue;
    @Bind(R.id.rl_current_stagebill)
    RelativeLayout rl_current_stagebill;
    @Bind(R.id.rl_quota)
    RelativeLayout rl_quota;
    @Bind(R.id.tv_quota_fail_alert)
    TextView tv_quota_fail_alert;
    @Bind(R.id.ll_have_quota)
    LinearLayout ll_have_quota;
    @Bind(R.id.ll_no_quota)
    LinearLayout ll_no_quota;
    @Bind(R.id.tv_pre_payback_done_alert)
    TextView tv_pre_payback_done_alert;
    @Bind(R.id.rv_stagebill)
    RecyclerView rv_stagebill;
    @Bind(R.id.btn_pre_payback)
    Button btn_pre_payback;
    @Bind(R.id.tv_arrow)
    TextView tv_arrow;

    /**
     * These quota, status and customer fields are filled from the credit info response. They keep
     * their previous values, 0 or null at first, when that request fails or returns nothing
     * parseable.
     */
    private int availableQuota;
    private int totalQuota;
    private int creditStatus;
    private int quotaStatus;
    private String custName, idNo, mobileNo;
    private int reCreditDays;
    private boolean allowDetention;
    private int custRepayDate;
    private CreditInfoBean creditInfo;

    /**
     * The same list instance is handed to the adapter and read by the item click listener. It is
     * refilled in place, so positions reported by the RecyclerView index straight into it.
     */
    List<StageBillBean.BillsBean> stageBillList;
    /**
     * bills holds the most recent non-empty stage bill response. updatePrePaybackButton and
     * startPrePayback both read it.
     */
    private List<StageBillBean.BillsBean> bills;

    BillStageDetailAdapter stageDetailAdapter;

    /**
     * prePaybackText holds the button's label from the layout, so it can be put back after the
     * button was relabelled as processing.
     */
    private CharSequence prePaybackText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiamai_credit_bill;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_label_xiamai_stage_pay)).withBackIcon();
    }

    @Override
    protected void initView() {
        // Both bill rows start disabled until setupStageList enables them from the bill amounts.
        // The quota texts show the values cached by an earlier visit, or 0 if none were cached,
        // until fresh data arrives.
        rl_current_stagebill.setEnabled(false);
        rl_uncount_bill.setEnabled(false);
        tvAvailableQuota.setText(MoneyUtils.formatMoney(PreferenceCache.getInstance(this).getInt("availableQuota", 0)));
        tvTotalQuota.setText(MoneyUtils.formatMoney(PreferenceCache.getInstance(this).getInt("totalquota", 0)));

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list must exist before the adapter is built on it. loadStageBills later changes its
        // contents but never replaces the list object.
        stageBillList = new ArrayList<>();

        stageDetailAdapter = new BillStageDetailAdapter(R.layout.item_stage_bill, stageBillList);
        rv_stagebill.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_stagebill.setAdapter(stageDetailAdapter);
        rv_stagebill.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.bg_main)));
        rv_stagebill.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(XiamaiCreditPaymentBillActivity.this, StageDetailActivity.class);
                // A null entry at the tapped position opens nothing. Otherwise the bill id,
                // period, overdue flag and bill date go to StageDetailActivity as extras.
                if (stageBillList.get(position) != null) {
                    intent.putExtra("VBSID", stageBillList.get(position).getVbsBillId());
                    intent.putExtra("PERIOD", stageBillList.get(position).getBillPeriod());
                    intent.putExtra("ISOVERDUE", stageBillList.get(position).isOverDue());
                    intent.putExtra("CURRENT_MONTH", stageBillList.get(position).getBillDate());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Both requests run on every resume. loadCreditInfo runs first and chains into syncBill,
        // which chains into setupStageList. setupStageList reads creditStatus and reCreditDays,
        // which only loadCreditInfo sets, so they are read after the credit info response.
        super.onResume();
        loadCreditInfo();
    }

    /**
     * The request map is empty. Whether the call succeeds or fails, it ends by calling syncBill,
     * so the rest of the chain always runs.
     */
    private void loadCreditInfo() {
        String url = RequestManager.buildUrl(this, ApiUrl.PROCESS_CREDIT_INFO_PATH);
        HashMap<String, String> map = new HashMap<>();

        RequestManager.getInstance(this).requestString(url, map, new ToastErrorCallback(this) {

            @Override
            public void onSuccess(String s) {
                // An empty body, or a body that parses to null, skips the field updates and the
                // cache writes. The screen then uses the older values of creditStatus and
                // reCreditDays.
                if (!TextUtils.isEmpty(s)) {
                    creditInfo = JsonUtils2.fromJson(s, CreditInfoBean.class);
                    if (creditInfo != null) {
                        totalQuota = creditInfo.getTotalQuota();
                        availableQuota = creditInfo.getAvailableQuota();
                        creditStatus = creditInfo.getCreditStatus();
                        quotaStatus = creditInfo.getQuotaStatus();
                        custName = creditInfo.getCustName();
                        idNo = creditInfo.getIdno();
                        mobileNo = creditInfo.getMobileNo();
                        reCreditDays = creditInfo.getReCreditDays();
                        allowDetention = creditInfo.isAllowDetention();
                        custRepayDate = creditInfo.getCustRepaydate();

                        // Caching the quotas lets setupStageList and the next initView show them
                        // from PreferenceCache instead of from these fields.
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2("totalquota", totalQuota);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2("availableQuota", availableQuota);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2("credit_status", creditStatus);
                        //quota状态
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2("quotaStatus", quotaStatus);
                        //还款日
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2(PreferenceCache.custRepayDate, custRepayDate);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putString2(PreferenceCache.custName, custName);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putString2(PreferenceCache.mobileNo, mobileNo);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putString2(PreferenceCache.idNo, idNo);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putBoolean2("is_contact_done", creditInfo.isContactDone());
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putBoolean2("is_sign_done", creditInfo.isSignDone());
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putInt2("re_credit_days", reCreditDays);
                        PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).putBoolean2("emergencycontactdone", creditInfo.isEmergencyContactDone());
                    }
                }
                // syncBill is called only after the fields above are set, so setupStageList sees
                // the new creditStatus.
                syncBill();
            }

            @Override
            public void onError(String s) {
                syncBill();
            }
        }, false);
    }

    public void syncBill() {
        String url = RequestManager.buildUrl(this, "/cust/order/bill/sync.json");
        HashMap<String, String> map = new HashMap<>();

        RequestManager.getInstance(this).requestString(url, map, new ToastErrorCallback(this) {

            @Override
            public void onSuccess(String s) {
                // The sync response body is ignored. Success and error both go on to fetch the
                // bill summary.
                setupStageList();
            }

            @Override
            public void onError(String s) {
                setupStageList();
            }
        }, false);
    }

    private void setupStageList() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_MY_INFO_PATH);
        Map params = new HashMap<>();
        // The version value is put in as an int into a raw Map here, while loadStageBills sends
        // the same value as a String.
        params.put("version", 1120);
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    UserBillInfoBean userBillInfoBean = JsonUtils2.fromJson2(s, UserBillInfoBean.class);
                    if (userBillInfoBean != null) {
                        userBillInfoBean.getOrderInfoDto();
                        UserBillInfoBean.UserBillInfo nominalUserBillInfo = userBillInfoBean.getUserBillInfo();
                        if (nominalUserBillInfo != null) {
                            long uncountBill = nominalUserBillInfo.getCreditAmt();//不记数额
                            long currentBill = nominalUserBillInfo.getInstallmentAmt();//本期应还
                            String startBillDate = nominalUserBillInfo.getStartBillDate();
                            String endBillDate = nominalUserBillInfo.getEndBillDate();
                            // The quota panels are chosen from creditStatus, which loadCreditInfo
                            // set earlier. Status 2 and status 5 hide the quota row, and every
                            // other status shows it with the cached amounts.
                            if (creditStatus == 2) {
                                rl_quota.setVisibility(View.GONE);
                                if (currentBill == 0 && uncountBill == 0) {
                                    if (reCreditDays <= 1) {
                                    } else {

                                    }
                                } else {
                                    // Example: creditStatus 2 with a current bill of 500 and
                                    // reCreditDays 3 shows the fail alert. With reCreditDays 1 the
                                    // no-quota panel is shown in place of the have-quota panel.
                                    if (reCreditDays > 1) {
                                        rl_quota.setVisibility(View.GONE);
                                        tv_quota_fail_alert.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_quota.setVisibility(View.GONE);
                                        tv_quota_fail_alert.setVisibility(View.GONE);
                                        ll_have_quota.setVisibility(View.GONE);
                                        ll_no_quota.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (creditStatus == 5) {
                                if (currentBill == 0 && uncountBill == 0) {
                                    rl_quota.setVisibility(View.GONE);
                                    tv_quota_fail_alert.setVisibility(View.GONE);
                                } else {
                                    rl_quota.setVisibility(View.GONE);
                                    tv_quota_fail_alert.setVisibility(View.GONE);
                                }
                            } else {
                                // The amounts come from PreferenceCache, which loadCreditInfo has
                                // just written when its request succeeded.
                                rl_quota.setVisibility(View.VISIBLE);
                                tv_quota_fail_alert.setVisibility(View.GONE);
                                //从PerfCache里面获取
                                ll_have_quota.setVisibility(View.VISIBLE);
                                ll_no_quota.setVisibility(View.GONE);
                                tvAvailableQuota.setText(MoneyUtils.formatMoney(PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).getInt("availableQuota", 0)));
                                tvTotalQuota.setText(MoneyUtils.formatMoney(PreferenceCache.getInstance(XiamaiCreditPaymentBillActivity.this).getInt("totalquota", 0)));
                            }

                            // A nonzero current bill is shown with its repayment date formatted as
                            // month and day. Zero shows "¥0.00" and hides the date line. Both
                            // branches enable the row, but the uncounted-bill check below sets its
                            // final state.
                            if (currentBill != 0) {
                                tv_current_stagebilldate.setVisibility(View.VISIBLE);
                                tvCurrentStagebill.setText("¥" + MoneyUtils.formatDecimal(currentBill));
                                tv_current_stagebilldate.setText(CommonUtils2.formatDate(nominalUserBillInfo.getRepaymentTime(), "MM月dd日") +
                                        "还款，次日凌晨自动扣款");
                                rl_current_stagebill.setEnabled(true);
                            } else {
                                tvCurrentStagebill.setText("¥0.00");
                                tv_current_stagebilldate.setVisibility(View.GONE);
                                rl_current_stagebill.setEnabled(true);
                            }

                            if (!TextUtils.isEmpty(startBillDate)) {
                                tv_uncount_billdate.setVisibility(View.VISIBLE);
                                tv_uncount_billdate.setText(startBillDate + "-" + endBillDate);
                            } else {
                                // INVISIBLE keeps the date line's space in the layout, while GONE
                                // would collapse it.
                                tv_uncount_billdate.setVisibility(View.INVISIBLE);
                            }
                            // The prepaid alert is shown only when the settle flag equals 2.
                            if (nominalUserBillInfo.getIsCreditAmtSettle() == 2) {
                                tv_pre_payback_done_alert.setVisibility(View.VISIBLE);
                            } else {
                                tv_pre_payback_done_alert.setVisibility(View.INVISIBLE);
                            }
                            //是否逾期
                            if (nominalUserBillInfo.getIsOverDue() == 1) {
                                ll_overdue.setVisibility(View.VISIBLE);
                            } else {
                                ll_overdue.setVisibility(View.GONE);
                            }
                            // A nonzero uncounted amount shows its row and arrow and enables both
                            // rows. In this case the stage list is not reloaded, so it keeps
                            // whatever the previous load left.
                            if (uncountBill != 0) {
                                rl_uncount_bill.setVisibility(View.VISIBLE);
                                tvUncountBill.setText("¥" + MoneyUtils.formatDecimal(uncountBill));
                                rl_uncount_bill.setEnabled(true);
                                tv_arrow.setVisibility(View.VISIBLE);
                                rl_current_stagebill.setEnabled(true);
                            } else {
                                rl_uncount_bill.setVisibility(View.GONE);
                                tv_arrow.setVisibility(View.GONE);
                                // Here the current-bill row stays enabled only for a nonzero
                                // current bill. Example: current 0 and uncounted 0 leave it
                                // disabled, while current 300 and uncounted 0 leave it enabled.
                                rl_current_stagebill.setEnabled(currentBill != 0);
                                // The stage bill list, and with it the prepayback button, is
                                // refreshed only on this zero-uncounted path.
                                loadStageBills();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        }, true);

    }

    private void loadStageBills() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_PERIOD_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(1120));

        RequestManager.getInstance(XiamaiCreditPaymentBillActivity.this).requestString(url, params, new ToastErrorCallback(XiamaiCreditPaymentBillActivity.this) {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    StageBillBean stageBillBean = JsonUtils2.fromJson2(s, StageBillBean.class);
                    if (stageBillBean != null) {
                        bills = stageBillBean.getBills();
                        // An empty or missing bill list returns early without clearing
                        // stageBillList. The list shown before and the button state from the last
                        // count therefore stay as they were.
                        if (bills == null || bills.size() == 0) {
                            return;
                        }
                        // The list is cleared and refilled in place instead of being replaced,
                        // because the item click listener holds this same list.
                        stageBillList.clear();
                        stageBillList.addAll(bills);
                        stageDetailAdapter.setNewData(stageBillList);
                        stageDetailAdapter.notifyDataSetChanged();

                        updatePrePaybackButton();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // ButterKnife.bind has to run first so btn_pre_payback is set. The button's initial layout
        // text is then saved as the label to restore.
        prePaybackText = btn_pre_payback.getText();
    }

    /**
     * These counters count bills by VBS order status, one counter for each of the values 1, 2, 3,
     * 5, 6 and 7. Bills with any other status are counted in none of them. startPrePayback reads
     * status3Count.
     */
    private int billCount, status1Count, status2Count, status3Count, status5Count, status6Count, status7Count;

    private void updatePrePaybackButton() {
        // The normal color and label are restored first, so a button relabelled as processing on
        // an earlier refresh does not keep that look.
        btn_pre_payback.setBackgroundColor(getResources().getColor(R.color.btn_main_red));
        btn_pre_payback.setText(prePaybackText);
        billCount = bills.size();
        //每次刷新重新统计
        status1Count = 0;
        status2Count = 0;
        status3Count = 0;
        status5Count = 0;
        status6Count = 0;
        status7Count = 0;
        // Counting covers the whole of bills, so billCount equals the number of bills, and the
        // counters can be compared with it.
        for (StageBillBean.BillsBean billsBean : bills) {
            int status = billsBean.getVbsOrderStatus();
            if (status == 1) {
                status1Count++;
            } else if (status == 2) {
                status2Count++;
            } else if (status == 3) {
                status3Count++;
            } else if (status == 5) {
                status5Count++;
            } else if (status == 6) {
                status6Count++;
            } else if (status == 7) {
                status7Count++;
            }
        }

        // The checks run in order. Any status-7 bill hides the button. If every bill is status 5,
        // the button shows grey as processing. If every bill is status 2, it is hidden. Otherwise
        // it shows only when at least one bill is status 3. Example: statuses 5 and 3 give count
        // 2, status5Count 1 and status3Count 1, so the button shows normally.
        if (status7Count != 0) {
            btn_pre_payback.setVisibility(View.GONE);
        } else {
            if (billCount == status5Count) {
                btn_pre_payback.setText("还款处理中");
                btn_pre_payback.setVisibility(View.VISIBLE);
                btn_pre_payback.setBackgroundColor(getResources().getColor(R.color.btn_light_gray));
            } else if (billCount == status2Count) {
                btn_pre_payback.setVisibility(View.GONE);
            } else {
                if (status3Count != 0) {
                    btn_pre_payback.setVisibility(View.VISIBLE);
                } else {
                    btn_pre_payback.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The ButterKnife binder attaches debounced listeners for these five ids, and they all land
     * here.
     */
    @OnClick({R.id.btn_pre_payback, R.id.tv_get_credit, R.id.rl_current_stagebill, R.id.ll_overdue, R.id.rl_uncount_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_uncount_bill:
                // The row opens its screen only while enabled. setupStageList sets that state from
                // the uncounted amount.
                if (rl_uncount_bill.isEnabled()) {
                    startActivity(new Intent(XiamaiCreditPaymentBillActivity.this, UnCountBillActivity.class));
                }
                break;
            case R.id.btn_pre_payback:
                startPrePayback();
                break;
            case R.id.ll_overdue:
                startActivity(new Intent(this, OverDueBillActivity.class));
                break;
            case R.id.tv_get_credit:
                StatusRouteActivity.routeByPage(this);
                break;
            case R.id.rl_current_stagebill:
                if (rl_current_stagebill.isEnabled()) {
                    startActivity(new Intent(XiamaiCreditPaymentBillActivity.this, CurrentStageBillActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void startPrePayback() {
        // Taps do nothing without a status-3 bill. This also covers the grey processing state,
        // where every bill is status 5.
        if (status3Count == 0 || CommonUtils2.isListEmpty(bills)) {
            return;
        }

        // With more than one bill the user picks which bills to prepay on another screen. A single
        // bill goes straight to the commit screen.
        if (bills.size() > 1) {
            startActivity(new Intent(XiamaiCreditPaymentBillActivity.this, VBSPrepaybackActivity.class));
        } else {
            StageBillBean.BillsBean billsBean = bills.get(0);
            // A lone bill is sent only if it is itself status 3. Its id is passed as a one-element
            // list under the "selected_vbs_business_id" key.
            if (billsBean == null || billsBean.getVbsOrderStatus() != 3) {
                return;
            }
            ArrayList<String> prePaybackList = new ArrayList<>();
            prePaybackList.add(bills.get(0).getVbsBillId());

            Intent intent = new Intent();
            intent.setClass(XiamaiCreditPaymentBillActivity.this, VBSPrepaybackCommitActivity.class);
            intent.putStringArrayListExtra("selected_vbs_business_id", prePaybackList);
            startActivity(intent);
        }
    }

}
