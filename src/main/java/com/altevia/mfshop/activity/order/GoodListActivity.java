/*
 * Lists the products of a credit budget passed in the intent as "CREDIT_BUDGET_BEAN". initData
 * reads the bean and the "isByStages" flag. When the product list is non-empty, it shows the
 * product count in the title bar and fills the RecyclerView through a GoodListAdapter set up with
 * that flag and the bean's price display style. titleBuilder is created in initTitle and used in
 * initData, so initTitle must run first.
 */
package com.altevia.mfshop.activity.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.GoodListAdapter;
import com.altevia.mfshop.bean.order.CreditBudgetBean;
import com.altevia.mfshop.bean.order.ProductLitesBean;
import com.altevia.mfshop.bean.order.SaleCheckBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodListActivity extends AbsBaseActivity {

    @Bind(R.id.rv_good_list)
    RecyclerView rvGoodList;
    private TitleBuilder titleBuilder;
    private CreditBudgetBean creditBudgetBean;
    private int priceDisplayStyle;
    private GoodListAdapter adapter;
    private boolean byStages;
    private List<SaleCheckBean> saleChecks = new ArrayList<>();
    private String text;

    @Override
    protected int getLayoutId() {
        return R.layout.good_list_activity;
    }

    @Override
    protected void initData() {
        creditBudgetBean = (CreditBudgetBean) getIntent()
                .getSerializableExtra("CREDIT_BUDGET_BEAN");
        // Defaults to false when the extra is absent; the adapter receives it as its installment
        // mode.
        byStages = getIntent().getBooleanExtra("isByStages", false);
        if (creditBudgetBean != null) {
            List<ProductLitesBean> productLites = creditBudgetBean.getProductLites();
            priceDisplayStyle = creditBudgetBean.getPriceDisplayStyle();
            // With a null bean or an empty product list, the list and the title count stay unset.
            if (!CommonUtils2.isEmptyList(productLites)) {
                // The count comes from getProductCount, not from the list size. For example, 3
                // gives "共3件".
                titleBuilder.setRightText(String.format(Locale.getDefault(),"共%d件",creditBudgetBean.getProductCount()));
                adapter = new GoodListAdapter(R.layout.item_good_list_rv, productLites);
                adapter.setInstallmentMode(byStages);
                adapter.setPriceType(priceDisplayStyle);
                rvGoodList.setLayoutManager(new LinearLayoutManager(appContext));
                rvGoodList.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBuilder = new TitleBuilder(this);
        titleBuilder.withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_goods_list));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
