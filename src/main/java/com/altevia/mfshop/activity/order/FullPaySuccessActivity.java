/*
 * Shows the result of a fully paid order: the receiver's name, masked phone number, address and
 * ordered products, all taken from a PaySuccessBean passed in the launching intent. initData reads
 * that bean and, only when it is present, fills the views and fetches profile data that is
 * forwarded to SensorsTracker. The title bar's back icon and the system back key both go to
 * MainActivity. Tapping the order-info row opens the order list instead.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.adapter.kpl.KPLSuccessOrderAdapter;
import com.altevia.mfshop.bean.credit.ProfileBean;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullPaySuccessActivity extends AbsBaseActivity {

    @Bind(R.id.tv_accrpt_name)
    TextView tvAccrptName;
    @Bind(R.id.tv_accrpt_tel)
    TextView tvAccrptTel;
    @Bind(R.id.tv_accept_address)
    TextView tvAcceptAddress;
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    @Bind(R.id.ll_pay_success_info)
    LinearLayout ll_pay_success_info;
    /**
     * Null when the intent lacks the "PAYSUCCESSBEAN" extra; initData and showPaySuccessInfo both
     * skip their work in that case.
     */
    PaySuccessBean paySuccessBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        // A missing extra gives null and leaves the layout's default content. A present extra of
        // another type makes the cast throw.
        paySuccessBean = (PaySuccessBean) getIntent().getSerializableExtra("PAYSUCCESSBEAN");
        if (paySuccessBean != null) {
            showPaySuccessInfo();
            loadProfile();//获取神策信息
        }
    }

    /**
     * 获取神策信息
     */
    private void loadProfile() {
        String url = RequestManager.buildUrl(this, "/sensors/custInfo.json");
        HashMap<String, String> params = new HashMap<>();
        // Posts with an empty parameter map; the response is used only to copy two profile values.
        httpClient.post(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String response) {
                // An empty response, or one that JsonUtils2 cannot turn into a ProfileBean, leaves
                // the profile values unset.
                if (!TextUtils.isEmpty(response)) {
                    ProfileBean mProfileBean = JsonUtils2.fromJson2(response, ProfileBean.class);
                    if (mProfileBean != null) {
                        SensorsTracker.profileSetValue("firstOrderTime", mProfileBean.getFirstOrderTime());//首次借款时间
                        SensorsTracker.profileSetValue("lastOrderTime", mProfileBean.getLastOrderTime());//最近借款时间

                    }
                }
            }

            // Empty override: a failed profile request is ignored, and the pay-success screen
            // stays as it is.
            @Override
            public void onError(String message) {

            }
        }, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. MainActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the activities above it are
        // closed.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showPaySuccessInfo() {
        if (paySuccessBean != null) {
            tvAccrptName.setText(paySuccessBean.getName());
            String custMoblie = paySuccessBean.getCustMoblie();
            // The phone row, address and product list are shown only when a mobile number is
            // present; the name is set even without one.
            if (!TextUtils.isEmpty(custMoblie)) {
                ll_pay_success_info.setVisibility(View.VISIBLE);
                // Keeps the first three and last four characters. For example, 12345678901 becomes
                // 123****8901.
                String name = custMoblie.substring(0, 3) + "****" + custMoblie.substring(custMoblie.length() - 4);
                tvAccrptTel.setText(name);
                tvAcceptAddress.setText(paySuccessBean.getAddress());
                List products = paySuccessBean.getProducts();
                KPLSuccessOrderAdapter adapter = new KPLSuccessOrderAdapter(R.layout.item_pay_success_order_detail,products);
                rvGoods.setAdapter(adapter);
                // A LinearLayoutManager with default orientation lists the products top to bottom.
                // The divider is 0.5dp, converted to pixels, drawn in the bg_main color.
                LinearLayoutManager manager = new LinearLayoutManager(this);
                rvGoods.setLayoutManager(manager);
                rvGoods.addItemDecoration(new RecycleViewDivider(appContext, LinearLayoutManager.HORIZONTAL, CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.bg_main)));
            }
        }
    }

    @OnClick({R.id.ll_order_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_info:
                // OrderListActivity and WebViewActivity are passed to App to be finished first. A
                // new OrderListActivity is then started, and this screen closes as well.
                List<Class> acList = new ArrayList<>();
                acList.add(OrderListActivity.class);
                acList.add(WebViewActivity.class);
                App.getInstance().finishActivity(acList);
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind view fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back icon calls onBackPressed, so it also lands on MainActivity rather than only
        // closing this screen.
        new TitleBuilder(this)
                .setMiddleTitleText(getString(R.string.activity_label_full_pay_result))
                .withBackIcon()
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }
}
