/*
 * Shows the installment plan for the period passed in the intent and lets the user apply for it.
 * loadBillStage sends the period to the budget-stages endpoint and fills in the amount, period
 * count, monthly payment, repayment day and bank card from the reply. applyStage sends the same
 * period to the order-stages endpoint. On success it replaces this screen with the consumption
 * screen, opened with type "2".
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.credit.ApplyStageBean;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

public class ApplyBillStageActivity extends AbsBaseActivity {

    @Bind(R.id.tv_stage_money)
    TextView tv_stage_money;
    @Bind(R.id.tv_stage_period)
    TextView tv_stage_period;
    @Bind(R.id.tv_payback_date)
    TextView tv_payback_date;
    @Bind(R.id.tv_payback_bankcard)
    TextView tv_payback_bankcard;
    @Bind(R.id.tv_payback_per_period)
    TextView tvPaybackPerPeriod;

    /**
     * Set from the PERIOD extra in initData and sent unchanged as the period parameter of both
     * requests.
     */
    String period;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_bill_stage;
    }

    @Override
    protected void initData() {
        period = getIntent().getStringExtra("PERIOD");
    }

    @Override
    protected void initListeners() {
        // The plan is loaded from here, and the request reads period, so initData must already
        // have set it.
        loadBillStage();
    }

    private void loadBillStage() {
        String url = RequestManager.buildUrl(this, ApiUrl.BUDGET_STAGES_PATH);
        Map<String, String> param = new HashMap<>();
        param.put("period", period);
        RequestManager.getInstance(this).requestString(url, param, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                // An empty or unparseable reply returns before any view changes, so the layout's
                // default texts stay in place.
                if (TextUtils.isEmpty(result)) return;
                ApplyStageBean applyStageBean = JsonUtils2.fromJson2(result, ApplyStageBean.class);
                if (applyStageBean == null) return;
                String total = applyStageBean.getTotalAmount();
                String monthPeriod = applyStageBean.getPeriod();
                String repayMonth = applyStageBean.getRepaymentDay();
                String bankName = applyStageBean.getBankName();
                String cardNo = applyStageBean.getCardNo();
                // Amounts are formatted and then given a "¥ " prefix. The repayment day is wrapped
                // as 每月N号, so a repaymentDay of "15" shows 每月15号.
                tvPaybackPerPeriod.setText("¥ " + MoneyUtils.formatMoney(applyStageBean.getMonthlyMortgage()));
                tv_stage_money.setText("¥ " + MoneyUtils.formatMoney(total + ""));
                tv_stage_period.setText(monthPeriod + "");
                tv_payback_date.setText("每月" + repayMonth + "号");
                // A missing cardNo or one shorter than four characters leaves the bank card text as
                // it is; a 16-digit number shows only its final 4 digits.
                if (cardNo != null && cardNo.length() >= 4) {
                    // The card label is the bank name, then 尾号, then the last four digits in
                    // full-width parentheses.
                    tv_payback_bankcard.setText(bankName + "尾号" + "（" + cardNo.substring(cardNo.length() - 4) + "）");
                }
            }
        });
    }

    @OnClick(R.id.tv_stage_apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stage_apply:
                applyStage();
                break;
        }
    }

    private void applyStage() {
        String url = RequestManager.buildUrl(this, ApiUrl.ORDER_STAGES_PATH);
        Map<String, String> param = new HashMap<>();
        param.put("period", period);
        RequestManager.getInstance(this).requestString(url, param, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(ApplyBillStageActivity.this, CurrentComsuptionActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * After the base title setup runs, the title bar gets a back icon and the stage-bill-apply
     * label.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_stage_bill_apply));
    }

}
