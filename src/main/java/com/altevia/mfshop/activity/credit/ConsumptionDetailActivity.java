/*
 * Shows the products charged in one bill period, which is identified by the VBSID extra. initData
 * hides the uncounted-bill row and attaches an adapter to a list this class keeps.
 * loadConsumptionDetail then asks the server for the period's product info and writes the date
 * range and total. It refills that same list so the adapter redraws.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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

public class ConsumptionDetailActivity extends AbsBaseActivity {

    @Bind(R.id.tv_current_period)
    TextView tvCurrentPeriod;
    @Bind(R.id.tv_current_period_consumption_summary)
    TextView tvCurrentPeriodConsumptionSummary;
    @Bind(R.id.rv_consumptions)
    RecyclerView rvConsumptions;
    @Bind(R.id.ll_uncount_bill)
    LinearLayout ll_uncount_bill;

    private String vbsId;
    ConsumptionDetailAdapter adapter;
    /**
     * The adapter is built with this list. Updates clear and refill it in place, then call
     * notifyDataSetChanged, instead of assigning a new list.
     */
    List<KPLOrderlistBean.ProductsBean> products;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_consumption_detail;
    }

    @Override
    protected void initData() {
        ll_uncount_bill.setVisibility(View.GONE);
        products = new ArrayList<>();
        adapter = new ConsumptionDetailAdapter(R.layout.item_current_period_consumption, products);
        rvConsumptions.setAdapter(adapter);
        rvConsumptions.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by 0.5 dp dividers in the cutoff_rule colour, converted to pixels for
        // the current screen.
        rvConsumptions.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, CommonUtils2.dpToPx(this, 0.5f), getResources().getColor(R.color.cutoff_rule)));
    }

    @Override
    protected void initListeners() {
        // vbsId is read here, not in initData, and must be set before loadConsumptionDetail puts
        // it in the request.
        vbsId = getIntent().getStringExtra("VBSID");
        loadConsumptionDetail();
    }

    private void loadConsumptionDetail() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_PERIOD_PRODUCT_INFO_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("vbsId", vbsId);

        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) return;
                ConsumptionBean consumptionBean = JsonUtils2.fromJson2(result, ConsumptionBean.class);
                if (consumptionBean == null) return;
                // The period label is the start and end dates joined by a hyphen, and the total is
                // formatted with MoneyUtils.
                tvCurrentPeriod.setText(consumptionBean.getStartDate() + "-" + consumptionBean.getEndDate());
                tvCurrentPeriodConsumptionSummary.setText(MoneyUtils.formatMoney(consumptionBean.getTotalAmount()));
                List<KPLOrderlistBean.ProductsBean> productList = consumptionBean.getProductLites();
                // A null or empty product list returns after the labels are set and leaves any
                // earlier rows in place; otherwise the rows are fully replaced.
                if (productList == null || productList.size() == 0) return;
                products.clear();
                products.addAll(productList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(getString(R.string.activity_label_consumption_detail));
    }

}
