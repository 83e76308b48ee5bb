/*
 * Shows the installment bill: the current period range, a formatted total and a list of per-period
 * bills. initView creates the shared bills list and adapter and attaches them to the RecyclerView.
 * initData then adds the row-click handler and starts loadStageBills, whose callback fills the
 * header and refills the list in place. Tapping a row opens StageDetailActivity with that bill's
 * id, period and overdue flag.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiConfig;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.BillStageDetailAdapter;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.net.HttpCallback;
import com.altevia.utils.net.HttpUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分期账单
 */
public class StageBillActivity extends AbsBaseActivity {

    @Bind(R.id.tv_current_period)
    TextView tv_current_period;
    @Bind(R.id.tv_current_period_stage_summary)
    TextView tv_current_period_stage_summary;
    @Bind(R.id.rv_stage)
    RecyclerView rv_stage;
    /**
     * The same list object is given to the adapter and read by the click handler. It must be
     * changed in place, never reassigned, or the two would see different data.
     */
    List<StageBillBean.BillsBean>  bills;
    BillStageDetailAdapter  adapter;
    private String pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_bill;
    }

    @Override
    protected void initView() {
        bills = new ArrayList<>();
        pageType = getIntent().getStringExtra("type");
        adapter = new BillStageDetailAdapter(R.layout.item_stage_detail,bills);
        rv_stage.setAdapter(adapter);
        rv_stage.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initData() {
        // The clicked position indexes straight into bills, which matches the rows shown only
        // because the adapter holds this same list.
        rv_stage.addOnItemTouchListener( new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent  intent = new Intent(StageBillActivity.this, StageDetailActivity.class);
                intent.putExtra("VBSID", bills.get(position).getVbsBillId());
                intent.putExtra("PERIOD", bills.get(position).getBillPeriod());
                intent.putExtra("ISOVERDUE", bills.get(position).isOverDue());
                startActivity(intent);
            }
        });
        loadStageBills();
    }
    private void loadStageBills() {
        String requestUrl = HttpUtil.getUrl(this, ApiConfig.STAGE_BILL);
        // The request goes out with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.getInstance(this).sendRequest(requestUrl, params, new HttpCallback(this) {
            @Override
            public void onSuccess(String response) {
                // An empty body or a null bean leaves the screen as it was.
                if (TextUtils.isEmpty(response)) return;
                StageBillBean bean = JsonUtils2.fromJson(response, StageBillBean.class);
                if (bean != null) {
                    List<StageBillBean.BillsBean> billsBeen = bean.getBills();
                    // The header is updated before the list check. For example, start "2.1" and
                    // end "3.1" show as "2.1 - 3.1" even when no bills come back.
                    tv_current_period.setText(bean.getStartDate()+" - "+bean.getEndDate());
                    tv_current_period_stage_summary.setText(MoneyUtils.formatMoney(String.valueOf(bean.getTotalAmount())));
                    // A null or empty list returns before clear(), so rows from an earlier load
                    // stay on screen.
                    if(billsBeen == null || billsBeen.size() == 0){
                        return;
                    }
                    // Clearing and refilling the shared list, then calling notifyDataSetChanged,
                    // is enough for the adapter to redraw.
                    bills.clear();
                    bills.addAll(billsBeen);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("分期账单");
    }

    @OnClick({R.id.tv_payback_at_once})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payback_at_once:

                break;
        }
    }
}
