/*
 * Shows the current billing period before it is billed. When the view is set up, it requests the
 * bill from the server, shows the date range and total, and fills a RecyclerView with the
 * consumption entries. It shows the pre-repayment button only when at least one entry has an order
 * status other than 2. The request callback writes stageBill and unpaidCount, and the click
 * handler reads them, so a tap before any response arrives finds unpaidCount at 0 and does
 * nothing. A tap after that opens the pre-repayment checkstand with the bill total as a long
 * extra.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.XiaMaiPrePaybackCheckstandActivity;
import com.altevia.mfshop.adapter.credit.UnCountBillConsumptionAdapter;
import com.altevia.mfshop.bean.bill.ApplyInfos;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未出账单页面
 */
public class UnCountBillActivity extends AbsBaseActivity {

    @Bind(R.id.tv_uncount_billdate)
    TextView tv_uncount_billdate;
    @Bind(R.id.tv_uncount_bill)
    TextView tv_uncount_bill;
    @Bind(R.id.rv_consumptions)
    RecyclerView rv_consumptions;
    @Bind(R.id.btn_pre_payback)
    Button btn_pre_payback;
    UnCountBillConsumptionAdapter consumptionAdapter;
    /**
     * This is the same list object the adapter was built with; it is cleared and refilled in place
     * rather than replaced.
     */
    List<ApplyInfos> applyInfoList;
    private StageBillBean stageBill;
    /**
     * Number of entries whose order status is not 2; the click handler requires it to be nonzero.
     */
    private int unpaidCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uncount_bill;
    }

    @Override
    protected void initView() {
        applyInfoList = new ArrayList<>();
        consumptionAdapter = new UnCountBillConsumptionAdapter(R.layout.item_current_period_consumption_uncount_bill, applyInfoList);
        rv_consumptions.setAdapter(consumptionAdapter);
        rv_consumptions.setLayoutManager(new LinearLayoutManager(context));
        rv_consumptions.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.cutoff_rule)));
        // Called only after the adapter is attached, so the response can fill applyInfoList and
        // refresh the list directly.
        loadBill();
    }

    /**
     * 获取未出本期账单数据
     */
    private void loadBill() {
        String reqUrl = RequestManager.buildUrl(this, ApiUrl.BILL_WASTE_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(1120));
        RequestManager.getInstance(this).requestString(reqUrl, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // An empty response or an unparsable one leaves the screen exactly as the layout
                // defined it.
                if (TextUtils.isEmpty(result))
                    return;
                stageBill = JsonUtils2.fromJson2(result, StageBillBean.class);
                if (stageBill == null)
                    return;
                // Shows the range as start and end joined by a tilde, for example
                // 2024-05-01~2024-05-31.
                tv_uncount_billdate.setText(stageBill.getStartDate() + "~" + stageBill.getEndDate());
                tv_uncount_bill.setText("¥" + MoneyUtils.formatMoneyString(stageBill.getTotalAmount()));
                List<ApplyInfos> applyInfos = stageBill.getApplyInfos();
                // With no entries, the date and total stay updated, but the list, the button
                // visibility and unpaidCount keep their earlier values.
                if(applyInfos == null || applyInfos.size() == 0) {
                    return;
                }
                applyInfoList.clear();
                applyInfoList.addAll(applyInfos);
                consumptionAdapter.setNewData(applyInfoList);
                consumptionAdapter.notifyDataSetChanged();
                //未入账单
                unpaidCount = 0;
                for (ApplyInfos applyInfos1 : applyInfos) {
                    // For statuses 2, 1, 3 the count becomes 2, so the button is shown; with all
                    // statuses 2 it stays 0 and the button is hidden.
                    if (applyInfos1.getOrderStatus() != 2) {
                        unpaidCount++;
                    }
                }
                if (unpaidCount != 0) {
                    btn_pre_payback.setVisibility(View.VISIBLE);
                } else {
                    btn_pre_payback.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_un_count_bill));
    }

    @OnClick({R.id.btn_pre_payback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_payback:
                // Both the visibility and the count are checked, so a tap is ignored unless the
                // last response showed at least one entry that was not status 2.
                if (btn_pre_payback.getVisibility() == View.VISIBLE && unpaidCount != 0) {
                    Intent intent = new Intent(this, XiaMaiPrePaybackCheckstandActivity.class);
                    if (stageBill != null) {
                        try {
                            // The total arrives as a string: "12345" becomes 12345L, while
                            // "123.45" or null throws and 0 is sent instead. If no bill was
                            // parsed, the extra is left out entirely.
                            intent.putExtra("TOTAL_MONEY", Long.parseLong(stageBill.getTotalAmount()));
                        } catch (Exception e) {
                            intent.putExtra("TOTAL_MONEY", 0L);
                        }
                    }
                    startActivity(intent);
                }
                break;
        }
    }


}
