/*
 * Shows the current period's consumption bill for the bill type passed in the "type" extra, and
 * lets the user open the unbilled list, repay early or apply for installments. initData reads the
 * type once and sets which status icon, rows and bottom buttons are visible or clickable.
 * initListeners builds the list adapter over productList, and each onResume requests the bill for
 * that type and fills in the period, the total and the product rows. consumption holds the last
 * parsed response and is what the early-repayment option reads.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.ConsumptionDetailAdapter;
import com.altevia.mfshop.bean.bill.ConsumptionBean;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;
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

public class CurrentComsuptionActivity extends AbsBaseActivity {


    @Bind(R.id.tv_current_period)
    TextView mCurrentPeriod;
    @Bind(R.id.tv_current_period_consumption_summary)
    TextView mCurrentPeriodConsuptionSummary;
    @Bind(R.id.rv_consumptions)
    RecyclerView rv_consumptions;
    @Bind(R.id.iv_bill_status)
    ImageView ivBillStatus;
    @Bind(R.id.tv_detail_op1)
    TextView tvDetailOp1;
    @Bind(R.id.tv_detail_op2)
    TextView tvDetailOp2;
    @Bind(R.id.ll_uncount_bill)
    LinearLayout ll_uncount_bill;

    @Bind(R.id.ll_bottom_opration)
    LinearLayout ll_bottom_opration;

    // data
    ConsumptionDetailAdapter detailAdapter;
    private ConsumptionBean consumption;
    /**
     * Owned by this activity and handed to the adapter; loadConsumption clears and refills this
     * same list rather than replacing it.
     */
    List<KPLOrderlistBean.ProductsBean> productList;
    private String type;
    /**
     * Installment count sent to the installment application screen as the text "12"; nothing in
     * this class changes it.
     */
    int period = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currnet_period_consuption;
    }

    @Override
    protected void initData() {
        productList = new ArrayList<>();
        // The same string is later sent unchanged as the "type" request parameter.
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number,
        // so callers must supply a numeric string.
        type = getIntent().getStringExtra("type");

        // Types outside 1 to 5 match no case and change nothing, so the layout's default
        // visibility stays.
        switch (Integer.parseInt(type)) {
            case 1:
                ivBillStatus.setVisibility(View.GONE);
                ll_uncount_bill.setVisibility(View.VISIBLE);
                tvDetailOp1.setClickable(true);
                tvDetailOp2.setClickable(true);
                ll_bottom_opration.setVisibility(View.VISIBLE);
                break;
            case 2:
                //已分期
                ivBillStatus.setVisibility(View.VISIBLE);
                ivBillStatus.setImageResource(R.mipmap.icon_yifenqi);
                ll_uncount_bill.setVisibility(View.VISIBLE);
                ll_bottom_opration.setVisibility(View.GONE);
                break;
            case 3:
                //已结清
                ivBillStatus.setVisibility(View.VISIBLE);
                ivBillStatus.setImageResource(R.mipmap.icon_yijieqing);
                ll_uncount_bill.setVisibility(View.VISIBLE);
                ll_bottom_opration.setVisibility(View.GONE);
                break;
            // Type 4 keeps the unbilled row's space by using INVISIBLE rather than GONE. It greys
            // out both options and turns off their clicks, but still shows the bottom bar.
            case 4:
                ivBillStatus.setVisibility(View.GONE);
                ll_uncount_bill.setVisibility(View.INVISIBLE);
                tvDetailOp1.setTextColor(ContextCompat.getColor(context,R.color.btn_light_gray));
                tvDetailOp2.setBackgroundColor(ContextCompat.getColor(context,R.color.btn_light_gray));
                ll_bottom_opration.setVisibility(View.VISIBLE);
                tvDetailOp1.setClickable(false);
                tvDetailOp2.setClickable(false);
                break;
            // Type 5 matches type 1, except that the bottom bar's visibility is left as the layout
            // sets it.
            case 5:
                ivBillStatus.setVisibility(View.GONE);
                ll_uncount_bill.setVisibility(View.VISIBLE);
                tvDetailOp1.setClickable(true);
                tvDetailOp2.setClickable(true);
                break;
        }

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText("本月消费待还");
    }

    @Override
    protected void initListeners() {
        // The adapter must exist before loadConsumption's callback runs, since the callback calls
        // setNewData on it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        detailAdapter = new ConsumptionDetailAdapter(R.layout.item_current_period_consumption, productList);
        rv_consumptions.setAdapter(detailAdapter);
        rv_consumptions.setLayoutManager(new LinearLayoutManager(context));
        // The divider is given 0.5dp converted to pixels for the screen's density, and the
        // cutoff_rule colour.
        rv_consumptions.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL,
                CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.cutoff_rule)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the totals after returning from the unbilled list,
        // the one screen opened without finishing this activity.
        loadConsumption();
    }

    private void loadConsumption() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_WASTE_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String jsonStr) {
                // An empty body or a parse that yields null leaves the screen as it is. A null or
                // empty product list also keeps the previous rows, because the list is cleared
                // only when new rows arrive.
                if (!TextUtils.isEmpty(jsonStr)) {
                    consumption = JsonUtils2.fromJson2(jsonStr, ConsumptionBean.class);
                    if (consumption != null) {
                        mCurrentPeriod.setText(consumption.getStartDate() + " - " + consumption.getEndDate());
                        mCurrentPeriodConsuptionSummary.setText(MoneyUtils.formatMoney(consumption.getTotalAmount()));
                        List<KPLOrderlistBean.ProductsBean> productLites = consumption.getProductLites();
                        if (productLites != null && productLites.size() != 0) {
                            productList.clear();
                            productList.addAll(productLites);
                            // setNewData receives the same list the adapter already holds, and the
                            // notify call then redraws every row from its refilled contents.
                            detailAdapter.setNewData(productList);
                            detailAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        });
    }


    @OnClick({R.id.ll_uncount_bill, R.id.tv_detail_op1, R.id.tv_detail_op2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_uncount_bill:
                intent = new Intent(this, UnCountBillActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_detail_op1:
                //提前还款
                if (consumption == null) {
                    // consumption is set only by a successful load, so a tap before the data
                    // arrives is ignored.
                    break;
                }
                intent = new Intent(this, AdvanceRepayActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("TOTALAMOUNT", consumption.getTotalAmount());
                startActivity(intent);
                // This screen is closed after either the repay or the installment option is
                // chosen, so back navigation from those screens does not return here.
                finish();
                break;

            case R.id.tv_detail_op2:
                intent = new Intent(this, ApplyBillStageActivity.class);
                intent.putExtra("PERIOD", String.valueOf(period));
                startActivity(intent);
                finish();
                break;
        }
    }
}
